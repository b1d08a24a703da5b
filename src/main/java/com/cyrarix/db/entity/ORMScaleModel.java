/*
 * Room row for table scale_model, one custom scale per row, grouped per device by deviceId and
 * read through ScaleModelDao; DateConverter stores createTime as epoch milliseconds.
 */
package com.cyrarix.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.cyrarix.db.converter.DateConverter;

import java.util.Date;

/**
 * A custom scale of a NeoRuler device: scaleValue1 in unit scaleUnit1 stands for scaleValue2 in
 * unit scaleUnit2 (MeasureUnit indexes).
 */
@Entity(tableName = "scale_model")
@TypeConverters(DateConverter.class)
public class ORMScaleModel {
    /**
     * Room keys the row on id; a REPLACE insert with the same id overwrites the scale.
     */
    @PrimaryKey
    @NonNull
    private String id;
    /**
     * No foreign key is declared, so these rows stay when the device row they name is deleted.
     */
    private String deviceId;
    private String name;
    /**
     * Example: scaleValue1 1 in centimetres with scaleValue2 100 in centimetres describes a 1:100
     * scale, where 1 cm on paper stands for 1 m.
     */
    private double scaleValue1;
    private int scaleUnit1;
    private double scaleValue2;
    private int scaleUnit2;
    private Date createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getScaleValue1() {
        return scaleValue1;
    }

    public void setScaleValue1(double scaleValue1) {
        this.scaleValue1 = scaleValue1;
    }

    public int getScaleUnit1() {
        return scaleUnit1;
    }

    public void setScaleUnit1(int scaleUnit1) {
        this.scaleUnit1 = scaleUnit1;
    }

    public double getScaleValue2() {
        return scaleValue2;
    }

    public void setScaleValue2(double scaleValue2) {
        this.scaleValue2 = scaleValue2;
    }

    public int getScaleUnit2() {
        return scaleUnit2;
    }

    public void setScaleUnit2(int scaleUnit2) {
        this.scaleUnit2 = scaleUnit2;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
