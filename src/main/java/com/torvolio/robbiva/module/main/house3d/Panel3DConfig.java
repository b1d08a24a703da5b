/*
 * Holds the settings read by the renderer and the grid model: grid size and spacing, colors, scene
 * scale and which layers to draw.
 */
package com.torvolio.robbiva.module.main.house3d;

import android.graphics.Color;

/**
 * The default 6.2-wide board with 0.2 cells gives 31 cells per side, so nominally 32 lines each
 * way; colors are ARGB ints that the readers split into RGBA floats.
 */
public class Panel3DConfig {

    /**
     * 画板宽度
     */
    public float widht = 6.2f;
    /**
     * 画板高度
     */
    public float height = 6.2f;
    /**
     * 每个格子的宽度
     */
    public float gridCellWidth = 0.2f;
    /**
     * 每个格子的高度
     */
    public float gridCellHeight = 0.2f;

    /**
     * 画板线宽
     */
    public float gridStrokeWidth = 1f;

    /**
     * 画板背景颜色
     */
    public int panelBackgroundColor = Color.argb(255, 34, 43, 56);

    /**
     * 网格颜色
     */
    public int gridColor = Color.argb(255, 67, 75, 89);

    /**
     * 场景的缩放比例
     */
    public float scale = 1f;

    /**
     * 最大放大比例
     */
    public float maxZoomScale = 3f;

    /**
     * 最小缩放比例
     */
    public float minZoomScale = 0.4f;

    /**
     * 是否展示墙
     */
    public boolean isDisplayWall = true;

    /**
     * 房子线框
     */
    public boolean isDisplayHouseFrame = true;

    /**
     * 底部线框
     */
    public boolean isDisplayBootomFrame = true;
}
