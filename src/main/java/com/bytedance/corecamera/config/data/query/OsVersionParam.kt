/*
 * Supplies Build.VERSION.RELEASE under the key oc_version, spelled exactly as written here.
 */
package com.bytedance.corecamera.config.data.query

import android.os.Build

class OsVersionParam : QueryParamProvider<String> {
    override val queryPair: Pair<String, String>
        get() = "oc_version" to Build.VERSION.RELEASE
}
