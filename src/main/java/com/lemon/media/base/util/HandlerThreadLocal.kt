/*
 * Gives each thread its own empty string-keyed map on first access.
 */
package com.lemon.media.base.util

import java.util.HashMap

class HandlerThreadLocal : ThreadLocal<HashMap<String, Any?>>() {
    override fun initialValue(): HashMap<String, Any?> {
        return HashMap()
    }
}
