package com.cyrarix.db.dao;

import androidx.room.Dao;

/**
 * DAO the database exposes for project records; nothing in the app queries it, so it declares
 * no queries.
 */
@Dao
public interface ProjectRecordDao {
}
