/*
 * Declares a source of one optional key-value query pair; a null pair makes toQueryParam return an
 * empty string.
 */
package com.bytedance.corecamera.config.data.query

interface QueryParamProvider<T> {
    val queryPair: Pair<String, T>?
}
