package com.bytedance.android.pipopay.impl.model;

/**
 * What an order query found: the order, its product and its state.
 */
public class OrderResult {
    private String productId;
    private String orderId;
    private OrderState state;

    public String getProductId() {
        return productId;
    }

    public OrderResult setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public String getOrderId() {
        return orderId;
    }

    public OrderResult setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public OrderState getState() {
        return state;
    }

    public OrderResult setState(OrderState state) {
        this.state = state;
        return this;
    }
}
