/*
 * Holds two read-only default text strings, both set to empty.
 */
package com.lorsavia.lite.consumer.lynx.utils

object LynxEmptyStrings {

    val defaultTextA: String = ""
    val defaultTextB: String = ""
}
