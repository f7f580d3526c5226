package com.ss.android.ugc.effectmanager.effect.callback;

import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.model.CategoryPageModel;

/**
 * Hears the result of fetching a page of a category's effects.
 */
public interface ListCallback {
    void onSuccess(CategoryPageModel response);

    void onFail(ExceptionResult error);
}
