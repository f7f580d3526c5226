package com.ss.android.ugc.effectmanager.knadapt;

import com.google.gson.Gson;
import com.ss.android.ugc.effectmanager.common.listener.FetchListener;
import com.ss.ugc.effectplatform.adapter.json.JsonConverter;

/**
 * The platform's JSON converter (Gson); the app's fetch listener, if any, hears each answer read.
 */
public class FetchListenerAdapter implements JsonConverter {
    private final FetchListener listener;
    private final Gson gson = new Gson();

    public FetchListenerAdapter(FetchListener listener) {
        this.listener = listener;
    }

    @Override
    public <T> String toJson(T obj) {
        return gson.toJson(obj);
    }

    @Override
    public <T> T fromJson(String json, Class<T> cls) {
        if (listener != null) {
            listener.onFetched(json);
        }
        return gson.fromJson(json, cls);
    }
}
