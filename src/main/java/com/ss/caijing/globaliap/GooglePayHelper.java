/*
 * Runs one-shot asynchronous operations: billing-support check, SKU detail query, token
 * consumption and purchased-subscription query. Each call builds its own f on the application
 * Context, waits for the f.b_2 bind callback, then continues on that f or, for subscriptions, on a
 * new thread running j. The first three operations deliver through a per-operation field rather
 * than the captured parameter, so release() or a newer call of the same kind changes who receives
 * a result still in flight. Outside queryPurchasedSubs, every completion path calls helper.a()
 * after delivering.
 */
package com.ss.caijing.globaliap;

import android.content.Context;
import android.os.Bundle;

import com.ss.caijing.globaliap.d.f;
import com.ss.caijing.globaliap.d.j;

import java.util.ArrayList;
import java.util.Map;

public class GooglePayHelper {
    public interface IQuerySkuDetailsback {
        void onSuccess(Bundle result);

        void onFailed();
    }

    public interface IBillingSupportCallback {
        void onResult(boolean support);
    }

    public interface IQueryPurchasedSubs {
        void onSuccess(ArrayList<String> skuDetailsList);

        void onFailed();
    }

    public interface IConsumeTokensCallback {
        void onResult(Map<String, Integer> result);
    }

    /**
     * The nested callbacks read these fields at delivery time, not the method parameter, so each
     * field holds only the latest caller for its operation.
     */
    private IQuerySkuDetailsback mQuerySkuDetailsback;
    private IBillingSupportCallback mBillingSupportCallback;
    private IConsumeTokensCallback mConsumeTokensCallback;

    public void queryBillingSupported(final Context context, final String type, final IBillingSupportCallback callback) {
        // A null callback returns before any f is created, so nothing runs.
        if (callback == null) {
            return;
        }
        mBillingSupportCallback = callback;
        // Each call gets its own f built from the application Context; the caller's own context is
        // still what gets passed to helper.a(context, type, ...) below.
        final f helper = new f(context.getApplicationContext());
        helper.a(new f.b_2() {
            @Override
            public void onBindSuccess() {
                helper.a(context, type, new f.a_2() {
                    @Override
                    public void onResult(boolean support) {
                        if (mBillingSupportCallback != null) {
                            mBillingSupportCallback.onResult(support);
                            // Clearing after delivery means a stored callback receives at most one
                            // result, even if f reports more than once.
                            mBillingSupportCallback = null;
                        }
                        // helper.a() is called even when release() has already cleared the
                        // callback.
                        helper.a();
                    }
                });
            }

            @Override
            public void onBindFailed() {
                if (mBillingSupportCallback != null) {
                    // A failed bind is reported as false, the same value as a real "not supported"
                    // answer.
                    mBillingSupportCallback.onResult(false);
                    mBillingSupportCallback = null;
                }
                helper.a();
            }
        });
    }

    public void querySkuDetails(final Context context, final ArrayList<String> skus, final String type, final IQuerySkuDetailsback callback) {
        if (callback == null) {
            return;
        }
        mQuerySkuDetailsback = callback;
        final f helper = new f(context.getApplicationContext());
        helper.a(new f.b_2() {
            @Override
            public void onBindSuccess() {
                helper.a(skus, type, new f.g() {
                    @Override
                    public void onQuerySuccess(Bundle result) {
                        if (mQuerySkuDetailsback != null) {
                            mQuerySkuDetailsback.onSuccess(result);
                            mQuerySkuDetailsback = null;
                        }
                        helper.a();
                    }

                    @Override
                    public void onQueryFailed() {
                        if (mQuerySkuDetailsback != null) {
                            mQuerySkuDetailsback.onFailed();
                            mQuerySkuDetailsback = null;
                        }
                        helper.a();
                    }
                });
            }

            @Override
            public void onBindFailed() {
                if (mQuerySkuDetailsback != null) {
                    // Bind failure and query failure both end in onFailed(), so callers cannot
                    // tell them apart.
                    mQuerySkuDetailsback.onFailed();
                    mQuerySkuDetailsback = null;
                }
                helper.a();
            }
        });
    }

    public void consumeTokens(final Context context, final ArrayList<String> tokens, final IConsumeTokensCallback callback) {
        // A null callback is accepted here; the request still runs and the result is dropped. The
        // field is not cleared after delivery, so it stays set until release() or the next
        // consumeTokens call.
        mConsumeTokensCallback = callback;
        final f helper = new f(context.getApplicationContext());
        helper.a(new f.b_2() {
            @Override
            public void onBindSuccess() {
                helper.a(tokens, new f.c() {
                    @Override
                    public void onConsumeResult(Map<String, Integer> responseCode) {
                        if (mConsumeTokensCallback != null) {
                            mConsumeTokensCallback.onResult(responseCode);

                        }
                        helper.a();
                    }
                });
            }

            @Override
            public void onBindFailed() {
                if (mConsumeTokensCallback != null) {
                    // Bind failure yields a null map instead of per-token codes, so onResult must
                    // handle null.
                    mConsumeTokensCallback.onResult(null);

                }
                helper.a();
            }
        });
    }

    public void queryPurchasedSubs(Context context, final IQueryPurchasedSubs listener) {
        if (listener == null) {
            return;
        }
        // The listener is captured directly, not stored in a field, so release() does not stop its
        // result.
        final f helper = new f(context.getApplicationContext());
        helper.a(new f.b_2() {
            @Override
            public void onBindSuccess() {
                // On success the work moves to a new Thread running j with the helper and
                // listener; nothing here calls helper.a() or the listener on that path.
                Runnable r = new j(helper, listener);

                new Thread(r).start();
            }

            @Override
            public void onBindFailed() {
                // Here helper.a() runs before listener.onFailed(), the reverse of the order used
                // in the other methods.
                helper.a();
                listener.onFailed();
            }
        });
    }

    public void release() {
        // Only the three fields are cleared; running operations continue and still call
        // helper.a(), but their results are dropped. queryPurchasedSubs listeners are unaffected.
        mQuerySkuDetailsback = null;
        mBillingSupportCallback = null;
        mConsumeTokensCallback = null;
    }
}
