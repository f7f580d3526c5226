/*
 * Stateless no-op callback, passed where a () -> Unit is required.
 */
package com.draletro.beauty.decorate

object EmptyAction: () -> Unit {
    override fun invoke() {
    }
}
