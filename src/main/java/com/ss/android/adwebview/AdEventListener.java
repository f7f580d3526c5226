package com.ss.android.adwebview;

import org.json.JSONObject;

public interface AdEventListener {

    void onResult(Object object);

    void onError(Object object);

    void sendEvent(String method, JSONObject data);

}
