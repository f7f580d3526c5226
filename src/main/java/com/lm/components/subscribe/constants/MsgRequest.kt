/*
 * Declares Msg, a marker annotation for value parameters that is kept only in source and dropped
 * at compile time.
 */
package com.lm.components.subscribe.constants

object MsgRequest {
    @kotlin.annotation.Target(AnnotationTarget.VALUE_PARAMETER)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Msg
}
