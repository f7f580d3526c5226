package com.lm.components.devkit.noop

/**
 * Declares no methods, so implementers receive no callbacks.
 */
interface DevKitCallback {
}
