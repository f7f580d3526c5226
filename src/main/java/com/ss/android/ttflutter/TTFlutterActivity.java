/*
 * An Activity that only defers onCreate to the platform. A static helper tags a launching Intent
 * with a click timestamp and an event name under the fixed keys declared here.
 */
package com.ss.android.ttflutter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TTFlutterActivity extends Activity {
    private static final String FLUTTER_MONITOR_SERVICE = "tt_flutter_monitor";
    private static final String ONCREATE_FIRST_FRAME_TIME_POSTFIX = "_onCreate_to_first_frame_time";
    private static final String CLICK_FIRST_FRAME_TIME_POSTFIX = "_click_to_first_frame_time";
    private static final String SURFACE_CREATED_FIRST_FRAME_TIME_POSTFIX = "_surface_create_to_first_frame_time";
    private static final String DEFAULT_EVENT_NAME = "unknown_page";
    private static final String TT_SHARE_PLUGIN_CANONICAL_NAME = "com.ss.android.ttfluttershortvideo.TTSharePlugin";
    private static final String CLICK_TIME_STAMP = "TT_FLUTTER_CLICK_TIME_STAMP";
    private static final String EVENT_NAME = "TT_FLUTTER_EVENT_NAME";

    private long mSurfaceCreatedTime;
    private boolean mIsClickTimeSent;

    /**
     * Intent method to capture TTFlutter metric information.
     * This method append the click timestamp to the intent.
     */
    public static void appendTimeTrace(@NonNull Intent intent, @Nullable String eventName) {
        // elapsedRealtime counts milliseconds since boot, including deep sleep, and ignores
        // wall-clock changes, so it can be compared with a later reading on the same device.
        intent.putExtra(CLICK_TIME_STAMP, SystemClock.elapsedRealtime());
        // A null name is stored as is: the key still exists in the extras with a null value.
        intent.putExtra(EVENT_NAME, eventName);
    }

    private static String getStartPostfix(boolean isCold) {
        return isCold ? "_cold" : "_hot";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
