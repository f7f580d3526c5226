/*
 * Intent and text helpers: checking whether any activity can handle an intent, and decoding Base64
 * text to a UTF-8 string, with any decoding failure mapped to an empty string.
 */
package com.ss.android.ad.splash.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Base64;

import java.util.List;

public class IntentUtils {
	public static boolean canResolveIntent(Context context, Intent intent) {

		if (intent == null) {
			return false;
		}

		final PackageManager packageManager = context.getPackageManager();
		// MATCH_DEFAULT_ONLY limits results to activities that accept the default category, as an
		// implicit startActivity call would.
		List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent,
																			  PackageManager.MATCH_DEFAULT_ONLY);
		if (resolveInfos != null && resolveInfos.size() > 0) {
			return true;
		} else {
			return false;
		}
	}

	public static String decodeBase64(String base64){
		String base64String = "";
		if (!StringUtils.isEmpty(base64)) {
			try {
				byte[] buffer = Base64.decode(base64, Base64.DEFAULT);
				base64String = new String(buffer, "utf-8");
			} catch (Throwable tr) {
				base64String = "";
			}
		}
		return base64String;
	}
}
