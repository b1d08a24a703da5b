/*
 * Room row for table project; ProjectDao reads it back newest updateTime first, and DateConverter
 * stores createTime and updateTime as epoch milliseconds.
 */
package com.cyrarix.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.cyrarix.db.converter.DateConverter;

import java.util.Date;

/**
 * A saved project: its kind (ProjectType), its content as JSON, the measure unit index, the wall
 * height of the 3D view (in mm) and when it was created and last changed.
 */
@Entity(tableName = "project")
@TypeConverters(DateConverter.class)
public class ORMProject {
    /**
     * Primary key; a REPLACE insert with an existing id overwrites that project.
     */
    @PrimaryKey
    @NonNull
    private String id;
    private String name;
    /**
     * Stored as a plain int column; Room keeps no link to the ProjectType it stands for.
     */
    private int type;
    private String content;
    private int unit;
    /**
     * A primitive, so it defaults to 0 and can never be null, unlike the Date fields.
     */
    private float houseHeight;
    private Date createTime;
    /**
     * Sort key of ProjectDao.list(); nothing here stamps it, so a save moves a project to the top
     * only if the caller sets a newer time.
     */
    private Date updateTime;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public float getHouseHeight() {
        return houseHeight;
    }

    public void setHouseHeight(float houseHeight) {
        this.houseHeight = houseHeight;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
