/*
 * Collects static helpers for comparing values and JSON, looking up cookies and removing JSON
 * array items. isEqual, isJsonEqual and isJsonArrayEqual call one another recursively. Nested
 * objects are therefore compared by content, ignoring key order, while arrays are compared
 * position by position. getCookieValue fetches the cookie string for a URL through BpeaManager and
 * parses it itself. The cookie helpers swallow every Throwable instead of throwing.
 */
package com.bytedance.sdk.account.utils;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieSyncManager;

import androidx.annotation.NonNull;

import com.bytedance.sdk.account.bpea.BpeaManager;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Utils {
    /**
     * The exact-class check makes Integer 1 and Long 1 unequal. JSONObjects are compared by
     * content, and everything else is compared with equals.
     */
    public static boolean isEqual(Object a, Object b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        } else if (a.getClass() != b.getClass()) {
            return false;
        }
        if (a instanceof JSONObject) {
            return isJsonEqual((JSONObject) a, (JSONObject) b);
        }
        return a.equals(b);
    }

    public static void syncCookies() {
        try {
            CookieSyncManager.getInstance().sync();
        } catch (Throwable e) {
        }
    }

    /**
     * 返回指定URL的cookie中对应的key的值
     *
     * @param url        请求的URL
     * @param cookieName 值对应的key
     * @return key对应的cookie的值
     */
    public static String getCookieValue(String url, String cookieName) {
        // Stays "" when the lookup throws, no cookies exist or the name is not found.
        String value = "";
        try {
            String cookies = null;
            try {
                cookies = (String) BpeaManager.invoke(
                        null,
                        "CookieManager",
                        "getCookie",
                        new Object[]{url}
                );
            } catch (Throwable e) {
            }
            if (!TextUtils.isEmpty(cookies)) {
                // Names are trimmed and matched case-insensitively, but values are not trimmed.
                // For example, "a=1; Token= x" with name "token" gives " x".
                String[] strings = cookies.split(";");
                if (null != strings && strings.length > 0) {
                    for (String sCookie : strings) {
                        if (TextUtils.isEmpty(sCookie)) {
                            continue;
                        }
                        // Splitting on the first '=' only keeps the whole value, so
                        // "a=b=c" yields "b=c".
                        String[] cookie = sCookie.split("=", 2);
                        if (cookie.length >= 2 && cookie[0] != null
                                && cookie[0].trim().equalsIgnoreCase(cookieName)) {
                            // The first matching cookie wins.
                            value = cookie[1];
                            break;
                        }
                    }
                }
            }
        } catch (Throwable e) {
        }
        return value;
    }

    /**
     * Equal lengths plus every key of a being found in b means both key sets are equal. Values
     * must then have the same class and compare equal recursively.
     */
    public static boolean isJsonEqual(JSONObject a, JSONObject b) {
        if (a == b) {
            return true;
        } else if (a == null || b == null) {
            return false;
        } else if (a.length() != b.length()) {
            // JSONObject 存储内部的数据是无序的，所以长度相同后，需要遍历每个 child。
            return false;
        }
        Iterator<String> keys = a.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object valueA = a.opt(key);
            Object valueB = b.opt(key);
            // A null from opt means the key is missing from b.
            if (valueB == null) {
                return false;
            } else if (valueA.getClass() != valueB.getClass()) {
                return false;
            }
            if (valueA instanceof JSONObject) {
                if (!isJsonEqual((JSONObject) valueA, (JSONObject) valueB)) {
                    return false;
                }
            } else if (valueA instanceof JSONArray) {
                if (!isJsonArrayEqual((JSONArray) valueA, (JSONArray) valueB)) {
                    return false;
                }
            } else if (!valueA.equals(valueB)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Both arguments are non-null here because the only callers reach this after instanceof
     * checks.
     */
    private static boolean isJsonArrayEqual(JSONArray a, JSONArray b) {
        if (a.length() != b.length()) {
            return false;
        }
        for (int i = 0; i < a.length(); i++) {
            Object itemA = a.opt(i);
            Object itemB = b.opt(i);
            // isEqual has no JSONArray case, so nested arrays are recursed here first and all
            // other items go to isEqual.
            if (itemA instanceof JSONArray && itemB instanceof JSONArray) {
                if (!isJsonArrayEqual((JSONArray) itemA, (JSONArray) itemB)) {
                    return false;
                }
            } else if (!isEqual(itemA, itemB)) {
                return false;
            }
        }
        return true;
    }

    /**
     * On KITKAT and later, the given array is changed in place and returned. Older builds copy
     * every item except index into a new array and leave the input untouched, so callers must use
     * the return value. For example, [a,b,c] with index 1 gives [a,c].
     */
    public static JSONArray removeJsonArrayItem(@NonNull JSONArray jsonArray, int index) throws JSONException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // no need clone, same object
            jsonArray.remove(index);
            return jsonArray;
        } else {
            if (index < 0 || index > jsonArray.length() - 1) {
                throw new IndexOutOfBoundsException();
            }
            JSONArray jsonArrayNew = new JSONArray();
            for (int i = 0; i < jsonArray.length(); i++) {
                if (i != index) {
                    jsonArrayNew.put(jsonArray.get(i));
                }
            }
            return jsonArrayNew;
        }
    }
}
