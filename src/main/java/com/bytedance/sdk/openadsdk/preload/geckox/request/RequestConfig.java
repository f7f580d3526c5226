/*
 * Holds a request body whose fields map to the JSON keys msg_type, os and gecko_accesskey through
 * SerializedName annotations.
 */
package com.bytedance.sdk.openadsdk.preload.geckox.request;

import com.bytedance.sdk.openadsdk.preload.gson.annotations.SerializedName;

import java.util.List;

public class RequestConfig {

  @SerializedName(value = "msg_type") private int msgType = 1;
  /**
   * Never assigned here, so it serializes as 0 unless set elsewhere.
   */
  @SerializedName(value = "os") private int os;
  @SerializedName(value = "gecko_accesskey") private List<String> geckoAccessKeys;

  public RequestConfig(List<String> geckoAccessKeys) {
    this.geckoAccessKeys = geckoAccessKeys;
  }
}
