/*
 * Describes one purchase order (product, order id, user id, extra payload) as a mutable object set
 * through chained setters. extraPayload has no getter and is read only by toString.
 */
package com.bytedance.android.pipopay.api;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class PurchaseOrder {
    /**
     * All four fields start null; no constructor sets them.
     */
    private String productId;
    private String orderId;
    private String userId;
    private String extraPayload;
    public PurchaseOrder setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public PurchaseOrder setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public PurchaseOrder setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public PurchaseOrder setExtraPayload(String extraPayload) {
        this.extraPayload = extraPayload;
        return this;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        MethodCollector.i(56984);
        // Quotes each value, so fields never set print as 'null', e.g. {productId='p1',
        // orderId='null', ...}.
        String s = "{" +
                "productId='" + productId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", userId='" + userId + '\'' +
                ", extraPayload='" + extraPayload + '\'' +
                '}';
        MethodCollector.o(56984);
        return s;
    }
}
