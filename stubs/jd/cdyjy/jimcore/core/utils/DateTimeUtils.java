// Stand-in for the IM core's (jd.cdyjy.jimcore) DateTimeUtils: the IM's date-time texts
// ("yyyy-MM-dd HH:mm:ss", local time) to and from dates, and the short form of the chat lists.
package jd.cdyjy.jimcore.core.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {
    private static final String FULL = "yyyy-MM-dd HH:mm:ss";

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH);
    }

    /** The text as epoch milliseconds; 0 when it is empty or not a full date-time. */
    public static long formatDataTime(String dateTime) {
        Date date = parse(dateTime);
        return date == null ? 0 : date.getTime();
    }

    public static String date2String(Date date) {
        return format(FULL).format(date);
    }

    /** Now, as a full date-time text. */
    public static String getFullDateTimeEN() {
        return date2String(new Date());
    }

    /**
     * Seconds by which now is past dateTime plus seconds: positive once that span has run out,
     * negative before. A text that is not a date-time counts as long past.
     */
    public static long getTimeInterval(String dateTime, int seconds) {
        Date date = parse(dateTime);
        long start = date == null ? 0 : date.getTime();
        return (System.currentTimeMillis() - start) / 1000 - seconds;
    }

    /**
     * The short time of a chat list row: "HH:mm" today, "昨天" yesterday, "MM-dd" earlier this
     * year, "yyyy-MM-dd" before that. A text that is not a date-time is returned as it is.
     */
    public static String formatDoctorRecentChatDateTime2(String dateTime) {
        Date date = parse(dateTime);
        if (date == null) {
            return dateTime;
        }
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar now = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(then, now)) {
            return format("HH:mm").format(date);
        }
        if (sameDay(then, yesterday)) {
            return "昨天";
        }
        if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return format("MM-dd").format(date);
        }
        return format("yyyy-MM-dd").format(date);
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    private static Date parse(String dateTime) {
        if (dateTime == null || dateTime.isEmpty()) {
            return null;
        }
        try {
            return format(FULL).parse(dateTime);
        } catch (ParseException e) {
            return null;
        }
    }
}
