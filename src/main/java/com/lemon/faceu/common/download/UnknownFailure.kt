package com.lemon.faceu.common.download

import com.bytedance.frameworks.apm.trace.MethodCollector

/**
 * The message combines reason with the cause via ExceptionMessages.formatMessage.
 */
public class UnknownFailure(route: RouteInfo, reason: String, private val exception: Exception) : RouteException(route, formatMessage(reason, exception)) {

    init {
        MethodCollector.i(77545);
        MethodCollector.o(77545);
    }
}
