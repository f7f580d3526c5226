/*
 * Receiver for crash descriptions that CrashMonitor reports.
 */
package com.lm.components.crash

interface CrashCallback{
    fun onCrash(crashDesc: CrashDesc)
}
