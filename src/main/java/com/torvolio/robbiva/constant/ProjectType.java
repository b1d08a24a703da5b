/*
 * Three project kinds, each holding a numeric type from 1 to 3 that getProjectType maps back to a
 * constant.
 */
package com.torvolio.robbiva.constant;

public enum ProjectType {
    DRAWING(1),

    DATA_LIST(2),

    IMAGE(3),

    ;
    private int type;


    ProjectType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Any value other than 1, 2 or 3 returns null.
     */
    public static ProjectType getProjectType(int type) {
        ProjectType projectType = null;
        if (type == 1) {
            projectType = DRAWING;
        } else if (type == 2) {
            projectType = DATA_LIST;
        } else if (type == 3) {
            projectType = IMAGE;
        }
        return projectType;
    }
}
