package com.bytedance.common.utility;

/**
 * A failed request of the network client j (obfuscated name), with the HTTP status, or 0 when
 * there was no response.
 */
public class b_2 extends Exception {
    private final int statusCode;

    public b_2(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
