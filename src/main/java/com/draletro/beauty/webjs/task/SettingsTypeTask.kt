/*
 * Base for setting tasks that read a settingsType string from the bridge data, with shared helpers
 * that build recommend-switch keys. Each key is the prefix followed by the user id when logged in,
 * or by the device id otherwise.
 */
package com.draletro.beauty.webjs.task

import android.app.Activity
import com.lemon.faceu.common.core.FuCore
import com.lm.components.passport.PassportManager
import org.json.JSONObject

abstract class SettingsTypeTask(activity: Activity?, callback: ShareTask.Callback) : ShareTask(activity, callback) {
    companion object {
        private const val RECOMMEND_SWITCH_KEY_PREFIX = "recommend_switch:"
        fun getRecommendSwitchKeyForDevice(): String {
            return RECOMMEND_SWITCH_KEY_PREFIX + FuCore.getCore().deviceId
        }

        /**
         * For example, a logged-in user id 42 gives recommend_switch:42. When logged out, the
         * result matches getRecommendSwitchKeyForDevice.
         */
        fun getRecommendSwitchKey(): String {
            return if (PassportManager.isLogin(FuCore.getAppContext())) {
                RECOMMEND_SWITCH_KEY_PREFIX + PassportManager.getUserId(FuCore.getAppContext())
            } else {
                RECOMMEND_SWITCH_KEY_PREFIX + FuCore.getCore().deviceId
            }
        }

        fun getRecommendSwitchPrefix(): String = RECOMMEND_SWITCH_KEY_PREFIX
    }

    private var settingsType: String = ""

    /**
     * A missing key gives an empty type, and invalid JSON throws JSONException.
     */
    override fun loadShareData(data: String?) {
        settingsType = JSONObject(data).optString("settingsType", "")
    }

    override fun isDuplicate(task: ShareTask?): Boolean {
        return false
    }

    override fun cancelTask() {}

    protected fun getSettingsType() = settingsType
}
