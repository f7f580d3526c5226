/*
 * Wraps PackageManager and Intent calls to check whether a package is installed, check whether an
 * intent has a handler, open the dialer with a number, and prepare a package's launch intent for
 * starting from any context. isAppInstalled and dialPhone guard against a null context and catch
 * exceptions, reporting failure as false or a silent no-op. canHandleIntent and getLaunchIntent
 * catch nothing and need a non-null context.
 */
package com.ss.android.ad.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.List;

public class IntentUtils {
    public static boolean isAppInstalled(Context context, String packageName) {
        MethodCollector.i(62502);
        if (context == null || TextUtils.isEmpty(packageName)) {
            MethodCollector.o(62502);
            return false;
        }
        PackageManager pm = context.getPackageManager();
        try {
            // An unknown package makes getPackageInfo throw NameNotFoundException, which the catch
            // below turns into false.
            if (pm.getPackageInfo(packageName, 16777216) != null) {
                MethodCollector.o(62502);
                return true;
            }
        } catch (Exception e) {
        }
        MethodCollector.o(62502);
        return false;
    }

    public static boolean canHandleIntent(Context context, Intent intent) {
        MethodCollector.i(62503);
        if (intent == null) {
            MethodCollector.o(62503);
            return false;
        }
        // MATCH_DEFAULT_ONLY limits the match to activities that accept CATEGORY_DEFAULT, the ones
        // startActivity can reach with an implicit intent.
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        if (list != null && list.size() > 0) {
            MethodCollector.o(62503);
            return true;
        }
        MethodCollector.o(62503);
        return false;
    }

    public static void dialPhone(Context context, String number) {
        MethodCollector.i(62504);
        if (context == null || TextUtils.isEmpty(number)) {
            MethodCollector.o(62504);
            return;
        }
        try {
            // Uri.encode escapes characters outside its unreserved set, so "+1 23" becomes
            // "tel:%2B1%2023". ACTION_DIAL only fills in the dialer and does not place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(number)));
            // Starting an activity from a non-Activity context such as an Application requires
            // FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Failures such as having no dialer app are caught and ignored, so the caller gets no
            // result either way.
            context.startActivity(intent);
        } catch (Exception e) {
        }
        MethodCollector.o(62504);
    }

    public static Intent getLaunchIntent(Context context, String packageName) {
        MethodCollector.i(62501);
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // A package with no launchable activity gives null, which is returned unchanged.
        if (launchIntent == null) {
            MethodCollector.o(62501);
            return launchIntent;
        } else if (!launchIntent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            Logger.d("ToolUtils", "add category LAUNCHER in launch intent");
            launchIntent.setPackage(null);
            // With NEW_TASK, RESET_TASK_IF_NEEDED brings an existing task of the app forward in
            // the way a launcher tap does.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MethodCollector.o(62501);
            return launchIntent;
        } else {
            launchIntent.setPackage(null);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MethodCollector.o(62501);
            return launchIntent;
        }
    }
}
