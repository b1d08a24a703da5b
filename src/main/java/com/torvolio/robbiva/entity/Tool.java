/*
 * Exposes a toolbar entry only through getters: a name, a checked flag, and two drawable pairs,
 * icons and backgrounds, where each pair holds one drawable for the checked state and one for the
 * unchecked state.
 */
package com.torvolio.robbiva.entity;

import android.graphics.drawable.Drawable;

/**
 * 工具栏中的一个工具：名称、选中状态，以及选中和未选中时的图标与背景
 */
public class Tool {

    /**
     * 名称
     */
    private String name;

    /**
     * 是否选中
     */
    private boolean checked;

    /**
     * 选中时的图标
     */
    private Drawable checkedIco;

    /**
     * 未选中时的图标
     */
    private Drawable uncheckedIco;

    /**
     * 选中时的背景
     */
    private Drawable checkedDrawable;

    /**
     * 未选中时的背景
     */
    private Drawable unCheckedDrawable;

    public String getName() {
        return name;
    }

    /**
     * Tells which drawable of each pair belongs to the current state.
     */
    public boolean isChecked() {
        return checked;
    }

    public Drawable getCheckedIco() {
        return checkedIco;
    }

    public Drawable getUncheckedIco() {
        return uncheckedIco;
    }

    public Drawable getCheckedDrawable() {
        return checkedDrawable;
    }

    public Drawable getUnCheckedDrawable() {
        return unCheckedDrawable;
    }
}
