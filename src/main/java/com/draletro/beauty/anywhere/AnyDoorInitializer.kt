/*
 * When its guard passes, init registers AnyDoor with a new AnyDoorDepend, logs how long that took,
 * and then connects the camera debug tools' gate switch to the AnyDoor service. The switch
 * callback asks the service for the on/off state on every call and does nothing while the service
 * is null.
 */
package com.draletro.beauty.anywhere

import android.content.Context
import com.bytedance.debug.CameraDebugToolsFragment
import com.bytedance.debug.SwitchChangeListener
import com.lm.components.log.Logger
import com.ss.android.anywheredoor_api.core.AnyDoorManager

object AnyDoorInitializer {

	private val TAG = "AnyWhereInitializer"

	fun init(context: Context) {
		if ("false".toBoolean()) {
			val startTime = System.currentTimeMillis()
			AnyDoorManager.init(AnyDoorDepend())
			Logger.d(TAG, "AnyDoor init time ${System.currentTimeMillis() - startTime}, do not online")
			// The callback keeps the context passed to init and uses it for every switch read and
			// write.
			CameraDebugToolsFragment.setArbitraryGateListener(AnyDoorSwitchCallback(context))
		}
	}

	private class AnyDoorSwitchCallback(private val context: Context) : SwitchChangeListener {

		override fun onOpen() {
			AnyDoorManager.getAnyDoorService()?.switchEnable(context, true)
		}

		override fun isOpen(): Boolean {
			// A missing service reads as closed.
			return AnyDoorManager.getAnyDoorService()?.getAnywhereSwitch(context) ?: false
		}

		override fun onClose() {
			AnyDoorManager.getAnyDoorService()?.switchEnable(context, false)
		}

	}


}
