/*
 * Stand-in for Google Play billing (served by no registry Maven reaches): the connection to the store.
 * No Play store runs here, so billing is unavailable: setup fails, queries answer nothing and
 * nothing can be bought.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int BILLING_UNAVAILABLE = 3;

    private static final String UNAVAILABLE = "Billing service unavailable on device.";

    private final Context context;
    private final PurchasesUpdatedListener listener;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static BillingClient newClient(Context context, PurchasesUpdatedListener listener) {
        return new BillingClient(context, listener);
    }

    /** Never ready: there is no store to connect to. */
    public boolean isReady() {
        return false;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(new BillingResult(BILLING_UNAVAILABLE, UNAVAILABLE));
    }

    public void querySkuDetailsAsync(String skuType, List<String> skus, SkuDetailsResponseListener responseListener) {
        responseListener.onSkuDetailsResponse(new BillingResult(BILLING_UNAVAILABLE, UNAVAILABLE), new ArrayList<SkuDetails>());
    }

    /** No purchases: nothing was ever bought here. */
    public List<Purchase> queryPurchases(String skuType) {
        return new ArrayList<>();
    }

    public BillingResult launchBillingFlow(Activity activity, SkuDetails skuDetails, String developerPayload) {
        return new BillingResult(BILLING_UNAVAILABLE, UNAVAILABLE);
    }

    public void consumeAsync(String purchaseToken, ConsumeResponseListener responseListener) {
        responseListener.onConsumeResponse(new BillingResult(BILLING_UNAVAILABLE, UNAVAILABLE), purchaseToken);
    }

    public void acknowledgePurchase(String purchaseToken, AcknowledgePurchaseResponseListener responseListener) {
        responseListener.onAcknowledgePurchaseResponse(new BillingResult(BILLING_UNAVAILABLE, UNAVAILABLE));
    }
}
