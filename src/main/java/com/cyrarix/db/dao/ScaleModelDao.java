/*
 * Room DAO over table scale_model; scales are listed per device and saved, changed or removed one
 * at a time or as a batch.
 */
package com.cyrarix.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.cyrarix.db.entity.ORMScaleModel;

import java.util.List;

/**
 * Access to the custom scales; list(deviceId) gives one device's scales.
 */
@Dao
public interface ScaleModelDao {
    /**
     * REPLACE overwrites a scale with the same id instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ORMScaleModel scaleModel);

    @Update
    void update(ORMScaleModel scaleModel);

    @Delete
    void delete(ORMScaleModel scaleModel);

    @Delete
    void batchDelete(List<ORMScaleModel> scaleModels);

    @Query("SELECT * FROM scale_model WHERE deviceId = :deviceId")
    List<ORMScaleModel> list(String deviceId);

    /**
     * Returns null when no scale has this id.
     */
    @Query("SELECT * FROM scale_model WHERE id = :id")
    ORMScaleModel getById(String id);
}
