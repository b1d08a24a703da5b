/*
 * Models one packet of a trace sent in parts: totalNumber and currentNumber place the packet in
 * its sequence and unitDatas holds its segments. Counting from 1, a packet is the last one when
 * currentNumber equals totalNumber; for totalNumber 3 the packets are numbered 1, 2 and 3.
 */
package com.torvolio.robbiva.entity;

import java.util.List;

/**
 * 云Zoom数据：分包上报的测量轨迹，每包含总包数、当前包序号和若干单元数据
 */
public class ZoomData {

    /**
     * 总包数
     */
    private int totalNumber;

    /**
     * 当前包序号，从 1 开始
     */
    private int currentNumber;

    /**
     * 本包单元数据个数
     */
    private int unitDataLen;

    /**
     * Null until setUnitDatas runs; the getter hands back this same list, not a copy.
     */
    private List<UnitData> unitDatas;

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public int getCurrentNumber() {
        return currentNumber;
    }

    public void setCurrentNumber(int currentNumber) {
        this.currentNumber = currentNumber;
    }

    /**
     * Stored separately from unitDatas, so nothing here keeps this count and the list size in
     * step.
     */
    public void setUnitDataLen(int unitDataLen) {
        this.unitDataLen = unitDataLen;
    }

    public List<UnitData> getUnitDatas() {
        return unitDatas;
    }

    public void setUnitDatas(List<UnitData> unitDatas) {
        this.unitDatas = unitDatas;
    }

    /**
     * 单元数据：一段直线或圆弧
     */
    public static class UnitData {

        /**
         * 类型 1:直线 2:圆弧（MCube 另有 3、4）
         */
        private int type;

        /**
         * 角度（度）
         */
        private float angle;

        /**
         * 距离（毫米）
         */
        private int distance;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public float getAngle() {
            return angle;
        }

        public void setAngle(float angle) {
            this.angle = angle;
        }

        /**
         * Whole millimetres, so any fractional part is lost.
         */
        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }
    }
}
