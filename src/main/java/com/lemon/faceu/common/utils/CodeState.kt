package com.lemon.faceu.common.utils

/**
 * Storage keys of the camera's state.
 */
object CodeState {
    /** The key the chosen camera ratio id is stored under (an int, 3 when unset). */
    val state: Int = 20300
}
