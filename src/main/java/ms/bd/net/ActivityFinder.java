/*
 * Locates an Activity through reflection, and separately turns hex text into bytes. getTopActivity
 * loads a class by a name returned from NativeBridge.a and calls a static getter on it. It reads a
 * map field from the result and returns the Activity held by the first map value whose boolean
 * flag field is false. An empty map, no such value, or any exception yields null. hexToBytes
 * shares no state with it.
 */
package ms.bd.net;

import android.app.Activity;
import android.os.Build;
import android.util.ArrayMap;

import com.bytedance.JProtect;
import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ActivityFinder {
    @JProtect
    public static Activity getTopActivity() {
        MethodCollector.i(33259);

        Activity activity;
        lookup:
        {
            try {
                // Every class, method and field name in this lookup comes from the native call, so
                // a change there changes which members are read.
                Class<?> targetClass = Class.forName((String) NativeBridge.a(16777217, 0, 0L, "", new byte[0]));
                Method getter = targetClass.getMethod((String) NativeBridge.a(16777217, 0, 0L, "", new byte[0]));
                // The getter is static, so it is invoked with a null receiver.
                Object instance = getter.invoke((Object) null);
                if (instance == null) {
                    int sdkInt = Build.VERSION.SDK_INT;
                }

                Field mapField = targetClass.getDeclaredField((String) NativeBridge.a(16777217, 0, 0L, "", new byte[0]));
                mapField.setAccessible(true);
                Map entries;
                // Below KITKAT the field is read as a HashMap, otherwise as an ArrayMap; both are
                // used only through Map.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    entries = (HashMap) mapField.get(instance);
                } else {
                    entries = (ArrayMap) mapField.get(instance);
                }

                // An empty map falls through to the null result.
                if (entries.size() < 1) {
                    break lookup;
                }

                Iterator iterator = entries.values().iterator();

                Object entry;
                Class entryClass;
                Field flagField;
                // Skips each value whose flag field reads true and stops at the first that reads
                // false; if every value reads true, the iterator runs out and the method returns
                // null.
                do {
                    if (!iterator.hasNext()) {
                        break lookup;
                    }

                    entry = iterator.next();
                    entryClass = entry.getClass();
                    flagField = entryClass.getDeclaredField((String) NativeBridge.a(16777217, 0, 0L, "", new byte[0]));
                    flagField.setAccessible(true);
                } while (flagField.getBoolean(entry));

                // The Activity is read from the entry that ended the loop, using that entry's own
                // class.
                Field activityField = entryClass.getDeclaredField((String) NativeBridge.a(16777217, 0, 0L, "", new byte[0]));
                activityField.setAccessible(true);
                activity = (Activity) activityField.get(entry);
            } catch (Exception e) {
                e.printStackTrace();
                break lookup;
            }

            MethodCollector.o(33259);
            return activity;
        }

        activity = null;
        MethodCollector.o(33259);
        return activity;
    }

    /**
     * Packs two hex digits into each byte, high nibble first: "1f" gives (1 << 4) + 15 = 31. Input
     * of odd length throws StringIndexOutOfBoundsException on the last charAt(i + 1).
     */
    public static byte[] hexToBytes(String hex) {
        MethodCollector.i(33260);
        int length = hex.length();
        byte[] bytes = new byte[length / 2];

        for (int i = 0; i < length; i += 2) {
            bytes[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4) + Character.digit(hex.charAt(i + 1), 16));
        }

        MethodCollector.o(33260);
        return bytes;
    }
}
