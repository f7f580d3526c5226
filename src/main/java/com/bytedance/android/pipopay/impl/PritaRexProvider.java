package com.bytedance.android.pipopay.impl;

import android.content.Context;

import com.bytedance.android.pipopay.impl.listener.ConsumeListener;

/**
 * What the extra states need of the store connection: consuming (or, for subscriptions,
 * acknowledging) a purchase, and the context.
 */
public interface PritaRexProvider {
    void consume(boolean isSubscription, String purchaseToken, ConsumeListener listener);

    Context getContext();
}
