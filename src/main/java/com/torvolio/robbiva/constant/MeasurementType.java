/*
 * Four measurement kinds, each holding a fixed numeric type from 1 to 4 that getType returns.
 */
package com.torvolio.robbiva.constant;

public enum MeasurementType {
    ROLLER(1),

    LASER(2),

    ANGLE(3),

    MANUAL(4),

    ;
    private int type;


    MeasurementType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
