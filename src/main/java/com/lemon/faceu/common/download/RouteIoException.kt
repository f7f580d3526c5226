/*
 * Route failure for an IOException; the message appends that exception's class name to the reason.
 */
package com.lemon.faceu.common.download

import java.io.IOException

class RouteIoException(route: RouteInfo, reason: String?, ioException: IOException) : RouteException(route, formatMessage(reason, ioException)) {
    private val ioException: IOException = ioException
}
