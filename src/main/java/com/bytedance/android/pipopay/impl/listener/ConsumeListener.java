package com.bytedance.android.pipopay.impl.listener;

import com.bytedance.android.pipopay.impl.model.PayPurchase;
import com.bytedance.android.pipopay.impl.model.PayResult;

/**
 * Hears how consuming (or acknowledging) a purchase ended.
 */
public interface ConsumeListener {
    void onPurchaseResult(PayResult result, PayPurchase purchase);
}
