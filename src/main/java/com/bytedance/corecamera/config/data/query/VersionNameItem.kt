/*
 * Supplies the fixed query pair version=1.0, as a String, for ConfigItemRegistry; each read of
 * queryPair builds a new Pair.
 */
package com.bytedance.corecamera.config.data.query

import com.bytedance.frameworks.apm.trace.MethodCollector

internal class VersionNameItem : QueryParamProvider<String> {
    override val queryPair: Pair<String, String>
        get() {
            MethodCollector.i(73196);
            val first: String = "version";
            val queryPair: Pair<String, String> = Pair(first, "1.0");
            MethodCollector.o(73196);
            return queryPair;
        }

}
