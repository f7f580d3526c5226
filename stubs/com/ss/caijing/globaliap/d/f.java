/*
 * Stand-in for the pay SDK's connection to the app store's in-app billing service (obfuscated
 * name f). No app store runs here, so binding always fails, the helper is never ready (b() is
 * false) and every query answers unsupported / failed: nothing can be bought, a pay ends unpaid.
 */
package com.ss.caijing.globaliap.d;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class f {
    /** Result of a bind. */
    public interface b_2 {
        void onBindSuccess();

        void onBindFailed();
    }

    /** Result of a billing-supported query. */
    public interface a_2 {
        void onResult(boolean support);
    }

    /** Result of a sku details query. */
    public interface g {
        void onQuerySuccess(android.os.Bundle result);

        void onQueryFailed();
    }

    /** Result of consuming purchase tokens: each token with its response code. */
    public interface c {
        void onConsumeResult(Map<String, Integer> responseCode);
    }

    /** The store's answer when billing is not available on the device. */
    public static final int BILLING_UNAVAILABLE = 3;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public f(Context context) {
        this.context = context;
    }

    /** Binds to the billing service; there is none, so the listener hears of the failure. */
    public void a(final b_2 listener) {
        if (listener != null) {
            handler.post(listener::onBindFailed);
        }
    }

    /** Whether the service is bound and ready: never. */
    public boolean b() {
        return false;
    }

    /** Unbinds; nothing is bound. */
    public void a() {
    }

    public void a(Context context, String type, a_2 callback) {
        if (callback != null) {
            callback.onResult(false);
        }
    }

    public void a(ArrayList<String> skus, String type, g callback) {
        if (callback != null) {
            callback.onQueryFailed();
        }
    }

    public void a(ArrayList<String> tokens, c callback) {
        Map<String, Integer> result = new HashMap<>();
        if (tokens != null) {
            for (String token : tokens) {
                result.put(token, BILLING_UNAVAILABLE);
            }
        }
        if (callback != null) {
            callback.onConsumeResult(result);
        }
    }
}
