package com.bridaria.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {

    /** What a screen gets back from the pickers. */
    public interface SetDateTime {
        void setDate(String date);

        void setTime(String time);
    }

    private static Activity activity;
    private static SetDateTime listener;

    /** Makes this screen the one the next picker answers. */
    public DateTimeUtils(Context context, Activity activity, SetDateTime listener) {
        DateTimeUtils.activity = activity;
        DateTimeUtils.listener = listener;
    }

    public static String getCurrentTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    public static String getCurrentDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    public static String getFormattedDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** The date the text gives in that pattern, or null when it does not read as one. */
    public static Date getDateFromString(String pattern, String value) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Shows a date picker on the given date (in that pattern); the pick goes to setDate in that pattern. */
    public static void getDate(String pattern, Date minDate, String initialDate) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(initialDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        DatePickerDialog picker = new DatePickerDialog(activity, (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.set(year, month, day);
            listener.setDate(format.format(picked.getTime()));
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (minDate != null) {
            picker.getDatePicker().setMinDate(minDate.getTime());
        }
        picker.show();
    }
}
