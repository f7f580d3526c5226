package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;

/**
 * Hears whether a panel's list changed on the server since the cached one.
 */
public interface CheckChannelListener {
    void checkChannelSuccess(boolean needUpdate);

    void checkChannelFailed(ExceptionResult error);
}
