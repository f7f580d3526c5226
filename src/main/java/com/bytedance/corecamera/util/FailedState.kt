/*
 * Failed record state that carries its data of type T.
 */
package com.bytedance.corecamera.util

class FailedState<T : Any?>(val data: T) : RecordState<T>()
