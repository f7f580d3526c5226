/*
 * Builds a map through chained put calls. The HashMap is created lazily on the first put, and
 * build hands back that same map without copying.
 */
package com.draletro.beauty.albumimport.report;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder<K, V> {
    private Map<K, V> map;

    private void init() {
        MethodCollector.i(81554);

        map = new HashMap<>();

        MethodCollector.o(81554);
    }

    /**
     * Returns null if put was never called, and later puts still change the map already returned.
     */
    public Map<K, V> build() {
        return map;
    }

    public MapBuilder put(K key, V value) {
        MethodCollector.i(81553);
        if (map == null) {
            init();
        }

        map.put(key, value);
        MethodCollector.o(81553);
        return this;
    }
}
