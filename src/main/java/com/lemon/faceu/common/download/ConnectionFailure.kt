/*
 * RouteException for connection failures, carrying only the route and a reason.
 */
package com.lemon.faceu.common.download

import com.bytedance.frameworks.apm.trace.MethodCollector

public class ConnectionFailure(route: RouteInfo, reason: String) : RouteException(route, reason) {
    init {
        MethodCollector.i(77548);
        MethodCollector.o(77548);
    }
}
