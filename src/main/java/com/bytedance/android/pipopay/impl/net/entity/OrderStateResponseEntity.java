package com.bytedance.android.pipopay.impl.net.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The pay server's answer to an order query: the order's status number.
 */
public class OrderStateResponseEntity extends ResponseEntity {
    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("status")
        public int status;
    }
}
