/*
 * Holds the geometry and image placement of one drawable element on top of BaseElement: a centre
 * point, a point on an arc, four corner points, a list of path points, a rotation angle and a
 * mirror flag, plus the scaled bitmap's size, its source path and its top-left position in the
 * view. It does no computation itself. Other code writes these values through setters and reads
 * them back through getters, so the object is shared mutable state with no validation or derived
 * values.
 */
package com.torvolio.robbiva.entity;

import com.torvolio.drawlib.element.BaseElement;
import com.torvolio.drawlib.element.PointElement;

import java.util.ArrayList;
import java.util.List;

/**
 * 元素类
 */
public class Element extends BaseElement {

    /**
     * 元素中心点
     */
    private PointElement centerPoint;

    /**
     * 弧线上的中心点
     */
    private PointElement onArcCenterPoint;

    /**
     * 旋转角度：默认45度
     */
    private float angle = 45;

    /**
     * 是否开启镜像，控制左右翻转
     */
    private boolean isInversion = false;

    /**
     * 元素路径上的点
     */
    private List<PointElement> pathPoints = new ArrayList<>();

    /**
     * 元素路径上的点的数量
     */
    private int pathPointCount;

    /**
     * 左上角
     */
    private PointElement topLeftPoint;

    /**
     * 右上角
     */
    private PointElement topRightPoint;

    /**
     * 左下角
     */
    private PointElement bottomLeftPoint;

    /**
     * 右下角
     */
    private PointElement bottomRightPoint;

    /**
     * 图片路径
     */
    private String bitmapPath;

    /**
     * 缩放后的图片高度
     */
    private float bitmapHeight;

    /**
     * 缩放后的图片宽度
     */
    private float bitmapWidth;

    /**
     * 元素图片左上角在视图中的位置,用于逆向定位展示位置
     */
    private float locationX;

    /**
     * 元素图片左上角在视图中的位置,用于逆向定位展示位置
     */
    private float locationY;


    /**
     * 控制点
     */
    private PointElement controlPoint;


    /**
     * Returns the stored reference, which is null until setCenterPoint is called; the same holds
     * for the arc point and the four corner points.
     */
    public PointElement getCenterPoint() {
        return centerPoint;
    }

    public void setCenterPoint(PointElement centerPoint) {
        this.centerPoint = centerPoint;
    }

    public PointElement getOnArcCenterPoint() {
        return onArcCenterPoint;
    }

    public void setOnArcCenterPoint(PointElement onArcCenterPoint) {
        this.onArcCenterPoint = onArcCenterPoint;
    }

    /**
     * Reads 45 until setAngle overwrites it; there is no range check, so negative values or values
     * past 360 are kept as given.
     */
    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    /**
     * The flag starts as false, so an element is not mirrored unless setInversion(true) is called.
     */
    public boolean isInversion() {
        return isInversion;
    }

    public void setInversion(boolean inversion) {
        isInversion = inversion;
    }

    /**
     * Returns the live list rather than a copy, so adding to or clearing the result changes this
     * element's path; it starts as an empty list, not null.
     */
    public List<PointElement> getPathPoints() {
        return pathPoints;
    }

    /**
     * Keeps the given list by reference, so a null argument makes getPathPoints return null
     * instead of the initial empty list.
     */
    public void setPathPoints(List<PointElement> pathPoints) {
        this.pathPoints = pathPoints;
    }

    /**
     * This count is stored separately from pathPoints.size() and nothing here keeps the two equal,
     * so callers must update both.
     */
    public int getPathPointCount() {
        return pathPointCount;
    }

    public void setPathPointCount(int pathPointCount) {
        this.pathPointCount = pathPointCount;
    }

    public PointElement getTopLeftPoint() {
        return topLeftPoint;
    }

    public void setTopLeftPoint(PointElement topLeftPoint) {
        this.topLeftPoint = topLeftPoint;
    }

    public PointElement getTopRightPoint() {
        return topRightPoint;
    }

    public void setTopRightPoint(PointElement topRightPoint) {
        this.topRightPoint = topRightPoint;
    }

    public PointElement getBottomLeftPoint() {
        return bottomLeftPoint;
    }

    public void setBottomLeftPoint(PointElement bottomLeftPoint) {
        this.bottomLeftPoint = bottomLeftPoint;
    }

    public PointElement getBottomRightPoint() {
        return bottomRightPoint;
    }

    public void setBottomRightPoint(PointElement bottomRightPoint) {
        this.bottomRightPoint = bottomRightPoint;
    }

    public String getBitmapPath() {
        return bitmapPath;
    }

    public void setBitmapPath(String bitmapPath) {
        this.bitmapPath = bitmapPath;
    }

    /**
     * Height and width hold the scaled bitmap size and read 0 until set.
     */
    public float getBitmapHeight() {
        return bitmapHeight;
    }

    public void setBitmapHeight(float bitmapHeight) {
        this.bitmapHeight = bitmapHeight;
    }

    public float getBitmapWidth() {
        return bitmapWidth;
    }

    public void setBitmapWidth(float bitmapWidth) {
        this.bitmapWidth = bitmapWidth;
    }

    /**
     * Read with locationY and the scaled size, this places the image; for example, location (10,
     * 20) with size 100 by 50 spans x 10 to 110 and y 20 to 70.
     */
    public float getLocationX() {
        return locationX;
    }

    public void setLocationX(float locationX) {
        this.locationX = locationX;
    }

    public float getLocationY() {
        return locationY;
    }

    public void setLocationY(float locationY) {
        this.locationY = locationY;
    }
}
