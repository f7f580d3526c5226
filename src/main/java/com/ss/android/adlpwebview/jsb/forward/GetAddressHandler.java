/*
 * Reports the last known address from the global location helper to the page, as coordinates and
 * area names under address_info with a status field. When no address is available, it reports a
 * failed status instead.
 */
package com.ss.android.adlpwebview.jsb.forward;

import android.location.Address;
import android.webkit.WebView;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.adlpwebview.jsb.JsbFrontendFuncHandler;
import com.ss.android.adlpwebview.jsb.frontend.JsbResult;
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;

import org.json.JSONObject;

public class GetAddressHandler extends BaseJsbHandler {
    @Override
    public void handleJson(JsbFrontendFuncHandler frontendFuncHandler, WebView webView, JSONObject json,
                           JsbResult result) {
        MethodCollector.i(1249);
        // When the location helper has no address yet, the reply is status failed with JSB_FAILED.
        Address address = AdWebViewBaseGlobalInfo.getLocationHelper().getLastAddress();
        try {
            if (address != null) {
                JSONObject addressInfo = new JSONObject();
                // Coordinates are sent as strings, so a longitude of 116.4 becomes "116.4". A null
                // area name leaves that key out, since JSONObject.put with a null value removes
                // the key.
                addressInfo.put("longitude", String.valueOf(address.getLongitude()));
                addressInfo.put("latitude", String.valueOf(address.getLatitude()));
                addressInfo.put("province", address.getAdminArea());
                addressInfo.put("locality", address.getLocality());
                addressInfo.put("sub_locality",address.getSubLocality());
                result.putData("address_info", addressInfo);
                result.putData("status", "suceess");
                result.setResultKey("JSB_SUCCESS");
            } else {
                result.putData("status", "failed");
                result.setResultKey("JSB_FAILED");
            }
        } catch (Exception e) {
            AdWebViewBaseGlobalInfo.getLogger().w("JSBV1GetAddress", e.getMessage(), e);
            result.putData("status", "failed");
            result.setResultKey("JSB_FAILED");
        }
        result.respond(webView);
        MethodCollector.o(1249);
    }
}
