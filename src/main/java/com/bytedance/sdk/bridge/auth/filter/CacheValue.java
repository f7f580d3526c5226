package com.bytedance.sdk.bridge.auth.filter;

/**
 * Description:
 * <p>
 * 用于标记缓存的类
 */
public abstract class CacheValue {

    /**
     * 记录缓存存入时的时间戳，用于缓存的过期控制
     */
    long timestamp;

}
