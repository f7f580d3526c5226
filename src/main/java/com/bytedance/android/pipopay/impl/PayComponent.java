/*
 * Contract for a component configured through attach with a PipoConfig that exposes a
 * PurchaseCallback through getOrderCache and a RetryPolicy through getOrderStore.
 */
package com.bytedance.android.pipopay.impl;

import com.bytedance.android.pipopay.PipoConfig;
import com.bytedance.android.pipopay.impl.callback.PurchaseCallback;
import com.bytedance.android.pipopay.impl.callback.RetryPolicy;

public interface PayComponent {
    void attach(PipoConfig pipoConfig);

    PurchaseCallback getOrderCache();

    RetryPolicy getOrderStore();
}
