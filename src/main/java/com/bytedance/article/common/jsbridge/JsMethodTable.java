/*
 * Wraps a HashMap from bridge name to JsMethodInfo, used as the per-class method table by
 * JsMethodScanner, JsBridgeDispatcher and JsBridgeIndex_adwebview.
 */
package com.bytedance.article.common.jsbridge;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

class JsMethodTable {
    private final Map<String, JsMethodInfo> methodsByName;

    JsMethodTable() {
        MethodCollector.i(62572);
        this.methodsByName = new HashMap<>();
        MethodCollector.o(62572);
    }

    /**
     * Replaces any info already stored under the name.
     */
    public void put(String name, JsMethodInfo info) {
        MethodCollector.i(62573);
        this.methodsByName.put(name, info);
        MethodCollector.o(62573);
    }

    /**
     * Returns null for an unknown name.
     */
    public JsMethodInfo get(String name) {
        MethodCollector.i(62574);
        JsMethodInfo info = this.methodsByName.get(name);
        MethodCollector.o(62574);
        return info;
    }

    public boolean contains(String name) {
        MethodCollector.i(62576);
        boolean found = this.methodsByName.containsKey(name);
        MethodCollector.o(62576);
        return found;
    }

    /**
     * Returns the map's live values view, so later puts show up in it. It must not be iterated
     * while the table is being changed.
     */
    public Collection<JsMethodInfo> values() {
        MethodCollector.i(62575);
        Collection<JsMethodInfo> collection = this.methodsByName.values();
        MethodCollector.o(62575);
        return collection;
    }
}
