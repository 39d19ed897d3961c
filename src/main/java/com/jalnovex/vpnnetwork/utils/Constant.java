/*
 * Holds one date string, year-month-day in the US locale, computed once when the class is first
 * loaded.
 */
package com.jalnovex.vpnnetwork.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Constant {
    // Today's date, so the daily check-in key "is_today" + TODAY_DATE changes every day.
    public static final String TODAY_DATE = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
}
