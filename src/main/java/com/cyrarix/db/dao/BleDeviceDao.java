/*
 * Room DAO over table ble_device; Room supplies the implementation, and these blocking methods run
 * on the calling thread.
 */
package com.cyrarix.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.cyrarix.db.entity.ORMBleDevice;

import java.util.List;

/**
 * Access to the paired BLE devices, looked up by MAC address.
 */
@Dao
public interface BleDeviceDao {
    /**
     * REPLACE overwrites an existing row with the same id instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ORMBleDevice device);

    @Update
    void update(ORMBleDevice device);

    @Delete
    void delete(ORMBleDevice device);

    @Query("SELECT * FROM ble_device")
    List<ORMBleDevice> list();

    /**
     * Returns null when no row matches.
     */
    @Query("SELECT * FROM ble_device WHERE id = :id")
    ORMBleDevice getById(String id);
}
