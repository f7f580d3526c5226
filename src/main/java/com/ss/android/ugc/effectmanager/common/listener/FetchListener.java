package com.ss.android.ugc.effectmanager.common.listener;

/**
 * Told of each answer the effect server sent, as the JSON text that was read.
 */
public interface FetchListener {
    void onFetched(String json);
}
