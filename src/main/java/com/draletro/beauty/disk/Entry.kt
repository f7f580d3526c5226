/*
 * Holds a file with its time value and byte size.
 */
package com.draletro.beauty.disk

import java.io.File

data class Entry(val file: File, val assessTime: Long, val size: Long) {
}
