package com.ss.android.ugc.effectmanager.effect.callback;

import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;

/**
 * Hears whether a list changed on the server.
 */
public interface EffectCallback {
    void onSuccess(boolean updated);

    void onFail(ExceptionResult error);
}
