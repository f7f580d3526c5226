/*
 * Sends a request by action, or by URI with parameters, reporting to a RequestCallback.
 */
package com.bytedance.android.pipopay.api;

import java.util.Map;

public interface NetClient {

    void request(String action, RequestCallback requestCallback);

    void requestWithParams(String uri, Map<String, String> params, RequestCallback requestCallback);

}
