/*
 * Static logging facade for a variable number of string pieces. Each level method hands its
 * arguments to a VarargLogPrinter, which by default joins them and writes the result through a
 * helper. The helper formats the text with LogTextFormatter before calling the matching
 * android.util.Log method. logPairs builds a JSONObject from key/value arguments and logs it at
 * info level through the same printer.
 */
package com.bytedance.apm.log2;

import android.util.Log;

import com.draletro.beauty.filehook.LogTextFormatter;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

import org.json.JSONException;
import org.json.JSONObject;

public class LogFacade {

    private static VarargLogPrinter defaultVarargLogger = new VarargLogPrinter() {

        @Proxy("i")
        @TargetClass("android.util.Log")
        public static int logInfoProxy(String tag, String msg) {
            msg = LogTextFormatter.format(msg);
            return Log.i(tag, msg);
        }

        @Proxy("d")
        @TargetClass("android.util.Log")
        public static int logDebugProxy(String tag, String msg) {
            msg = LogTextFormatter.format(msg);
            return Log.d(tag, msg);
        }

        @Proxy("w")
        @TargetClass("android.util.Log")
        public static int logWarnProxy(String tag, String msg) {
            msg = LogTextFormatter.format(msg);
            return Log.w(tag, msg);
        }

        @Proxy("e")
        @TargetClass("android.util.Log")
        public static int logErrorProxy(String tag, String msg) {
            msg = LogTextFormatter.format(msg);
            return Log.e(tag, msg);
        }

        // Each level joins the pieces with no separator, so info("t", "a", "b") logs "ab".
        @Override
        public void info(String tag, String... s) {
            logInfoProxy(tag, join(s));
        }

        @Override
        public void warn(String tag, String... s) {
            logWarnProxy(tag, join(s));
        }

        @Override
        public void debug(String tag, String... s) {
            logDebugProxy(tag, join(s));
        }

        @Override
        public void error(String tag, String... s) {
            logErrorProxy(tag, join(s));
        }
    };

    /**
     * Active printer, starting as the default; the static methods below drop calls while it is
     * null.
     */
    private static VarargLogPrinter logger = defaultVarargLogger;

    public static void info(String tag, String... s) {
        if (logger != null) {
            logger.info(tag, s);
        }
    }


    public static void warn(String tag, String... s) {
        if (logger != null) {
            logger.warn(tag, s);
        }
    }


    public static void debug(String tag, String... s) {
        if (logger != null) {
            logger.debug(tag, s);
        }
    }


    public static void error(String tag, String... s) {
        if (logger != null) {
            logger.error(tag, s);
        }
    }

    // Logs alternating key/value arguments as one JSON object.
    public static void logPairs(String tag, Object... pairs) {
        // Nothing is checked or built when no printer is set, so an odd argument count throws only
        // while a printer exists.
        if (logger != null) {
            JSONObject jsonObject = new JSONObject();
            int length = pairs.length;
            // An odd count would leave a key without a value, so it is rejected before anything is
            // logged.
            if (length % 2 != 0)
                throw new IllegalArgumentException();

            for (int index = 0; index < length; index += 2) {
                try {
                    // Keys and values pass through String.valueOf, so a null becomes the text
                    // "null". A repeated key keeps its last value: ("a", 1, "a", 2) gives
                    // {"a":"2"}. A JSONException ends the loop, and the pairs added so far are
                    // still logged.
                    jsonObject.put(String.valueOf(pairs[index]), String.valueOf(pairs[index + 1]));
                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }
            }
            logger.info(tag, jsonObject.toString());
        }
    }

    public static String join(String... x) {
        // Pieces are appended with no separator, null elements appear as "null", and an empty
        // argument list gives an empty string. 400 is only the builder's starting capacity.
        StringBuilder st = new StringBuilder(400);
        for (String s : x) {
            st.append(s);
        }
        return st.toString();
    }
}
