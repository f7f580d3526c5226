package com.ss.android.ugc.effectmanager;

import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.model.Effect;

import java.util.List;

/**
 * Hears the models of a set of effects being fetched.
 */
public interface FetchCallback {
    void onSuccess(List<Effect> effects);

    void onFail(ExceptionResult error);
}
