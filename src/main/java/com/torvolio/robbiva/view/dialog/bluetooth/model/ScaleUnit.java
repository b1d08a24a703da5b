/*
 * Pairs a display label with a MeasureUnit value. The constructor sets both, and the setters can
 * replace them later. Nothing checks that the label matches the unit or that either value is
 * non-null.
 */
package com.torvolio.robbiva.view.dialog.bluetooth.model;

import com.torvolio.robbiva.constant.MeasureUnit;

public class ScaleUnit {
    private String unitName;
    private MeasureUnit unitEnum;

    public ScaleUnit(String unitName, MeasureUnit unitEnum) {
        this.unitName = unitName;
        this.unitEnum = unitEnum;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public MeasureUnit getUnitEnum() {
        return unitEnum;
    }

    public void setUnitEnum(MeasureUnit unitEnum) {
        this.unitEnum = unitEnum;
    }
}
