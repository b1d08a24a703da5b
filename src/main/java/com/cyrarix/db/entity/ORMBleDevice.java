package com.cyrarix.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.cyrarix.db.converter.DateConverter;

import java.io.Serializable;
import java.util.Date;

/**
 * A BLE device the user has paired, keyed by its MAC address; type is the device kind
 * (1 Meazor, 2 Meazor 3D, 3 NeoRuler, 4 M-Cube, 5 NeoRuler Go). Serializable so that
 * LocalDeviceModel can travel in a Bundle.
 */
@Entity(tableName = "ble_device")
@TypeConverters(DateConverter.class)
public class ORMBleDevice implements Serializable {
    /**
     * Room needs a non-null primary key; the MAC address is the key, so there is one row per
     * device.
     */
    @PrimaryKey
    @NonNull
    private String id;
    private String name;
    /**
     * Defaults to 0, which is none of the listed device kinds.
     */
    private int type;
    private Date createTime;
    /**
     * Stored as epoch milliseconds by DateConverter; null until set.
     */
    private Date lastConnectionTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getLastConnectionTime() {
        return lastConnectionTime;
    }

    public void setLastConnectionTime(Date lastConnectionTime) {
        this.lastConnectionTime = lastConnectionTime;
    }
}
