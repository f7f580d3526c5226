/*
 * Null-safe string check; null and zero-length strings count as empty.
 */
package com.ss.android.ad.splash.utils;

public class StringUtils {
	
	/**
	 * 判断字符串是否为空
	 */
	public static boolean isEmpty(String data) {
		return data == null ? true : data.length() == 0;
	}
}
