/*
 * Static helpers that convert between Date objects, epoch values in seconds or milliseconds and
 * fixed-pattern strings, and that build Chinese relative-age labels from elapsed seconds. Each
 * static method creates its own SimpleDateFormat and reads the clock itself, so these methods
 * share no state and need no call order. Several getters format a time and then cut a fixed
 * character range out of the result, which relies on the fixed width of the pattern.
 */
package com.welnorex.zss.utils;

import android.annotation.SuppressLint;
import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ZssTimeFormater {
    public DateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
    public DateFormat format2 = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒");
    public Date date = null;
    public String str = null;

    /**
     * Expects yyyy-MM-dd HH:mm:ss, and an unparsable string or a future time both yield the same
     * error text. Each unit is floored from the previous one and the largest non-zero unit wins,
     * with a month as 30 days and a year as 12 such months. Example: 90 minutes ago gives hours 1,
     * so 1小时前. A difference under one second leaves every unit at zero and returns null.
     */
    public static String CalculateTime(String time) {

        long nowMillis = System.currentTimeMillis();
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Date parsedDate = null;

        try {
            parsedDate = dateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return "输入的时间不对";
        }

        long diffMillis = nowMillis - parsedDate.getTime();

        if (diffMillis < 0L) {
            return "输入的时间不对";
        } else {
            long seconds = diffMillis / 1000L;
            long minutes = seconds / 60L;
            long hours = minutes / 60L;
            long days = hours / 24L;
            long months = days / 30L;
            long years = months / 12L;
            if (years > 0L) {
                return years + "年前";
            } else if (months > 0L) {
                return months + "个月前";
            } else if (days > 0L) {
                return days + "天前";
            } else if (hours > 0L) {
                return hours + "小时前";
            } else if (minutes > 0L) {
                return minutes + "分钟前";
            } else if (seconds > 0L) {
                return "刚刚";
            } else {
                return null;
            }
        }
    }

    public static String dateToStr(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    public static String dateToStrLong(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(date);
    }

    /**
     * A parse failure is logged and replaced by the current date, so callers never get null but
     * cannot tell a bad string from today.
     */
    @SuppressLint({"SimpleDateFormat"})
    public static Date formatData(String dateString) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date parsedDate = dateFormat.parse(dateString);
            return parsedDate;
        } catch (ParseException e) {
            Log.e("TAG", "日期格式错误" + e.getMessage());
        }

        return new Date();
    }

    /**
     * Index 3 of the fixed-width yyyy-MM-dd text is the last digit of a four-digit year, the
     * single character returned.
     */
    public static String getDate(String millis) {
        Date date = new Date();
        date.setTime(Long.parseLong(millis));
        return new SimpleDateFormat("yyyy-MM-dd").format(date)
                .substring(3, 4);
    }

    public static String getDay() {
        return new SimpleDateFormat("d").format(new Date());
    }

    /**
     * Characters 11 to 12 of this pattern are the zero-padded 24-hour field, unlike getHour_,
     * whose H pattern is unpadded.
     */
    public static String getHour() {
        Date date = new Date();
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date)
                .substring(11, 13);
    }

    public static String getHour_() {
        return new SimpleDateFormat("H").format(new Date());
    }

    // timestamp is given in seconds
    public static String getInterval(String timestamp) {
        long seconds = System.currentTimeMillis() / 1000L
                - Long.parseLong(timestamp);

        if ((int) (seconds / 86400L) < 1) {
            long hours = seconds / 3600L;
            long minutes = seconds / 60L;
            if ((seconds < 10L) && (seconds >= 0L)) {
                return "刚刚";
            } else if ((hours < 24L) && (hours > 0L)) {
                return (int) hours + "小时前";
            } else if ((minutes < 60L) && (minutes > 0L)) {
                // Here hours is 0, so this equals the whole minutes elapsed.
                return (int) (seconds % 3600L / 60L) + "分钟前";
            } else if ((seconds < 60L) && (seconds >= 10L)) {
                return seconds + "秒前";
            } else {
                long value = Long.parseLong(timestamp);
                Date date = new Date(value * 1000L);
                String str = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm").format(date);
                return str;
            }
        } else {
            seconds = seconds / 60L / 60L / 24L;
            return (int) seconds + "天前";
        }
    }

    // timestamp is given in seconds; the current time is rounded up to a whole second
    public static String getInterval2(String timestamp) {
        long seconds = (999L + System.currentTimeMillis()) / 1000L
                - Long.parseLong(timestamp);

        if ((int) (seconds / 86400L) < 1) {
            long minutes = seconds / 60L;
            long hours = seconds / 3600L;
            if (seconds < 0)
                return null;
            else if ((seconds < 10L) && (seconds >= 0L)) {
                return "刚刚";
            } else if ((seconds < 60L) && (seconds >= 10L)) {
                return seconds + "秒前";
            } else if ((minutes < 60L) && (minutes > 0L)) {
                return (int) (seconds % 3600L / 60L) + "分钟前";
            } else if ((hours < 24L) && (hours > 0L)) {
                return (int) hours + "小时前";
            } else {
                long value = Long.parseLong(timestamp);
                Date date = new Date(value * 1000L);
                String str = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm").format(date);
                return str;
            }
        } else {
            seconds = seconds / 60L / 60L / 24L;
            return (int) seconds + "天前";
        }
    }

    /**
     * Steps back count spans of 86400000 ms with no calendar or daylight-saving adjustment, and a
     * negative count moves forward.
     */
    public static Date getLastDate(long count) {
        long time = new Date().getTime() - 86400000L * count;
        return new Date(time);
    }

    /**
     * Formats the offset of the given milliseconds from now as HH:mm:ss in the default time zone
     * and returns characters 3 to 4, the minute field.
     */
    public static String getMinute(String millis) {
        Date date = new Date();
        date.setTime(new Long(millis).longValue()
                - new Long(System.currentTimeMillis()).longValue());
        return new SimpleDateFormat("HH:mm:ss").format(date)
                .substring(3, 5);
    }

    public static String getMonth() {
        return new SimpleDateFormat("M").format(new Date());
    }

    public static Date getNow() {
        return new Date();
    }

    /**
     * Formatting and reparsing at seconds precision drops the milliseconds, and this parse
     * overload returns null instead of throwing.
     */
    public static Date getNowDate() {
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");

        ParsePosition position = new ParsePosition(0);
        return dateFormat
                .parse(dateFormat.format(date)
                        , position);
    }

    /**
     * getMonth and getDay are unpadded, so single-digit values make this shorter than yyyy-MM-dd.
     */
    public static String getStrNowDate() {
        return getYear() + "-" + getMonth()
                + "-" + getDay();
    }

    public static String getStrNowYM() {
        return getYear() + "年" + getMonth()
                + "月";
    }

    public static String getStringDate() {
        Date date = new Date();
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    /**
     * Index 9 of yyyy-MM-dd is the last digit of the day.
     */
    public static String getStringDateShort(String millis) {
        Date date = new Date();
        date.setTime(Long.parseLong(millis));
        return new SimpleDateFormat("yyyy-MM-dd").format(date)
                .substring(9, 10);
    }

    public static String getStringToDay() {
        Date date = new Date();
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    public static String getStringToday() {
        Date date = new Date();
        return new SimpleDateFormat("yyyyMMdd HHmmss").format(date);
    }

    /**
     * Characters 14 to 15 of this pattern are the minute field.
     */
    public static String getTime(String millis) {
        Date date = new Date();
        date.setTime(Long.parseLong(millis));
        String str = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(date).substring(14, 16);
        return str;
    }

    public static String getTimeShort() {
        return new SimpleDateFormat("HH:mm:ss").format(new Date());
    }

    public static String getTodayShort() {
        Date date = new Date();
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    public static String getUserDate(String pattern) {
        Date date = new Date();
        return new SimpleDateFormat(pattern).format(date);
    }

    public static String getWeek() {
        return new SimpleDateFormat("E").format(new Date());
    }

    public static String getYear() {
        return new SimpleDateFormat("yyyy").format(new Date());
    }

    /**
     * Both arguments are decimal second counts, or Integer.valueOf throws NumberFormatException.
     * Example: diff 4000 gives hours 1, so 1小时; 10 to 59 give the seconds label. A negative diff,
     * or one of 86400 or more, prints startTime as yyyy-MM-dd HH:mm.
     */
    public static String getminTime(String startTime, String endTime) {
        int start = Integer.valueOf(startTime).intValue();
        int diff = Integer.valueOf(endTime).intValue() - start;
        String str;
        if ((diff < 10) && (diff >= 0)) {
            str = "刚刚";
        } else {
            int hours = diff / 3600;
            int minutes = diff / 60;
            if ((hours < 24) && (hours > 0)) {
                str = hours + "小时";
            } else if ((minutes < 60) && (minutes > 0)) {
                str = minutes + "分钟";
            } else if ((diff < 60) && (diff > 0)) {
                str = diff + "秒";
            } else {
                Date date = new Date(start * 1000L);
                str = new SimpleDateFormat("yyyy-MM-dd HH:mm")
                        .format(date);
            }
        }
        return str;
    }

    /**
     * Under one hour the result is mm:ss, e.g. 125 gives 02:05. Otherwise hh:mm:ss, e.g. 3725
     * gives hours 1, minutes 2, seconds 3725 - 3600 - 120 = 5, so 01:02:05. Zero or less gives
     * 00:00, and 360000 seconds or more is capped at 99:59:59.
     */
    public static String secondToStrLong(int totalSeconds) {

        if (totalSeconds <= 0) {
            return "00:00";
        } else {
            int minutes;
            if ((minutes = totalSeconds / 60) < 60) {
                int seconds = totalSeconds % 60;
                return unitFormat(minutes) + ":" + unitFormat(seconds);
            } else {
                int hours = minutes / 60;
                minutes = minutes % 60;
                return hours > 99 ? "99:59:59" : unitFormat(hours) + ":"
                        + unitFormat(minutes) + ":"
                        + unitFormat(totalSeconds - hours * 3600 - minutes * 60);
            }
        }
    }

    /**
     * The ParsePosition overload returns null on failure rather than throwing, and text after a
     * valid date is ignored.
     */
    public static Date strToDate(String dateString) {
        return new SimpleDateFormat("yyyy-MM-dd").parse(dateString,
                new ParsePosition(0));
    }

    public static Date strToDateLong(String dateString) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .parse(dateString, new ParsePosition(0));
    }

    /**
     * Multiplying by 1000L promotes to long, so the millisecond value cannot overflow int.
     */
    public static String timeToStr(int seconds) {
        Date date = new Date(seconds * 1000L);
        return new SimpleDateFormat("MM月dd日").format(date);
    }

    public static String timeToStrLines(int seconds) {
        Date date = new Date(seconds * 1000L);
        return new SimpleDateFormat("MM月d日\nHH:mm").format(date);
    }

    public static String timeToStrLong(long millis) {
        Date date = new Date(millis);
        return new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault())
                .format(date);
    }

    public static String timeToStrLong2(long millis) {
        Date date = new Date(millis);
        return new SimpleDateFormat("MM月dd日").format(date);
    }

    /**
     * Only 0 to 9 get a leading zero, and negatives stay unpadded.
     */
    public static String unitFormat(int value) {
        return (value >= 0) && (value < 10) ? "0" + value
                : "" + value;
    }

}
