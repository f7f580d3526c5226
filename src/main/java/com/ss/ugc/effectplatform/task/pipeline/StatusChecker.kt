/*
 * Passes a value through unless it is a BaseEffectResponse whose status check fails. In that case
 * it throws ApiException with the response's code and message, which RetryTask counts as a failed
 * attempt.
 */
package com.ss.ugc.effectplatform.task.pipeline

import com.lm.components.log.Logger
import common.foundation.task.Pipe
import com.ss.ugc.effectplatform.exception.ApiException
import com.ss.ugc.effectplatform.model.BaseEffectResponse

class StatusChecker<T: Any> : Pipe<T, T> {
    override fun process(input: T): T {
        if(input is BaseEffectResponse<*>) {
            if(!input.checkStatusCode()) {
                Logger.log("DataCheckerProcessor", "code non-zero")
                throw ApiException(input.getStatusCode(), input.getResponseMessage())
            }
        }
        return input
    }

    companion object
}
