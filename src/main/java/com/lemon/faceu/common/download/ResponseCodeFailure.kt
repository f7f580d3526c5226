/*
 * RouteException for a failing response, which also stores the response code in a private field.
 */
package com.lemon.faceu.common.download

import com.bytedance.frameworks.apm.trace.MethodCollector

public class ResponseCodeFailure(route: RouteInfo, reason: String, private val code: Int) : RouteException(route, reason) {

    init {
        MethodCollector.i(77544);
        MethodCollector.o(77544);
    }
}
