/*
 * Room DAO over table project, with single and batch insert and delete; Room supplies the blocking
 * implementation.
 */
package com.cyrarix.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.cyrarix.db.entity.ORMProject;

import java.util.List;

/**
 * Access to the saved projects; list() gives the most recently changed first.
 */
@Dao
public interface ProjectDao {
    /**
     * REPLACE makes insert also act as a save: a row with the same id is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ORMProject project);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<ORMProject> projects);

    @Update
    void update(ORMProject project);

    @Delete
    void delete(ORMProject project);

    @Delete
    void batchDelete(List<ORMProject> projects);

    /**
     * Newest updateTime first; in SQLite's descending order, rows with a null updateTime sort
     * last.
     */
    @Query("SELECT * FROM project ORDER BY updateTime DESC")
    List<ORMProject> list();

    @Query("SELECT * FROM project WHERE id = :id")
    ORMProject getById(String id);
}
