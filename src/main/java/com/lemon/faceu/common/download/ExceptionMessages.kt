/*
 * Builds the messages used by route exceptions.
 */
package com.lemon.faceu.common.download

// 原因后追加异常类名,例如 "reason(IOException)"
internal fun formatMessage(reason: String?, exception: Exception): String {
    // A null reason leaves only the class name, e.g. "(IOException)".
    return (reason ?: "") + "(" + exception.javaClass.simpleName + ")"
}
