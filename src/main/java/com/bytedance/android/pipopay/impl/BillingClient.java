package com.bytedance.android.pipopay.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.bytedance.android.pipopay.impl.listener.BillingListener;
import com.bytedance.android.pipopay.impl.listener.ConsumeListener;
import com.bytedance.android.pipopay.impl.listener.PayStateListener;
import com.bytedance.android.pipopay.impl.listener.PipoTaskListener;
import com.bytedance.android.pipopay.impl.listener.SkuDetailsListener;
import com.bytedance.android.pipopay.impl.model.PayPurchase;
import com.bytedance.android.pipopay.impl.model.PayResult;
import com.bytedance.android.pipopay.impl.model.PaySkuDetails;
import com.bytedance.android.pipopay.impl.util.PipoLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The pay SDK's connection to the store: connects once at creation, runs the ready listeners when
 * setup ends (onReady, or onFailed with the store's result), and turns the store's purchases and
 * products into the SDK's models.
 */
public class BillingClient implements PritaRexProvider {
    private final Application application;
    private final PayStateListener purchaseListener;
    private final BillingListener billingListener;
    private final com.android.billingclient.api.BillingClient store;
    private final List<PipoTaskListener> readyListeners = new ArrayList<>();
    private volatile boolean ready;
    private String appSecret;

    private BillingClient(Application application, PayStateListener purchaseListener, BillingListener billingListener) {
        this.application = application;
        this.purchaseListener = purchaseListener;
        this.billingListener = billingListener;
        this.store = com.android.billingclient.api.BillingClient.newClient(application, (result, purchases) -> billingListener.onPurchasesUpdated(result, purchases));
    }

    public static BillingClient create(Application application, PayStateListener purchaseListener, BillingListener billingListener) {
        BillingClient client = new BillingClient(application, purchaseListener, billingListener);
        client.connect();
        return client;
    }

    private void connect() {
        store.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                PayResult result = toPayResult(billingResult);
                List<PipoTaskListener> listeners;
                synchronized (readyListeners) {
                    ready = result.getResultCode() == 0;
                    listeners = new ArrayList<>(readyListeners);
                    readyListeners.clear();
                }
                PipoLog.i("{PritaRex}", "BillingClient: setup finished, " + result);
                for (PipoTaskListener listener : listeners) {
                    if (ready) {
                        listener.onReady();
                    } else {
                        listener.onFailed(result);
                    }
                }
                if (!ready) {
                    lastSetupResult = result;
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                ready = false;
            }
        });
    }

    private volatile PayResult lastSetupResult;

    private static PayResult toPayResult(BillingResult billingResult) {
        return new PayResult(billingResult.getResponseCode(), billingResult.getDebugMessage());
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public boolean isReady() {
        return ready && store.isReady();
    }

    /**
     * Runs the listener when setup ends; after a failed setup, a new connection attempt is made
     * and the listener hears its outcome.
     */
    public void addReadyListener(PipoTaskListener listener) {
        synchronized (readyListeners) {
            readyListeners.add(listener);
        }
        if (lastSetupResult != null) {
            lastSetupResult = null;
            connect();
        }
    }

    @Override
    public Context getContext() {
        return application;
    }

    /** The purchases the store holds, subscriptions and in-app products. */
    public void queryPurchases(PayStateListener listener) {
        if (!isReady()) {
            listener.onQueryFinished(new PayResult(com.android.billingclient.api.BillingClient.BILLING_UNAVAILABLE, "billing not ready"), null);
            return;
        }
        List<PayPurchase> purchases = new ArrayList<>();
        for (Purchase purchase : store.queryPurchases("subs")) {
            purchases.add(new PayPurchase(purchase.getOriginalJson(), purchase.getSignature(), true));
        }
        for (Purchase purchase : store.queryPurchases("inapp")) {
            purchases.add(new PayPurchase(purchase.getOriginalJson(), purchase.getSignature(), false));
        }
        listener.onQueryFinished(new PayResult(0, "ok"), purchases);
    }

    public void querySkuDetails(String skuType, List<String> productIds, SkuDetailsListener listener) {
        store.querySkuDetailsAsync(skuType, productIds, (billingResult, skuDetailsList) -> {
            List<PaySkuDetails> details = new ArrayList<>();
            if (skuDetailsList != null) {
                for (SkuDetails sku : skuDetailsList) {
                    details.add(new PaySkuDetails(sku));
                }
            }
            listener.onSkuDetailsResult(toPayResult(billingResult), details);
        });
    }

    /**
     * Starts the store's purchase flow for the product; the listener hears the store's result and
     * the purchase when one was made.
     */
    public void purchase(Activity activity, PaySkuDetails product, String developerPayload, PayStateListener listener) {
        BillingResult result = activity == null || product == null
                ? new BillingResult(com.android.billingclient.api.BillingClient.BILLING_UNAVAILABLE, "no activity or product")
                : store.launchBillingFlow(activity, new SkuDetails(product.getOriginalJson()), developerPayload);
        listener.onQueryFinished(toPayResult(result), new ArrayList<>());
    }

    /** Consumes an in-app purchase, or acknowledges a subscription. */
    public void consumePurchase(boolean isSubscription, String purchaseToken, ConsumeListener listener) {
        if (isSubscription) {
            store.acknowledgePurchase(purchaseToken, billingResult -> listener.onPurchaseResult(toPayResult(billingResult), null));
        } else {
            store.consumeAsync(purchaseToken, (billingResult, token) -> listener.onPurchaseResult(toPayResult(billingResult), null));
        }
    }

    @Override
    public void consume(boolean isSubscription, String purchaseToken, ConsumeListener listener) {
        consumePurchase(isSubscription, purchaseToken, listener);
    }
}
