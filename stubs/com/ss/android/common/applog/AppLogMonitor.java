/*
 * Stand-in for the analytics SDK's monitor: hands its records to the uploader the app sets.
 */
package com.ss.android.common.applog;

import android.content.Context;

import com.bytedance.b.a.a;
import com.bytedance.b.a.c;

import java.util.Collections;

public class AppLogMonitor {
    private static volatile Context context;
    private static volatile a uploader;

    public static void setContextAndUploader(Context ctx, a up) {
        context = ctx;
        uploader = up;
    }

    /** Sends one monitor record through the uploader; false when there is none. */
    public static boolean record(c data) {
        a up = uploader;
        return up != null && up.R(Collections.singletonList(data));
    }
}
