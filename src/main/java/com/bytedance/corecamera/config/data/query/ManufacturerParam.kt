/*
 * Supplies the manufacturer query pair straight from Build.MANUFACTURER on each access.
 */
package com.bytedance.corecamera.config.data.query

import android.os.Build

class ManufacturerParam : QueryParamProvider<String> {
    override val queryPair: Pair<String, String>
        get() = "manufacturer" to Build.MANUFACTURER
}
