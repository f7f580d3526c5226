package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.model.Effect;

/**
 * Hears one effect being fetched: its start, the effect with its unzipped package, or the failure.
 */
public interface FetchEffectListener {
    void onStart(Effect effect);

    void onSuccess(Effect effect);

    void onFail(Effect effect, ExceptionResult e);
}
