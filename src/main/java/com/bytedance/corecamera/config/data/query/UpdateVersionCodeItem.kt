/*
 * Supplies the fixed query pair update_version_code=1001 for ConfigItemRegistry; each read of
 * queryPair builds a new Pair.
 */
package com.bytedance.corecamera.config.data.query

import com.bytedance.frameworks.apm.trace.MethodCollector

internal class UpdateVersionCodeItem : QueryParamProvider<String> {
    override val queryPair: Pair<String, String>
        get() {
            MethodCollector.i(73194);
            val first: String = "update_version_code";
            val queryPair: Pair<String, String> = Pair(first, "1001");
            MethodCollector.o(73194);
            return queryPair;
        }

}
