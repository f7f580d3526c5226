/*
 * Bridge trigger handler that runs each call through its filter chain. dispatch rewinds the shared
 * cursor after every run, so the next call starts again at the first filter.
 */
package com.bytedance.sdk.bridge.filter;

import com.bytedance.sdk.bridge.BridgeMethodInfo;
import com.bytedance.sdk.bridge.TriggerHandler;

public abstract class FilterDispatcher<T> implements TriggerHandler<T> {

    protected FilterChain<T> chain = new FilterChain<>();

    public FilterDispatcher<T> addFilter(Filter<T> filter) {
        chain.addFilter(filter);
        return this;
    }

    @Override
    public boolean handle(T t, BridgeMethodInfo bridgeMethodInfo) {
        return dispatch(t, bridgeMethodInfo);
    }

    protected boolean dispatch(T t, BridgeMethodInfo bridgeMethodInfo) {
        boolean ret = chain.proceed(t, bridgeMethodInfo);
        chain.reset();
        return ret;
    }

}
