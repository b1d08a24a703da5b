/*
 * Room row for table device_quick_access, keyed by id, that links a device by deviceId to its
 * quick-access id list; DateConverter stores both dates as epoch milliseconds.
 */
package com.cyrarix.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.cyrarix.db.converter.DateConverter;

import java.util.Date;

/**
 * The quick-access buttons configured for one M-Cube device: quickAccessIds is a comma-separated
 * list of MCubeQuickAccess ids, e.g. "1,2,3".
 */
@Entity(tableName = "device_quick_access")
@TypeConverters(DateConverter.class)
public class ORMDeviceQuickAccess {
    /**
     * The column is NOT NULL, so inserting a row whose id is still null fails.
     */
    @PrimaryKey
    @NonNull
    private String id;
    /**
     * Not unique, so one device may have several rows, and getDeviceQuickAccess returns them
     * together.
     */
    private String deviceId;
    /**
     * The ids are kept in a single text column, so the list is one comma-separated string and not
     * a child table.
     */
    private String quickAccessIds;
    private Date createTime;
    private Date lastAlterTime;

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

    public String getQuickAccessIds() {
        return quickAccessIds;
    }

    public void setQuickAccessIds(String quickAccessIds) {
        this.quickAccessIds = quickAccessIds;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getLastAlterTime() {
        return lastAlterTime;
    }

    public void setLastAlterTime(Date lastAlterTime) {
        this.lastAlterTime = lastAlterTime;
    }
}
