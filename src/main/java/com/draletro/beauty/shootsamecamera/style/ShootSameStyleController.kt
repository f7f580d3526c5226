/*
 * Binds the shoot-same style panel's views from rootView and hands list behaviour to a
 * StyleListManager that it builds in init. The manager reports loading progress through
 * styleListListener, and onStyleStateChanged turns that state into visibility for the cover,
 * loading indicator and re-download button. Each visibility change is posted through
 * UiThreadUtils.post rather than applied directly. init must run before any other method, because
 * every lateinit view and the manager are assigned only there.
 */
package com.draletro.beauty.shootsamecamera.style

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.utils.util.UiThreadUtils
import com.draletro.beauty.data.AppSettings
import com.draletro.beauty.mc.preview.control.ICameraApiController
import com.draletro.beauty.mc.preview.setting.SettingView
import com.draletro.beauty.uiwidget.view.FlingSpeedRecyclerView
import com.draletro.beauty.uiwidget.view.loading.AVLoadingIndicatorView

class ShootSameStyleController(
    private val rootView: View,
    private val cameraApiController: ICameraApiController,
    private val settingController: SettingView
) {
    /**
     * Reading these public lateinit views before init throws UninitializedPropertyAccessException.
     */
    lateinit var btnBeauty: ImageView
    private lateinit var styleList: FlingSpeedRecyclerView
    lateinit var coverContainer: RelativeLayout
    lateinit var reDownloadView: ImageView
    lateinit var avLoadingIndicatorView: AVLoadingIndicatorView
    lateinit var bgCover: ImageView
    private lateinit var styleListManager: StyleListManager

    fun init() {
        btnBeauty = rootView.findViewById(R.id.btn_beauty_entrance)
        styleList = rootView.findViewById(R.id.shoot_same_style_list)
        coverContainer = rootView.findViewById(R.id.shoot_same_style_cover_container)
        bgCover = rootView.findViewById(R.id.shoot_same_btn_cover)
        reDownloadView = rootView.findViewById(R.id.shoot_same_btn_refresh_download)
        avLoadingIndicatorView = rootView.findViewById(R.id.loading_style_package_progress_view)
        // styleListListener is declared lower in the class, but property initializers run during
        // construction, so it is already set by the time init is called.
        styleListManager =
            StyleListManager(
                styleList,
                reDownloadView,
                cameraApiController,
                settingController,
                styleListListener
            )
        // This runs only after all views are bound, because the manager is given styleList and
        // reDownloadView.
        styleListManager.init()
    }

    fun resetStyleList() {
        styleListManager.resetStyleList()
    }

    /**
     * The index goes to changeCameraType unchecked, so any range rule lives in StyleListManager.
     */
    fun selectStyle(index: Int) {
        styleListManager.changeCameraType(index)
    }

    /**
     * The side-bar setting overrides the argument: when needShowSideBar() is true, visible = true
     * still gives GONE.
     */
    fun setSideBarVisible(visible: Boolean) {
        UiThreadUtils.post {
            if (AppSettings.needShowSideBar()) {
                btnBeauty.visibility = View.GONE
            } else {
                btnBeauty.visibility =
                    if (visible) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
        }
    }

    private val styleListListener = object: StyleListManager.StyleListListener {
        // Scroll state changes are ignored here.
        override fun onScrollStateChanged(newState: Int) {

        }

        override fun setLoadingState(state: Int) {
            onStyleStateChanged(state)
        }
    }

    /**
     * A state other than 0, 1 or 2 leaves every view as it was. The method is public, so callers
     * besides the listener can drive the cover too.
     */
    fun onStyleStateChanged(state: Int) {
        UiThreadUtils.post {
            // 0: loading, show the cover with the loading indicator
            if (state == 0) {
                coverContainer.visibility = View.VISIBLE
                reDownloadView.visibility = View.GONE
                avLoadingIndicatorView.visibility = View.VISIBLE
                bgCover.visibility = View.VISIBLE
            }
            // 1: failed, show the cover with the re-download button
            if (state == 1) {
                coverContainer.visibility = View.VISIBLE
                reDownloadView.visibility = View.VISIBLE
                avLoadingIndicatorView.visibility = View.GONE
                bgCover.visibility = View.VISIBLE
            }
            // 2: finished, hide the cover
            if (state == 2) {
                coverContainer.visibility = View.GONE
                reDownloadView.visibility = View.GONE
                avLoadingIndicatorView.visibility = View.GONE
                bgCover.visibility = View.GONE
            }
        }
    }

    companion object {

    }
}
