/*
 * An EffectFetcher whose fetchEffect starts nothing and hands back null for any request it gets.
 */
package com.ss.android.ugc.effectmanager;

import com.ss.android.ugc.effectmanager.common.task.Task;
import com.ss.android.ugc.effectmanager.effect.fetcher.EffectFetcher;
import com.ss.android.ugc.effectmanager.effect.fetcher.EffectRequest;

public class DownloadableModelSupportEffectFetcher implements EffectFetcher {
    @Override
    public Task<Object> fetchEffect(EffectRequest request) {
        return null;
    }
}
