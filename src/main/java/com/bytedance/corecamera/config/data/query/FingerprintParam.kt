/*
 * Supplies the fingerprint query pair straight from Build.FINGERPRINT on each access.
 */
package com.bytedance.corecamera.config.data.query

import android.os.Build

class FingerprintParam : QueryParamProvider<String> {
    override val queryPair: Pair<String, String>
        get() = "fingerprint" to Build.FINGERPRINT
}
