/*
 * Sets up the VESDK library once and creates recorders on top of it. initSdk guards itself with a
 * lock and a flag, so only the first call configures the SDK, and later calls return after a log
 * line. createRecorder calls initSdk before building each VERecorder, so the SDK is set up before
 * a recorder exists. Setup first copies every config-center value through ConfigValueConverter,
 * then registers listeners and loggers and applies fixed SDK options.
 */
package com.bytedance.corecamera

import android.content.Context
import android.util.Log
import com.bytedance.corecamera.config.data.CoreSettingsHandler
import com.bytedance.util.Logger
import com.bytedance.util.a.CameraConfig
import com.bytedance.util.a.ConfigValueConverter
import com.draletro.beauty.filehook.LogTextFormatter
import com.ss.android.vesdk.VEAB
import com.ss.android.vesdk.VEConfigCenter
import com.ss.android.vesdk.VEEditor
import com.ss.android.vesdk.VERecorder
import com.ss.android.vesdk.VESDK
import com.ss.android.vesdk.render.VERenderSurfaceView
import com.ss.android.vesdk.runtime.VERuntime
import java.lang.reflect.Type
import me.ele.lancet.base.annotations.Proxy
import me.ele.lancet.base.annotations.TargetClass

object VESdkManager {

    /**
     * The object itself, for callers that reach it through an instance.
     */
    val instance: VESdkManager
        get() = this

    private var sdkInitialized: Boolean = false

    /**
     * Data types other than the four listed fall through to Boolean.
     */
    private fun toJavaType(type: VEConfigCenter.DataType): Type = when (type) {
        VEConfigCenter.DataType.INTEGER -> Int::class.java
        VEConfigCenter.DataType.FLOAT -> Float::class.java
        VEConfigCenter.DataType.LONG -> Long::class.java
        VEConfigCenter.DataType.STRING -> String::class.java
        else -> Boolean::class.java
    }

    /**
     * Lancet proxy for android.util.Log.i: the text goes through LogTextFormatter before it is
     * logged. initSdk also calls it directly.
     */
    @JvmStatic
    @TargetClass(value = "android.util.Log")
    @Proxy("i")
    fun logInfo(tag: String, text: String): Int =
        Log.i(tag, LogTextFormatter.format(text))

    private lateinit var veRecorder: VERecorder

    fun createRecorder(workSpace: String, context: Context, renderSurfaceView: VERenderSurfaceView, makeupConfig: String): VERecorder {
        initSdk(context, CoreCamera.instance.isPreviewEnabled, true, makeupConfig)
        // Each call builds a new recorder and replaces the one kept in the field.
        veRecorder = VERecorder(workSpace, context, renderSurfaceView).apply {
            configStyleResourceFinder(context.assets)
        }
        return veRecorder
    }

    fun initSdk(context: Context, enabled: Boolean, cv2Open: Boolean, faceMakeupConfig: String) {
        synchronized(this) {
            Logger.i("VESDKManager", "faceMakeupV2Open: $cv2Open")
            // The flag is checked inside the lock, so two threads racing into initSdk cannot both
            // run the setup.
            if (sdkInitialized) {
                return
            }
            for (key in VEConfigCenter.getInstance().configs.keys) {
                val pkt = VEConfigCenter.getInstance().configs.get(key)
                if (pkt != null) {
                    // Each key's current value and mapped type go to ConfigValueConverter, and
                    // whatever it returns is written back under the same key.
                    val value = ConfigValueConverter.getSetting(key, toJavaType(pkt.dataType), pkt.value, true, true)
                    Logger.d("VESDKManager", "libra get key:$key, value:$value")
                    VEConfigCenter.getInstance().updateValue(key, value)
                }
            }
            VESDK.setLogLevel(7.toByte())
            VESDK.setEffectLogLevel(4)
            VESDK.applogRegister(AppLogListener)
            VESDK.init(context, getFilesDirPath(context))
            VESDK.setEffectMaxMemoryCache(10)
            VESDK.setMaxRenderSize(3072, 3072)
            VESDK.setEffectJsonConfig(faceMakeupConfig)
            // The != true check also covers a null settings context, in which case the audio
            // manager callback is enabled.
            if (CoreCamera.instance.settingsContext?.isEffectAudioDisabled() != true) {
                VESDK.enableEffectAudioManagerCallback(CameraConfig.instance.audioManagerCallback)
            }
            VEEditor.enableAVSync2(true)
            VEEditor.setOptConfig(5978282)
            VESDK.setAB(VEAB().apply {
                mUseV2Editor = false
                mUseV2Recorder = true
            })

            VESDK.enableGLES3(true)
            // The second argument is the inverse of enabled, which createRecorder passes as
            // CoreCamera's isPreviewEnabled.
            VESDK.registerLogger(LogListener, !enabled)

            VERuntime.getInstance().enableNewRecorder(true)
            logInfo(
                    "VESdkManager",
                    "effect version:" + VESDK.getEffectSDKVer() + " ,faceMakeupV2Open:" + cv2Open
            )
            VESDK.enableEffectRT(CoreSettingsHandler.effect_rt_open)
            VESDK.applogRegister(null)

            VESDK.enableEditorHdr2Sdr(true)
            VESDK.enableHDH264HWDecoder(true, 540)
            VESDK.enableHDByteVC1HWDecoder(true, 1090)
            sdkInitialized = true
        }
    }

    fun getFilesDirPath(context: Context): String {
        return context.getFilesDir().getAbsolutePath();
    }
}
