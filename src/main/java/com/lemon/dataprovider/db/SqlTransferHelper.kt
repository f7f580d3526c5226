/*
 * Joins strings into a parenthesized comma list: appending "1", null and "2", then calling
 * build(), yields "(1,2)" and resets for reuse.
 */
package com.lemon.dataprovider.db

import com.lm.components.log.Logger

class SqlTransferHelper {
    private var builder = StringBuilder("(")

    companion object

    private fun reset() {
        builder = StringBuilder("(")
    }

    fun append(item: String?) {
        item?.let {
            // Length 1 means only "(" is present, so the first item gets no comma.
            if (builder.length != 1) builder.append(",")
            builder.append(it)
        }
    }

    fun build(): String {
        builder.append(")")
        val transfer = builder.toString()
        reset()
        Logger.d("SqlTransferHelper", "transfer: $transfer")
        return transfer
    }
}
