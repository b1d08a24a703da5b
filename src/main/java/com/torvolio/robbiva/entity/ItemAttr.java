/*
 * Carries one measurement entry as plain fields with getters and setters. The three values stay in
 * millimetres while measureUnit only records an index, so no unit conversion happens in this
 * class.
 */
package com.torvolio.robbiva.entity;

/**
 * 测量数据列表中的一项：名称、类型和测量值，以 JSON 数组形式保存在数据列表项目的内容里
 */
public class ItemAttr {

    /**
     * 名称
     */
    private String name;

    /**
     * 类型：1 直线，2 面积，3 体积
     */
    private int type;

    /**
     * 测量方式，见 MeasurementType
     */
    private int measurementType;

    /**
     * 度量单位，见 MeasureUnit 的 index
     */
    private int measureUnit;

    /**
     * 测量值（毫米）：长、宽、高
     */
    private double data;
    /**
     * Second value, the width, in millimetres; stays 0 unless set.
     */
    private double data2;
    /**
     * Third value, the height, in millimetres; also 0 by default.
     */
    private double data3;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMeasurementType(int measurementType) {
        this.measurementType = measurementType;
    }

    public int getMeasureUnit() {
        return measureUnit;
    }

    public void setMeasureUnit(int measureUnit) {
        this.measureUnit = measureUnit;
    }

    public double getData() {
        return data;
    }

    public void setData(double data) {
        this.data = data;
    }

    public double getData2() {
        return data2;
    }

    public void setData2(double data2) {
        this.data2 = data2;
    }

    public double getData3() {
        return data3;
    }

    public void setData3(double data3) {
        this.data3 = data3;
    }
}
