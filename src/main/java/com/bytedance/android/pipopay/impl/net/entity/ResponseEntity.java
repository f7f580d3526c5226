package com.bytedance.android.pipopay.impl.net.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The pay server's answer envelope: a code (0 success) and a message.
 */
public class ResponseEntity {
    @SerializedName("code")
    public int code = -1;
    @SerializedName("message")
    public String message;

    public boolean isSuccess() {
        return code == 0;
    }
}
