/*
 * Fans each PayCallback event out to one or more callbacks. Until addListener first adds another
 * callback, every event goes only to the delegate given at construction, or nowhere if that is
 * null. After that, every event goes to each member of the listeners set, which starts out holding
 * the delegate. setObserver swaps the delegate in whichever mode applies, so the field and the set
 * stay in step. Each dispatch method is wrapped in paired MethodCollector enter and exit calls
 * with its own id.
 */
package com.bytedance.android.pipopay.impl;

import com.bytedance.android.pipopay.api.PayCallback;
import com.bytedance.android.pipopay.api.PipoResult;
import com.bytedance.android.pipopay.api.ProductDetails;
import com.bytedance.android.pipopay.api.PurchaseOrder;
import com.bytedance.android.pipopay.api.SkuDetails2;
import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CompositePayListener implements PayCallback {
    /**
     * May be null; while listeners is also null, events are then dropped.
     */
    private PayCallback delegate;
    /**
     * Stays null until the first addListener call that is not the delegate, and is never reset to
     * null afterwards. As a HashSet it ignores a callback added twice and calls members in no
     * fixed order.
     */
    private Set<PayCallback> listeners;

    public CompositePayListener(PayCallback payCallback) {
        this.delegate = payCallback;
    }

    @Override // com.bytedance.android.pipopay.api.PayCallback
    public void onPayResult(PipoResult pipoResult, PurchaseOrder purchaseOrder) {
        MethodCollector.i(24638);
        Set<PayCallback> set = this.listeners;
        if (set != null) {
            for (PayCallback payCallback : set) {
                payCallback.onPayResult(pipoResult, purchaseOrder);
            }
        } else {
            PayCallback payCallback2 = this.delegate;
            if (payCallback2 != null) {
                payCallback2.onPayResult(pipoResult, purchaseOrder);
            }
        }
        MethodCollector.o(24638);
    }

    @Override // com.bytedance.android.pipopay.api.PayCallback
    public void onQueryResult(PipoResult pipoResult, List<SkuDetails2> list) {
        MethodCollector.i(24641);
        Set<PayCallback> set = this.listeners;
        if (set != null) {
            for (PayCallback payCallback : set) {
                payCallback.onQueryResult(pipoResult, list);
            }
        } else {
            PayCallback payCallback2 = this.delegate;
            if (payCallback2 != null) {
                payCallback2.onQueryResult(pipoResult, list);
            }
        }
        MethodCollector.o(24641);
    }

    @Override // com.bytedance.android.pipopay.api.PayCallback
    public void onProductDetails(PipoResult pipoResult, boolean z, List<ProductDetails> list) {
        MethodCollector.i(24643);
        Set<PayCallback> set = this.listeners;
        if (set != null) {
            for (PayCallback payCallback : set) {
                payCallback.onProductDetails(pipoResult, z, list);
            }
        } else {
            PayCallback payCallback2 = this.delegate;
            if (payCallback2 != null) {
                payCallback2.onProductDetails(pipoResult, z, list);
            }
        }
        MethodCollector.o(24643);
    }

    @Override // com.bytedance.android.pipopay.api.PayCallback
    public void onPurchase(PurchaseOrder purchaseOrder) {
        MethodCollector.i(24639);
        Set<PayCallback> set = this.listeners;
        if (set != null) {
            for (PayCallback payCallback : set) {
                payCallback.onPurchase(purchaseOrder);
            }
        } else {
            PayCallback payCallback2 = this.delegate;
            if (payCallback2 != null) {
                payCallback2.onPurchase(purchaseOrder);
            }
        }
        MethodCollector.o(24639);
    }

    @Override // com.bytedance.android.pipopay.api.PayCallback
    public void onError(PipoResult pipoResult) {
        MethodCollector.i(24637);
        Set<PayCallback> set = this.listeners;
        if (set != null) {
            for (PayCallback payCallback : set) {
                payCallback.onError(pipoResult);
            }
        } else {
            PayCallback payCallback2 = this.delegate;
            if (payCallback2 != null) {
                payCallback2.onError(pipoResult);
            }
        }
        MethodCollector.o(24637);
    }

    @Override // com.bytedance.android.pipopay.api.PayCallback
    public void onConsumeResult(PipoResult pipoResult, PurchaseOrder purchaseOrder) {
        MethodCollector.i(24642);
        Set<PayCallback> set = this.listeners;
        if (set != null) {
            for (PayCallback payCallback : set) {
                payCallback.onConsumeResult(pipoResult, purchaseOrder);
            }
        } else {
            PayCallback payCallback2 = this.delegate;
            if (payCallback2 != null) {
                payCallback2.onConsumeResult(pipoResult, purchaseOrder);
            }
        }
        MethodCollector.o(24642);
    }

    @Override // com.bytedance.android.pipopay.api.PayCallback
    public void onDetailsResult(PipoResult pipoResult, List<ProductDetails> list) {
        MethodCollector.i(24640);
        Set<PayCallback> set = this.listeners;
        if (set != null) {
            for (PayCallback payCallback : set) {
                payCallback.onDetailsResult(pipoResult, list);
            }
        } else {
            PayCallback payCallback2 = this.delegate;
            if (payCallback2 != null) {
                payCallback2.onDetailsResult(pipoResult, list);
            }
        }
        MethodCollector.o(24640);
    }

    public void addListener(PayCallback payCallback) {
        MethodCollector.i(24636);
        // Passing the current delegate returns early and leaves listeners as it was; the exit
        // trace call must come before the return to keep enter and exit paired.
        if (payCallback == this.delegate) {
            MethodCollector.o(24636);
            return;
        }
        // On first use the delegate is copied into the set, so it keeps receiving events after
        // dispatch switches to the set. A null delegate is not stored.
        if (this.listeners == null) {
            this.listeners = new HashSet<>();
            if (this.delegate != null) {
                this.listeners.add(this.delegate);
            }
        }
        // Example: with delegate A, addListener(B) gives {A, B}; calling addListener(B) again
        // leaves the set unchanged.
        this.listeners.add(payCallback);
        MethodCollector.o(24636);
    }

    /** The callback results go to first: the delegate. */
    public PayCallback getObserver() {
        return this.delegate;
    }

    /** Replaces the delegate, also among the listeners once there are several. */
    public void setObserver(PayCallback observer) {
        // Without a set, only the field changes. With a set, the old delegate is removed first:
        // setObserver(C) on {A, B} with delegate A gives {B, C}, and setObserver(null) gives {B}.
        // The set is not reset to null even if it empties.
        if (this.listeners != null) {
            this.listeners.remove(this.delegate);
            if (observer != null) {
                this.listeners.add(observer);
            }
        }
        this.delegate = observer;
    }

    /**
     * Returns the same field as getObserver.
     */
    public PayCallback getDelegate() {
        return this.delegate;
    }

    @Override // com.bytedance.android.pipopay.api.PayCallback
    public void onRestoreResult(PipoResult pipoResult, PurchaseOrder purchaseOrder) {
        MethodCollector.i(24644);
        Set<PayCallback> set = this.listeners;
        if (set != null) {
            for (PayCallback payCallback : set) {
                payCallback.onRestoreResult(pipoResult, purchaseOrder);
            }
        } else {
            PayCallback payCallback2 = this.delegate;
            if (payCallback2 != null) {
                payCallback2.onRestoreResult(pipoResult, purchaseOrder);
            }
        }
        MethodCollector.o(24644);
    }
}
