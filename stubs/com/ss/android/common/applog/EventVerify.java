/*
 * Stand-in for the analytics SDK's event verification switch (events mirrored to a checking url in
 * debug). Nothing is mirrored here; the switch and url are kept.
 */
package com.ss.android.common.applog;

import android.content.Context;

public class EventVerify {
    private static final EventVerify INSTANCE = new EventVerify();
    private volatile boolean enabled;
    private volatile String url;

    public static EventVerify inst() {
        return INSTANCE;
    }

    public void setEnable(boolean enable, Context context) {
        this.enabled = enable;
    }

    public boolean isEnable() {
        return enabled;
    }

    public void setEventVerifyUrl(String url) {
        this.url = url;
    }

    public String getEventVerifyUrl() {
        return url;
    }
}
