/*
 * Runs filters in insertion order through a shared cursor. Each proceed takes the next filter, and
 * once all are used it returns defaultResult, which stays false in this class. reset must run
 * before reuse.
 */
package com.bytedance.sdk.bridge.filter;

import com.bytedance.sdk.bridge.BridgeMethodInfo;

import java.util.ArrayList;
import java.util.List;

public class FilterChain<T> {

    private List<Filter> filters = new ArrayList<>();

    private boolean defaultResult;

    private int index = 0;

    public void reset() {
        index = 0;
    }

    public FilterChain addFilter(Filter filter) {
        filters.add(filter);
        return this;
    }

    public boolean proceed(T t, BridgeMethodInfo bridgeMethodInfo) {
        if (index == filters.size()) {
            return defaultResult;
        }
        Filter filter = filters.get(index++);
        return filter.doFilter(t, bridgeMethodInfo, this);
    }

}
