/*
 * Pairs an ORMProject with a checked flag that is kept outside the stored entity. The flag
 * defaults to false, and ormProject stays null until setOrmProject is called.
 */
package com.torvolio.robbiva.entity.model;

import com.cyrarix.db.entity.ORMProject;

/**
 * 项目
 */
public class ProjectModel {
    private ORMProject ormProject;
    private boolean isChecked;

    public ProjectModel() {

    }

    public ORMProject getOrmProject() {
        return ormProject;
    }

    public void setOrmProject(ORMProject ormProject) {
        this.ormProject = ormProject;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
