/*
 * Gives the comparison key for a force-insert item: its labelId.
 */
package com.lemon.dataprovider.reqeuest

internal object FilterLabelIdSelector : (ForceInsertItem) -> Comparable<*> {
    override fun invoke(it: ForceInsertItem) = it.labelId
}
