/*
 * Computes a session's expiry time, ten minutes after its creation time in epoch milliseconds, and
 * checks it against the current clock.
 */
package com.solvanex.wellbet.util;

import java.util.Calendar;

public class TimeUtils {

    public static boolean isAlipaySessionExpired(long createdTimeMillis) {
        Calendar expiredCalendar = Calendar.getInstance();
        expiredCalendar.setTimeInMillis(createdTimeMillis);
        expiredCalendar.add(Calendar.MINUTE, 10);
        // The comparison is strict. For a session created at 0, expiry is 600000, so at 600000 the
        // session is not yet expired and at 600001 it is.
        return expiredCalendar.getTimeInMillis() < getCurrentCalendarTimestamp();
    }

    public static long getAlipayTimerTenMinutes(long createdTimeMillis) {
        Calendar expiredCalendar = Calendar.getInstance();
        expiredCalendar.setTimeInMillis(createdTimeMillis);
        expiredCalendar.add(Calendar.MINUTE, 10);
        return expiredCalendar.getTimeInMillis();
    }

    public static long getCurrentCalendarTimestamp() {
        Calendar calendar = Calendar.getInstance();
        return calendar.getTimeInMillis();
    }

}
