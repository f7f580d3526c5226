package com.huawei.hms.wireless;

import android.content.Intent;

/**
 * A wireless service's answer: the intent that binds to the service.
 */
public class WirelessResult {
    private final Intent intent;

    public WirelessResult(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
