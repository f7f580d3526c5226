package com.bytedance.android.pipopay.impl.net.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The pay server's answer to creating an order: the order id it gave.
 */
public class CreateOrderResponseEntity extends ResponseEntity {
    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("order_id")
        public String orderId;
    }
}
