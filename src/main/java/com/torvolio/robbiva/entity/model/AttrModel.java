/*
 * Pairs an ItemAttr with two flags, editing and checked, that are kept outside the ItemAttr
 * itself. Both flags default to false, and itemAttr stays null until setItemAttr is called.
 */
package com.torvolio.robbiva.entity.model;

import com.torvolio.robbiva.entity.ItemAttr;

public class AttrModel {
    private ItemAttr itemAttr;
    private boolean isEdit;
    private boolean isChecked;

    public AttrModel() {

    }

    public ItemAttr getItemAttr() {
        return itemAttr;
    }

    public void setItemAttr(ItemAttr itemAttr) {
        this.itemAttr = itemAttr;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
