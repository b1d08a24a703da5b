/*
 * Mutable list entry pairing a display string with a selected flag that starts false; nothing here
 * keeps other entries from being selected too.
 */
package com.torvolio.robbiva.entity.model;

/**
 * 选项列表的一项：显示的名称和是否选中
 */
public class UnitModel {
    private String unit;
    private boolean isChecked;

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
