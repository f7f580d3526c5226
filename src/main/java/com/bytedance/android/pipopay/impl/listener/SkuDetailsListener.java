package com.bytedance.android.pipopay.impl.listener;

import com.bytedance.android.pipopay.impl.model.PayResult;
import com.bytedance.android.pipopay.impl.model.PaySkuDetails;

import java.util.List;

/**
 * Hears the store's details of the products asked for.
 */
public interface SkuDetailsListener {
    void onSkuDetailsResult(PayResult result, List<PaySkuDetails> detailsList);
}
