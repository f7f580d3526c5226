/*
 * One step of a FilterChain, which decides a call or passes it on.
 */
package com.bytedance.sdk.bridge.filter;

import com.bytedance.sdk.bridge.BridgeMethodInfo;

public interface Filter<T> {

    boolean doFilter(T t,BridgeMethodInfo bridgeMethodInfo,FilterChain<T> filterChain);

}
