/*
 * Formats today's date for daily records. Locale.US keeps the digits ASCII whatever the device
 * language, while the time zone stays the device's own.
 */
package com.norranor.tile.master.blast.free.match.base.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /**
     * Today as yyyy-MM-dd in the phone's time zone.
     */
    public static String getCurrentDay() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis()));
    }
}
