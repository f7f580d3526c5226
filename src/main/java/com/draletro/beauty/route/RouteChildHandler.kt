/*
 * Lets a handler pass a child route name and its argument bundle to a callback.
 */
package com.draletro.beauty.route

import android.os.Bundle

interface RouteChildHandler {
    fun handleChild(getFrag: (String, Bundle) -> Unit)
}
