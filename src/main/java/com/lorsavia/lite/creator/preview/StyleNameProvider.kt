/*
 * Supplies style names, returning a new UUID string on every invocation.
 */
package com.lorsavia.lite.creator.preview

import com.lemon.faceu.plugin.vecamera.service.style.telemetry.UuidGenerator

object StyleNameProvider: () -> String {
    override fun invoke(): String {
        return UuidGenerator.newUuid()
    }
}
