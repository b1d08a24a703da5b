/*
 * Plain value holder for one reading from the distance device; each field starts at 0 until a
 * setter runs, so an object whose status was never set reads as normal.
 */
package com.torvolio.robbiva.entity;

/**
 * MCube 02 激光测距数据
 */
public class MCube02Data {

    /**
     * 状态 0:正常，其他为异常编号
     */
    private int status;

    /**
     * 倾角（度）
     */
    private float angle;

    /**
     * 离地高度（毫米）
     */
    private float floorHeight;

    /**
     * 测量距离（毫米）
     */
    private float len;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void setFloorHeight(float floorHeight) {
        this.floorHeight = floorHeight;
    }

    /**
     * Returned as a float, so fractions of a millimetre are kept.
     */
    public float getLen() {
        return len;
    }

    public void setLen(float len) {
        this.len = len;
    }
}
