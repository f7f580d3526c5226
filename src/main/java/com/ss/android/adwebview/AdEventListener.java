/*
 * Lets callers register and unregister target objects, and send named events that carry JSON data.
 */
package com.ss.android.adwebview;

import org.json.JSONObject;

public interface AdEventListener {

    void registerTarget(Object target);

    void unregisterTarget(Object target);

    void sendEvent(String method, JSONObject data);

}
