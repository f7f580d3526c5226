/*
 * Declares the pay service's operations: setup from a PipoConfig, starting a pay from an Activity,
 * product detail and purchase queries, consuming a purchase, reading the config and setting a
 * state listener.
 */
package com.bytedance.android.pipopay;

import android.app.Activity;

import com.bytedance.android.pipopay.api.PayRequest;
import com.bytedance.android.pipopay.impl.listener.PayStateListener;
import com.bytedance.android.pipopay.impl.model.PayPurchase;

import java.util.List;

public interface PritaRexService {
    void init(PipoConfig config);

    void pay(Activity activity, PayRequest armor);

    void queryProductDetails(final List<String> productIds);

    void consume(PayPurchase purchase);

    void queryPurchases(List<String> productIds, String queryType);

    PipoConfig getConfig();

    void setStateListener(PayStateListener listener);
}
