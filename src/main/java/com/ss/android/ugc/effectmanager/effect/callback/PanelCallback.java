package com.ss.android.ugc.effectmanager.effect.callback;

import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.model.PanelInfoModel;

/**
 * Hears the result of fetching a panel's description.
 */
public interface PanelCallback {
    void onSuccess(PanelInfoModel response);

    void onFail(ExceptionResult error);
}
