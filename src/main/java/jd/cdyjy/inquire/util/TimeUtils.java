/*
 * Turns a duration in seconds into Chinese text made of days, hours, minutes and seconds.
 */
package jd.cdyjy.inquire.util;

public class TimeUtils {

    /**
     * 超时信息输出
     *
     * @param timeout 时间，秒为单位
     */
    @Deprecated
    public static String formatTimeout(long timeout) {
        // 90 gives "1分30秒", and 3661 gives "1小时1分1秒". 3600 gives "1小时0分0秒" through the zero
        // branches. 90061 (a day or more) gives "1天1小时1分" with no seconds, and 0 gives an empty
        // string.
        long t = timeout;
        long second = t % 60;
        t /= 60;
        long minute = t % 60;
        t /= 60;
        long hour = t % 24;
        long day = t / 24;

        if (day > 0) {
            return day + "天" + hour + "小时" + minute + "分";
        }

        StringBuilder sb = new StringBuilder();
        if (hour > 0) {
            sb.append(hour);
            sb.append("小时");

            if (minute == 0) {
                sb.append(minute);
                sb.append("分");
            }

            if (minute == 0 && second == 0) {
                sb.append(second);
                sb.append("秒");
            }
        }

        if (minute > 0) {
            sb.append(minute);
            sb.append("分");

            if (second == 0) {
                sb.append(second);
                sb.append("秒");
            }
        }

        if (second > 0) {
            sb.append(second);
            sb.append("秒");
        }

        return sb.toString();
    }

    public static String formatTimeout2(long timeout) {
        // Seconds are dropped. Above 2 days it returns days and hours (259200 gives "3天0小时").
        // Otherwise it returns total hours when there is at least one (90000 gives "25小时"), and
        // below an hour the minutes (1800 gives "30分钟").
        long t = timeout;
        t /= 60;
        long minute = t % 60;
        t /= 60;
        long hour = t % 24;
        long day = t / 24;

        if (day > 2) {
            return day + "天" + hour + "小时";
        }

        StringBuilder sb1 = new StringBuilder();
        if (t >= 1) {
            sb1.append(t);
            sb1.append("小时");
        } else {
            sb1.append(minute);
            sb1.append("分钟");
        }

        return sb1.toString();
    }
}
