/*
 * Like the IO variant but takes any Exception, formatting the message the same way.
 */
package com.lemon.faceu.common.download

class WrappedRouteException(route: RouteInfo, reason: String?, exception: Exception) : RouteException(route, formatMessage(reason, exception)) {
    private val exception: Exception = exception
}
