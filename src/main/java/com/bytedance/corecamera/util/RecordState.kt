package com.bytedance.corecamera.util

/**
 * Being sealed, a when over its subclasses can be exhaustive without an else branch.
 */
sealed class RecordState<T> {

}
