/*
 * Static entry point that adds the SDK version parameter, plus a device id when one is set, to
 * each request before passing it to the NetClient given to setClient. The client and device id are
 * process-wide static fields, so setClient must run before get or post.
 */
package com.bytedance.android.pipopay.impl.net;

import android.text.TextUtils;

import com.bytedance.android.pipopay.api.NetClient;
import com.bytedance.android.pipopay.api.RequestCallback;
import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.Map;

public final class PipoHttp {

  private static NetClient client;

  private static String deviceId;

  public static void get(String url, RequestCallback callback) {
    MethodCollector.i(24862);
    // Parameters are joined with "&", so the url is expected to already contain a query string,
    // e.g. "…?a=1" becomes "…?a=1&pipo_sdk_version=…".
    url = url + "&pipo_sdk_version=1.1.0-rc.1";
    // A null or empty device id adds nothing.
    if (!TextUtils.isEmpty(deviceId)) {
      url = url + "&device_id=" + deviceId;
    }
    client.request(url, callback);
    MethodCollector.o(24862);
  }

  public static void post(String url, Map<String, String> params, RequestCallback callback) {
    MethodCollector.i(24863);
    // Writes into the caller's map, so the map must be mutable and the caller will see the added
    // entries.
    params.put("pipo_sdk_version", "1.1.0-rc.1");
    if (!TextUtils.isEmpty(deviceId)) {
      params.put("device_id", deviceId);
    }
    client.requestWithParams(url, params, callback);
    MethodCollector.o(24863);
  }

  public static void setClient(NetClient netClient) {
    client = netClient;
  }

  public static void setDeviceId(String deviceId) {
    PipoHttp.deviceId = deviceId;
  }

}
