/*
 * Holds a trim range as start and end values, both defaulting to zero.
 */
package com.draletro.beauty.audio.importmuisc.preview

class TrimInfo(val trimIn: Int = 0, val trimOut: Int = 0)
