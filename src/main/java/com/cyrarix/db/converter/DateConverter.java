package com.cyrarix.db.converter;

import androidx.room.TypeConverter;

import java.util.Date;

/**
 * Room type converter storing a {@link Date} as its epoch milliseconds; null stays null.
 */
public class DateConverter {

    /**
     * Room calls this when writing a Date column, e.g. new Date(0) is stored as 0; toDate turns it
     * back.
     */
    @TypeConverter
    public static Long fromDate(Date date) {
        return date == null ? null : date.getTime();
    }

    @TypeConverter
    public static Date toDate(Long time) {
        return time == null ? null : new Date(time);
    }
}
