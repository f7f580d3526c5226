/*
 * Builds a device description for the devinfo request header. getEncodedUserAgent wraps
 * buildUserAgent's string in a small JSON object and URL-encodes it. buildUserAgent assembles the
 * OS release, app label, screen size and model from the other helpers. The context comes from
 * PayContext, and the helpers fall back to a default (empty string, "unknown_app", 0 or null) when
 * the context is missing or a lookup fails.
 */
package com.ss.caijing.globaliap.net.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.caijing.globaliap.pay.PayContext;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {
    /**
     * 返回经URL编码的设备信息JSON（ua与lang），无Context或出错时返回空字符串
     */
    public static String getEncodedUserAgent() {
        MethodCollector.i(11329);
        Context context = PayContext.getContext();
        // Without a context no value can be built, so the devinfo header is sent empty.
        if (context == null) {
            MethodCollector.o(11329);
            return "";
        }
        JSONObject object = new JSONObject();
        try {
            object.put("ua", DeviceInfo.buildUserAgent(context));
            // The language is fixed at "en" regardless of the device locale.
            object.put("lang", "en");

            // Encoding turns JSON punctuation into escapes and spaces into '+'; for example, the
            // opening brace becomes %7B.
            String encoded = URLEncoder.encode(object.toString(), "UTF-8");
            MethodCollector.o(11329);
            return encoded;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        MethodCollector.o(11329);
        return "";
    }

    /**
     * 获取应用名称
     */
    public static String getAppName(Context context) {
        MethodCollector.i(11324);
        if (context == null) {
            MethodCollector.o(11324);
            return "unknown_app";
        }

        String appName = "unknown_app";
        try {
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            // Any missing step, or a lookup exception such as an unknown package, leaves the
            // "unknown_app" default in place.
            if (packageManager != null && !TextUtils.isEmpty(context.getPackageName())) {
                ApplicationInfo applicationInfo =
                        packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    CharSequence charSequence = packageManager.getApplicationLabel(applicationInfo);
                    if (charSequence != null && !TextUtils.isEmpty(charSequence.toString())) {
                        appName = charSequence.toString();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        MethodCollector.o(11324);
        return appName;
    }

    /**
     * 构造user_agent
     */
    public static String buildUserAgent(Context context) {
        MethodCollector.i(11325);
        // Dash-separated fields follow a fixed prefix and version string. "Android" and the
        // release are joined with no separator, and height comes before width; for example,
        // release 13, app "Demo" and a 2400x1080 screen give ...-Android13-Demo-2400_1080_
        // followed by the model.
        String info = "CJPay"
                + "-"
                + "3.3.0"
                + "-"
                + "Android"
                + Build.VERSION.RELEASE
                + "-"
                + DeviceInfo.getAppName(context)
                + "-"
                + DeviceInfo.getScreenHeight(context)
                + "_"
                + DeviceInfo.getScreenWidth(context)
                + "_"
                + Build.MODEL;
        MethodCollector.o(11325);
        return info;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        MethodCollector.i(11326);
        // The null check keeps getScreenSize's null return from being dereferenced below.
        if (context == null) {
            MethodCollector.o(11326);
            return 0;
        }
        Point size = getScreenSize(context);
        MethodCollector.o(11326);
        return size.x;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        MethodCollector.i(11327);
        if (context == null) {
            MethodCollector.o(11327);
            return 0;
        }
        Point size = getScreenSize(context);
        MethodCollector.o(11327);
        return size.y;
    }

    /**
     * 获取屏幕宽高
     */
    public static Point getScreenSize(Context context) {
        MethodCollector.i(11328);
        if (context == null) {
            MethodCollector.o(11328);
            return null;
        }

        // Sizes are the resources' display metrics in pixels, so they follow the current
        // orientation.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        Point point = new Point(width, height);
        MethodCollector.o(11328);
        return point;
    }
}
