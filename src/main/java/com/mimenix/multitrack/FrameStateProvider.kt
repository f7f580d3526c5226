/*
 * Exposes a read-only segment title and a frame visibility flag.
 */
package com.mimenix.multitrack

interface FrameStateProvider {
    val segmentTitle: String
    val isFrameVisible: Boolean
}
