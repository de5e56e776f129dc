/*
 * Converts ISO-style timestamps into display strings, either by cutting the date and time text out
 * of the string or by parsing to epoch milliseconds, shifting them and formatting the result.
 */
package com.galsalia.port.android.utils;

import android.text.TextUtils;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * =@JAVA_description 时间转换工具类
 */

public class TimeUntil {
    /**
     * 取出ISO时间字符串中的日期和时分秒，以空格连接
     */
    public static String String2String(String time) {
        // Uses fixed offsets: "2018-01-01T02:17:35.000Z" gives "2018-01-01 02:17:35", and text
        // shorter than 19 characters throws.
        String a = time.substring(0, 10);
        String b = time.substring(11, 19);
        return a + " " + b;
    }

    /**
     * beijing time
     *
     * @param iso    ISO时间，如 2018-01-01T02:17:35.000Z
     * @param format 输出格式
     */
    public static String iso2Date(String iso, String format) {
        String s = iso;
        // Empty input yields the current time in the given format, without the eight-hour shift.
        if (TextUtils.isEmpty(iso)) {
            //为空时用当前时间代替
            SimpleDateFormat formatter = new SimpleDateFormat(format);
            Date curDate = new Date(System.currentTimeMillis());
            s = formatter.format(curDate);
            Log.d("TimeUntil", s);
        } else {
            // Text that does not parse is returned as given.
            try {
                //加8小时
                s = stampToDate(String.valueOf(isoToUnix(iso) + 28800000), format);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return s;
    }


    /**
     * The pattern quotes Z as literal text, so the string is read in the default time zone.
     * iso2Date adds eight hours and formats in that same zone, so 02:17:35 with format HH:mm:ss
     * becomes 10:17:35.
     */
    public static long isoToUnix(String iso) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        Date time = format.parse(iso);
        Log.d("TimeUntil", "time.getTime():" + time.getTime());
        long uinx = time.getTime();
        Log.d("TimeUntil", "uinx:" + uinx);
        return uinx;
    }

    public static String stampToDate(String s, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        // The text must be a decimal millisecond count, or NumberFormatException is thrown.
        long lt = new Long(s);
        Date date = new Date(lt);
        String res = simpleDateFormat.format(date);
        Log.d("TimeUntil", res);
        return res;
    }


}
