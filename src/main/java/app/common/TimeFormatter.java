package app.common;

import android.text.TextUtils;

/**
 * Display text for the times the beans carry: date-times as "yyyy-MM-dd HH:mm:ss", clock times as
 * "HH:mm", weekdays as "1,3,5" (Monday is 1, Sunday 7) and the course period as 0 to 3.
 */
public class TimeFormatter {
    public static final String[] WEEK_NAMES = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    public static final String[] PERIOD_NAMES = {"逢每周", "隔一周", "隔二周", "隔三周"};

    /**
     * "yyyy-MM-dd HH:mm:ss" gives "yyyy-MM-dd HH:mm"; a shorter text comes back as it is.
     */
    public static String formatTime(String time) {
        if (TextUtils.isEmpty(time)) return "";
        return time.length() > 16 ? time.substring(0, 16) : time;
    }

    /**
     * "yyyy-MM-dd HH:mm-HH:mm" when both are on one day, else "yyyy-MM-dd HH:mm - yyyy-MM-dd HH:mm".
     */
    public static String formatTimeRange(String start, String end) {
        String startText = formatTime(start);
        String endText = formatTime(end);
        if (TextUtils.isEmpty(endText)) return startText;
        if (startText.length() == 16 && endText.length() == 16
                && startText.substring(0, 10).equals(endText.substring(0, 10))) {
            return startText + "-" + endText.substring(11);
        }
        return startText + " - " + endText;
    }

    public static String formatRange(String start, String end) {
        return formatTimeRange(start, end);
    }

    public static String formatCourseTime(String start, String end) {
        return formatTimeRange(start, end);
    }

    /**
     * For example period 0, weeks "1,3" and start "2024-03-04 09:00:00" give "逢每周 周一、周三 09:00".
     */
    public static String formatPeriod(int period, String weeks, String start) {
        StringBuilder builder = new StringBuilder();
        if (period >= 0 && period < PERIOD_NAMES.length) {
            builder.append(PERIOD_NAMES[period]).append(' ');
        }
        builder.append(formatWeeks(weeks));
        String time = formatTime(start);
        int space = time.indexOf(' ');
        if (space >= 0) {
            builder.append(' ').append(time.substring(space + 1));
        }
        return builder.toString().trim();
    }

    /**
     * For example "1,3", "08:00" and "12:00" give "周一、周三 08:00-12:00"; "" when any part is missing.
     */
    public static String formatWorkTime(String weeks, String start, String end) {
        String weekText = formatWeeks(weeks);
        if (TextUtils.isEmpty(weekText) || TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) return "";
        return weekText + " " + start + "-" + end;
    }

    /**
     * Index 0 (Monday) to 6 (Sunday) of a Chinese weekday name such as "星期一" or "周日"; -1 if
     * the name is not one.
     */
    public static int getWeekIndex(String weekDay) {
        if (TextUtils.isEmpty(weekDay)) return -1;
        char last = weekDay.charAt(weekDay.length() - 1);
        if (last == '天') return 6;
        return "一二三四五六日".indexOf(last);
    }

    public static String formatWeeks(String weeks) {
        StringBuilder builder = new StringBuilder();
        if (TextUtils.isEmpty(weeks)) return "";
        for (String week : weeks.split(",")) {
            try {
                int day = Integer.parseInt(week.trim());
                if (day < 1 || day > WEEK_NAMES.length) continue;
                if (builder.length() > 0) builder.append('、');
                builder.append(WEEK_NAMES[day - 1]);
            } catch (NumberFormatException e) {
                // an entry that is not a weekday number is left out
            }
        }
        return builder.toString();
    }
}
