/*
 * Plugs the app's push manager into the push SDK's BasePushConfiguration, and most overrides read
 * PushManagerHolder.manager at call time, falling back to false, empty or null when a part is
 * missing. Pass-through messages go first to the manager's receiveHandler. Bodies it consumed are
 * remembered so that the later buildNotification call is delegated to the same handler. All other
 * bodies are shown locally by onHandPushMessage, which parses the data, posts a notification and
 * raises the badge. Taps relaunch the configured launch activity, and events and monitor data are
 * forwarded to the manager's eventDelegate.
 */
package com.bytedance.push

import android.app.Application
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import lib.app.common.push.PushManagerHolder
import lib.app.common.push.badge.RedBadgeManager
import lib.app.common.push.model.PushMessage
import lib.app.common.push.notification.NotificationHelper
import lib.app.common.push.util.DeviceUtils
import com.draletro.beauty.basisplatform.appsetting.AppInfo
import lib.push.sdk.callback.I18nCommonParams
import lib.push.sdk.callback.LowVersionCallback
import lib.push.sdk.callback.OnPushClickListener
import lib.push.sdk.callback.OnPushReceiveHandler
import lib.push.sdk.callback.PushEventSender
import lib.push.sdk.callback.RegisterResultCallback
import lib.push.sdk.config.BasePushConfiguration
import lib.push.sdk.config.PushBaseConfig
import lib.push.sdk.frontier.FrontierStrategy
import lib.push.sdk.frontier.service.FrontierService
import lib.push.sdk.monitor.EventMonitor
import lib.pushkit.base.adapter.PushLifeAdapter
import lib.pushkit.base.keys.KeyConfiguration
import lib.pushkit.base.lifecycle.impl.DefaultPushLifeAdapter
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

class BDPushConfiguration(application: Application) :
  BasePushConfiguration(application) {
  /**
   * Returns true only for a non-oversea app config on a device that DeviceUtils reports as
   * overseas; a missing config or any other case defers to the base class.
   */
  override fun disableAutoStartChildProcess(): Boolean {
    val pushManager = PushManagerHolder.manager
    val appConfig = pushManager.appConfig
    // Domestic build running on an overseas device
    return if (appConfig != null && !appConfig.isOversea() && DeviceUtils.isDeviceOverseas()) {
      val exist: Boolean = true
      pushManager.logger?.let {
        it.i(pushManager.tag, "disableAutoStartChildProcess(): true，国内业务的海外手机")
      }
      exist
    } else {
      pushManager.logger?.let { it.i(pushManager.tag, "disableAutoStartChildProcess(): false") }
      super.disableAutoStartChildProcess()
    }
  }

  override fun getApplication(): Application {
    return PushManagerHolder.manager.application
  }

  /**
   * Identity fields are copied into AppInfo only when appConfig exists; without it AppInfo keeps
   * its defaults, the push channel is empty and isOversea is false.
   */
  override fun getBDPushBaseConfiguration(): PushBaseConfig {
    val config = AppInfo()
    val appConfig = PushManagerHolder.manager.appConfig
    if (appConfig != null) {
      config.setAid(appConfig.getAid())
      config.setAppName(appConfig.getAppName())
      config.setChannel(appConfig.getChannel())
      config.setUpdateVersionCode(appConfig.getUpdateVersionCode())
      config.setVersion(appConfig.getVersion())
      config.setVersionCode(appConfig.getVersionCode())
    }
    val channel = PushManagerHolder.manager.appConfig?.getPushChannel() ?: ""
    val isOversea = PushManagerHolder.manager.appConfig?.isOversea() ?: false
    return PushBaseConfig(config, channel, isOversea)
  }

  override fun autoInitRedBadge(): Boolean {
    return false
  }

  override fun enableAutoStart(): Boolean {
    return false
  }

  override fun getEventSender(): PushEventSender {
    return EventSender()
  }

  override fun getFrontierMode(): FrontierStrategy {
    return FrontierStrategy.STRATEGY_USE_SDK
  }

  override fun getFrontierService(): FrontierService? {
    return null
  }

  override fun getHMSLowVersionCallback(): LowVersionCallback {
    return HmsLowVersionCallback
  }

  override fun getI18nCommonParams(): I18nCommonParams {
    return I18nParams()
  }

  override fun getKeyConfiguration(): KeyConfiguration? {
    return PushManagerHolder.manager.keyConfiguration
  }

  override fun getOnPushClickListener(): OnPushClickListener {
    return PushClickListener()
  }

  /**
   * A single handler instance links the receive step to the build step through receivedBodies, a
   * concurrent map of consumed bodies.
   */
  override fun getOnPushReceiveHandler(): OnPushReceiveHandler {
    return object : OnPushReceiveHandler {
      /**
       * Holds only bodies the app handler consumed, and buildNotification removes each entry when
       * it uses it.
       */
      private val receivedBodies: ConcurrentHashMap<PushBody, Boolean> = ConcurrentHashMap()

      override fun onReceivePassThoughMsg(context: Context?, from: Int, body: PushBody?): Boolean {
        // Only bodies flagged passThrough == 1 reach the app handler, and only when one is
        // registered; anything else reports not consumed.
        if (body != null && body.passThrough == 1 && PushManagerHolder.manager.receiveHandler != null) {
          val pushManager = PushManagerHolder.manager
          pushManager.logger?.let {
            it.i(pushManager.tag, "PushManager.receiveHandler != null -> onReceivePassThoughMsg")
          }
          val resConsumed = pushManager.receiveHandler!!.onReceivePassThoughMsg(context, from, body)
          // Unconsumed bodies are not recorded, so buildNotification sends them down the local
          // onHandPushMessage path.
          if (resConsumed) {
            receivedBodies[body] = resConsumed
          }
          return resConsumed
        }
        return false
      }

      override fun buildNotification(context: Context?, from: Int, body: PushBody?, bitmap: Bitmap?): Notification? {
        val notification: Notification?
        if (body != null && receivedBodies[body] == true) {
          val pushManager = PushManagerHolder.manager
          pushManager.logger?.let {
            it.i(pushManager.tag, "PushManager.receiveHandler != null -> buildNotification")
          }
          receivedBodies.remove(body)
          notification = pushManager.receiveHandler!!.buildNotification(context, from, body, bitmap)
        } else {
          // The local path posts its own notification and returns null here; a null body passes a
          // null message, which onHandPushMessage parses as empty text.
          onHandPushMessage(context, body?.originData, from, bitmap)
          notification = null
        }
        return notification
      }

      override fun interceptNotification(context: Context?, from: Int, body: PushBody?): Boolean {
        return false
      }
    }
  }

  override fun getPushLifeAdapters(): List<PushLifeAdapter> {
    return listOf(DefaultPushLifeAdapter())
  }

  override fun getPushMonitor(): EventMonitor {
    return PushMonitor
  }

  override fun getRegisterResultCallback(): RegisterResultCallback? {
    return PushManagerHolder.manager.registerResultCallback
  }

  override fun getSessionId(): String? {
    return PushManagerHolder.manager.eventDelegate?.getSessionId()
  }

  override fun isBoe(): Boolean {
    return PushManagerHolder.manager.appConfig?.isBoe() ?: false
  }

  override fun isDebug(): Boolean {
    return PushManagerHolder.manager.appConfig?.isDebug() ?: false
  }

  /**
   * Defaults to false without an app config and logs the result on every call.
   */
  override fun isForbidSDKClickEvent(): Boolean {
    val isForbid = PushManagerHolder.manager.appConfig?.isForbidSDKClickEvent() ?: false
    val pushManager = PushManagerHolder.manager
    pushManager.logger?.let {
      it.i(pushManager.tag, "isForbidSDKClickEvent(): isForbid = [$isForbid]")
    }
    return isForbid
  }

  /**
   * Parses msg into a PushMessage, posts it through NotificationHelper with the optional bitmap,
   * then adds one to the red badge count.
   */
  fun onHandPushMessage(
    context: Context?,
    msg: String?,
    from: Int,
    bitmap: Bitmap?
  ) {
    val pushManager = PushManagerHolder.manager
    pushManager.logger?.let {
      it.i(
        pushManager.tag,
        "onHandMessage() called with: tid = " + Thread.currentThread().id + "context = [" + context + "], obj = [" + msg + "], from = [" + from + "]"
      )
    }
    // Without a context nothing can be shown, so the call only logs.
    if (context == null) {
      return
    }
    // Any Throwable from parsing, posting or the badge update is logged as a warning and
    // swallowed; a failure before applyCount leaves the badge unchanged.
    try {
      val item = PushMessage()
      item.parseData((msg ?: ""), 0, from)
      NotificationHelper.showNotification(context, item, bitmap)
      RedBadgeManager.applyCount(context, 1)
      pushManager.logger?.let { it.d(pushManager.tag, "PushConfig applyCount") }
    } catch (e: Throwable) {
      val pushManager2 = PushManagerHolder.manager
      pushManager2.logger?.let {
        it.w(pushManager2.tag, "onHandMessage catch throwable, msg=" + e.message)
      }
    }
  }

  class PushClickListener : OnPushClickListener {
    /**
     * Launches the app only when the body exists and has a non-null openUrl, and returns null on
     * every path.
     */
    override fun onClickPush(context: Context, from: Int, body: PushBody?): JSONObject? {
      val pushManager = PushManagerHolder.manager
      pushManager.logger?.let {
        it.i(
          pushManager.tag, "onClickPush(): context = [" + context + "], " +
              "originData = [" + body?.originData + "], from = [" + from + "], " +
              "extra = [" + (body?.extra) + "]"
        )
      }
      if (body != null) {
        if (body.openUrl != null) {
          val item = PushMessage()
          item.parseData(body.originData, 0, from)
          val clsActivity: Class<*>? = pushManager.appConfig?.getLaunchActivityClass()
          try {
            val intent = Intent(context, clsActivity)
            // NEW_TASK is required to start an activity from a non-activity context, and together
            // with it CLEAR_TASK clears the existing task so that the launch activity starts
            // fresh.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.setData(Uri.parse(pushManager.appConfig?.getLaunchUri()))
            // Passes the body source as text, or null when absent, plus flags marking the launch
            // as coming from a notification.
            intent.putExtra(
              "extra_push_body_source",
              body.source?.toString()
            )
            intent.putExtra("from_notification", true)
            intent.putExtra("msg_from", 1)
            context.startActivity(intent)
          } catch (e: Exception) {
            val pushManager2 = PushManagerHolder.manager
            pushManager2.logger?.e(pushManager2.tag, e.message.toString(), e)
          }
          return null
        }
      }
      return null
    }
  }

  /**
   * Region and language are read from appConfig on each call and are empty strings when no config
   * is set.
   */
  class I18nParams : I18nCommonParams {
    override fun getRegion(): String {
      return PushManagerHolder.manager.appConfig?.getRegion() ?: ""
    }

    override fun getLanguage(): String {
      return PushManagerHolder.manager.appConfig?.getLanguage() ?: ""
    }
  }

  object HmsLowVersionCallback : LowVersionCallback

  /**
   * Forwards monitor data unchanged to the event delegate, and drops it when no delegate is set.
   */
  object PushMonitor : EventMonitor {
    override fun monitorEvent(
      serviceName: String?,
      categoryData: JSONObject?,
      metricData: JSONObject?,
      extraData: JSONObject?
    ) {
      PushManagerHolder.manager.eventDelegate?.monitorEvent(
        serviceName,
        categoryData,
        metricData,
        extraData
      )
    }
  }

  /**
   * Both event forms pass straight to eventDelegate and are dropped when it is null.
   */
  class EventSender : PushEventSender {
    override fun onEvent(
      context: Context?,
      category: String?,
      tag: String?,
      label: String?,
      value: Long,
      extValue: Long,
      extObj: JSONObject?
    ) {
      PushManagerHolder.manager.eventDelegate?.onEvent(context, category, tag, label, value, extValue, extObj)
    }

    override fun onEventV3(event: String?, obj: JSONObject?) {
      PushManagerHolder.manager.eventDelegate?.onEventV3(event, obj)
    }
  }
}
