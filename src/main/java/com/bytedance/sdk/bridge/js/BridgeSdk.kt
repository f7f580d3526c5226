package com.bytedance.sdk.bridge.js

import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.bytedance.sdk.bridge.BridgeMethodInfo
import com.bytedance.sdk.bridge.annotation.BridgeContext
import com.bytedance.sdk.bridge.annotation.BridgeMethod
import com.bytedance.sdk.bridge.annotation.BridgeParam
import com.bytedance.sdk.bridge.core.BridgeResult
import com.bytedance.sdk.bridge.core.BridgeResult2
import com.bytedance.sdk.bridge.core.c_2
import com.bytedance.sdk.bridge.filter.FilterChain
import com.bytedance.sdk.bridge.js.auth.JsBridgeAuthenticator
import com.bytedance.sdk.bridge.js.data.BridgeCallData
import com.bytedance.sdk.bridge.js.spec.JsBridgeContext
import com.bytedance.sdk.bridge.js.webview.WebViewBridgeImpl
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The JS bridge's modules: objects whose [BridgeMethod] methods pages call by name, registered for
 * one web view or (with none) for every page. A call reaches the method its function names, with
 * its [BridgeParam] values read from the call's params and the call's context for a
 * [BridgeContext] parameter; a result the method returns goes back to the page through that
 * context.
 */
object BridgeSdk {

    private class Registration(val module: Any, val webView: WebView?)

    private val registrations = CopyOnWriteArrayList<Registration>()

    /**
     * The filters a page's url must pass to call a method whose privilege is not "public"; with
     * none added, pages reach only the public methods.
     */
    val authFilters = FilterChain<String>()

    @JvmStatic
    val instance: BridgeSdk
        get() = this

    fun register(module: Any, webView: WebView?) {
        registrations.add(Registration(module, webView))
    }

    fun unregister(module: Any, webView: WebView?) {
        registrations.removeAll { it.module === module && it.webView === webView }
    }

    /**
     * Gives the page the native bridge "JS2NativeBridge": each message its _invokeMethod hands over
     * is dispatched on the page's thread, and the answer goes back to the page's
     * JSBridge._handleMessageFromApp.
     */
    fun injectBridge(webView: WebView) {
        webView.addJavascriptInterface(PageBridge(webView), "JS2NativeBridge")
    }

    private class PageBridge(private val webView: WebView) {
        @JavascriptInterface
        fun _invokeMethod(data: String?): String? {
            val message = try {
                JSONObject(data ?: return null)
            } catch (e: JSONException) {
                return null
            }
            val call = BridgeCallData(message, message.optString("func"))
            webView.post { dispatch(call, PageContext(webView, call.callbackId)) }
            return null
        }
    }

    private class PageContext(private val view: WebView, callbackId: String?) :
        JsBridgeContext(WebViewBridgeImpl(view), callbackId) {
        override fun handleResult(result: BridgeResult) {
            val message = JSONObject()
                .put("__msg_type", "callback")
                .put("__callback_id", callbackId)
                .put("__params", JSONObject().put("code", result.resultCode).put("ret", result.msg).putOpt("data", result.jsonResult))
            view.evaluateJavascript("javascript:window.JSBridge && JSBridge._handleMessageFromApp($message)", null)
        }
    }

    /**
     * Calls the method a module registered for the call's page names; false when none does.
     */
    @JvmStatic
    fun dispatch(call: BridgeCallData, context: JsBridgeContext): Boolean {
        val view = (context.webView as? WebViewBridgeImpl)?.webView
        for (registration in registrations) {
            if (registration.webView != null && registration.webView !== view) {
                continue
            }
            val method = findMethod(registration.module.javaClass, call.function) ?: continue
            val privilege = method.getAnnotation(BridgeMethod::class.java)!!.privilege
            if (privilege != "public" && !JsBridgeAuthenticator.getInstance()
                    .auth(view?.url, BridgeMethodInfo(method, call.function, privilege, null, null), authFilters)) {
                context.callback(c_2(c_2.CODE_FAIL, "JSB_NO_PERMISSION", null))
                return true
            }
            try {
                method.isAccessible = true
                when (val result = method.invoke(registration.module, *arguments(method, call.params ?: JSONObject(), context))) {
                    is c_2 -> context.callback(result)
                    is BridgeResult2 -> context.callback(c_2(result.code, result.message, result.data))
                }
            } catch (e: InvocationTargetException) {
                context.callback(c_2(c_2.CODE_FAIL, e.targetException.toString(), null))
            } catch (e: IllegalAccessException) {
                context.callback(c_2(c_2.CODE_FAIL, e.toString(), null))
            } catch (e: IllegalArgumentException) {
                context.callback(c_2(c_2.CODE_FAIL, e.toString(), null))
            }
            return true
        }
        return false
    }

    private fun findMethod(clazz: Class<*>, function: String?): Method? {
        var type: Class<*>? = clazz
        while (type != null && type != Any::class.java) {
            for (method in type.declaredMethods) {
                if (method.getAnnotation(BridgeMethod::class.java)?.value == function) {
                    return method
                }
            }
            type = type.superclass
        }
        return null
    }

    private fun arguments(method: Method, params: JSONObject, context: JsBridgeContext): Array<Any?> {
        val types = method.parameterTypes
        val annotations = method.parameterAnnotations
        return Array(types.size) { i ->
            val name = annotations[i].filterIsInstance<BridgeParam>().firstOrNull()?.value
            when {
                annotations[i].any { it is BridgeContext } -> context
                name == null -> null
                name == "__all_params__" -> params
                else -> valueOf(params, name, types[i])
            }
        }
    }

    private fun valueOf(params: JSONObject, name: String, type: Class<*>): Any? = when (type) {
        String::class.java -> params.optString(name, "")
        Int::class.javaPrimitiveType, Int::class.javaObjectType -> params.optInt(name)
        Long::class.javaPrimitiveType, Long::class.javaObjectType -> params.optLong(name)
        Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> params.optBoolean(name)
        Double::class.javaPrimitiveType, Double::class.javaObjectType -> params.optDouble(name)
        JSONObject::class.java -> params.optJSONObject(name)
        JSONArray::class.java -> params.optJSONArray(name)
        else -> params.opt(name)
    }
}
