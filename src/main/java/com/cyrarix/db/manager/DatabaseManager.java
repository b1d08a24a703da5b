package com.cyrarix.db.manager;

import android.content.Context;

import androidx.room.Room;

/**
 * Holds the app's one Room database: MyApplication opens it with init, the repositories take
 * their DAOs from getAppDataBase. Main-thread queries are allowed, since the *BySync lookups run
 * on the caller's thread.
 */
public class DatabaseManager {
    private static DatabaseManager mManager;
    private AppDatabase mAppDatabase;

    /**
     * Created on the first call.
     */
    public static DatabaseManager getInstance() {
        if (mManager == null) {
            mManager = new DatabaseManager();
        }
        return mManager;
    }

    /**
     * Must run before getAppDataBase, which returns null until then. The application context keeps
     * no activity alive. Calling this again builds a new database object.
     */
    public void init(Context context, String name) {
        mAppDatabase = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, name)
                .allowMainThreadQueries()
                .build();
    }

    public AppDatabase getAppDataBase() {
        return mAppDatabase;
    }
}
