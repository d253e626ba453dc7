/*
 * Formats durations and timestamps as Chinese display strings. The duration methods split
 * milliseconds or seconds into hours, minutes and seconds by integer division. The date methods
 * build DateParts for the current time and for the given time, then compare year, month and day in
 * that order to choose a today, yesterday, same-year or full-date form. "Yesterday" is detected
 * only when both dates share a month and their day numbers differ by one, so the 1st compared with
 * the last day of the previous month falls to the date form. Results depend on when a method is
 * called, because each date method reads the clock.
 */
package im.velnetro.colorful.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

/**
 * 时间处理类。
 */
public class TimeUtils {
	/**
	 * shortDateFormat supplies the zero-padded month-day text for formatDayLabel; these instances
	 * are static and shared by every call.
	 */
	private static final SimpleDateFormat shortDateFormat = new SimpleDateFormat("MM-dd"), timeFormat = new SimpleDateFormat("H:mm"), monthDayFormat = new SimpleDateFormat("M月d日"), fullDateFormat = new SimpleDateFormat("yyyy年M月d日");

    /**
     * 实现功能：得到当前的时间戳
     *
     * @return 当前时间的long型值
     */
    public static long now() {
        return System.currentTimeMillis();
    }

    /**
     * 将毫秒转换成“时:分:秒”的形式，小时为0时不显示。不足1秒的算作1秒。
     */
    public static String formatDuration(int durationInMs) {
        // Integer division drops the remainder, so 1999 ms counts as 1 s, and anything under 1000
        // ms becomes 0 and is raised to 1.
        int dur = durationInMs / 1000;
        if (dur == 0) {
            dur = 1;
        }
        int hour = dur / 3600;
        int min = (dur % 3600) / 60;
        int sec = ((dur % 3600) % 60);
        // Minutes are zero-padded only when hours are shown, and seconds always take two digits:
        // 3723000 ms gives "1:02:03", 65000 gives "1:05", and 5000 gives "00:05".
        return (hour == 0 ? "" : hour + ":") + (min == 0 ? "00" : hour > 0 && min < 10 ? "0" + min : min) + ":" + (sec == 0 ? "00" : sec >= 10 ? sec : "0" + sec);
    }

    /**
     * 将long时间转化为“x月x日 时间”的格式，年份若与当前年份相同则不显示，当天只显示时间，昨天显示“昨天 时间”。
     *
     * @param dateLong 指定的时间
     * @return 格式化后的时间串。
     */
    public static String formatFriendlyDateTime(long dateLong) {
        DateParts curDateParts = new DateParts(new Date());
        DateParts dateParts = new DateParts(new Date(dateLong));
        // Today shows only the time text. The previous day in the same month shows "昨天 " plus the
        // time. Other days this year show month, day and time, and other years show year, month,
        // day and time.
        return curDateParts.year == dateParts.year ? curDateParts.month == dateParts.month ?
                curDateParts.day == dateParts.day ? dateParts.timeText : curDateParts.day - dateParts.day == 1 ? "昨天 " + dateParts.timeText : dateParts.month + "月" + dateParts.day + "日 "
                        + dateParts.timeText : dateParts.month + "月" + dateParts.day + "日 " + dateParts.timeText : dateParts.year + "年" + dateParts.month + "月" + dateParts.day + "日 " + dateParts.timeText;
    }

    /**
     * 将毫秒转换成“时:分:秒”的形式，小时为0时不显示。
     */
    public static String formatDurationHms(int durationInMs) {
        // Same layout as formatDuration but with no one-second floor, so 500 ms gives "00:00".
        int dur = durationInMs / 1000;
        int hour = dur / 3600;
        int min = (dur % 3600) / 60;
        int sec = ((dur % 3600) % 60);
        return (hour == 0 ? "" : hour + ":") + (min == 0 ? "00" : hour > 0 && min < 10 ? "0" + min : min) + ":" + (sec == 0 ? "00" : sec >= 10 ? sec : "0" + sec);
    }

    /**
     * 将long时间转化为日期格式。年份若与当前年份相同则不显示，当天的显示时间，昨天显示文字“昨天”。
     *
     * @param dateLong 指定的时间
     * @return 格式化后的时间串。
     */
    public static String formatFriendlyDate(long dateLong) {
        DateParts curDateParts = new DateParts(new Date());
        DateParts dateParts = new DateParts(new Date(dateLong));
        // Same branches as formatFriendlyDateTime, but only today carries the time; yesterday is
        // the bare "昨天" and other days omit the time.
        return curDateParts.year == dateParts.year ? curDateParts.month == dateParts.month ?
                curDateParts.day == dateParts.day ? dateParts.timeText : curDateParts.day - dateParts.day == 1 ? "昨天" : dateParts.month + "月" + dateParts.day + "日"
                        : dateParts.month + "月" + dateParts.day + "日" : dateParts.year + "年" + dateParts.month + "月" + dateParts.day + "日";
    }

    /**
     * 将给定的秒数格式化成"分钟:秒钟"的格式
     */
    public static String formatMinutesSeconds(int seconds) {
        StringBuilder sb = new StringBuilder();
        // Minutes are not reduced modulo 60, so 3725 seconds gives 62 minutes and "62:05"; each
        // part below 10 is padded to two digits.
        int minutes = seconds / 60;
        if (minutes == 0 || minutes < 10) {
            sb.append("0" + minutes);
        } else {
            sb.append(minutes);
        }
        sb.append(":");
        int remainSeconds = seconds % 60;
        if (remainSeconds == 0 || remainSeconds < 10) {
            sb.append("0" + remainSeconds);
        } else {
            sb.append(remainSeconds);
        }
        return sb.toString();
    }

    /**
     * 将long时间转化为“x月x日 时间”的格式，年份若与当前年份相同则不显示，当天只显示时间，昨天显示“昨天 时间”。
     *
     * @param dateLong 指定的时间
     * @return 格式化后的时间串。
     */
    public static String formatDetailedDateTime(long dateLong) {
        DateParts curDateParts = new DateParts(new Date());
        DateParts dateParts = new DateParts(new Date(dateLong));
        // Chooses exactly the same cases and text as formatFriendlyDateTime.
        return curDateParts.year == dateParts.year ? curDateParts.month == dateParts.month ? curDateParts.day == dateParts.day ? dateParts.timeText : curDateParts.day - dateParts.day == 1
                ? "昨天 " + dateParts.timeText : dateParts.month + "月" + dateParts.day + "日 " + dateParts.timeText : dateParts.month + "月" + dateParts.day + "日 " + dateParts.timeText : dateParts.year
                + "年" + dateParts.month + "月" + dateParts.day + "日 " + dateParts.timeText;
    }

    /**
     * 将MediaPlayer的播放时间进行转换 例如 传入 ms 参数为 3823456 那么 将返回 "1:03:43" 的字符串格式
     *
     * @param ms 总毫秒数
     */
    public static String formatClock(int ms) {
        // A fresh builder and Formatter are made on each call, and the default locale decides how
        // digits print.
        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        int totalSeconds = ms / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        formatBuilder.setLength(0);
        // Hours appear only when nonzero, so 125000 ms gives "02:05"; minutes wrap at 60 here
        // because the hours take the rest.
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * 将long时间转化为日期格式：当天显示“上午/下午”加时间，昨天显示“昨天”，今年的显示“M-d”，其他年份显示“yyyy-M-d”。
     *
     * @param dateLong 指定的时间
     * @return 格式化后的时间串。
     */
    public static String formatDateWithPeriod(long dateLong) {

        DateParts curDateParts = new DateParts(new Date());
        DateParts datePart = new DateParts(new Date(dateLong));
        // An hour of 12 or later counts as afternoon (下午), and any earlier hour as morning (上午).
        String timePeriod = datePart.hour >= 12 ? "下午" : "上午";
        // Today gives the period plus the time, and yesterday in the same month gives "昨天". Other
        // days this year give month and day joined by "-", and other years give year, month and
        // day joined by "-".
        return curDateParts.year == datePart.year ? curDateParts.month == datePart.month ? curDateParts.day == datePart.day ? timePeriod + datePart.timeText : curDateParts.day - datePart.day == 1 ? "昨天"
                : datePart.month + "-" + datePart.day : datePart.month + "-" + datePart.day : datePart.year + "-" + datePart.month + "-" + datePart.day;

    }

    /**
     * 将long时间转化为“x月x 上/下午 时间”的格式，当天只显示“上/下午 时间”，昨天显示“昨天 上/下午 时间”，其他年份只显示日期。
     *
     * @param dateLong 指定的时间
     * @return 格式化后的时间串。
     */
    public static String formatDateTimeWithPeriod(long dateLong) {
        DateParts curDateParts = new DateParts(new Date());
        DateParts dateParts = new DateParts(new Date(dateLong));
        String timePeriod = "上午";
        if (dateParts.hour >= 12) {
            timePeriod = "下午";
        }
        // Here the month-day forms have no "日" and run straight into the period and time, while
        // other years show the date only.
        return curDateParts.year == dateParts.year ? curDateParts.month == dateParts.month ? curDateParts.day == dateParts.day ? timePeriod + dateParts.timeText : curDateParts.day - dateParts.day == 1
                ? "昨天" + timePeriod + dateParts.timeText : dateParts.month + "月" + dateParts.day + timePeriod + dateParts.timeText : dateParts.month + "月" + dateParts.day + timePeriod + dateParts.timeText : dateParts.year
                + "年" + dateParts.month + "月" + dateParts.day + "日";
    }

    /**
     * 返回多久之前
     */
    public static String formatTimeAgo(long dateLong) {
        Date now = new Date();
        Date date = new Date(dateLong);
        // Counts elapsed time in whole units by truncating division: 59 s gives "刚刚", 90 minutes
        // counts as 1 hour, and 30 hours as 1 day.
        long timeLong = now.getTime() - dateLong;
        long sec = timeLong / 1000;
        long minute = sec / 60;
        String timeAgo = "";
        if (minute == 0) {
            timeAgo = "刚刚";
            return timeAgo;
        } else {
            long hour = minute / 60;
            if (hour == 0) {
                timeAgo = minute + "分钟前";
                return timeAgo;
            } else {
                long day = hour / 24;
                if (day == 0) {
                    // Under 24 hours, the weekday from Date.getDay decides: the same weekday shows
                    // hours ago, and a different weekday means the time fell on the previous day,
                    // shown as "昨天".
                    if (now.getDay() == date.getDay()) {
                        timeAgo = hour + "小时前";
                    } else {
                        timeAgo = "昨天";
                    }
                    return timeAgo;
                } else {
                    // 24 hours or more is counted in whole days, so 47 hours gives "1天前".
                    timeAgo = day + "天前";
                    return timeAgo;
                }
            }
        }
    }

    /**
     * 天标签：今天、昨天、“MM-dd”，非今年的加上年份“yyyy-MM-dd”
     */
    public static String formatDayLabel(long dateLong) {
        DateParts curDateParts = new DateParts(new Date());
        DateParts dateParts = new DateParts(new Date(dateLong));
        // Today and yesterday are matched only within the same year and month; every other date
        // falls through to the dated label.
        if (curDateParts.year == dateParts.year && curDateParts.month == dateParts.month) {
            if (curDateParts.day == dateParts.day) {
                return "今天";
            } else if (curDateParts.day - dateParts.day == 1) {
                return "昨天";
            }
        }

        // Dates in other years get the year and a dash before the MM-dd text from shortDateFormat.
        return (curDateParts.year == dateParts.year ? "" : dateParts.year + "-") + shortDateFormat.format(new Date(dateLong));
    }

}
