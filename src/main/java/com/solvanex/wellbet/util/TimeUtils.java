package com.solvanex.wellbet.util;

import java.util.Calendar;

public class TimeUtils {

    public static boolean isAlipaySessionExpired(long currentTimeMills) {
        Calendar expiredCalendar = Calendar.getInstance();
        expiredCalendar.setTimeInMillis(currentTimeMills);
        expiredCalendar.add(Calendar.MINUTE, 10);
        return expiredCalendar.getTimeInMillis() < getCurrentCalendarTimestamp();
    }

    public static long getAlipayTimerTenMinutes(long currentTimeMills) {
        Calendar expiredCalendar = Calendar.getInstance();
        expiredCalendar.setTimeInMillis(currentTimeMills);
        expiredCalendar.add(Calendar.MINUTE, 10);
        return expiredCalendar.getTimeInMillis();
    }

    public static long getCurrentCalendarTimestamp() {
        Calendar calendar = Calendar.getInstance();
        return calendar.getTimeInMillis();
    }

}
