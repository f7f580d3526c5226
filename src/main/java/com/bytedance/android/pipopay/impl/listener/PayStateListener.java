package com.bytedance.android.pipopay.impl.listener;

import com.bytedance.android.pipopay.impl.model.PayPurchase;
import com.bytedance.android.pipopay.impl.model.PayResult;

import java.util.List;

/**
 * Hears the purchases the store still holds.
 */
public interface PayStateListener {
    void onQueryFinished(PayResult result, List<PayPurchase> purchases);
}
