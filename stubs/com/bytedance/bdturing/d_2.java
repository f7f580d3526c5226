/*
 * Stand-in for the captcha (turing) SDK's event listener (obfuscated name).
 */
package com.bytedance.bdturing;

import org.json.JSONObject;

public interface d_2 {
    void onEvent(String event, JSONObject params);
}
