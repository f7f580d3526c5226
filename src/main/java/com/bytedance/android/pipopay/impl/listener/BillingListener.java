package com.bytedance.android.pipopay.impl.listener;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.bytedance.android.pipopay.impl.model.PayOrder;

import java.util.List;

/**
 * Hears the store's purchase updates and orders whose token still has to be uploaded.
 */
public interface BillingListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);

    void onUploadTokenRequired(PayOrder order);
}
