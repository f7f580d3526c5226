/*
 * Open base class that only exposes the CreatorContext it was given.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.handler.executor

import com.lemon.faceu.plugin.vecamera.service.style.core.handler.CreatorContext

open class CreatorContextHolder(val creatorContext: CreatorContext) {
}
