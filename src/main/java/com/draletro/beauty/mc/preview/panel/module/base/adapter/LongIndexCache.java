/*
 * Maps long keys to int indexes in an Android LongSparseArray, and answers 1 for any key never
 * stored.
 */
package com.draletro.beauty.mc.preview.panel.module.base.adapter;

import android.util.LongSparseArray;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class LongIndexCache {

    private LongSparseArray<Integer> cache;

    public LongIndexCache() {
        MethodCollector.i(82175);
        cache = new LongSparseArray<>();
        MethodCollector.o(82175);
    }

    // 没有记录时默认返回1
    public int getIndex(long v) {
        MethodCollector.i(82177);
        int index = cache.get(v, 1);
        MethodCollector.o(82177);
        return index;
    }

    /**
     * Overwrites any index stored earlier for the same key.
     */
    public void putIndex(long key, int value) {
        MethodCollector.i(82176);
        cache.put(key, value);
        MethodCollector.o(82176);
    }
}
