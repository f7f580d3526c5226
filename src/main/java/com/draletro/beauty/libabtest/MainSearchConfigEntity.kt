/*
 * Wraps a single group string; the companion is empty, so there is no default factory.
 */
package com.draletro.beauty.libabtest

import androidx.annotation.Keep

@Keep
data class MainSearchConfigEntity(val group: String) {

    companion object {
    }

    /**
     * Gives the same text a generated data class toString would.
     */
    override fun toString(): String {
        return "MainSearchConfigEntity(group=$group)"
    }
}
