package com.torvolio.drawlib.element;

import java.io.Serializable;

/**
 * A point of an element in panel px (z for the 3D view), with the touch radius and stroke width
 * of its handle in screen px.
 */
public class PointElement implements Serializable {

    private float x;
    private float y;
    private float z;
    /**
     * 点击区域半径
     */
    private float radius = 30;
    private float strokeWidth = 3;

    public PointElement(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public PointElement(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getZ() {
        return z;
    }

    public void setZ(float z) {
        this.z = z;
    }

    public float getRadius() {
        return radius;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }
}
