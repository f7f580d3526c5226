/*
 * Thrown by RouteValidator when the target to dispatch is null.
 */
package com.draletro.beauty.deeplink

class NullPostInfoException(private val desc: String) : RouteException(desc)
