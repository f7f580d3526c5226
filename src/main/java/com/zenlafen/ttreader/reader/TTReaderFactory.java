/*
 * Picks a document reader by file suffix and builds it by reflection from a creator class that may
 * be absent at runtime. createReader maps office suffixes, ignoring case, to one creator name and
 * "pdf" to another. createReaderFromRemote then calls that class's static create(Context) and
 * casts the result to TTReader. Other suffixes, null included, and any reflection failure give
 * null, so callers must check the result.
 */
package com.zenlafen.ttreader.reader;

import android.content.Context;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.lang.reflect.Method;

public class TTReaderFactory {
    private static String TAG = "TTReaderFactory";

    public static TTReader createReader(Context context, String suffix) {
        MethodCollector.i(61618);
        TTReader result = null;
        if ("xlsx".equalsIgnoreCase(suffix)
                || "xls".equalsIgnoreCase(suffix)
                || "csv".equalsIgnoreCase(suffix)
                || "doc".equalsIgnoreCase(suffix)
                || "docx".equalsIgnoreCase(suffix)
                || "ppt".equalsIgnoreCase(suffix)
                || "pptx".equalsIgnoreCase(suffix)
                || "pptm".equalsIgnoreCase(suffix)
                || "xlsm".equalsIgnoreCase(suffix)
                || "docm".equalsIgnoreCase(suffix)
                || "wps".equalsIgnoreCase(suffix)
                || "et".equalsIgnoreCase(suffix)
                || "dps".equalsIgnoreCase(suffix)
                || "potx".equalsIgnoreCase(suffix)) {
            result = createReaderFromRemote(context, "com.bytedance.lynx.ttoffice.TTOfficeReaderCreator");
        } else if ("pdf".equalsIgnoreCase(suffix)) {
            result = createReaderFromRemote(context, "com.bytedance.lynx.ttpdf.TTPdfReaderCreator");
        }
        MethodCollector.o(61618);
        return result;
    }

    /**
     * The creator needs a public static create(Context) that returns a TTReader. A missing class
     * or method, a failed cast, or an exception thrown inside create all end in the catch.
     */
    private static TTReader createReaderFromRemote(Context context, String creatorClassName) {
        MethodCollector.i(61619);
        try {
            Class<?> creatorClass = Class.forName(creatorClassName);
            if (creatorClass != null) {
                Method createMethod = creatorClass.getMethod("create", Context.class);
                if (createMethod != null) {
                    TTReader reader = (TTReader) createMethod.invoke(null, context);
                    // Each MethodCollector.i call is paired with an o call on both return paths.
                    MethodCollector.o(61619);
                    return reader;
                }
            }
        } catch (Exception e) {
            // creator not available; fall through to null
        }
        MethodCollector.o(61619);
        return null;
    }
}
