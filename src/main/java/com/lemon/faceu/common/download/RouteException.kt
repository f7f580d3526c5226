/*
 * Sealed IOException base for download failures, holding the route and the reason.
 */
package com.lemon.faceu.common.download

import java.io.IOException

sealed class RouteException(private val route: RouteInfo, private val reason: String?) : IOException(reason)
