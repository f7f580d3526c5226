/*
 * Stand-in for the applog monitor's record (obfuscated names): an event name and its parameters.
 */
package com.bytedance.b.a;

import org.json.JSONObject;

public class c {
    public final String ajF;
    public final JSONObject ajG;

    public c(String event, JSONObject params) {
        this.ajF = event;
        this.ajG = params;
    }
}
