/*
 * Connects the app's storage, settings, logging, reporting and timing to the camera core and
 * starts that core during module init. registerModules is the one entry point: it calls
 * CoreCamera.init, then installs the providers defined here into the static holders the camera
 * core reads from, and finally registers CoreConfigImpl as the settings context. The nested
 * providers keep no state beyond a Context or a captured ratio entity, so most values are read
 * from GlobalStorage, SysConfigStorage, PrefManager or SettingsStore on every call.
 * applyCoreConfig only has an effect once that settings context is registered, so it runs right
 * away when a server device id is known, or later from DeviceInfoReportListener.
 */
package com.draletro.beauty.blur

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import com.bytedance.corecamera.AppInfoProvider
import com.bytedance.corecamera.CoreCamera
import com.bytedance.corecamera.config.Switch
import com.bytedance.corecamera.config.data.CoreSettingsHandler
import com.bytedance.corecamera.util.CameraTaskExecutor
import com.bytedance.corecamera.util.LayoutConfig
import com.bytedance.dataplatform.DataPlatformClient
import com.bytedance.effect.EffectConfigHolder
import com.bytedance.services.apm.api.ApmHelper
import com.bytedance.util.LogRecord
import com.bytedance.util.PrefManager
import com.bytedance.util.ResourceManager
import com.bytedance.util.a.CameraConfig
import com.bytedance.util.a.ConfigValueConverter
import com.bytedance.util.a.EventReporter as EventReportHolder
import com.bytedance.util.a.FeatureFlagHolder
import com.bytedance.util.a.TimingHolder
import com.lorsavia.liteinternational.R
import com.lemon.dataprovider.EffectConfig
import com.lemon.faceu.common.constants.Constants
import com.lemon.faceu.common.constants.CameraPrefKeys
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.diff.CommonDiffHelper
import com.lemon.faceu.common.info.CommonInfo
import com.lemon.faceu.common.info.DeviceCompatInfo
import com.lemon.faceu.common.utils.file.DebugSwitch
import com.lemon.faceu.common.info.DeviceInfoPrefs
import com.lemon.faceu.common.info.FeatureFlagInfo
import com.lemon.faceu.common.utils.CodeState
import com.lemon.faceu.common.utils.launch.LaunchTimeMonitor
import com.lemon.faceu.common.utils.storage.GlobalStorage
import com.lemon.faceu.plugin.vecamera.localres.LocalResManager
import com.draletro.beauty.abtest.AbTestConfig
import com.draletro.beauty.bootstrap2.BaseModuleInit
import com.draletro.beauty.camera.CameraLayoutConstants
import com.draletro.beauty.config4.ApiUrlSet
import com.draletro.beauty.libbaseuicomponent.screen.ScreenSize
import com.draletro.beauty.libstorage.storage.SysConfigStorage
import com.draletro.beauty.report2.EventReporter
import com.draletro.beauty.report2.ReportChannel
import com.draletro.beauty.settings.ttsettings.SettingsFacade
import com.draletro.beauty.settings.ttsettings.module.CameraFpsEntity
import com.draletro.beauty.settings.ttsettings.module.RatioSwitchEntity
import com.lm.components.log.Logger
import com.lm.components.report.AppInfoListener
import com.lm.components.report.ReportManager
import com.lm.components.threads.ThreadPool
import com.lm.components.threadpool.PoolType
import com.lm.components.utils.SettingsStore
import com.ss.android.vesdk.VEAppField
import com.ss.android.vesdk.VEConfigCenter
import com.ss.android.vesdk.VESDK
import java.lang.reflect.Type
import com.draletro.beauty.config.AutoSaveConfig
import java.util.HashMap

/**
 * CoreCamera初始化
 */
object CoreCameraComponent : BaseModuleInit() {

    /**
     * Adapts the camera core's executor interface to the app ThreadPool. Plain posts go to the IO
     * pool with priority, while delayed posts are handed over without a pool type.
     */
    private class TaskExecutor : CameraTaskExecutor {
        override fun post(runnable: Runnable, taskName: String) {
            ThreadPool.postWithPriority(runnable, taskName, PoolType.IO)
        }

        override fun postDelayed(runnable: Runnable, taskName: String, delay: Long) {
            ThreadPool.postDelayed(runnable, taskName, delay)
        }
    }

    /**
     * Reports enabled only when the stored setting is exactly the string "true". A missing value
     * or any other text gives false.
     */
    private class HqDurationConfig(private val context: Context) : Switch {
        override fun isEnabled(): Boolean {
            return SettingsStore.queryValue(context, "beauty_pref_modify_hq_duration") == "true"
        }
    }

    /**
     * Answers the camera core's questions about the app and device. Each call reads the current
     * value from app singletons rather than caching it, so results can change between calls.
     */
    private class CoreConfigImpl(private val context: Context) : AppInfoProvider {
        override fun getWatermark(): Bitmap {
            return BitmapFactory.decodeResource(
                FuCore.getCore().context.resources, R.drawable.water_mark
            )
        }

        override fun getVipWatermarkRes(): Int = R.drawable.vip_water_mark

        /**
         * Returns a new executor on each call. The executor holds no state, so separate instances
         * behave the same.
         */
        override fun getTaskExecutor(): CameraTaskExecutor {
            return TaskExecutor()
        }

        /**
         * A missing server device id becomes an empty string. registerModules checks this same id
         * to decide whether to wait for DeviceInfoReportListener.
         */
        override fun getDeviceId(): String {
            return ReportManager.getDeviceInfo().getServerDeviceId() ?: ""
        }

        override fun getInstallId(): String {
            return ReportManager.getDeviceInfo().getInstallId() ?: ""
        }

        override fun getChannel(): String {
            // Only the exact string "true" selects the "test" channel. Every other value falls
            // back to Constants.CHANNEL.
            return if ("true" == SettingsStore.getPref("beauty_pref_open_test_settings")) {
                "test"
            } else {
                Constants.CHANNEL
            }
        }

        override fun getUserId(): String {
            return CommonInfo.getAppVersionNumber()
        }

        override fun getExtraParams(): Map<String, String> {
            // With no stored GPU info, both GPU entries become the literal text "null", so the map
            // always carries all three keys.
            val gpuInfo = CommonInfo.getStoredGpuInfo(context)
            val renderer: String = if (gpuInfo == null) "null" else gpuInfo.renderer
            return mutableMapOf(
                "GPU_render" to renderer,
                "GPU_alus" to (gpuInfo?.alus?.toString() ?: "null"),
                "settings_host_url" to ApiUrlSet.settingsUrl
            )
        }

        override fun isLargeScreen(): Boolean {
            return CommonInfo.isLargeScreen()
        }

        override fun isDebugMode(): Boolean {
            return DebugSwitch.mIsDebugMode
        }

        override fun getRegion(): String {
            // The comparison ignores case, but other codes are returned unchanged. For example,
            // "Tw" or "HK" yields "CN", while "us" stays "us".
            val countryCode = CommonInfo.resolveCountryCode()
            return if (countryCode.lowercase() == "hk" || countryCode.lowercase() == "tw") {
                "CN"
            } else {
                countryCode
            }
        }

        override fun getAppId(): String {
            return CommonDiffHelper.getAppId().toString()
        }

        override fun getAppName(): String {
            return CommonDiffHelper.getAppName()
        }

        override fun getAppVersion(): String {
            return FuCore.getCore().appVersion
        }

        override fun isEffectAudioDisabled(): Boolean = true
        override fun getFileDir(): String = context.filesDir.absolutePath
        override fun getSessionId(): String {
            return Constants.volatileCacheDir
        }
    }

    fun applyCoreConfig(context: Context) {
        // Does nothing while no settings context is registered. registerModules must therefore
        // call registerSettingsContext before it calls this.
        CoreCamera.settingsContext?.also {
            CoreCamera.applySettings(it)
        }
    }

    fun applyCameraParams(context: Context) {
        // Icon sizes are fixed constants; only the base size follows the current screen width.
        val screenWidth = ScreenSize.getScreenWidth(context)
        LayoutConfig.baseSize = screenWidth
        LayoutConfig.minSize = CameraLayoutConstants.iconSizeLarge
        LayoutConfig.mediumSize = CameraLayoutConstants.iconSizeMedium
        LayoutConfig.smallSize = CameraLayoutConstants.smallIconSize
    }

    /**
     * Messages whose tag or text is null are silently dropped rather than forwarded to Logger.
     */
    private class CoreLogger : LogRecord {
        override fun i(tag: String?, msg: String?) {
            if (tag != null && msg != null) {
                Logger.i(tag, msg)
            }
        }

        override fun e(tag: String?, msg: String?) {
            if (tag != null && msg != null) {
                Logger.e(tag, msg)
            }
        }

        override fun w(tag: String?, msg: String?) {
            if (tag != null && msg != null) {
                Logger.w(tag, msg)
            }
        }

        override fun d(tag: String?, msg: String?) {
            if (tag != null && msg != null) {
                Logger.d(tag, msg)
            }
        }
    }

    /**
     * Routes every typed config lookup from ConfigValueConverter to DataPlatformClient with the
     * same key, type, default and flags. The default is returned through whatever
     * DataPlatformClient decides.
     */
    private class DataPlatformSettings : ConfigValueConverter.ValueProvider {
        override fun <T> getValue(key: String, tClass: Type, defValue: T, isLocal: Boolean, useDeviceISO: Boolean): T {
            return DataPlatformClient.getSetting(key, tClass, defValue, isLocal, useDeviceISO)
        }
    }

    private fun registerDataPlatformSettings() {
        ConfigValueConverter.setProvider(DataPlatformSettings())
    }

    /**
     * Exposes FeatureFlagInfo's state as two reads made at call time. Nothing is cached when the
     * provider is created.
     */
    private class FeatureFlagProvider() : FeatureFlagHolder.FeatureFlags {
        override fun isEnabled(): Boolean {
            return FeatureFlagInfo.isFeatureEnabled()
        }

        override fun getLevel(): Int {
            return FeatureFlagInfo.getFeatureLevel()
        }
    }

    private fun registerFeatureFlags() {
        FeatureFlagHolder.setFeatureFlags(FeatureFlagProvider())
    }

    /**
     * Keyed events with parameters are reported on the TOUTIAO channel, while name-only events go
     * through reportEventName without a channel argument.
     */
    private class EventTrackerImpl : EventReportHolder.EventTracker {
        override fun trackEvent(eventName: String, params: HashMap<String, Any>?) {
            EventReporter.reportHashMapEvent(eventName, params, ReportChannel.TOUTIAO)
        }

        override fun trackSimpleEvent(eventName: String) {
            EventReporter.reportEventName(eventName)
        }
    }

    private fun registerEventReporter() {
        EventReportHolder.setCallback(EventTrackerImpl())
    }

    /**
     * Supplies camera options to CameraConfig, mostly as flags stored as 1 or 0 and compared
     * against 1. A missing value takes the default passed to each read.
     */
    private class CameraSettingsProvider(private val ratioSwitchEntity: RatioSwitchEntity?) : CameraConfig.CameraConfigProvider {

        override fun isFrontFlashSupported(): Boolean {
            val deviceInfoPrefs = DeviceInfoPrefs.getInstance(FuCore.getCore().context)
            return deviceInfoPrefs.getBoolean(CameraPrefKeys.frontFlashSupportKey, false)
        }

        override fun getBitrate(): Int = 0

        override fun getFrameRate(): Int {
            try {
                // The target rate is stepped through fpsList one index at a time, starting from
                // the index saved by the previous call. Any exception, including indexing into an
                // empty list, is reported to ApmHelper and yields 30.
                val currentFps = SettingsFacade.getInstance().getEntity(CameraFpsEntity::class.java)
                return if (shouldReduceFps(currentFps)) {
                    val fpsList = currentFps.fpsList
                    // key_last_fps is written by setLastFps below. Without a stored value, 30 is
                    // assumed.
                    val lastFps = PrefManager.getInstance().getInt("key_last_fps", 30)
                    val lastIndex = PrefManager.getInstance().getInt("camera_fps_config_index", 0)
                    Logger.i("CoreCameraComponentInit", "deviceTargetFps, on: ${currentFps.on}, fpsList: ${currentFps.fpsList}, lastFps: ${lastFps}, lastIndex: ${lastIndex}")
                    // The first step moves one index forward only while lastFps is still below the
                    // next entry. The second step moves back one index if lastFps already meets
                    // the chosen entry. For example, with fpsList [24, 30, 60], lastIndex 0 and
                    // lastFps 20, the index becomes 1 and stays there, so 30 is chosen. With
                    // lastFps 30, the index goes to 1, back to 0, then to -1, and is clamped to 0,
                    // so 24 is chosen.
                    var targetIndex = lastIndex
                    if (lastIndex < fpsList.size - 1) {
                        targetIndex = lastIndex + 1
                        if (lastFps >= fpsList[targetIndex]) {
                            targetIndex = lastIndex
                        }
                    }
                    if (lastFps >= fpsList[targetIndex]) {
                        targetIndex -= 1
                    }
                    // The second step can produce -1, so clamping keeps the index valid before it
                    // is stored and used.
                    targetIndex = targetIndex.coerceIn(fpsList.indices)
                    // The chosen index is persisted, so the next call starts from it and can shift
                    // at most one further step.
                    PrefManager.getInstance().putInt("camera_fps_config_index", targetIndex)
                    Logger.i("CoreCameraComponentInit", "deviceTargetFps, targetFps: ${fpsList[targetIndex]}")
                    return fpsList[targetIndex]
                } else {
                    30
                }
            } catch (e: Throwable) {
                ApmHelper.ensureNotReachHere(e)
                return 30
            }
        }

        /**
         * When nothing is stored under CodeState.state, 3 is returned.
         */
        override fun getDefaultCameraId(): Int = GlobalStorage.getInt(CodeState.state, 3)

        override fun getZoomLevel(): Float = 0f

        override fun isDebugEnabled(): Boolean = true

        override fun isUseFrontCamera(): Boolean {
            // When the flag was never stored, the default of 1 makes the front camera the choice.
            return GlobalStorage.getInt(20001, 1) == 1
        }

        override fun isAudioEnabled(): Boolean {
            return GlobalStorage.getInt(20154, 0) == 1
        }

        override fun isHighQualityEnabled(): Boolean {
            return GlobalStorage.getInt(20171, 0) == 1
        }

        override fun isCompositionEnabled(): Boolean {
            return GlobalStorage.getInt("sys_camera_composition", 0) == 1
        }

        override fun isTouchTakeEnabled(): Boolean {
            return GlobalStorage.getInt(20092, 0) == 1
        }

        override fun isReduceFpsEnabled(): Boolean {
            try {
                // A missing CameraFpsEntity counts as off, so the result is false. The condition
                // matches shouldReduceFps, and exceptions also give false.
                val on = SettingsFacade.getInstance().getEntity(CameraFpsEntity::class.java)?.on == true
                val reduce = if (on && AbTestConfig.reduceCameraFps) {
                    true
                } else {
                    false
                }
                Logger.i("CoreCameraComponentInit", "reduceCameraFps, $reduce")
                return reduce
            } catch (e: Throwable) {
                ApmHelper.ensureNotReachHere(e)
                return false
            }
        }

        override fun getWaterMarkType(): String {
            return GlobalStorage.getString(20080, "default")!!
        }

        override fun getSessionTag(): String {
            return GlobalStorage.getString(10001, "")!!
        }

        /**
         * When no RatioSwitchEntity was available at registration, or its flag is null, the new
         * ratio is enabled.
         */
        override fun isNewRatioEnabled(): Boolean = ratioSwitchEntity?.use_new_ratio ?: true

        override fun isSmoothEnabled(): Boolean {
            val context = FuCore.getCore().context
            val effectChannel = SettingsStore.queryValue(context, "beauty_pref_effect_channel")
            // Enabled only when the stored effect channel value is exactly "true".
            return "true".equals(effectChannel)
        }

        override fun isExposureEnabled(): Boolean {
            return AbTestConfig.cameraExpose
        }

        override fun isHdrEnabled(): Boolean {
            return SysConfigStorage.getInstance().getInt(20229, 0) == 1
        }

        override fun setLastFps(fps: Int) {
            PrefManager.getInstance().putInt("key_last_fps", fps)
        }

        override fun isAutoSaveEnabled(): Boolean {
            SysConfigStorage.getInstance().getInt("should_close_auto_save", 1)
            // The stored selection wins; AutoSaveConfig only decides the default when nothing has
            // been saved yet.
            return GlobalStorage.getInt(
                "sys.auto.save.selected", if (AutoSaveConfig.isAutoSaveDefault()) 1 else 0
            ) == 1
        }

        override fun isFrontMirrorEnabled(): Boolean {
            return GlobalStorage.getInt("sys.mirror.switch.flag", 1) == 1
        }

        override fun isAcneSpotEnabled(): Boolean {
            // The default of "true" means the feature counts as on until a different string is
            // stored.
            return "true" == GlobalStorage.getString(
                "sys_setting_acne_spot", "true"
            )
        }

        override fun isBackgroundBlurOffered(): Boolean {
            return BodyVirtualizeRelaxUtil.refreshBgBlurShowing()
        }
    }

    private fun registerCameraSettings() {
        // Read once at registration. isNewRatioEnabled keeps using this instance and does not see
        // later settings changes.
        val ratioSwitchEntity = SettingsFacade.getInstance().getEntity(RatioSwitchEntity::class.java)
        Logger.d("CoreCameraComponentInit", "is use new ratio:${ratioSwitchEntity?.use_new_ratio}")
        CameraConfig.setConfig(CameraSettingsProvider(ratioSwitchEntity))
    }

    /**
     * Shares its condition with isReduceFpsEnabled, so getFrameRate reduces fps exactly when isReduceFpsEnabled
     * returns true.
     */
    fun shouldReduceFps(currentFps: CameraFpsEntity): Boolean {
        return currentFps.on && AbTestConfig.reduceCameraFps
    }

    /**
     * Resolves resource locations for the camera core. The adjustment and background-blur paths
     * are read from LocalResManager on each call.
     */
    private class VeCameraPathProvider : ResourceManager.PathProvider {
        override fun getAdjustmentPath(): String {
            return LocalResManager.adjustmentPath
        }

        override fun getTempDir(): String {
            return ""
        }

        override fun getExternalDir(): String {
            return ""
        }

        override fun getBackgroundBlurPath(): String {
            return LocalResManager.backgroundBlurPath
        }
    }

    /**
     * Each method reads or writes exactly the LaunchTimeMonitor field its name shows.
     */
    private class FrameTimingAccessor : TimingHolder.TimingProvider {
        override fun getFirstFrameTime(): Long {
            return LaunchTimeMonitor.receiveFirstFrameTime
        }

        override fun getCameraInitFinishTime(): Long {
            return LaunchTimeMonitor.cameraInitFinishTime
        }

        override fun getAppStartTime(): Long {
            return LaunchTimeMonitor.appStartTime
        }

        override fun getCameraInitBeginTime(): Long {
            return LaunchTimeMonitor.cameraInitBeginTime
        }

        override fun recordCameraInitFinishTime(time: Long) {
            LaunchTimeMonitor.cameraInitFinishTime = time
        }

        override fun recordFirstFrameTime(time: Long) {
            LaunchTimeMonitor.receiveFirstFrameTime = time
        }

        override fun recordFirstDrawFrameTime(time: Long) {
            LaunchTimeMonitor.firstDrawFrameTime = time
        }

        override fun setPreOpenCamera(value: Boolean) {
            LaunchTimeMonitor.isPreOpenCamera = value
        }

        override fun recordPureCameraCreateTime(time: Long) {
            LaunchTimeMonitor.pureCameraCreateTime = time
        }

        override fun recordCameraInitBeginTime(time: Long) {
            LaunchTimeMonitor.cameraInitBeginTime = time
        }
    }

    /**
     * Installs the accessor that lets the camera core read and write the launch timing fields on
     * LaunchTimeMonitor.
     */
    private fun registerFrameTiming() {
        TimingHolder.setCallback(FrameTimingAccessor())
    }

    private fun openCaptureStream() {
        // Copies the capture-stream setting from CoreSettingsHandler into VEConfigCenter as a
        // config value during init.
        val open = CoreSettingsHandler.isCaptureStreamOpen()
        VEConfigCenter.getInstance().updateValue("ve_enable_camera_capture_stream", open)
        Logger.i("CoreCameraComponentInit", "init openCaptureStream:${open}")
    }

    /**
     * Registered only when no server device id was available at init. It then applies the core
     * settings once device info updates.
     */
    class DeviceInfoReportListener(private val context: Context) : AppInfoListener {

        override fun onAppLogInfoUpdate() {

        }

        override fun onDeviceInfoUpdate() {
            Logger.i("yxcore-yxreport-i", "CoreCameraComponentInit-addReportListener")
            // applyCoreConfig runs before the try block, so the settings are still applied even
            // when filling VEAppField fails. That exception is only printed.
            applyCoreConfig(context)
            try {
                val veAppInfo = VEAppField()
                veAppInfo.version = "4.1.0.00"
                veAppInfo.deviceId = ReportManager.getDeviceInfo().getServerDeviceId() ?: ""
                veAppInfo.userId = ReportManager.getAppLogInfo().getUserId()
                VESDK.setAppFiled(veAppInfo)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun registerModules(context: Context) {
        // The prompt text starts empty and is filled only on the first run for an upgraded user.
        // Flag 10015 is set at that point, so later runs pass an empty value to CoreCamera.init.
        var alreadyPrompt: String = ""
        val isHasShow: Int = SysConfigStorage.getInstance().getInt(10015, 0)
        if (FuCore.getCore().isUpgradedUser && isHasShow == 0) {
            SysConfigStorage.getInstance().setInt(10015, 1)
            // If the value under key 1 is empty, the value under key 2 is used instead.
            alreadyPrompt = SysConfigStorage.getInstance().getString(1)
            if (TextUtils.isEmpty(alreadyPrompt)) {
                alreadyPrompt = SysConfigStorage.getInstance().getString(2)
            }
        }
        // The logger is installed before init, so anything the core logs during init already goes
        // through CoreLogger.
        CoreCamera.reportLog(CoreLogger())
        CoreCamera.init(context, alreadyPrompt)

        LayoutConfig.init(context)
        CoreCamera.hdTakePictureStorage = HighQualityConfig
        CoreCamera.setEffectConfigEnabled(true)
        CoreCamera.coreConfig = HqDurationConfig(context)
        CoreCamera.threadPool = TaskExecutor()

        // Effect config is enabled only for new installs, as reported by FuCore, and the flag is
        // set before the holder is initialised.
        EffectConfigHolder.isEnabled = FuCore.getCore().isNewInstall()
        EffectConfigHolder.init(context, EffectConfig(), EffectDataSource())
        EffectConfigHolder.strategy = ExpireConfig()
        EffectConfigHolder.registerCallback(EffectListProvider())

        ResourceManager.setPathCallback(VeCameraPathProvider())

        // Creates the PrefManager instance before any registered provider can read key_last_fps or
        // camera_fps_config_index through it.
        PrefManager.getInstance()
        registerFrameTiming()
        registerCameraSettings()
        registerEventReporter()
        registerFeatureFlags()
        registerDataPlatformSettings()
        // Must come before the applyCoreConfig call below; otherwise settingsContext is still null
        // and nothing is applied.
        CoreCamera.registerSettingsContext(CoreConfigImpl(context))
        // A null or empty server device id defers applying the settings to
        // DeviceInfoReportListener; otherwise they are applied right away.
        if (ReportManager.getDeviceInfo().getServerDeviceId().isNullOrEmpty()) {
            ReportManager.addReportListener(DeviceInfoReportListener(context))
        } else {
            applyCoreConfig(context)
        }
        applyCameraParams(context)
        openCaptureStream()
    }
}
