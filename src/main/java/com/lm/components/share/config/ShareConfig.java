/*
 * Plain holder of a context, listener and callback; both nested interfaces declare no methods.
 */
package com.lm.components.share.config;

import android.content.Context;

public class ShareConfig {
    public Context context;
    public ShareListener listener;
    public ShareCallback callback;

    public interface ShareCallback {
    }

    public interface ShareListener {
    }

}
