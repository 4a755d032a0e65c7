/*
 * Static date helpers that build display strings from epoch milliseconds: a date with its Chinese
 * weekday, a plain year-month-day date, zero-padded fields, and a coarse remaining-time label that
 * reads its unit words from string resources.
 */
package com.jd.dh.app.utils;

import android.content.Context;

import com.jd.dh.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Description   日期处理类
 */
public class DateUtil {

    private static TimeZone defaultTimeZone;

    static {
        try {
            defaultTimeZone = TimeZone
                    .getTimeZone("GTM+8");
        } catch (Throwable e) {
            // Falls back to the device's default zone if the lookup throws.
            defaultTimeZone = TimeZone.getDefault();
        }
    }

    public static Date getDate() {
        return Calendar.getInstance(defaultTimeZone).getTime();
    }

    /**
     * 格式化时间
     */
    public static String setConfirmTip(long timeIntlong) {
        // Uses the device's default time zone, not defaultTimeZone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeIntlong);

        // 年
        String year = String.valueOf(calendar.get(Calendar.YEAR));
        // 月
        String month = singleToDouble(calendar.get(Calendar.MONTH) + 1);
        // 日
        String day = singleToDouble(calendar.get(Calendar.DAY_OF_MONTH));

        // 星期几
        String weekDay = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));


        String hour = singleToDouble(calendar.get(Calendar.HOUR_OF_DAY));
        String minute = singleToDouble(calendar.get(Calendar.MINUTE));
        if (minute != null && minute.equals("0")) {
            minute = "00";
        }
        // Calendar.DAY_OF_WEEK counts from 1 for Sunday to 7 for Saturday, which is why "1" maps
        // to 周日.
        if ("1".equals(weekDay)) {
            weekDay = "周日";
        } else if ("2".equals(weekDay)) {
            weekDay = "周一";
        } else if ("3".equals(weekDay)) {
            weekDay = "周二";
        } else if ("4".equals(weekDay)) {
            weekDay = "周三";
        } else if ("5".equals(weekDay)) {
            weekDay = "周四";
        } else if ("6".equals(weekDay)) {
            weekDay = "周五";
        } else if ("7".equals(weekDay)) {
            weekDay = "周六";
        }
        return year + "-" + month + "-" + day + "（" + weekDay + "）" + hour + ":" + minute;
    }

    public static String formatHHMMSS(long timestamp){
        Date date = new Date(timestamp);
        // Despite the method name, the output holds only year, month and day, in the device's
        // default zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * 由于months 和minutes 当date（时间）为0-9 的情况下 是1位 不满足UI设计
     * 故将其形式转为02该形式
     *
     * @param date
     */
    public static String singleToDouble(int date) {
        // Values below 10 get a leading zero, so 7 becomes "07" and 12 stays "12".
        if (date < 10) {
            return "0" + String.valueOf(date);
        } else {
            return String.valueOf(date);
        }
    }

    public static String leftTimeAutoShow(Context context, long time) {
        StringBuffer sb = new StringBuffer();

        // Splits the milliseconds into whole days, leftover hours and leftover minutes; for
        // example, 5,400,000 ms gives 0 days, 1 hour and 30 minutes.
        long days = 24 * 60 * 60 * 1000L;
        long day = time / days;

        long hours = time - days * day;
        hours = hours / (60 * 60 * 1000);

        long minutes = time - days * day - 60 * 60 * 1000L * hours;
        minutes = minutes / (60 * 1000);

        // Only the largest unit decides the format: any whole day shows days alone, so 90,000,000
        // ms reads as 1 day with the extra hour dropped, and under one minute shows 0 minutes.
        if (day > 0L) {
            sb.append(day);
            sb.append(context.getString(R.string.app_day));
        } else if (hours > 0L) {
            sb.append(hours);
            sb.append(context.getString(R.string.app_hour));
            sb.append(minutes);
            sb.append(context.getString(R.string.app_min));
        } else {
            sb.append(minutes);
            sb.append(context.getString(R.string.app_min));
        }
        return sb.toString();
    }

}
