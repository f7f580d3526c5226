/*
 * Exposes native operations to H5 pages. Each annotated method is registered under its bridge name
 * and packs the JS parameters into a JSONObject. It then hands the name, the JSON, the caller's
 * activity and a BridgeResult wrapping the bridge context to JsTaskDispatcher, which does the work
 * and answers the page through that result. No bridge method returns a value itself. savePic is
 * the only one that checks a condition before dispatching, and camera dispatches nothing. Every
 * method here brackets its body with MethodCollector.i and MethodCollector.o under one shared id,
 * so any early return added later needs its own o call.
 */
package com.draletro.beauty.webjs

import android.app.Activity
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.sdk.bridge.annotation.BridgeContext
import com.bytedance.sdk.bridge.annotation.BridgeMethod
import com.bytedance.sdk.bridge.annotation.BridgeParam
import com.bytedance.sdk.bridge.model.IBridgeContext
import com.draletro.beauty.libbaseuicomponent.base.ActivityStack
import com.draletro.beauty.mc.preview.controller.PermissionRequestHelper
import com.draletro.beauty.webjs.context.BridgeResult
import org.json.JSONObject

/**
 * H5 和 APP 通信实现类
 */
class AppBridgeHandler {

    /**
     * 通过 JsTaskDispatcher 分发对应业务
     */
    private fun invokeBridge(activity: Activity?, bridgeName: String?, args: JSONObject?, bridgeContext: Any?) {
        // bridgeName and args are forced non-null and bridgeContext is cast to IBridgeContext. A
        // null name or args throws NullPointerException, and any other context type throws
        // ClassCastException, before dispatch. Every caller here passes a literal name, a fresh
        // JSONObject and the IBridgeContext it received.
        MethodCollector.i(85385)
        val jsTaskDispatcher = JsTaskDispatcher.getInstance()
        // Each caller passes the same string as its @BridgeMethod value, so the dispatcher sees
        // the JS-facing name; keep the two in step when renaming either one.
        jsTaskDispatcher.dispatch(bridgeName!!, args!!, activity, createResult(bridgeContext as IBridgeContext))
        MethodCollector.o(85385)
    }

    private fun  createResult(bridgeContext: IBridgeContext) : BridgeResult {
        MethodCollector.i(85386)
        // setContext is chained and its return value is kept, so it yields the BridgeResult
        // itself. A new result is built for every bridge call and holds only that call's context.
        val result = BridgeResult().setContext(bridgeContext)
        MethodCollector.o(85386)
        return  result
    }

    /**
     * 获取应用信息
     *
     * @param bridgeContext 发送消息的 WebView 容器
     */
    @BridgeMethod(value = "app.getInfo", privilege = "private")
    fun getInfo(@BridgeContext bridgeContext: IBridgeContext) {
        MethodCollector.i(85373)
        // The empty JSONObject is sent because this call takes no parameters, and invokeBridge
        // still requires a non-null args object.
        invokeBridge(bridgeContext.activity, "app.getInfo", JSONObject(), bridgeContext)
        MethodCollector.o(85373)
    }

    /**
     * 获取 App 信息
     */
    @BridgeMethod(value = "app.getAppInfo", privilege = "private")
    fun getAppInfo(@BridgeContext bridgeContext: IBridgeContext) {
        MethodCollector.i(85374)
        invokeBridge(bridgeContext.activity, "app.getAppInfo", JSONObject(), bridgeContext)
        MethodCollector.o(85374)
    }

    /**
     * 上报 H5 日志
     *
     * @param bridgeContext
     * @param key 上传日志到七牛时的文件名
     * @param token 上传日志到七牛时的 token
     */
    @BridgeMethod(value = "LMReportLog", privilege = "private")
    fun reportLog(@BridgeContext bridgeContext: IBridgeContext,
                  @BridgeParam("logfile_key") key: String,
                  @BridgeParam("qiniu_token") token: String) {
        MethodCollector.i(85375)
        val jsonObject = JSONObject()
        // Both keys are forwarded with exactly the names the page sent, so the dispatcher reads
        // logfile_key and qiniu_token.
        jsonObject.put("logfile_key", key)
        jsonObject.put("qiniu_token", token)
        invokeBridge(bridgeContext.activity, "LMReportLog", jsonObject, bridgeContext)
        MethodCollector.o(85375)
    }

    /**
     * 打开跳转链接
     *
     * @param deepLink 需要跳转的链接
     */
    @BridgeMethod(value = "view.open", privilege = "private")
    fun deepLink(@BridgeContext bridgeContext: IBridgeContext, @BridgeParam("url") deepLink: String) {
        MethodCollector.i(85376)
        val jsonObject = JSONObject()
        // The page's url parameter is renamed here, so the dispatcher's handler finds the link
        // only under deepLink, never under url.
        jsonObject.put("deepLink", deepLink)
        invokeBridge(bridgeContext.activity, "view.open", jsonObject, bridgeContext)
        MethodCollector.o(85376)
    }

    /**
     * 检测指定app是否已经安装
     *
     * @param bridgeContext
     * @param packageName 　检测的包名
     */
    @BridgeMethod(value = "app.isAppInstalled", privilege = "private")
    fun getAppIsInstalled(@BridgeContext bridgeContext: IBridgeContext,
                          @BridgeParam("packageName") packageName: String,
                          @BridgeParam("openUrl") openUrl: String) {
        MethodCollector.i(85377)
        val jsonObject = JSONObject()
        jsonObject.put("packageName", packageName)
        invokeBridge(bridgeContext.activity, "app.isAppInstalled", jsonObject, bridgeContext)
        MethodCollector.o(85377)
    }

    /**
     * 启动指定应用
     *
     * @param bridgeContext
     * @param openUrl
     * @param packageName
     */
    @BridgeMethod(value = "app.launchApp", privilege = "protect")
    fun launchApp(@BridgeContext bridgeContext: IBridgeContext,
                  @BridgeParam("openUrl") openUrl: String,
                  @BridgeParam("packageName") packageName: String) {
        // Unlike every other bridge method in this class, launchApp is registered with privilege
        // "protect" instead of "private".
        MethodCollector.i(85378)
        val jsonObject = JSONObject()
        jsonObject.put("openUrl", openUrl)
        jsonObject.put("packageName", packageName)
        invokeBridge(bridgeContext.activity, "app.launchApp", jsonObject, bridgeContext)
        MethodCollector.o(85378)
    }

    /**
     * 下载应用
     *
     * @param bridgeContext
     * @param downloadUrl 　下载链接
     */
    @BridgeMethod(value = "app.downloadApp", privilege = "private")
    fun downloadApp(@BridgeContext bridgeContext: IBridgeContext,
                    @BridgeParam("downloadUrl") downloadUrl: String) {
        MethodCollector.i(85379)
        val jsonObject = JSONObject()
        // downloadUrl is passed through unchanged under the same key the page used.
        jsonObject.put("downloadUrl", downloadUrl)
        invokeBridge(bridgeContext.activity, "app.downloadApp", jsonObject, bridgeContext)
        MethodCollector.o(85379)
    }

    /**
     * 设置页面标题
     *
     * @param bridgeContext
     * @param title 页面标题
     */
    @BridgeMethod(value = "view.setTitle", privilege = "private")
    fun setTitle(@BridgeContext bridgeContext: IBridgeContext,
                 @BridgeParam("title") title: String) {
        MethodCollector.i(85380)
        val jsonObject = JSONObject()
        // The page sends title, but the dispatcher receives it under pageTitle.
        jsonObject.put("pageTitle", title)
        invokeBridge(bridgeContext.activity, "view.setTitle", jsonObject, bridgeContext)
        MethodCollector.o(85380)
    }

    /**
     * 控制页面关闭
     *
     * @param bridgeContext
     */
    @BridgeMethod(value = "view.close", privilege = "private")
    fun close(@BridgeContext bridgeContext: IBridgeContext) {
        MethodCollector.i(85381)
        // close has no parameters, so an empty object is sent only to satisfy invokeBridge's
        // non-null args.
        val jsonObject = JSONObject()
        invokeBridge(bridgeContext.activity, "view.close", jsonObject, bridgeContext)
        MethodCollector.o(85381)
    }

    /**
     * 一键反馈
     *
     * @param bridgeContext
     * @param contact 　联系方式
     * @param content 　反馈内容
     * @param imageUri 　反馈图片
     */
    @BridgeMethod(value = "app.reportLog", privilege = "private")
    fun reportALog(@BridgeContext bridgeContext: IBridgeContext,
                   @BridgeParam("contact") contact: String,
                   @BridgeParam("content") content: String,
                   @BridgeParam("image_uri") imageUri: String) {
        MethodCollector.i(85382)
        val jsonObject = JSONObject()
        // The insertion order differs from the parameter order. JSONObject lookups go by key, so
        // only the key names image_uri, content and contact matter downstream.
        jsonObject.put("image_uri", imageUri)
        jsonObject.put("content", content)
        jsonObject.put("contact", contact)
        invokeBridge(bridgeContext.activity, "app.reportLog", jsonObject, bridgeContext)
        MethodCollector.o(85382)
    }

    /**
     * 隐私设置 h5 查询
     */
    @BridgeMethod(value = "queryPrivacyStatus", privilege = "private")
    fun getPrivacySettings(@BridgeContext bridgeContext: IBridgeContext,
                      @BridgeParam("settingsType") settingsType: String) {
        MethodCollector.i(85383)
        val jsonObject = JSONObject()
        jsonObject.put("settingsType", settingsType)
        invokeBridge(bridgeContext.activity, "queryPrivacyStatus", jsonObject, bridgeContext)
        MethodCollector.o(85383)
    }

    /**
     * 隐私设置 h5 更新
     */
    @BridgeMethod(value = "updatePrivacyStatus", privilege = "private")
    fun setPrivacySettings(@BridgeContext bridgeContext: IBridgeContext,
                      @BridgeParam("settingsType") settingsType: String,
                      @BridgeParam("status") status: Boolean) {
        MethodCollector.i(85384)
        val jsonObject = JSONObject()
        jsonObject.put("settingsType", settingsType)
        // status is stored as a JSON boolean rather than a string, keeping the type the bridge
        // delivered.
        jsonObject.put("status", status)
        invokeBridge(bridgeContext.activity, "updatePrivacyStatus", jsonObject, bridgeContext)
        MethodCollector.o(85384)
    }

    /**
     * APP 分享
     */
    @BridgeMethod(value = "app.share", privilege = "private")
    fun h5Share(
        @BridgeContext bridgeContext: IBridgeContext,
        @BridgeParam("fileName") fileName: String,
        @BridgeParam("pageUrl") pageUrl: String,
        @BridgeParam("topic") topic: String,
        @BridgeParam("shareType") shareType: String,
        @BridgeParam("imgPrev") imagePrev: String,
        @BridgeParam("title") title: String,
        @BridgeParam("desc") desc: String,
        @BridgeParam("hasEncode") flag: String
    ) {
        MethodCollector.i(85372)
        val jsonObject = JSONObject()
        jsonObject.put("fileName", fileName)
        jsonObject.put("pageUrl", pageUrl)
        jsonObject.put("topic", topic)
        jsonObject.put("shareType", shareType)
        // imgPrev from the page is forwarded as ImgPrev with a capital I, and hasEncode stays the
        // string it arrived as. app.setShareInfo below uses the same key mapping.
        jsonObject.put("ImgPrev", imagePrev)
        jsonObject.put("title", title)
        jsonObject.put("desc", desc)
        jsonObject.put("hasEncode", flag)
        invokeBridge(bridgeContext.activity, "app.share", jsonObject, bridgeContext)
        MethodCollector.o(85372)
    }

    /**
     * 分享按钮展现 h5 同步
     */
    @BridgeMethod(value = "app.toggleMenuShare", privilege = "private")
    fun toggleMenuShare(
        @BridgeContext bridgeContext: IBridgeContext,
        @BridgeParam("isShow") isShow: Boolean
    ) {
        MethodCollector.i(85371)
        val jsonObject = JSONObject()
        // isShow is forwarded as a JSON boolean under the same key.
        jsonObject.put("isShow", isShow)
        invokeBridge(bridgeContext.activity, "app.toggleMenuShare", jsonObject, bridgeContext)
        MethodCollector.o(85371)
    }

    /**
     * app.save 保存图片，条件不满足且有前台页面时交给 PermissionRequestHelper 处理
     */
    @BridgeMethod(value = "app.save", privilege = "private")
    fun savePic(
        @BridgeContext bridgeContext: IBridgeContext,
        @BridgeParam("fileName") fileName: String
    ) {
        MethodCollector.i(85368)
        val instance = PermissionRequestHelper()
        // The save is dispatched when permission is already held, and also when ActivityStack is
        // empty, because then there is no activity to request from. The isEmpty test also keeps
        // last() in the else branch from throwing NoSuchElementException.
        if (instance.hasPermission() || ActivityStack.activities.isEmpty()) {
            val jsonObject = JSONObject()
            jsonObject.put("fileName", fileName)
            invokeBridge(bridgeContext.activity, "app.save", jsonObject, bridgeContext)
        } else {
            // Permission is requested on the last activity in ActivityStack, not on
            // bridgeContext.activity. Nothing is dispatched on this path, so no result is sent to
            // the page from here.
            instance.requestPermission(ActivityStack.activities.last(), true)
        }
        MethodCollector.o(85368)
    }

    /**
     * 客户端h5分享
     */
    @BridgeMethod(value = "app.setShareInfo", privilege = "private")
    fun clientShare(
        @BridgeContext bridgeContext: IBridgeContext,
        @BridgeParam("fileName") fileName: String,
        @BridgeParam("pageUrl") pageUrl: String,
        @BridgeParam("topic") topic: String,
        @BridgeParam("shareType") shareType: String,
        @BridgeParam("title") title: String,
        @BridgeParam("desc") desc: String,
        @BridgeParam("imgPrev") imagePrev: String,
        @BridgeParam("hasEncode") flag: String
    ) {
        MethodCollector.i(85369)
        val jsonObject = JSONObject()
        jsonObject.put("fileName", fileName)
        jsonObject.put("pageUrl", pageUrl)
        jsonObject.put("topic", topic)
        jsonObject.put("shareType", shareType)
        jsonObject.put("title", title)
        jsonObject.put("desc", desc)
        // The key mapping matches app.share, with imgPrev sent as ImgPrev. Only the bridge name
        // and the order of the puts differ.
        jsonObject.put("ImgPrev", imagePrev)
        jsonObject.put("hasEncode", flag)
        invokeBridge(bridgeContext.activity, "app.setShareInfo", jsonObject, bridgeContext)
        MethodCollector.o(85369)
    }

    /**
     * 相机调用，目前只构造数据，不做其他处理
     */
    @BridgeMethod(value = "media.camera", privilege = "private")
    fun camera(
        @BridgeParam("cameraRatio") cameraRatio: Int,
        @BridgeParam("dataType") type: String
    ) {
        // This is the only bridge method without a @BridgeContext parameter, so it has no activity
        // or context it could pass to invokeBridge.
        MethodCollector.i(85370)
        val json = JSONObject()
        json.put("data", "null")
        MethodCollector.o(85370)
    }
}
