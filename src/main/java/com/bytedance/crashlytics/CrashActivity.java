package com.bytedance.crashlytics;

import android.app.Activity;
import android.os.Bundle;

/**
 * Rethrows the {@link FlutterException} passed in the launching intent under the "exception" extra.
 */
public class CrashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The throw always ends onCreate; a missing "exception" extra makes it throw
        // NullPointerException instead.
        super.onCreate(savedInstanceState);

        //noinspection ConstantConditions
        throw (FlutterException) getIntent().getSerializableExtra("exception");
    }
}
