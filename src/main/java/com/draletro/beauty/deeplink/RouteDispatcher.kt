/*
 * Turns deep-link URIs into DeepLinkTarget objects and launches them as activities. parseUri
 * copies query parameters and caller tags into a Bundle and takes the group from the host, and
 * buildRequest adds the child taken from the path. dispatch validates the target and notifies the
 * callback, then launchActivity resolves an intent action from the group and adds extras chosen
 * per group before starting it. The Holder singleton keeps no state between calls.
 */
package com.draletro.beauty.deeplink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.core.app.ActivityCompat
import com.lemon.brush.file.GraffitiReport
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.info.CommonInfo
import com.lemon.faceu.common.utils.AppUtils
import com.draletro.beauty.mc.preview.deeplink2.DeepLinkManager
import com.draletro.beauty.subscribe.ImportVideoConfig
import com.lm.components.log.Logger

internal class RouteDispatcher private constructor() {
    companion object {
        val dispatcher: RouteDispatcher
            get() = Holder.holder
    }

    private object Holder {
        val holder = RouteDispatcher()
    }

    /**
     * 启动Activity
     */
    private fun launchActivity(context: Context, target: DeepLinkTarget, requestCode: Int?, callback: RouteCallback?) {
        // The action comes only from the group; the path reaches the activity solely through the
        // child extra.
        val action = DeepLinkActivityResolver.resolveActivity(target.group)
        Logger.i("URouter", "intent add action $action")
        val intent = Intent(action)
        target.bundle?.let { bundle->
            Logger.i("URouter", "intent add extras bundle")
            // Put before putExtras, so a query parameter with the same name replaces this value.
            intent.putExtra("enter_from_page", "deeplink")
            intent.putExtras(bundle)
            if("launch" == bundle.getString("key_deep_link_category")){
                DeepLinkManager.getInstance().markDeepLinkUsed()
            }

            val extras = intent.extras
            if (extras != null) {
                // Bundle.getBoolean returns false for a String value, so only the Boolean set by
                // parseUri turns this on, pinning the intent to this app's package.
                if (extras.getBoolean("is_internal_jump")) {
                    intent.`package` = context.packageName
                }
            }
        }

        if (target.group != null && target.group == "jumptograffiti") {
            intent.putExtra("folder_name", "Camera")
            intent.putExtra("enter_page", "photo_album_import_enter_gallery_page") //from deeplink
            intent.putExtra("query_media_type", 1)
            intent.putExtra("get_path_mode", true)
            intent.putExtra("go_to_brush_page", true)
            intent.putExtra("gallery_enter_from", GraffitiReport.getEnterFrom())
        }

        if (target.group != null && target.group == "album") {

            // Example: mode=picture gives 1, mode=video gives 2, and no mode key gives 3; the
            // stored value is compared as an object to "picture".
            val type = when {
                target.bundle?.containsKey("mode") == true -> {
                    if (target.bundle?.get("mode") == "picture") {
                        1
                    } else {
                        2
                    }
                }
                else -> 3
            }

            // If video import is off or the store-channel check is true, 1 is sent regardless of
            // mode, so mode=video yields 1 instead of 2.
            val intComplete =
                if (ImportVideoConfig.shouldImportVideo() && !CommonInfo.isHuaweiStoreChannel()) {
                    type
                } else {
                    1
                }

            intent.putExtra("folder_name", "Camera")
            intent.putExtra("enter_page", "photo_album_import_enter_gallery_page") //from deeplink
            intent.putExtra("query_media_type", intComplete)
            intent.putExtra("get_path_mode", true)
            intent.putExtra("go_to_brush_page", false)
        }

        if (target.group != null && target.group == "style") {
            // Example: host style, path /homepage and a tab_id query give child homepage and
            // action homepage_tab; an unknown child falls back to homepage_only, and a null child
            // puts a null action.
            val actionType = when(target.child){
                null -> null
                "homepage" -> {
                    if(target.bundle?.containsKey("tab_id") == true){
                        //带tab_id的首页
                        "homepage_tab"
                    }else{
                        //首页
                        "homepage_only"
                    }
                }
                "detail" -> {
                    //风格详情页
                    "detail"
                }
                "shotsame" -> {
                    //拍同款功能
                    "shotsame"
                }
                else -> {
                    //默认跳回首页
                    "homepage_only"
                }
            }
            intent.putExtra("deeplink_action", actionType)
            intent.putExtra("is_deeplink", true)
        }

        target.child?.let {
            Logger.i("URouter", "intent add extra child,value is ${target.child}")
            intent.putExtra("key_route_child", target.child)
        }


        // With lynx groups disabled, a link carrying surl returns here without starting anything,
        // although dispatch has already reported onMatched to the callback.
        if (target.group?.startsWith("lynx") == true && !AppUtils.isLynxEnabled()) {
            target.bundle?.let {
                if (it.containsKey("surl")) {
                    return
                }
            }
        }
        //判断是否非Activity，非Activity不能直接启动
        if (context !is Activity) {
            //noinspection WrongConstant
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        }

        //lynx内部页面跳转，去掉CLEAR_TOP标记
        val bundle = target.bundle
        // Only the CLEAR_TOP bit is cleared and NEW_TASK stays; from an Activity context the flags
        // are still zero, so this changes nothing.
        if (bundle?.getString("lynx_from") == "lynx_internal_page") {
            intent.flags = intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP.inv()
        }

        // A requestCode of -1, the default in DeepLinkTarget.route, requests no result, so the
        // launch behaves like a plain start.
        if (context is Activity && requestCode != null) {
            ActivityCompat.startActivityForResult(context, intent, requestCode, null)
        } else {
            ActivityCompat.startActivity(context, intent, null)
        }
    }

    /**
     * 提取group
     * @param path
     */
    private fun extractGroup(path: String?): String?{
        // Example: host "style" gives "style"; path "/style/x" splits into an empty first item and
        // gives null, as does an empty string.
        path ?: return null
        val pathItem = path.split("/")
        return pathItem[0].let {
            return@let if (TextUtils.isEmpty(it)){
                Logger.i("URouter", "extract the default group failed!!!!!!")
                null
            } else{
                Logger.i("URouter", "extract the group $it")
                it
            }
        }
    }

    /**
     * 提取child，用于进行页面跳转的再次分类
     * @param path
     */
    private fun extractChild(path: String): String?{
        // Takes everything after the first slash: "/detail" gives "detail", "/a/b" gives "a/b", a
        // string with no slash (index -1) comes back whole, and "/" gives null.
        return path.indexOf("/").let {
            return@let path.substring(it + 1)
        }?.let {
            if (TextUtils.isEmpty(it)) {
                Logger.i("URouter", "extract the default child failed! There's nothing behind last '/'!")
                null
            } else {
                Logger.i("URouter", "extract the child $it")
                it
            }
        }
    }

    /**
     * 将Uri转为DeepLinkTarget
     */
    fun parseUri(uri: Uri, category: String? = null, sourceName: String? = null, from: String? = null) : DeepLinkTarget{
        // Query values are copied as Strings, then category, sourceName and from are written over
        // any query keys with the same names; a null argument adds nothing.
        val bundle = uri.queryParameterNames?.let {
            val bundle = Bundle()
            for (next in it) {
                bundle.putString(next, uri.getQueryParameter(next))
            }
            if(category != null) {
                bundle.putString("key_deep_link_category", category)
            }
            if(sourceName != null){
                bundle.putString("key_deep_link_source_name", sourceName)
            }
            if(from != null){
                bundle.putString("key_enter_from", from)
            }
            bundle
        }
        val scheme = uri.scheme//协议类型

        if (scheme != null && scheme == "ulike") {
            bundle?.putBoolean("is_internal_jump", true)
        }
        // The branches differ only in logging; the group always comes from the host, and
        // sourceName and from reach the target only through the bundle.
        return if(TextUtils.isEmpty(uri.path)){
            Logger.i("URouter", "uri.path is empty, will use group main")
            buildRequest(path = "", group = extractGroup(uri.host), bundle = bundle, category = category)
        }else{
            buildRequest(path = uri.path ?: "", group = extractGroup(uri.host), bundle = bundle, category = category)
        }
    }

    /**
     * 构建DeepLinkTarget
     */
    fun buildRequest(path: String, group: String?, bundle: Bundle?, category: String?) : DeepLinkTarget{
        // The path fallback applies only when the host yields no group, and gives one only for a
        // path without a leading slash.
        val group1 = if(TextUtils.isEmpty(group)){
            extractGroup(path)
        }else{
            group
        }

        // An empty path gets child "" rather than null, so launchActivity still adds
        // key_route_child, and the style group falls to homepage_only.
        return if(TextUtils.isEmpty(path)) {
            Logger.i("URouter", "path is empty")
            DeepLinkTarget(path = path, group = group1, uri = null, bundle = bundle, child = "", category = category)
        }else{
            DeepLinkTarget(path = path, group = group1, uri = null, bundle = bundle, child = extractChild(path), category = category)
        }
    }

    /**
     * 跳页dispatch
     */
    fun dispatch(target: DeepLinkTarget?, callback: RouteCallback?, context: Context?, requestCode: Int?): Any?{
        //验证postInfo，如果post为空，则抛出异常
        try {
            // Only a null target fails; onNotMatched then receives that null, and the method
            // returns before touching any context.
            RouteValidator.validate(target)
        } catch (e: RouteException) {
            Logger.i("URouter", "There is no Router matched!!!" + e.reason)
            if(callback!=null){
                callback.onNotMatched(target)
            }
            return null
        }
        if(callback!=null){
            // onMatched fires before launching, so it reports a match even if launchActivity later
            // returns early or throws.
            callback.onMatched(target!!)
        }
        // Without a caller context the core context is used; if that is not an Activity, the
        // launch gets NEW_TASK and ignores requestCode.
        val curContext = context ?: FuCore.getCore().context
        // Only ACTIVITY launches anything; a null or other target type does nothing, and every
        // path returns null.
        when (target!!.target) {
            RouteTarget.ACTIVITY -> launchActivity(curContext, target, requestCode, callback)
            else -> {
            }
        }
        return null
    }
}
