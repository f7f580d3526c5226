/*
 * Supplies the fixed query pair version_code=1, with an Int value, for ConfigItemRegistry; each
 * read builds a new Pair.
 */
package com.bytedance.corecamera.config.data.query

import com.bytedance.frameworks.apm.trace.MethodCollector

internal class VersionCodeItem : QueryParamProvider<Int> {
    override val queryPair: Pair<String, Int>
        get() {
            MethodCollector.i(73195);
            val first: String = "version_code";
            val queryPair: Pair<String, Int> = Pair(first, 1);
            MethodCollector.o(73195);
            return queryPair;
        }

}
