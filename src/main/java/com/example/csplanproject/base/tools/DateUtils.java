/*
 * Date helpers built on SimpleDateFormat with a Chinese locale: formatting, lenient-fail parsing,
 * same-day comparison, and Chinese labels for a period of the day and a weekday. A new formatter
 * is created on each call, so no formatter instance is shared between threads. timeTransFormat
 * chains the parse and format helpers and turns a parse failure into an empty string.
 */
package com.example.csplanproject.base.tools;

import android.content.Context;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static String DATE_FORMAT_YMDHMS = "yyyy/MM/dd HH:mm:ss";
    public static String DATE_FORMAT_YMD = "yyyy-MM-dd";

    /**
     * 根据小时获取时段名称
     *
     * @return 时段名称
     */
    public static String getTimeAlien(int hour) {
        // Ranges are 0–5, 6–11, 12–13 and 14–17. Anything else, including values above 23 or below
        // 0, falls through to 晚上. For example, 13 gives 中午 and 18 gives 晚上.
        if (hour >= 0 && hour <= 5) {
            return "凌晨";
        } else if (hour >= 6 && hour < 12) {
            return "上午";
        } else if (hour >= 12 && hour < 14) {
            return "中午";
        } else if (hour >= 14 && hour < 18) {
            return "下午";
        } else {
            return "晚上";
        }
    }

    /**
     * 获取时间字符串
     *
     * @param date       时间
     * @param formartStr 格式
     */
    public static String getDateStr(Date date, String formartStr) {
        SimpleDateFormat format = new SimpleDateFormat(formartStr, Locale.CHINA);
        return format.format(date);
    }

    /**
     * 根据时间字符串和格式获得Date对象，解析失败时返回null
     *
     * @param time       时间字符串
     * @param formartStr 格式
     */
    public static Date getDateFromStr(String time, String formartStr) {
        Date date = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat(formartStr, Locale.CHINA);
            // Any exception, such as unparseable text or a null time, is swallowed and leaves date
            // null. Callers must check for null.
            date = format.parse(time);
        } catch (Exception e) {

        }

        return date;
    }

    public static boolean isSameDay(Date date1, Date date2) {
        // Days are compared by formatting both dates to year-month-day in the default time zone.
        // So 23:59 and 00:01 on the next day are different days.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
        String ds1 = sdf.format(date1);
        String ds2 = sdf.format(date2);

        return ds1.equals(ds2);
    }

    /**
     * 获取时间字符串的模式转换
     */
    public static String timeTransFormat(String time, String fromFormat, String toFormat) {
        Date date = getDateFromStr(time, fromFormat);
        if (date == null) {
            return "";
        } else {
            return getDateStr(date, toFormat);
        }
    }

    private static String[] chineseWeekNum = new String[]{"日", "一", "二", "三", "四", "五", "六"};

    public static String getChineseWeekNum(int weekNum) {
        // Index 0 is 日 (Sunday), so a Calendar.DAY_OF_WEEK value (1 to 7) needs 1 subtracted
        // first. Indexes outside 0–6 throw ArrayIndexOutOfBoundsException.
        return "星期" + chineseWeekNum[weekNum];
    }

    public static void showTimePicker(Context context, TextView dateText) {
        Date date = DateUtils.getDateFromStr(dateText.getText().toString(), DateUtils.DATE_FORMAT_YMD);

    }

}
