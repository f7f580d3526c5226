/*
 * Both method bodies are empty, so reportEffect and reset keep no state and have no effect.
 */
package com.draletro.beauty.config.effect

object AnchorShareStore {

    fun reportEffect(type : Int,
                     resourceId : String,
                     position : Int,
                     itemId : String,
                     effectId : String) {

    }

    fun reset() {
    }
}
