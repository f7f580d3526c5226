/*
 * Returns true at once when accept passes the call; otherwise hands the call to the next filter in
 * the chain.
 */
package com.bytedance.sdk.bridge.filter;

import com.bytedance.sdk.bridge.BridgeMethodInfo;

public abstract class AbsAuthFilter<T> implements Filter<T> {

    protected abstract boolean accept(T t, BridgeMethodInfo bridgeMethodInfo);

    @Override
    public boolean doFilter(T t, BridgeMethodInfo bridgeMethodInfo, FilterChain<T> filterChain) {
        if (accept(t, bridgeMethodInfo)) {
            return true;
        } else {
            return filterChain.proceed(t, bridgeMethodInfo);
        }
    }

}
