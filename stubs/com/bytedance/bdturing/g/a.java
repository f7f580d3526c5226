/*
 * Stand-in for the captcha (turing) SDK's verification request (obfuscated names): j makes one from
 * the data the sign-in SDK hands over.
 */
package com.bytedance.bdturing.g;

public class a {
    private final String data;

    private a(String data) {
        this.data = data;
    }

    public static a j(String data) {
        return new a(data);
    }

    public String getData() {
        return data;
    }
}
