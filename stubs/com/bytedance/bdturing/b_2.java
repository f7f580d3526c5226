/*
 * Stand-in for the captcha (turing) SDK's verification callback (obfuscated names): a on failure,
 * b on success.
 */
package com.bytedance.bdturing;

import org.json.JSONObject;

public interface b_2 {
    void a(int code, JSONObject msg);

    void b(int code, JSONObject msg);
}
