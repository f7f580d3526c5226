/*
 * Static helpers: a download percentage clamped to 0–100, and an http/https prefix check on
 * strings.
 */
package com.ss.android.ad.splash.utils;

public class CommonUtils {
	
	private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

	public static int percent(long downloadedbytes, long totalbytes) {
		int percent = 0;
		if (totalbytes <= 0) {
			percent = 0;
		} else {
			// Example: 30 of 120 bytes gives 25; the clamp below caps overshoot at 100.
			percent = (int) (1.0d * downloadedbytes / totalbytes * 100);
		}
		percent = Math.min(Math.max(0, percent), 100);
		return percent;
	}
	
	public static boolean isHttpUrl(String data) {
		boolean ishttp = false;
		if (!StringUtils.isEmpty(data)
				&& (data.startsWith("http://") || data.startsWith("https://"))) {
			ishttp = true;
		}
		return ishttp;
	}
}
