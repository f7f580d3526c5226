package com.ss.android.ugc.effectmanager.effect.callback;

import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.model.Effect;

/**
 * Hears the result of fetching one effect by scene and request params.
 */
public interface ParamsCallback {
    void onSuccess(Effect effect);

    void onFail(ExceptionResult error);
}
