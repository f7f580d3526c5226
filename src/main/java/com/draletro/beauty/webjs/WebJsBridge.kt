/*
 * Receives calls from page JavaScript through the @JsBridgeMethod methods. Each method copies its
 * parameters into a JSONObject, keyed by the same names, and passes it with the bridge's activity
 * to the JsTaskDispatcher reached through getInstance. Methods that take a JsCallResult clear its
 * prompt-send flag, and buildRequest wraps its callback id in a BridgeResult that travels with the
 * request; methods without one pass an empty id. attach registers the bridge with an
 * AdEventListener, and detach unregisters it and also detaches the dispatcher.
 */
package com.draletro.beauty.webjs

import android.app.Activity
import com.bytedance.article.common.jsbridge.annotations.JsBridgeMethod
import com.bytedance.article.common.jsbridge.annotations.JsCallBackRes
import com.bytedance.article.common.jsbridge.annotations.JsParam
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.draletro.beauty.libbaseuicomponent.base.ActivityStack
import com.draletro.beauty.mc.preview.controller.PermissionRequestHelper
import com.draletro.beauty.webjs.context.BridgeResult
import com.ss.android.adwebview.base.JsCallResult
import com.ss.android.adwebview.AdEventListener
import org.json.JSONObject

class WebJsBridge(private var activity: Activity?) {
    /**
     * Only the callback id is set on the new BridgeResult, so an empty ownerTag gives a result
     * with an empty id.
     */
    private fun buildRequest(ownerTag: String): BridgeResult {
        MethodCollector.i(85356)
        var result = BridgeResult().setCallbackId(ownerTag)
        MethodCollector.o(85356)
        return result
    }

    /**
     * All requests go through the getInstance dispatcher, so every bridge instance hands its calls
     * to that same object.
     */
    private fun dispatchEvent(method: String, input: JSONObject, ctx: Activity?, ownerTag: String) {
        MethodCollector.i(85355)
        JsTaskDispatcher.getInstance().dispatch(method, input, ctx, buildRequest(ownerTag))
        MethodCollector.o(85355)
    }

    /**
     * A null listener makes this a no-op.
     */
    fun attach(eventListener: AdEventListener?) {
        MethodCollector.i(85342)
        eventListener?.registerTarget(this)
        MethodCollector.o(85342)
    }

    fun detach(eventListener: AdEventListener?) {
        MethodCollector.i(85343)
        eventListener?.unregisterTarget(this)
        // This acts on the same dispatcher that every bridge reaches through getInstance, not on
        // one owned by this bridge alone.
        JsTaskDispatcher.getInstance().detach()
        MethodCollector.o(85343)
    }

    /**
     * There is no JsCallResult parameter, so nothing in this method reports back to the page.
     */
    @JsBridgeMethod(value = "LMSave", access = "public")
    fun savePic(@JsParam("fileName") picName:String) {
        MethodCollector.i(85344)
        // When the permission is missing and ActivityStack holds an activity, the request is
        // raised on the last activity in the list and the method returns without dispatching. The
        // page then has to call LMSave again once the permission is granted.
        val permissionRequestHelper = PermissionRequestHelper()
        if (permissionRequestHelper.hasPermission()) {

        }
        else {
            if (ActivityStack.activities.isNotEmpty()) {
                permissionRequestHelper.requestPermission(ActivityStack.activities.last(), true)
                // o is also called here so that the early return still closes the MethodCollector
                // bracket opened above.
                MethodCollector.o(85344)
                return
            }
        }
        var input = JSONObject()
        input.put("fileName", picName)
        // Unlike the other methods, this uses the three-argument dispatch with no BridgeResult, so
        // no callback id goes with the request.
        JsTaskDispatcher.getInstance().dispatch("LMSave", input, activity)
        MethodCollector.o(85344)
    }

    @JsBridgeMethod(value = "LMToggleMenuShare", access = "public")
    fun toggleMenuShare(@JsParam("isShow") isShow: Boolean, @JsCallBackRes jsCallBack: JsCallResult) {
        MethodCollector.i(85347)
        var input = JSONObject()
        input.put("isShow", isShow)
        // The prompt-send flag is cleared before dispatch, and the callback id then travels with
        // the request inside the BridgeResult.
        jsCallBack.setIsSendCallbackPromptly(false)
        dispatchEvent("LMToggleMenuShare", input, activity, jsCallBack.getJsCallbackId())
        MethodCollector.o(85347)
    }


    /**
     * LMMenuShare carries one field more than LMShare, namely hasEncode. Every other key matches
     * its JsParam name exactly.
     */
    @JsBridgeMethod(value = "LMMenuShare", access = "public")
    fun clientShare(
        @JsParam("fileName") fileName:String,
        @JsParam("pageUrl") pageUrl: String,
        @JsParam("topic") topic: String,
        @JsParam("shareType") shareType: String,
        @JsParam("title") title: String,
        @JsParam("desc") desc: String,
        @JsParam("ImgPrev") imgPrev: String,
        @JsParam("hasEncode") hasEncode: String,
        @JsCallBackRes jsCallBack: JsCallResult
    ) {
        MethodCollector.i(85345)
        var input = JSONObject()
        input.put("fileName", fileName)
        input.put("pageUrl", pageUrl)
        input.put("topic", topic)
        input.put("shareType", shareType)
        input.put("title", title)
        input.put("desc", desc)
        // The key keeps the JS parameter's capitalised spelling "ImgPrev", so a handler has to
        // read it with that exact case.
        input.put("ImgPrev", imgPrev)
        input.put("hasEncode", hasEncode)
        jsCallBack.setIsSendCallbackPromptly(false)
        dispatchEvent("LMMenuShare", input, activity, jsCallBack.getJsCallbackId())
        MethodCollector.o(85345)
    }


    @JsBridgeMethod(value = "LMCamera", access = "public")
    fun camera(@JsParam("cameraRatio") cameraRatio: Int, @JsParam("dataType") dataType: String, @JsCallBackRes jsCallBack: JsCallResult) {
        MethodCollector.i(85346)
        var input = JSONObject()
        input.put("data", "null")
        jsCallBack.setIsSendCallbackPromptly(false)
        MethodCollector.o(85346)
    }



    @JsBridgeMethod(value = "LMShare", access = "public")
    fun h5Share(@JsParam("fileName") fileName: String, @JsParam("pageUrl") pageUrl: String,
                @JsParam("topic") topic:String,
                @JsParam("shareType") shareType: String, @JsParam("ImgPrev") imgPrev: String,
                @JsParam("title") title: String, @JsParam("desc") desc: String,
                @JsCallBackRes jsCallBack: JsCallResult) {
        MethodCollector.i(85348)
        var input = JSONObject()
        input.put("fileName", fileName)
        input.put("pageUrl", pageUrl)
        input.put("topic", topic)
        input.put("shareType", shareType)
        input.put("ImgPrev", imgPrev)
        input.put("title", title)
        input.put("desc", desc)
        jsCallBack.setIsSendCallbackPromptly(false)
        dispatchEvent("LMShare", input, activity, jsCallBack.getJsCallbackId())
        MethodCollector.o(85348)
    }

    /**
     * The input object stays empty, so the request carries only the callback id.
     */
    @JsBridgeMethod(value = "LMGetInfo", access = "public")
    fun getInfo(@JsCallBackRes jsCallBack: JsCallResult) {
        MethodCollector.i(85349)
        var input = JSONObject()
        jsCallBack.setIsSendCallbackPromptly(false)
        dispatchEvent("LMGetInfo", input, activity, jsCallBack.getJsCallbackId())
        MethodCollector.o(85349)
    }

    @JsBridgeMethod(value = "LMReportLog", access = "public")
    fun reportLog(@JsParam("logfile_key")logFileKey: String, @JsParam("qiniu_token") qiniuToken: String) {
        MethodCollector.i(85350)
        var input = JSONObject()
        input.put("logfile_key", logFileKey)
        input.put("qiniu_token", qiniuToken)
        // With no JsCallResult parameter, an empty owner tag is passed, and the BridgeResult holds
        // an empty callback id.
        dispatchEvent("LMReportLog", input, activity, "")
        MethodCollector.o(85350)
    }

    @JsBridgeMethod(value = "LMJumpToDeepLink", access = "public")
    fun deepLink(@JsParam("deepLink") deepLink: String) {
        MethodCollector.i(85351)
        var input = JSONObject()
        // The deep link string is put into the input exactly as the page sent it.
        input.put("deepLink", deepLink)
        dispatchEvent("LMJumpToDeepLink", input, activity, "")
        MethodCollector.o(85351)
    }

    @JsBridgeMethod(value = "isAppInstalled", access = "public")
    fun getAppIsInstalled(@JsParam("packageName") packageName:String, @JsParam("openUrl") openUrl:String, @JsCallBackRes jsCallBack: JsCallResult) {
        MethodCollector.i(85352)
        var input = JSONObject()
        jsCallBack.setIsSendCallbackPromptly(false)
        input.put("packageName", packageName)
        dispatchEvent("isAppInstalled", input, activity, jsCallBack.getJsCallbackId())
        MethodCollector.o(85352)
    }

    //脚本需求执行启动
    @JsBridgeMethod(value = "launchApp", access = "protect")
    fun launchApp(@JsParam("openUrl")openUrl:String, @JsCallBackRes jsCallBack: JsCallResult) {
        // This is the only method here exposed with access "protect"; all the others use "public".
        MethodCollector.i(85353)
        var input = JSONObject()
        jsCallBack.setIsSendCallbackPromptly(false)
        input.put("openUrl", openUrl)
        dispatchEvent("launchApp", input, activity, jsCallBack.getJsCallbackId())
        MethodCollector.o(85353)
    }

    //download app
    @JsBridgeMethod(value = "downloadApp", access = "public")
    fun downloadApp(@JsParam("downloadUrl")downloadUrl:String, @JsCallBackRes jsCallBack: JsCallResult) {
        MethodCollector.i(85354)
        var input = JSONObject()
        jsCallBack.setIsSendCallbackPromptly(false)
        input.put("downloadUrl", downloadUrl)
        // The handler receives the URL and the callback id; this method itself returns nothing to
        // the page.
        dispatchEvent("downloadApp", input, activity, jsCallBack.getJsCallbackId())
        MethodCollector.o(85354)
    }
}
