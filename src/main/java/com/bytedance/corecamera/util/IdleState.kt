/*
 * A singleton RecordState instantiated with Nothing as its type argument.
 */
package com.bytedance.corecamera.util

object IdleState: RecordState<Nothing>()
