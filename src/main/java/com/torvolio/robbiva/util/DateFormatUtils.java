/*
 * Converts between Date and String with a caller-supplied pattern and locale.
 */
package com.torvolio.robbiva.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtils {

    public static String dateToStr(Date date, String format, Locale locale) {
        // A new SimpleDateFormat is built per call, since instances are not safe to share across
        // threads.
        SimpleDateFormat formatter = new SimpleDateFormat(format, locale);
        return formatter.format(date);
    }

    public static Date strToDate(String str, String format, Locale locale) {
        SimpleDateFormat formatter = new SimpleDateFormat(format, locale);
        try {
            Date date = formatter.parse(str);
            return date;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // This line is reached only after a ParseException, so callers get null for unparseable
        // text.
        return null;
    }
}
