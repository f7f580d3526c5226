/*
 * A settings-type task that reports type 13 and whose execute does nothing, so running it has no
 * effect and sends no callback.
 */
package com.draletro.beauty.webjs.task

import android.app.Activity
import com.draletro.beauty.webjs.context.BridgeResult

class DummySettingTask(activity: Activity?,
                       mCallBack: ShareTask.Callback,
                       private val hostContext: BridgeResult?
): SettingsTypeTask(activity, mCallBack) {

    override fun getType(): Int {
        return 13
    }

    override fun execute() {
    }
}
