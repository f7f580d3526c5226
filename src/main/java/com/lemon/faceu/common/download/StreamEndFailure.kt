/*
 * RouteException for a stream that ends early, where received 10 and expected 50 give the message
 * "unexpected end of stream(10,50)".
 */
package com.lemon.faceu.common.download

import com.bytedance.frameworks.apm.trace.MethodCollector

public class StreamEndFailure(route: RouteInfo, private val received: Long, private val expected: Long) : RouteException(route, "unexpected end of stream($received,$expected)") {
    init {
        MethodCollector.i(77554);
        MethodCollector.o(77554);
    }
}
