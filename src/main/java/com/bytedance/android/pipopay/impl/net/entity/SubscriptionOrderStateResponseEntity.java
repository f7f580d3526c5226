package com.bytedance.android.pipopay.impl.net.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The pay server's answer to a subscription order query: the subscription's status number.
 */
public class SubscriptionOrderStateResponseEntity extends ResponseEntity {
    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("subs_info")
        public SubsInfo subsInfo;
    }

    public static class SubsInfo {
        @SerializedName("status")
        public int status;
    }
}
