/*
 * Holds one shortcut tile: the constructor fixes the id, both drawables and the edit flag, and
 * only opt can change afterwards through setOpt, for example from 1 to 2 when the shortcut is
 * added.
 */
package com.torvolio.robbiva.entity.model;

import android.graphics.drawable.Drawable;

/**
 * M-Cube 快捷入口：id 对应 MCubeQuickAccess，opt 1 表示未添加、2 表示已添加，edit 为编辑状态
 */
public class MCubeQuickAccessModel {
    private int id;
    private Drawable drawable;
    private Drawable unavailableDrawable;
    private boolean isEdit;
    private int opt;

    public MCubeQuickAccessModel(int id, Drawable drawable, Drawable unavailableDrawable, boolean isEdit, int opt) {
        this.id = id;
        this.drawable = drawable;
        this.unavailableDrawable = unavailableDrawable;
        this.isEdit = isEdit;
        this.opt = opt;
    }

    public int getId() {
        return id;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public Drawable getUnavailableDrawable() {
        return unavailableDrawable;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public int getOpt() {
        return opt;
    }

    /**
     * Any int is accepted; values other than 1 and 2 are not rejected here.
     */
    public void setOpt(int opt) {
        this.opt = opt;
    }
}
