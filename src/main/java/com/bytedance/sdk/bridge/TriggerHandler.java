package com.bytedance.sdk.bridge;

/**
 * Decides on a bridge call of the given context for the given method; the filter dispatchers
 * answer through their filter chain.
 */
public interface TriggerHandler<T> {
    boolean handle(T t, BridgeMethodInfo bridgeMethodInfo);
}
