/*
 * Declares the Room database over four entity tables at schema version 1. Room generates the
 * concrete subclass, and each abstract method returns the generated DAO that queries those tables.
 */
package com.cyrarix.db.manager;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.cyrarix.db.dao.BleDeviceDao;
import com.cyrarix.db.dao.DeviceQuickAccessDao;
import com.cyrarix.db.dao.ProjectDao;
import com.cyrarix.db.dao.ProjectRecordDao;
import com.cyrarix.db.dao.ScaleModelDao;
import com.cyrarix.db.entity.ORMBleDevice;
import com.cyrarix.db.entity.ORMDeviceQuickAccess;
import com.cyrarix.db.entity.ORMProject;
import com.cyrarix.db.entity.ORMScaleModel;

/**
 * Any schema change to a listed entity needs this version raised before Room will open the
 * database.
 */
@Database(entities = {ORMProject.class, ORMDeviceQuickAccess.class, ORMScaleModel.class, ORMBleDevice.class}, version = 1)
public abstract class AppDatabase extends RoomDatabase{
    public abstract ProjectDao projectDao();
    public abstract ProjectRecordDao projectRecordDao();
    public abstract DeviceQuickAccessDao deviceQuickAccessDao();
    public abstract ScaleModelDao scaleModelDao();
    public abstract BleDeviceDao bleDeviceDao();

}
