/*
 * Room DAO over table device_quick_access; Room supplies the implementation, and each method is a
 * blocking call.
 */
package com.cyrarix.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.cyrarix.db.entity.ORMDeviceQuickAccess;

import java.util.List;

/**
 * Access to the M-Cube quick-access settings, found by the device they belong to.
 */
@Dao
public interface DeviceQuickAccessDao {
    /**
     * REPLACE overwrites a row with the same id rather than failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ORMDeviceQuickAccess quickAccess);

    @Update
    void update(ORMDeviceQuickAccess quickAccess);

    @Delete
    void delete(ORMDeviceQuickAccess quickAccess);

    /**
     * Filters on deviceId, not the primary key, so it returns a list, which is empty when the
     * device has no rows.
     */
    @Query("SELECT * FROM device_quick_access WHERE deviceId = :deviceId")
    List<ORMDeviceQuickAccess> getDeviceQuickAccess(String deviceId);
}
