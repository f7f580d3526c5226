/*
 * Static helpers for the network layer: turning a throwable and its first two causes into text,
 * attaching an interceptor to every cached Retrofit instance, parsing delimited key-value text
 * into pairs, and suffix matching over string lists. addUniqueItems builds on endsWithAny and
 * checks each new item against the list it is filling, so the order of the input items decides
 * what survives. Each method brackets its work with MethodCollector.i and o using the same number,
 * and calls o before every return statement and before rethrowing.
 */
package com.bytedance.ttnet.util;

import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.common.utility.CollectionUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.frameworks.baselib.network.http.util.LRUCache;
import com.bytedance.retrofit2.Retrofit;
import com.bytedance.retrofit2.interceptor.Interceptor2;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TtnetUtils {

    // Prints the throwable together with its cause and the cause's cause.
    public static String getStackTraceString(final Throwable throwable) {
        MethodCollector.i(32594);
        // A null throwable yields null rather than an empty string.
        if (throwable == null) {
            MethodCollector.o(32594);
            return null;
        } else {
            // Stays null if printing throws, so the caught-exception path below also returns null.
            String stackTrace = null;

            PrintWriter pw = null;
            label70: {
                try {
                    StringWriter sw = new StringWriter();
                    pw = new PrintWriter(sw);
                    // printStackTrace already writes the chained "Caused by" sections, so the
                    // calls below append the cause and its own cause again as separate full
                    // traces.
                    throwable.printStackTrace(pw);

                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        cause.printStackTrace(pw);
                        Throwable causeOfCause = cause.getCause();
                        if (causeOfCause != null) {
                            causeOfCause.printStackTrace(pw);
                        }
                    }

                    stackTrace = sw.toString();
                    // Leaves the labelled block once the finally clause has run; both returns give
                    // the same value.
                    break label70;
                } catch (Throwable ignored) {
                } finally {
                    if (pw != null) {
                        // Closing happens in finally so the writer is released whether or not
                        // printing threw; the text was already copied out of the StringWriter.
                        pw.close();
                    }

                }

                MethodCollector.o(32594);
                return stackTrace;
            }

            MethodCollector.o(32594);
            return stackTrace;
        }
    }

    public static void addInterceptor(final LRUCache<String, Retrofit> retrofit2Cache, final Interceptor2 interceptor) {
        MethodCollector.i(32597);
        // A null or empty cache makes this a no-op.
        if (retrofit2Cache != null && retrofit2Cache.size() > 0) {
            Map<String, Retrofit> map = retrofit2Cache.map();
            Collection<Retrofit> retrofits = map.values();
            // The values view is iterated while holding the backing map's monitor, so code that
            // synchronizes on the same map cannot change it during the loop.
            synchronized (map) {
                try {
                    for (Retrofit retrofit : retrofits) {
                        List<Interceptor2> interceptors = retrofit.interceptors();
                        // Instances with no interceptor list are skipped, and the contains check
                        // (by equals) stops repeated calls from adding the same interceptor twice
                        // to one Retrofit.
                        if (interceptors != null && !interceptors.contains(interceptor)) {
                            interceptors.add(interceptor);
                        }
                    }
                } catch (Throwable throwable) {
                    // Records the trace exit before rethrowing so the i/o pair stays balanced.
                    MethodCollector.o(32597);
                    throw throwable;
                }
            }
        }
        MethodCollector.o(32597);
    }

    /**
     * Appends trimmed key-value pairs to paramMaps; both separators are regular expressions
     * because String.split is used. With src "a=1; b = 2;c;x=1=2", elementSep ";" and pairSep "=":
     * " b = 2" trims to "b = 2", splits into "b " and " 2" and becomes (b,2); "c" gives one part
     * and "x=1=2" three, so both are dropped, leaving (a,1) and (b,2).
     */
    public static boolean parsePairs(final String src, final String elementSep, final String pairSep, final List<Pair<String, String>> paramMaps) {
        MethodCollector.i(32598);
        boolean result = false;
        // Any empty string or a null list returns false without touching the list.
        if (!TextUtils.isEmpty(src) && !TextUtils.isEmpty(elementSep) && !TextUtils.isEmpty(pairSep) && paramMaps != null) {
            String[] strArr = src.split(elementSep);
            if (strArr == null) {
                MethodCollector.o(32598);
                return false;
            } else {
                for(int i = 0; i < strArr.length; ++i) {
                    if (!TextUtils.isEmpty(strArr[i])) {
                        String[] pair = strArr[i].trim().split(pairSep);
                        // Only exactly two non-empty parts count: "=1" has an empty key, and "a="
                        // splits to a single part because split drops trailing empty strings.
                        if (pair != null && pair.length == 2 && !TextUtils.isEmpty(pair[0]) && !TextUtils.isEmpty(pair[1])) {
                            paramMaps.add(new Pair(pair[0].trim(), pair[1].trim()));
                        }
                    }
                }

                // This tests the list's total size, so a list that already held entries yields
                // true even when nothing new was parsed.
                if (paramMaps.size() != 0) {
                    result = true;
                }

                MethodCollector.o(32598);
                return result;
            }
        } else {
            MethodCollector.o(32598);
            return false;
        }
    }

    public static boolean endsWithAny(String subject, List<String> inspections) {
        MethodCollector.i(32595);
        // An empty subject or an empty list gives false.
        if (!StringUtils.isEmpty(subject) && !CollectionUtils.isEmpty(inspections)) {
            Iterator iterator = inspections.iterator();

            while(true) {
                String inspection;
                do {
                    if (!iterator.hasNext()) {
                        MethodCollector.o(32595);
                        return false;
                    }

                    inspection = (String)iterator.next();
                } while(StringUtils.isEmpty(inspection));

                // Returns on the first match; subject "photo.png" with [".jpg", ".png"] is true at
                // the second entry.
                if (subject.endsWith(inspection)) {
                    MethodCollector.o(32595);
                    return true;
                }
            }
        } else {
            MethodCollector.o(32595);
            return false;
        }
    }

    public static void addUniqueItems(final String src, final List<String> result) {
        MethodCollector.i(32596);
        if (!StringUtils.isEmpty(src) && result != null) {
            // Splits on literal commas; an empty item between two commas is skipped by the check
            // below.
            String[] parts = src.split(",");
            int count = parts.length;

            for(int i = 0; i < count; ++i) {
                String item = parts[i];
                // The suffix test uses the untrimmed item against entries already in result,
                // including ones added earlier in this loop. With an empty list and src
                // "png,img.png", "png" is added, then "img.png" ends with "png" and is skipped;
                // with src "img.png,png" both are added.
                if (!StringUtils.isEmpty(item) && !endsWithAny(item, result)) {
                    result.add(item.trim());
                }
            }

            MethodCollector.o(32596);
        } else {
            MethodCollector.o(32596);
        }
    }
}
