/*
 * Connects the app to four shared proxy holders by registering one private implementation with
 * each, so code elsewhere can call back into the app. A publish-ready callback starts graphics
 * initialisation. Video import probes files with the VE SDK and re-encodes them when
 * ImportVideoStrategy says compression is needed. Two effect proxies answer subscription and lock
 * questions by passing them to SubscribeConfig and PassportManager. The only mutable state is the
 * VEEditor field inside VideoImportHelper, which holds at most one editor at a time.
 */
package com.draletro.beauty.mainpage

import com.bytedance.corecamera.VESdkManager
import com.bytedance.corecamera.util.ProxyHolder
import com.bytedance.effect.data.EffectInfo2
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.strategy.importvideo.ImportVideoStrategy
import com.bytedance.strategy.importvideo.VideoCompressInfo
import com.lorsavia.lite.creator.publish.ProxyHolder as PublishProxyHolder
import com.draletro.beauty.abtest.AbTestConfig
import com.draletro.beauty.data.InitializeThread
import com.draletro.beauty.gallery.media.VideoHelper
import com.draletro.beauty.gallery.media.VideoHelper.VideoHelperProxy
import com.draletro.beauty.gallery.media.VideoHelper.VideoProcessCallback
import com.draletro.beauty.monitor3.EffectVipManager
import com.draletro.beauty.subscribe.vipinfo.SubscribeConfig
import com.lemon.faceu.common.core.FuCore
import com.lm.components.log.Logger
import com.lm.components.passport.PassportManager
import com.ss.android.vesdk.VEEditor
import com.ss.android.vesdk.VEListener
import com.ss.android.vesdk.VEUtils
import com.ss.android.vesdk.VEVideoEncodeSettings

object MainPageListenerRegistrar {

    /**
     * Each call builds new proxy instances and passes one to each holder. Every method in this
     * file brackets its body with a MethodCollector.i/o pair that uses the same id.
     */
    fun registerListeners() {
        MethodCollector.i(91158)
        PublishProxyHolder.setProxy(PublishDataListener())
        VideoHelper.setProxy(VideoImportHelper())
        EffectVipManager.setProxy(SubscribeChecker())
        com.bytedance.corecamera.util.ProxyHolder.setProxy(EffectInfoProvider())
        MethodCollector.o(91158)
    }

    private class PublishDataListener : PublishProxyHolder.Proxy2 {

        override fun onPublishReady() {
            MethodCollector.i(91160)
            InitializeThread.initGraphic()
            MethodCollector.o(91160)
        }
    }

    private class VideoImportHelper : VideoHelperProxy {

        /**
         * Holds the editor from the latest compressVideo call, or null when none is held; cancel
         * stops it, destroys it and clears this field.
         */
        private var editor: VEEditor? = null

        override fun isBusy(): Boolean {
            MethodCollector.i(91162)
            // Returns the hdVideoImport A/B flag unchanged.
            val value = AbTestConfig.hdVideoImport
            MethodCollector.o(91162)
            return value
        }

        override fun isVideoSupported(videoPath: String): Boolean {
            MethodCollector.i(91163)
            // When no file info is found, width, height and fps fall back to 0 and the codec id to
            // 0, and the strategy decides from those values; the video counts as supported only
            // when needCompress returns false.
            val info = VEUtils.getVideoFileInfo(videoPath)
            val videoCompressInfo = VideoCompressInfo(videoPath, info?.width ?: 0,
                    info?.height ?: 0, info?.fps ?: 0,
                    VEUtils.getVideoEncodeTypeByID(info?.codec ?: 0))
            val value = !ImportVideoStrategy.needCompress(videoCompressInfo)
            MethodCollector.o(91163)
            return value
        }

        override fun extractFrames(path: String, arr: IntArray) {
            MethodCollector.i(91161)
            // VEUtils fills the caller's array with the file's info; the layout of that array is
            // defined by VEUtils.
            VEUtils.getVideoFileInfo(path, arr)
            MethodCollector.o(91161)
        }

        override fun compressVideo(videoPath: String, outPutPath: String, callback: VideoProcessCallback?) {
            MethodCollector.i(91164)
            // Any earlier editor is stopped and destroyed before the field is overwritten, so the
            // old one is not left running with no reference to it.
            cancel()
            val videoEditor = VEEditor(VESdkManager.getFilesDirPath(FuCore.getCore().context))
            editor = videoEditor
            videoEditor.init(arrayOf(videoPath), null, null, VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_ORIGINAL)
            val info = VEUtils.getVideoFileInfo(videoPath)
            val videoCompressInfo = VideoCompressInfo(videoPath, info?.width
                    ?: 0, info?.height ?: 0, info?.fps
                    ?: 0, VEUtils.getVideoEncodeTypeByID(info?.codec ?: 0))
            // The target width, height and fps come from the strategy, based on the probed source
            // values.
            val compressInfo = ImportVideoStrategy.getCompressedInfo(videoCompressInfo)
            val builder = VEVideoEncodeSettings.Builder(2)
                    .setCompileType(VEVideoEncodeSettings.COMPILE_TYPE.COMPILE_TYPE_MP4)
                    .setEnableRemuxVideo(true)
                    .setFps(compressInfo.fps)
            // Rotated videos get width and height swapped
            if ((info?.rotation ?: 0) % 180 != 0) {
                // Example: with rotation 90, 90 % 180 is 90, so a 1280x720 target is set as
                // 720x1280; rotations 0 and 180 keep the order.
                builder.setVideoRes(compressInfo.height, compressInfo.width)
            } else {
                builder.setVideoRes(compressInfo.width, compressInfo.height)
            }
            // compile returns false when it cannot start; the callback then gets code -1, while
            // the editor stays in the field until the next compressVideo or cancel call.
            if (!videoEditor.compile(outPutPath, null, builder.build(), object : VEListener.VEEditorCompileListener {

                        override fun onCompileDone() {
                            MethodCollector.i(91167)
                            Logger.i("VideoImportHelper", "onCompileDone")
                            callback?.onSuccess()
                            // The callback is told of success before the editor is released.
                            cancel()
                            MethodCollector.o(91167)
                        }

                        override fun onCompileError(errorCode: Int, errorLine: Int, errorInfo: Float, vefileinfo: String?) {
                            MethodCollector.i(91166)
                            Logger.e("VideoImportHelper", "onCompileError $errorCode, $vefileinfo")
                            // A null file-info string is passed on as an empty string.
                            callback?.onError(errorCode, vefileinfo ?: "")
                            cancel()
                            MethodCollector.o(91166)
                        }

                        override fun onCompileProgress(progress: Float) {
                            MethodCollector.i(91168)
                            Logger.i("VideoImportHelper", "onCompileProgress $progress")
                            // Progress is only forwarded; the editor stays alive until the compile
                            // finishes or fails.
                            callback?.onProgress(progress)
                            MethodCollector.o(91168)
                        }
                    })) {
                callback?.onError(-1, "compile invoke failed")
            }
            MethodCollector.o(91164)
        }

        /**
         * With no editor held this only sets the field to null, so repeated calls are harmless.
         */
        override fun cancel() {
            MethodCollector.i(91165)
            editor?.stop()
            editor?.destroy()
            editor = null
            MethodCollector.o(91165)
        }
    }

    private class SubscribeChecker : EffectVipManager.Proxy2 {

        override fun isLogin(): Boolean {
            MethodCollector.i(91170)
            // Asks PassportManager using the application context from FuCore.
            val loggedIn = PassportManager.isLogin(FuCore.getCore().context)
            MethodCollector.o(91170)
            return loggedIn
        }

        override fun isExpired(effectId: Long): Boolean {
            MethodCollector.i(91169)
            // Returns whether SubscribeConfig lists this effect id as a looks resource.
            val containsLooksResource = SubscribeConfig.containsLooksResource(effectId)
            MethodCollector.o(91169)
            return containsLooksResource
        }

        override fun isEffectValid(info: EffectInfo2): Boolean {
            MethodCollector.i(91171)
            // True when the effect's feature type is enabled or its resource id is a skin-colour
            // resource. An effect without an id uses resource id -1.
            val value = SubscribeConfig.isFeatureEnabled(SubscribeConfig.getFeatureTypeId(info)) ||
                    SubscribeConfig.containsSkinColorResource(info.effectIdAsLong)
            MethodCollector.o(91171)
            return value
        }

        override fun isEffectFree(effectInfo2: EffectInfo2): Boolean {
            MethodCollector.i(91172)
            // Returns the result of SubscribeConfig.isPaidEffect unchanged.
            val paidEffect = SubscribeConfig.isPaidEffect(effectInfo2)
            MethodCollector.o(91172)
            return paidEffect
        }

        override fun isEffectOnline(effectInfo2: EffectInfo2): Boolean {
            MethodCollector.i(91173)
            // Returns the result of SubscribeConfig.isFreeTrialEffect unchanged.
            val freeTrialEffect = SubscribeConfig.isFreeTrialEffect(effectInfo2)
            MethodCollector.o(91173)
            return freeTrialEffect
        }
    }

    /**
     * Answers the corecamera effect queries from SubscribeConfig and keeps no state of its own.
     */
    private class EffectInfoProvider : ProxyHolder.EffectProxy {

        override fun isEffectValid(info: EffectInfo2): Boolean {
            MethodCollector.i(91175)
            // Returns the result of SubscribeConfig.isEffectLockedForUser unchanged.
            val effectLockedForUser = SubscribeConfig.isEffectLockedForUser(info)
            MethodCollector.o(91175)
            return effectLockedForUser
        }

        override fun getEffectName(info: EffectInfo2): String {
            MethodCollector.i(91174)
            // The text is looked up by the effect's paid-effect id rather than by its own id.
            val limitedFreeText = SubscribeConfig.getLimitedFreeText(SubscribeConfig.getPaidEffectId(info))
            MethodCollector.o(91174)
            return limitedFreeText
        }
    }
}
