/*
 * Keeps a single long-lived f, built on the application Context in the constructor, and reuses it
 * for billing-support and SKU queries. Callers register callbacks with the set methods, call
 * bindGpService(), wait for IBindCallback, then issue queries. Results go to whichever callback is
 * set when f answers, and callbacks are not cleared after delivery. release() calls
 * mGpayHelper.a() and clears all callbacks.
 */
package com.ss.caijing.globaliap;

import android.content.Context;
import android.os.Bundle;

import com.ss.caijing.globaliap.d.f;

import java.util.ArrayList;

public class GooglePaySelfHelper {
    public interface IQuerySkuDetailsback {
        void onSuccess(Bundle result);

        void onFailed();
    }

    public interface IBillingSupportCallback {
        void onResult(boolean support);
    }

    public interface IBindCallback {
        void onResult(boolean success);
    }

    private f mGpayHelper;
    /**
     * Written only by mBindListener; isBinded() also requires mGpayHelper.b() to be true, so this
     * flag alone is not enough.
     */
    private boolean mIsBinded;
    private IBindCallback mBindCallback;
    private IQuerySkuDetailsback mQuerySkuDetailsback;
    private IBillingSupportCallback mBillingSupportCallback;

    public GooglePaySelfHelper(Context context) {
        mGpayHelper = new f(context.getApplicationContext());
    }

    /**
     * Instance field initializers run before the constructor body, so the listener already exists
     * when bindGpService() passes it.
     */
    private f.b_2 mBindListener = new f.b_2() {
        @Override
        public void onBindSuccess() {
            mIsBinded = true;
            if (mBindCallback != null) {
                // Call setBindCallback before bindGpService(); a result arriving with no callback
                // only updates mIsBinded.
                mBindCallback.onResult(true);
            }
        }

        @Override
        public void onBindFailed() {
            mIsBinded = false;
            if (mBindCallback != null) {
                mBindCallback.onResult(false);
            }
        }
    };

    public void setBindCallback(IBindCallback callback) {
        mBindCallback = callback;
    }

    public void setQueryBillingSupportedCallback(IBillingSupportCallback callback) {
        mBillingSupportCallback = callback;
    }

    public void setQuerySkuDetailsback(IQuerySkuDetailsback callback) {
        mQuerySkuDetailsback = callback;
    }

    public void bindGpService() {
        mGpayHelper.a(mBindListener);
    }

    public boolean isBinded() {
        return mGpayHelper != null && mIsBinded && mGpayHelper.b();
    }

    public void queryBillingSupported(Context context, String type) {
        // do/while(false) is a breakable block: a false mGpayHelper.b() falls through to report
        // false; otherwise the request is sent and the method returns early.
        do {
            if (!mGpayHelper.b()) {
                break;
            }

            mGpayHelper.a(context, type, new f.a_2() {
                @Override
                public void onResult(boolean support) {
                    if (mBillingSupportCallback != null) {
                        mBillingSupportCallback.onResult(support);
                    }
                }
            });

            return;
        } while (false);

        // This false is delivered synchronously on the caller's thread, with no request made.
        if (mBillingSupportCallback != null) {
            mBillingSupportCallback.onResult(false);
        }
    }

    public void querySkuDetails(final ArrayList<String> skus, final String type) {
        do {
            if (!mGpayHelper.b()) {
                break;
            }

            mGpayHelper.a(skus, type, new f.g() {
                @Override
                public void onQuerySuccess(Bundle result) {
                    if (mQuerySkuDetailsback != null) {
                        mQuerySkuDetailsback.onSuccess(result);
                    }
                }

                @Override
                public void onQueryFailed() {
                    if (mQuerySkuDetailsback != null) {
                        mQuerySkuDetailsback.onFailed();
                    }
                }
            });

            return;
        } while (false);

        // Same pattern: a false mGpayHelper.b() gives onFailed() synchronously, with no request
        // made.
        if (mQuerySkuDetailsback != null) {
            mQuerySkuDetailsback.onFailed();
        }
    }

    public void release() {
        // mGpayHelper is kept, not nulled, and mIsBinded is not reset here.
        mGpayHelper.a();
        mBindCallback = null;
        mQuerySkuDetailsback = null;
        mBillingSupportCallback = null;
    }
}
