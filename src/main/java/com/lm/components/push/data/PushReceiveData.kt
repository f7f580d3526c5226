/*
 * Holds one received push message and fills its fields in place, either from a JSON body or from
 * an Intent's extras. parseIntent is the entry for an Intent: with a source JSON extra it hands
 * off to parseMessage, otherwise it reads separate extras and, for message_from 7 or 10, takes the
 * link and an extra_str JSON payload through parseDeepLink and parseJsonPayload. Every parser
 * swallows its own errors, so a failed parse leaves defaults or partly set fields. isPushIntent
 * only inspects an Intent and changes no state.
 */
package com.lm.components.push.data

import android.content.Intent
import android.net.Uri
import com.lm.components.push.PushSdk
import com.lm.components.push.util.IntentExtrasReader
import org.json.JSONObject

data class PushReceiveData(
    // 图标角标
    var badge: Int = 0,
    // 声音
    var sound: String = "default",
    // 内容
    var text: String = "",
    // 标题
    var title: String = "",
    // useLed
    var useLed: Int = 1,
    // passThrough
    var passThrough: Int = 1,
    // msgId
    var msgId: Long = 0,
    // groupId
    var groupId: String = "0",
    // deepLink
    var deepLink: String = "",
    // 消息类型
    var type: String = "",
    // message_from
    var from: Int = 0,
    // 图片样式
    var imageType: Int = 0,
    // 图片链接
    var imageUrl: String = "",
    // 通道id
    private var notifyChannel: String = "",
    //震动
    var useVibrator: Int = 1,
    // 源对象 JSON
    var sourceObject: String = "",
    //是否是通知推送
    var isComeFromNotify: Boolean = false,
    // 是否是本地通知类型
    var isLocalPush: Int = 0,
) {
    /**
     * 解析 deep link 协议连接
     *
     * @param link 连接地址
     */
    private fun parseDeepLink(link: String) = Uri.parse(link)?.let {
        // PushSdk.config may be null, in which case no scheme is stripped.
        val scheme = PushSdk.config?.scheme
        deepLink = link
        // 处理 deeplink 后面带 extra_str 的参数
        var evalDeepLink = link
        scheme?.let {
            if (it.isNotEmpty() && evalDeepLink.startsWith(it)) {
                evalDeepLink = evalDeepLink.replace("$it://", "")
            }
        }
        if (evalDeepLink.contains("&extra_str")) {
            val index = evalDeepLink.indexOf("&extra_str")
            deepLink = evalDeepLink.substring(0, index)
        }
        Unit
    }

    /**
     * 解析透传 JSON 对象
     *
     * @param json 透传 JSON 字符串
     */
    private fun parseJsonPayload(json: String?) = try {
        if (json != null) {
            sourceObject = json
            val root = JSONObject(json)
            // ctrl and msg are each optional, and fields are overwritten only for the objects
            // present, so a payload with only msg keeps the badge and image values read earlier.
            root.optJSONObject("ctrl")?.let {
                badge = it.optInt("badge")
                sound = it.optString("sound", "")
                imageType = it.optInt("media_sub_type")
                imageUrl = it.optString("media_url")
            }

            root.optJSONObject("msg")?.let {
                text = it.optString("content", "")
                deepLink = it.optString("deep_link", "")
                title = it.optString("title", "")
                // group_id is read as a number and stored as text; a missing or non-numeric value
                // gives "0".
                groupId = it.optLong("group_id", 0L).toString()
            }
        }
        Unit
    } catch (e: Exception) {
        e.printStackTrace()
    }

    /**
     * 解析透传消息 JSON
     *
     * @param msg 透传消息
     * @param pushType 消息类型
     * @param pushFrom 消息来源
     */
    fun parseMessage(msg: String, pushType: Int, pushFrom: Int) {
        // Errors such as malformed JSON are absorbed, and fields assigned before the failure keep
        // their new values.
        kotlin.runCatching {
            from = pushFrom
            PushSdk.log?.d("PushReceiveData", "from = $from")
            type = pushType.toString()
            isComeFromNotify = true
            sourceObject = msg
            val body = JSONObject(msg)
            badge = body.optInt("badge")
            groupId = body.optString("group_id_str", "0")
            msgId = body.optLong("id", 0L)
            imageType = body.optInt("image_type")
            imageUrl = body.optString("image_url")
            notifyChannel = body.optString("notify_channel")
            // A missing sound key gives an empty string, replacing the "default" constructor
            // value.
            sound = body.optString("sound", "")
            text = body.optString("text", "")
            title = body.optString("title", "")
            useLed = body.optInt("useLed", -1)
            isLocalPush = body.optInt("is_local_push", 0)
            // The useLed key wins and use_led is read only when it is absent, defaulting to 0:
            // {"use_led":1} gives 1, {"useLed":0,"use_led":1} gives 0.
            if (useLed == -1) {
                useLed = body.optInt("use_led", 0)
            }
            useVibrator = body.optInt("use_vibrator", 0)
            passThrough = body.optInt("pass_through", 1)
            body.optString("open_url").let {
                deepLink = if (it.contains("&extra_str=")) {
                    it.substring(0, it.indexOf("&extra_str="))
                } else {
                    it
                }
            }
        }
    }

    /**
     * 解析推送消息体
     *
     * @param intent 消息 Intent
     */
    fun parseIntent(intent: Intent) {
        runCatching {
            // An Intent without extras leaves the object unchanged.
            val extras = intent.extras ?: return@runCatching

            val jsonBody = extras.getString("extra_push_body_source", "")
            // An absent or empty source extra selects the per-field path; otherwise parseMessage
            // runs with the type and message_from extras, defaulting to 0 and -1.
            when {
                jsonBody.isNullOrEmpty() -> {
                    // 没有消息体源时，从 Intent 的各个参数中解析
                    isComeFromNotify = true
                    groupId = IntentExtrasReader.getString(intent, "groupid", "0")
                    msgId = IntentExtrasReader.getLong(intent, "msg_id", -1)
                    from = IntentExtrasReader.getInt(intent, "message_from", -1)
                    PushSdk.log?.d("PushReceiveData", "from = $from")
                    when (from) {
                        // 链接在 intent.data 中
                        7 -> {
                            // For source 7 the link is the Intent data, and its extra_str query
                            // parameter, if present, is parsed as the JSON payload after the link,
                            // so payload fields like deep_link override the link's value.
                            intent.data?.let {
                                parseDeepLink(it.toString())
                                val extraStr = intent.data?.getQueryParameter("extra_str")
                                PushSdk.log?.d(
                                    "PushReceiveData", "intent.data = ${intent.data}\n"
                                        + ", extraStr = $extraStr"
                                )
                                extraStr?.let {
                                    parseJsonPayload(it)
                                }
                            }
                        }
                        // 链接在 open_url 参数中
                        10 -> {
                            // For source 10 the link comes from the open_url extra; if it is
                            // missing the cast throws and runCatching ends the parse with groupId,
                            // msgId and from already set.
                            val url = extras.get("open_url") as String
                            parseDeepLink(url)
                            parseJsonPayload(Uri.parse(url).getQueryParameter("extra_str"))
                        }
                        else -> {
                            // Any other source only logs an error and reads no link or payload.
                            PushSdk.log?.e("PushReceiveData", "当前通道不应该使用这种解析方法解析数据，轻客户端查询原因！！！")
                        }
                    }
                }
                else -> {
                    // 从消息体源 JSON 中解析
                    parseMessage(
                        jsonBody,
                        IntentExtrasReader.getInt(intent, "type", 0),
                        IntentExtrasReader.getInt(intent, "message_from", -1)
                    )
                }
            }
        }
    }

    /**
     * 判断是否是推送消息
     *
     * @param intent 消息 Intent
     * @return true：推送消息
     */
    fun isPushIntent(intent: Intent): Boolean {
        // True when from_notification is set, or when message_from holds any value other than -1,
        // which is also the default for a missing key.
        val fromNotification = intent.extras?.getBoolean("from_notification", false) == true
                || IntentExtrasReader.getInt(intent, "message_from", -1) != -1
        return fromNotification
    }
}
