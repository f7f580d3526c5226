/*
 * Handed to b_2.a by uploadLog; its od callback runs Logger.flush then Logger.syncFlush.
 */
package com.draletro.beauty.webjs.upload

import com.bytedance.apm.a.e
import com.lm.components.log.Logger

internal object FlushListener : e {
    override fun od() {
        Logger.flush()
        Logger.syncFlush()
    }
}
