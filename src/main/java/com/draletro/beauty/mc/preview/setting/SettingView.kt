package com.draletro.beauty.mc.preview.setting

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.corecamera.state.flash.FlashMode

/**
 * Contract for the camera settings area: grid, flash, timer, HDR, mirror, sound, zoom and gallery
 * entry.
 */
interface SettingView {
    fun getCameraIndex(): Int

    fun bindView(activity: Activity,
                 fragment: Fragment,
                 rootView: View)

    /**
     * The page's view exists: the settings bind to it.
     */
    fun onViewCreated(activity: Activity, fragment: Fragment, view: View)

    fun refreshLayout()

    fun updateLayout()

    fun setCameraCallback(flashMode: FlashMode)

    /**
     * 是否支持当前传入的模式
     *
     * @param previewMode 模式
     */
    fun isModeSupported(previewMode: Int): Boolean

    /**
     * 设置是否可见
     *
     * @param visible 是否可见
     */
    fun setGridVisible(visible: Boolean)

    /**
     * 使设置项可选择
     *
     * @param enabled 是否可选择
     */
    fun setSettingEnabled(enabled: Boolean)

    /**
     * 设置是否可见
     *
     * @param visible 是否可见
     */
    fun setFlashVisible(visible: Boolean)

    /**
     * 设置是否可见
     *
     * @param visible 是否可见
     */
    fun setMenuVisible(visible: Boolean)

    /**
     * 设置是否可见
     *
     * @param isShow 是否可见
     */
    fun setPanelShown(isShow: Boolean)

    fun onDestroy()


    /**
     * 设置拍照录像等模型切换
     */
    fun setCaptureMode(previewMode: Int)

    /**
     * 初始界面
     */
    fun initViews()

    /**
     * 使可触摸聚焦
     */
    fun enableTouchFocus()

    /**
     * 去除触摸聚焦
     */
    fun disableTouchFocus()

    /**
     * Makes the setting controls unclickable (each module's onPause), as on leaving the preview.
     */
    fun disableSettingControls()

    /**
     * Makes the setting controls clickable again (each module's onStop).
     */
    fun enableSettingControls()

    fun hideFlashPanel()

    /**
     * 通知重置所有的配置信息
     */
    fun resetSettings()

    /**
     * 重置焦距
     */
    fun resetZoom()

    /**
     * 设置比例格式
     *
     * @param type 显示比例
     */
    fun setRatioIndex(type: Int)

    /**
     * 当比例发生变化时进行调用
     *
     * @param originMode 原始比例
     * @param newMode  新的比例
     */
    fun onGridChanged(originMode: Int, newMode: Int)

    /**
     * 拿到设置 的比例来
     */
    fun getSettingType(): Int

    /**
     * 拿到格式信息
     */
    fun getSettingTitle(): String

    /**
     * 获取系统保存的比例信息
     *
     * @return 返回比例系数
     */
    fun getGridRatio(): Float

    /**
     * 设置透明度
     *
     * @param alpha 透明度值
     */
    fun setAlpha(alpha: Float)

    /**
     * 显示view
     */
    fun showView()

    val isRecordingEnabled: Boolean

    val isBeautyEnabled: Boolean

    /**
     * 判断面板是否可见
     *
     * @return 返回面板是否可见
     */
    val isPanelVisible: Boolean

    /**
     * 切换设置面板
     */
    fun toggleSettings()

    /**
     * Closes the settings panel if it is open.
     *
     * @return true when an open panel was closed
     */
    fun hideSettings(): Boolean {
        if (!isPanelVisible) {
            return false
        }
        toggleSettings()
        return true
    }

    /**
     * Same as setPanelEnabled; it picks no camera.
     */
    fun enablePanel(enabled: Boolean) = setPanelEnabled(enabled)

    fun setPanelEnabled(enabled: Boolean)

    fun setPreviewMode(mode: Int)

    fun isShutterControllerAccess()

    fun isMirrorSupported(): Boolean

    /**
     * Music mode (1) while a song is on, 0 without: the settings lock their ratio choice in music
     * mode, as the side bar hides its ratio bar.
     */
    fun setMusicMode(mode: Int)

    /**
     * The settings are driven from elsewhere (assist), so the music mode stays as it is.
     */
    fun isModeLocked(): Boolean

    /**
     * Whether the camera faces front, as the camera UI state says; true when that state is absent.
     */
    fun isUseFrontCamera(): Boolean


    fun isGridEnabled(): Boolean

    fun isFlashEnabled(): Boolean

    fun isCompositionEnabled(): Boolean

    fun isDeleteMakeupEnabled(): Boolean

    fun isFrontMirrorEnabled(): Boolean

    fun isSoundEnabled(): Boolean

    fun setTimerVisible(isEnable: Boolean)

    fun setGalleryIconVisible(visible: Boolean)

    /**
     * Switches the camera facing and reports the switch with the scene "screen".
     */
    fun switchCameraFromScreen()

    /**
     * 资源已经创建的回调
     *
     * @param callback 回调
     */
    fun runOnReady(callback: Function0<Unit>)

    /**
     * 打开相册
     */
    fun openGalleryFrom(from: String)

    companion object
}
