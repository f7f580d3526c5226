package com.ss.android.ugc.effectmanager.effect.fetcher;

import com.ss.android.ugc.effectmanager.effect.model.Effect;

/**
 * Fetches an effect's package into a folder and answers where it was unzipped.
 */
public interface EffectFetcher {
    String fetchEffect(Effect effect, String effectDir) throws Exception;
}
