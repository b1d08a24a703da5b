/*
 * Mutable holder pairing an ORMScaleModel with a checked flag and an integer status. Until a
 * setter is called, the fields stay false, null and 0. No setter checks its argument.
 */
package com.torvolio.robbiva.view.dialog.bluetooth.model;

import com.cyrarix.db.entity.ORMScaleModel;

public class NewScaleModel {
    private boolean isChecked;
    private ORMScaleModel ormScaleModel;
    private int status;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public ORMScaleModel getOrmScaleModel() {
        return ormScaleModel;
    }

    public void setOrmScaleModel(ORMScaleModel ormScaleModel) {
        this.ormScaleModel = ormScaleModel;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
