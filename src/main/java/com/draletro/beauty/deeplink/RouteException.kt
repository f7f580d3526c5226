/*
 * Sealed base for routing failures; dispatch catches it and logs its reason.
 */
package com.draletro.beauty.deeplink

sealed class RouteException(val reason: String) : RuntimeException(reason)
