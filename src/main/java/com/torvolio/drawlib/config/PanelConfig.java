package com.torvolio.drawlib.config;

import android.graphics.Color;

/**
 * Settings of one drawing panel, shared by PanelView, CanvasLaper and the painters. Sizes are in
 * panel px at scale 1; the view is widht * scale by height * scale.
 */
public class PanelConfig {

    /**
     * 画板宽度
     */
    public float widht = 5000f;
    /**
     * 画板高度
     */
    public float height = 5000f;
    /**
     * 每个格子的宽度
     */
    public float gridCellWidth = 50f;
    /**
     * 每个格子的高度
     */
    public float gridCellHeight = 50f;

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
     * 画板的缩放比例
     */
    public float scale = 1f;

    /**
     * 最大放大比例
     */
    public float maxZoomScale = 3f;

    /**
     * 最小缩放比例
     */
    public float minZoomScale = 0.2f;

    /**
     * 比例尺：每像素对应的厘米数
     */
    public float ratio = 1f;

    /**
     * 测量单位的index（MeasureUnit）
     */
    public int measureUnitIndex = 0;

    /**
     * 项目类型：1 绘图，3 图片
     */
    public int projectType = 1;

    /**
     * 是否显示标注
     */
    public boolean isOpenLabel = false;

    /**
     * 正在编辑的组合id，为空时不在组合编辑中
     */
    public String unionEditId;

    /**
     * 弹窗中是否计算面积
     */
    public boolean dialogIsCalcArea = false;

    /**
     * 是否在导出图片
     */
    public boolean isExport = false;

    /**
     * 标注文字的缩小倍数，0 时按 1 计算
     */
    public float machineScale = 1f;
}
