/*
 * Generic single-method consumer that is handed events of type T through accept.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.chain

interface StyleEventListener<T> {
    fun accept(event: T)
}
