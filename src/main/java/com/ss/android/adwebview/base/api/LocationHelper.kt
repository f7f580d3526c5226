package com.ss.android.adwebview.base.api

import android.location.Address

/**
 * Where the device is, for the landing page's get_address call. The base knows no address; a host
 * with a location service overrides it.
 */
open class LocationHelper {

    open fun getLastAddress(): Address? {
        return null
    }
}
