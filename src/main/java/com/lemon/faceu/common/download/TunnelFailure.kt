/*
 * RouteException for tunnel failures, adding nothing beyond the route and reason.
 */
package com.lemon.faceu.common.download

import com.bytedance.frameworks.apm.trace.MethodCollector

public class TunnelFailure(route: RouteInfo, reason: String) : RouteException(route, reason) {
    init {
        MethodCollector.i(77549);
        MethodCollector.o(77549);
    }
}
