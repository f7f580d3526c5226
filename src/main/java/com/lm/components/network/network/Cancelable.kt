package com.lm.components.network.network

/**
 * Declares no members, so any class can implement it as a marker.
 */
interface Cancelable {
}
