/*
 * Shared clock formats: 24-hour time, and the weekday with the day and month name.
 */
package com.drabedex.legacystb.utils;

import java.text.SimpleDateFormat;

public class Constants {

    public static final SimpleDateFormat currentTimeFormat = new SimpleDateFormat("HH:mm");
    public static final SimpleDateFormat currentDateFormat = new SimpleDateFormat("EEEE, d MMMM");
}
