/*
 * Stateless helpers that carry out device actions from JSON parameters: dialing a number, fixing
 * the screen orientation and showing a toast. Each returns true only when it actually performed
 * the action. It returns false for missing parameters, a missing or unsuitable context, or
 * unsupported values.
 */
package com.ss.android.adlpwebview.util

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.telephony.TelephonyManager
import android.text.TextUtils

import com.lorsavia.liteinternational.R
import com.ss.android.ad.util.IntentUtils
import com.ss.android.ad.util.ToastUtils

import org.json.JSONObject

/**
 * 设备操作
 */
object DeviceActions {
    /**
     * 拨打电话
     */
    @JvmStatic
    fun dialPhone(params: JSONObject?, context: Context?): Boolean {
        params ?: return false
        // optString returns an empty string rather than null for a missing key, so an empty
        // number is rejected here.
        val telNum = params.optString("tel_num")
        if (TextUtils.isEmpty(telNum)) return false
        // 首先判断下SIM卡的状态是否正常
        val manager = context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // A null context, or one without a TelephonyManager, ends the call with false. Only an
        // absent SIM shows the error toast; any other SIM state still dials.
        if (manager != null) {
            if (TelephonyManager.SIM_STATE_ABSENT == manager.simState) {
                ToastUtils.showResource(context, R.string.adlp_sim_card_error)
                return false
            }
        } else {
            return false
        }
        // 拨打电话
        IntentUtils.dialPhone(context, telNum)
        return true
    }

    /**
     * 修改屏幕方向
     */
    @JvmStatic
    fun setOrientation(params: JSONObject?, context: Context?): Boolean {
        if (context !is Activity) return false
        params ?: return false
        // optInt yields 0 for a missing or non-numeric key, so params without orientation switch
        // to portrait. For example, {"orientation": 2} matches neither branch and returns false.
        return when (params.optInt("orientation")) {
            0 -> {
                context.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                true
            }
            1 -> {
                context.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                true
            }
            else -> false
        }
    }

    /**
     * 显示Toast
     */
    @JvmStatic
    fun showToast(params: JSONObject?, context: Context?): Boolean {
        params ?: return false
        context ?: return false
        val text = params.optString("text")
        val type = params.optString("icon_type")
        if (TextUtils.isEmpty(text)) {
            return false
        }
        // Any non-empty icon_type other than icon_success picks the close icon; an empty one shows
        // plain text.
        if (!TextUtils.isEmpty(type)) {
            val resId = if ("icon_success" == type) R.drawable.adlp_doneicon_popup_textpage
            else R.drawable.adlp_close_popup_textpage
            ToastUtils.showWithIcon(context, text, context.resources.getDrawable(resId))
        } else {
            ToastUtils.showText(context, text)
        }
        return true
    }
}
