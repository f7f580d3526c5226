package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.effect.model.Effect;

/**
 * An effect fetch that also hears the download's progress.
 */
public interface IEffectDownloadProgressListener extends FetchEffectListener {
    void onProgress(Effect effect, int progress, long totalSize);
}
