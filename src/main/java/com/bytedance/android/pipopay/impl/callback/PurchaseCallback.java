/*
 * Hooks a purchase flow can use to check whether buying is allowed and report order creation,
 * failure, updates and consumption.
 */
package com.bytedance.android.pipopay.impl.callback;

import com.bytedance.android.pipopay.impl.model.PayPurchase;
import com.bytedance.android.pipopay.impl.model.PayOrder;

public interface PurchaseCallback {

    boolean isPurchaseAllowed();

    void onOrderCreated(String orderId);

    void onOrderFailed(String orderId);

    void onRequestUpdated(PayOrder request);

    void onPurchaseConsumed(PayPurchase purchase);
}
