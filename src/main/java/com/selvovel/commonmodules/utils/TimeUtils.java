/*
 * Formats dates with SimpleDateFormat: the current time in a caller-given pattern, or a four-digit
 * year string with 年 appended.
 */
package com.selvovel.commonmodules.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
	// 当前系统时间
	public static String formatNow(String format) {
		final Date date = new Date();
		final SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(date);
	}

	//年份字符串转换成带“年”的汉字
	public static String formatYearChinese(String date) {
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy");
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年");
		try {
			return sdf2.format(sdf1.parse(date));
		} catch (Exception e) {
			e.printStackTrace();
			// Unparseable input such as "abc" comes back unchanged, while "2015" becomes "2015年".
			return date;
		}
	}
}
