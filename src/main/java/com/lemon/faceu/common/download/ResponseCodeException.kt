/*
 * Route failure that also keeps a response code; its reason is used unformatted.
 */
package com.lemon.faceu.common.download

class ResponseCodeException(route: RouteInfo, reason: String?, code: Int) : RouteException(route, reason) {
    private val code: Int = code
}
