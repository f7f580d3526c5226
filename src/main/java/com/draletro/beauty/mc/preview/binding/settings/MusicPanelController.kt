/*
 * Keeps the camera preview's background-music state in step with a MusicPresenter. Selections and
 * resets arrive through presenterListener and are written into the camera session's video segment
 * and music flag. The same changes switch the settings view, and the side bar when AppSettings
 * allows it, between music mode 1 and 0. Lifecycle, tab and mode callbacks re-check the
 * presenter's selection through refreshMusic, which either applies the selection or drops it when
 * its resource is missing. attachView must run before anything touches musicPresenter, and
 * onResume and onPause add and remove an interceptor that catches volume-control stickers while
 * music is active.
 */
package com.draletro.beauty.mc.preview.binding.settings

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentManager
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.effect.data.EffectInfo2
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.draletro.beauty.audio.MusicResourceChecker
import com.draletro.beauty.audio.importmuisc.preview.SelectedMusic
import com.draletro.beauty.audio.utils.AudioUtils
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController
import com.draletro.beauty.mc.preview.control.ICameraApiController
import com.draletro.beauty.mc.preview.panel.music.MusicFlags
import com.draletro.beauty.mc.preview.panel.music.MusicPresenter
import com.draletro.beauty.mc.preview.panel.FilterPanelController
import com.draletro.beauty.mc.preview.panel.module.EffectApplyResult
import com.draletro.beauty.mc.preview.panel.module.PanelModuleCenter
import com.draletro.beauty.mc.preview.setting.SettingView
import com.draletro.beauty.mc.preview.sidebar.SideBarController
import com.draletro.beauty.style.StickerStyleManager
import com.lemon.faceu.common.core.FuCore
import com.lm.components.log.Logger
import javax.inject.Inject

open class MusicPanelController : MusicPanel {

    val tag = "MusicController"

    @Inject
    lateinit var cameraTypeController: CameraTypeController

    @Inject
    lateinit var cameraApiController: ICameraApiController

    @Inject
    lateinit var sideBarController: SideBarController

    @Inject
    lateinit var settingController: SettingView

    @Inject
    lateinit var filterPanelController: FilterPanelController

    /**
     * Copies of the last selection's trim points, used only by getMusicDuration. onMusicReset
     * zeroes them, and so does refreshMusic when the resource is missing, but resetMusicState
     * leaves them as they are.
     */
    private var trimIn: Int = 0
    private var trimOut: Int = 0
    // 是否有音乐
    private var musicSelected: Boolean = false

    /**
     * Created only by attachView; because it is lateinit, any call that reaches it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var musicPresenter: MusicPresenter

    private var mainHandler: Handler = Handler(Looper.getMainLooper())

    init {
        MethodCollector.i(87848)
    }

    /**
     * 重置音乐状态
     */
    private fun resetMusicState() {
        MethodCollector.i(87844)
        // Clears the segment with an empty path and zero trims, sets the music flag to true and
        // turns volume off. The UI drops to mode 0 only when musicSelected is set, and
        // musicSelected itself stays set here.
        updateMusicSource("", 0, 0)
        setCameraFlag(true)
        MusicFlags.setVolumeEnabled(false)
        if (musicSelected) {
            settingController.setMusicMode(0)
            if (com.draletro.beauty.data.AppSettings.needShowSideBar()) {
                sideBarController.setMusicMode(0)
            }
        }
        MethodCollector.o(87844)
    }

    /**
     * 应用已选音乐
     */
    private fun applyMusicSelection(music: SelectedMusic) {
        MethodCollector.i(87845)
        // Unlike onMusicSelected, this rewrites the segment without touching trimIn, trimOut or
        // musicSelected, and the camera flag follows the presenter's isMuted.
        updateMusicSource(music.filePath, music.trimIn, music.trimOut)
        setCameraFlag(musicPresenter.isMuted)
        MethodCollector.o(87845)
    }

    override fun onDestroy() {

    }

    override fun onTabChanged(index: Int) {
        // Every tab change clears musicSelected and the mode-1 UI. Playback resumes only on tab 0
        // with an active selection and the normal camera type, so switching to tab 2 only clears.
        MethodCollector.i(87842)
        // 重置音乐
        if (musicSelected) {
            musicSelected = false
            settingController.setMusicMode(0)
            if (com.draletro.beauty.data.AppSettings.needShowSideBar()) {
                sideBarController.setMusicMode(0)
            }
        }
        if (index == 0 && hasSelectedMusic()) {
            if (cameraTypeController.isNormalType()) {
                musicPresenter.resumeMusic()
            }
        }
        MethodCollector.o(87842)
    }

    override fun onPause() {
        MethodCollector.i(87840)
        // Volume is turned off only when the presenter is enabled but holds no selection. The
        // interceptor is removed and the filter panel is re-enabled on every call.
        musicPresenter.setResumed(false)

        if (!musicPresenter.isDisabled()) {
            if (musicPresenter.selectedMusic == null) {
                MusicFlags.setVolumeEnabled(false)
            }
        }
        PanelModuleCenter.getInstance().removeInterceptor(15, moduleListener)
        filterPanelController.setPanelEnabled(true)
        MethodCollector.o(87840)
    }

    override fun onResume() {
        MethodCollector.i(87841)
        // With an active selection, this re-registers the interceptor removed in onPause, enables
        // volume, requests audio focus and disables the filter panel; otherwise only the resumed
        // state changes.
        musicPresenter.setResumed(true)
        if (hasSelectedMusic()) {
            PanelModuleCenter.getInstance().addInterceptor(15, moduleListener)
            MusicFlags.setVolumeEnabled(true)
            AudioUtils.requestFocusIfMusicActive(FuCore.getCore().context)
            filterPanelController.setPanelEnabled(false)
        }
        MethodCollector.o(87841)
    }

    override fun resumeMusicIfNeeded() {
        MethodCollector.i(87843)
        // Passes true so that a selection whose resource has vanished also goes through
        // resetMusicState.
        if (cameraTypeController.isNormalType()) {
            if (hasSelectedMusic()) {
                refreshMusic(true)
            }
        }
        MethodCollector.o(87843)
    }

    override fun onRecordingStopped() {
        MethodCollector.i(87834)
        // The UI returns to mode 0 but musicSelected stays true, so the next successful
        // refreshMusic shows mode 1 again.
        musicPresenter.stopRecording()
        if (musicSelected) {
            settingController.setMusicMode(0)
            if (com.draletro.beauty.data.AppSettings.needShowSideBar()) {
                sideBarController.setMusicMode(0)
            }
        }
        MethodCollector.o(87834)
    }

    override fun showView() {
        MethodCollector.i(87837)
        musicPresenter.showView()
        MethodCollector.o(87837)
    }

    override fun showMusicPanel() {
        MethodCollector.i(87835)
        musicPresenter.showView()
        refreshMusic(true)
        MethodCollector.o(87835)
    }

    override fun getSelectedMusic(): SelectedMusic? {
        MethodCollector.i(87847)
        val selectedMusic = musicPresenter.selectedMusic
        MethodCollector.o(87847)
        return selectedMusic
    }

    override fun getMusicDuration(): Int {
        // Difference of the stored trim points: for example, trimIn 1000 and trimOut 16000 give
        // 15000. The result is 0 after onMusicReset.
        return trimOut - trimIn
    }

    override fun stopRecording() {
        MethodCollector.i(87836)
        musicPresenter.stopRecording()
        MethodCollector.o(87836)
    }

    override fun resetMusic() {
        MethodCollector.i(87833)
        musicPresenter.resetMusic()
        MethodCollector.o(87833)
    }

    override fun onModeChanged(photoMode: Boolean) {
        MethodCollector.i(87838)
        // In photo mode the segment is reset at once, before the posted update runs.
        if (photoMode) {
            resetMusicState()
        }
        // Posted to the main looper, so the presenter update and refresh run after this call
        // returns. Photo mode refreshes with hasResult false, so there is no second reset. No
        // refresh happens while recording or outside the normal camera type.
        mainHandler.post(object : Runnable {
            override fun run() {
                MethodCollector.i(87849)
                musicPresenter.updateMode(photoMode, cameraTypeController.isNormalType())
                if (cameraTypeController.isNormalType() && !musicPresenter.isRecording) {
                    refreshMusic(!photoMode)
                }

                MethodCollector.o(87849)
            }
        })
        MethodCollector.o(87838)
    }

    override fun isMusicRecording(): Boolean {
        MethodCollector.i(87830)
        var result = false
        // Returns false without an active selection, even if the presenter reports that it is
        // recording.
        if (hasSelectedMusic()) {
            result = musicPresenter.isRecording
        }
        MethodCollector.o(87830)
        return result
    }

    override fun isMusicPlaying(): Boolean {
        MethodCollector.i(87832)
        val result = musicPresenter.isPlaying()
        MethodCollector.o(87832)
        return result
    }

    /**
     * 是否被禁用
     */
    override fun isMusicDisabled(): Boolean {
        return false
    }

    override fun hasSelectedMusic(): Boolean {
        MethodCollector.i(87839)
        // True only when the presenter holds a selection and is not disabled, so a disabled
        // presenter with a selection counts as having none.
        var result = false
        if (musicPresenter.selectedMusic != null) {
            result = !musicPresenter.isDisabled()
        }
        MethodCollector.o(87839)
        return result
    }

    override fun onPanelHide() {

    }

    override fun onPanelShow() {

    }

    override fun onCaptureStart() {

    }

    override fun onPreviewStart() {

    }

    override fun onPreviewStop() {

    }

    override fun onBeautyPanelOpen() {

    }

    override fun onBeautyPanelClose() {

    }

    override fun onTakePhoto() {

    }

    override fun onEffectDataChanged(effectInfo: EffectInfo2?) {

    }

    /**
     * Registered in onResume only while music is active and removed in onPause. It returns true
     * for an effect whose id StickerStyleManager marks as volume-controlled, and posts the tip for
     * it. A null result or any other effect returns false.
     */
    private var moduleListener: PanelModuleCenter.PanelModuleListener = object : PanelModuleCenter.PanelModuleListener {
        override fun intercept(effectApplyResult: EffectApplyResult?): Boolean {
            MethodCollector.i(87850)
            if (effectApplyResult != null) {
                val result = StickerStyleManager.isVolumeControlEnabled(effectApplyResult.id)
                if (result) {
                    Logger.d(tag, "使用音乐拍摄过程，手动滑动到音乐贴纸，提示不可用")
                    mainHandler.post(StickerTipRunnable)
                    MethodCollector.o(87850)
                    return true
                }
            }
            MethodCollector.o(87850)
            return false
        }
    }


    /**
     * Handed to MusicPresenter in attachView. Its callbacks keep the segment, trim fields, music
     * flag and mode UI in step with the presenter.
     */
    private val presenterListener: MusicPresenter.MusicPresenterListener = object : MusicPresenter.MusicPresenterListener {
        override fun onMusicReset() {
            MethodCollector.i(87855)
            // Unlike resetMusicState, this also zeroes the trim fields and clears musicSelected,
            // and it leaves the volume flag alone.
            updateMusicSource("", 0, 0)
            trimIn = 0
            trimOut = 0
            setCameraFlag(true)
            if (musicSelected) {
                musicSelected = false
                settingController.setMusicMode(0)
                if (com.draletro.beauty.data.AppSettings.needShowSideBar()) {
                    sideBarController.setMusicMode(0)
                }
            }
            MethodCollector.o(87855)
        }

        override fun onMusicSelected(selectedMusic: SelectedMusic) {
            MethodCollector.i(87854)
            AudioUtils.requestFocusIfMusicActive(FuCore.getCore().context)
            Logger.d(tag, "selectMusic " + selectedMusic.name)

            updateMusicSource(selectedMusic.filePath, selectedMusic.trimIn, selectedMusic.trimOut)
            trimIn = selectedMusic.trimIn
            trimOut = selectedMusic.trimOut
            // The segment and trims are updated even when settings lock the mode or the presenter
            // is disabled; only musicSelected and mode 1 depend on this check.
            if (!settingController.isModeLocked() && !musicPresenter.isDisabled()) {
                musicSelected = true
                settingController.setMusicMode(1)
                if (com.draletro.beauty.data.AppSettings.needShowSideBar()) {
                    sideBarController.setMusicMode(1)
                }
            }
            MethodCollector.o(87854)
        }

        override fun onMuteChanged(originalSoundOn: Boolean) {
            MethodCollector.i(87853)
            setCameraFlag(originalSoundOn)
            MethodCollector.o(87853)
        }

        override fun onPanelOpening() {
            MethodCollector.i(87856)
            MusicFlags.setVolumeEnabled(true)
            filterPanelController.onPanelHide()
            MethodCollector.o(87856)
        }
    }

    init {
        MethodCollector.o(87848)
    }

    fun setCameraFlag(flag: Boolean) {
        MethodCollector.i(87828)
        // When no camera state exists this does nothing. The value is updated in place and then
        // passed to setAndNotify() again so that observers are notified.
        val state = CameraSessionManager.getCameraState()?.runtimeState?.musicFlag
        state?.value?.set(flag)

        state?.setAndNotify(state.value)
        MethodCollector.o(87828)
    }

    fun refreshMusic(hasResult: Boolean) {
        // hasResult decides whether an unusable selection also goes through resetMusicState.
        // Without a selection the method does nothing.
        MethodCollector.i(87846)

        val music = musicPresenter.selectedMusic
        if (music == null) {
            MethodCollector.o(87846)
            return
        }

        val checkResult = MusicResourceChecker.hasMusic(music.id)

        // For example, a selection whose id MusicResourceChecker no longer finds is hidden,
        // cleared, given pending level 3 and has its trims zeroed. A disabled presenter whose
        // resource still exists keeps its selection and resets only when hasResult is true.
        if (musicPresenter.isDisabled() || !checkResult) {
            // 如果音乐资源不可用，取消音乐选择
            if (!checkResult) {
                musicPresenter.hideMusicEntry()
                musicPresenter.selectedMusic = null
                musicPresenter.setPendingLevel(3)
                trimIn = 0
                trimOut = 0
            }

            // 如果需要重置，则重置音乐
            if (hasResult) {
                resetMusicState()
            }

            // musicSelected is not cleared on this path, so the flag survives a dropped selection.
            if (musicSelected) {
                settingController.setMusicMode(0)
                if (com.draletro.beauty.data.AppSettings.needShowSideBar()) {
                    sideBarController.setMusicMode(0)
                }
            }
        } else {
            // Mode 1 is shown only if onMusicSelected already set musicSelected; this path never
            // sets it.
            MusicFlags.setVolumeEnabled(true)
            applyMusicSelection(music)
            if (musicSelected) {
                settingController.setMusicMode(1)
                if (com.draletro.beauty.data.AppSettings.needShowSideBar()) {
                    sideBarController.setMusicMode(1)
                }
            }
        }
        MethodCollector.o(87846)
    }

    fun updateMusicSource(filePath: String, trimIn: Int, trimOut: Int) {
        // Changes the current segment in place and notifies observers again; with no camera state
        // or no segment, nothing is written. Callers clear the music by passing an empty path and
        // zero trims.
        MethodCollector.i(87829)
        val state = CameraSessionManager.getCameraState()?.runtimeState?.videoSegment
        val segment = state?.value
        if (segment != null) {
            segment.bgmPath = filePath
            segment.trimIn = trimIn
            segment.trimOut = trimOut

            state?.setAndNotify(segment)
        }
        MethodCollector.o(87829)
    }

    /**
     * 绑定视图
     */
    override  fun attachView(rootView: View, fragmentManager: FragmentManager) {
        MethodCollector.i(87831)
        // Each call builds a new presenter bound to presenterListener, replacing any earlier one.
        musicPresenter = MusicPresenter(rootView, fragmentManager, presenterListener)
        MethodCollector.o(87831)
    }

}
