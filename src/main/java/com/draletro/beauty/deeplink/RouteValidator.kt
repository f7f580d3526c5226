/*
 * Checks a target before dispatch; only a null target fails, by throwing NullPostInfoException.
 */
package com.draletro.beauty.deeplink

import kotlin.jvm.JvmStatic

class RouteValidator {
    companion object {
        @JvmStatic
        fun validate(target: DeepLinkTarget?){
            target ?: throw NullPostInfoException("postInfo is null")
        }
    }
}
