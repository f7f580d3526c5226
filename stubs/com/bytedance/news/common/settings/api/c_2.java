/*
 * Stand-in for the settings SDK's request result (obfuscated names): bwr the settings, bws the
 * experiment (vid) info, bwt the context string for the next request, success.
 */
package com.bytedance.news.common.settings.api;

import org.json.JSONObject;

public class c_2 {
    public e bwr;
    public JSONObject bws;
    public String bwt;
    public boolean success;
}
