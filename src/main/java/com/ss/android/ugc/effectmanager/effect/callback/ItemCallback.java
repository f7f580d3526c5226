package com.ss.android.ugc.effectmanager.effect.callback;

import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse;

/**
 * Hears the result of fetching a panel's effect list.
 */
public interface ItemCallback {
    void onSuccess(EffectChannelResponse response);

    void onFail(ExceptionResult error);
}
