/*
 * Gives the comparison key for a force-insert item: its location.
 */
package com.lemon.dataprovider.reqeuest

internal object FilterLocationSelector : (ForceInsertItem) -> Comparable<*> {
    override fun invoke(it: ForceInsertItem) = it.location
}
