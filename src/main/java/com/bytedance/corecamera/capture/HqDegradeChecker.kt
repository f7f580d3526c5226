/*
 * Declares a single argument-free yes-or-no degrade check.
 */
package com.bytedance.corecamera.capture

interface HqDegradeChecker {
    fun isDegradeAllowed(): Boolean
}
