/*
 * Thin facade over the logging SDK's static entry points (NetUtil, EventVerify, TeaAgent, AppLog
 * and one class under com.ss.android.common), returning their results unchanged. The class holds
 * no fields, so any instance behaves the same and calls can come in any order. Every method
 * brackets its single delegated call between MethodCollector.i and MethodCollector.o with the same
 * number, so each pair must stay matched when a method is edited.
 */
package com.lm.components.report.impl

import android.content.Context
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.ss.android.common.applog.AppLog
import com.ss.android.common.applog.EventVerify
import com.ss.android.common.applog.NetUtil
import com.ss.android.common.applog.TeaAgent
import org.json.JSONObject

class AppLogHelper {
    /**
     * 在传入的url里面添加通用参数
     */
    fun addCommonParams(url: String?, isApi: Boolean): String {
        MethodCollector.i(4132)
        // The same level constant is passed here and in putCommonParams, so the URL form and the
        // map form request the same parameter level.
        val result = NetUtil.addCommonParamsWithLevel(url, isApi, com.bytedance.c.a_2.L0)
        MethodCollector.o(4132)
        return result
    }

    /**
     * 是否开启埋点日志校验
     */
    fun setEventVerifyEnabled(enable: Boolean, ctx: Context?) {
        MethodCollector.i(4136)
        EventVerify.inst().setEnable(enable, ctx)
        MethodCollector.o(4136)
    }

    /**
     * 上报域名统计信息
     */
    fun reportDomainStat(ctx: Context?, params: JSONObject?) {
        MethodCollector.i(4134)
        // Sends a fixed event named get_domain_stat with an empty label and zero value and extra
        // value, so all caller data travels in params.
        com.ss.android.common.b.b_2.a(ctx, "get_domain_stat", "", 0L, 0L, params)
        MethodCollector.o(4134)
    }

    /**
     * 获取SessionKey
     */
    fun getSessionKey(): String? {
        MethodCollector.i(4138)
        val sessionKey: String? = TeaAgent.getSessionKey()
        MethodCollector.o(4138)
        return sessionKey
    }

    /**
     * 给map中填加通用参数
     */
    fun putCommonParams(map: MutableMap<String, String>?, isApi: Boolean) {
        MethodCollector.i(4133)
        // Fills the caller's map, since nothing is returned; a null map is handed to the SDK as
        // is.
        NetUtil.putCommonParamsWithLevel(map, isApi, com.bytedance.c.a_2.L0)
        MethodCollector.o(4133)
    }

    /**
     * 记录通用事件
     */
    fun recordMiscLog(context: Context?, logType: String?, data: JSONObject?) {
        MethodCollector.i(4140)
        TeaAgent.recordMiscLog(context, logType, data)
        MethodCollector.o(4140)
    }

    /**
     * ApplogInfoImpl later reads this value back through TeaAgent.getAbSDKVersion when it persists
     * its keys.
     */
    fun setAbSDKVersion(abSdkVersion: String?) {
        MethodCollector.i(4137)
        TeaAgent.setAbSDKVersion(abSdkVersion)
        MethodCollector.o(4137)
    }

    /**
     * @param userId 用户id
     */
    fun setUserId(userId: Long) {
        MethodCollector.i(4130)
        AppLog.setUserId(userId)
        MethodCollector.o(4130)
    }

    fun tryWaitDeviceInit() {
        MethodCollector.i(4131)
        TeaAgent.tryWaitDeviceInit()
        MethodCollector.o(4131)
    }

    /**
     * @param enable 是否在游客模式上传事件
     */
    fun setEnableEventInTouristMode(enable: Boolean) {
        MethodCollector.i(4143)
        AppLog.setEnableEventInTouristMode(enable)
        MethodCollector.o(4143)
    }

    /**
     * Acts on the same object returned by EventVerify.inst() as setEventVerifyEnabled.
     */
    fun setEventVerifyUrl(vUrl: String?) {
        MethodCollector.i(4135)
        EventVerify.inst().setEventVerifyUrl(vUrl)
        MethodCollector.o(4135)
    }

    /**
     * 设置日志读取过期时间
     */
    fun setLogExpireTime(expire: Long) {
        MethodCollector.i(4141)
        AppLog.setLogExpireTime(expire)
        MethodCollector.o(4141)
    }

    /**
     * @param count 重试次数
     * 设置发送日志的重试次数
     */
    fun setLogRetryMaxCount(count: Int) {
        MethodCollector.i(4142)
        AppLog.setLogRetryMaxCount(count)
        MethodCollector.o(4142)
    }

    /**
     * 设置 SessionKey
     */
    fun setSessionKey(sessionKey: String?) {
        // Pairs with getSessionKey; both go through TeaAgent rather than AppLog.
        MethodCollector.i(4139)
        TeaAgent.setSessionKey(sessionKey)
        MethodCollector.o(4139)
    }
}
