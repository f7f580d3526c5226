/*
 * Builds a private folder for each user under the app's data directory. The first time a user id
 * is seen, it is paired with the current time unit, and that pair is stored in the "user" shared
 * preferences. The folder is named by the MD5 hex of "userId_unit". getUserDirectory reads or
 * creates that unit, hashes it with md5, and asks getAppInternalDir for the Beauty root, which is
 * created before the user folder itself. A directory that cannot be created is only logged, so a
 * caller can get back a path that does not exist.
 */
package com.draletro.beauty.libstorage.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lm.components.log.Logger;
import com.lm.components.utils.MiscUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StorageUtils {

    // 表示每一个时空单位的宽度，单位为 ms
    public static int millisPerUnit = 1000;

    /**
     * 用于初始化用户目录，以及返回用户目录的路径
     *
     * @param context
     * @param userId
     * @return 用户目录的绝对路径
     */
    public static String getUserDirectory(Context context, String userId) {
        MethodCollector.i(78416);
        int timeSpace = getOrCreateUserId(context, userId);
        // Example: user "abc" with stored unit 42 hashes "abc_42". The user keeps the same folder
        // for as long as that preference entry survives.
        final String Hash = md5(userId + "_" + timeSpace);
        String userDirectory = getAppInternalDir() + "/" + Hash;
        boolean directoryOK = MiscUtils.createDirectory(userDirectory);
        if (!directoryOK) {
            Logger.e("StorageUtils", "create user directory failed!|+dir:%s", userDirectory);
        }
        MethodCollector.o(78416);
        return userDirectory;
    }

    private static int getOrCreateUserId(Context context, String userId) {
        MethodCollector.i(78417);
        SharedPreferences userPreference = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        // -1 marks an absent entry. Reusing a stored unit keeps the folder hash the same across
        // calls and restarts.
        int timeSpace = userPreference.getInt(userId, -1);
        if (timeSpace != -1) {
            MethodCollector.o(78417);
            return timeSpace;
        } else {
            timeSpace = getCurrentTimeUnit();
            SharedPreferences.Editor editor = userPreference.edit();
            editor.putInt("" + userId, timeSpace);
            // apply() writes in the background, but the new unit is returned and used right away,
            // so the caller does not wait for the write.
            editor.apply();
            MethodCollector.o(78417);
            return timeSpace;
        }
    }

    /**
     * 用于获取应用内部存储根目录
     */
    public static String getAppInternalDir() {
        MethodCollector.i(78418);
        String context = AppContext.INSTANCE.getContext().getApplicationInfo().dataDir + "/Beauty";
        boolean directoryOK = MiscUtils.createDirectory(context);
        if (!directoryOK) {
            Logger.e("StorageUtils", "create app internal directory failed!|dir:%s", context);
        }
        MethodCollector.o(78418);
        return context;
    }

    /**
     * 得到当前时间戳对应的时空单位的值
     */
    public static int getCurrentTimeUnit() {
        MethodCollector.i(78420);
        // Integer division floors the result, so every moment inside one unit yields the same
        // value. With the default 1000 ms this gives whole seconds.
        int unit = (int) (System.currentTimeMillis() / millisPerUnit);
        MethodCollector.o(78420);
        return unit;
    }

    /**
     * 计算字符串的 MD5 摘要（十六进制），空字符串或 null 返回 ""
     */
    public static String md5(String string) {
        MethodCollector.i(78419);
        if (string == null || string.isEmpty()) {
            MethodCollector.o(78419);
            return "";
        }
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            RuntimeException exception = new RuntimeException("Huh, MD5 should be supported?", e);
            MethodCollector.o(78419);
            throw exception;
        } catch (UnsupportedEncodingException e) {
            RuntimeException exception = new RuntimeException("Huh, UTF-8 should be supported?", e);
            MethodCollector.o(78419);
            throw exception;
        }

        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // Pads bytes below 0x10 with a leading zero so each byte gives exactly two hex digits;
            // for example, 0x0a becomes "0a", not "a". The & 0xFF maps negative bytes to 0..255.
            if ((b & 0xFF) < 0x10) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(b & 0xFF));
        }

        String result = hex.toString();
        MethodCollector.o(78419);
        return result;
    }

}
