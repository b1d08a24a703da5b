/*
 * Mutable holder read by list code: getId gives the value reported back on click, while the
 * drawable and the text stay null until set, so a consumer must handle either being absent.
 */
package com.torvolio.robbiva.entity;

import android.graphics.drawable.Drawable;

/**
 * 子工具：弹出列表中的一项，带图标或文字，以及点击后回传的类型 id
 */
public class SubTool {

    /**
     * 类型 id（门窗样式、实体类型或单位序号）
     */
    private int id;

    /**
     * 图标
     */
    private Drawable icoDrawable;

    /**
     * 文字
     */
    private String text;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Drawable getIcoDrawable() {
        return icoDrawable;
    }

    public void setIcoDrawable(Drawable icoDrawable) {
        this.icoDrawable = icoDrawable;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
