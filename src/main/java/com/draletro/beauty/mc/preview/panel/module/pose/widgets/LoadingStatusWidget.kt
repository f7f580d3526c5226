/*
 * Shows either a loading indicator or a retry button for posture data, driven by two view-model
 * keys: "key_loading_show" toggles the loading container, and "key_retry_load_show" swaps it for
 * the retry button. Tapping retry reverses the swap and asks the view model to load again. The
 * stored camera ratio sets the retry button's text color and icon whenever the button is visible.
 */
package com.draletro.beauty.mc.preview.panel.module.pose.widgets

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.core.FuCore
import com.draletro.beauty.mc.preview.panel.module.pose.PostureKeyValue
import com.draletro.beauty.mc.preview.panel.module.pose.Widget
import com.lm.components.log.Logger

class LoadingStatusWidget(private var cameraRatio: Int) : Widget(),
    Observer<PostureKeyValue> {

    private var loadingContainer: LinearLayout? = null
    private var retryView: TextView? = null

    override fun onCreate() {
        super.onCreate()
        loadingContainer =
            getContainer()?.findViewById(R.id.ll_loading_container)
        retryView = getContainer()?.findViewById(R.id.tv_retry)
        retryView?.setOnClickListener {
            retryLoad()
        }
        setCameraRatio(cameraRatio)
        getViewModel()?.observeKey("key_loading_show", this, true)
        getViewModel()?.observeKey("key_retry_load_show", this, true)
    }

    override fun onChanged(value: PostureKeyValue?) {
        handleChange(value)
    }

    /**
     * Ignores updates that arrive before creation or that have a null or empty key. For
     * "key_loading_show" the value must be a Boolean. Hiding the loading container also hides the
     * retry button, so neither is left showing.
     */
    fun handleChange(value: PostureKeyValue?) {
        if (!created) return
        if (value?.key.isNullOrEmpty()) return
        when (value!!.key) {
            "key_loading_show" -> {
                loadingContainer?.apply {
                    val show = value.value as Boolean
                    visibility = when {
                        show -> {
                            View.VISIBLE
                        }

                        else -> {
                            if (retryView?.isVisible == true) {
                                retryView?.isVisible = false
                            }
                            View.GONE
                        }
                    }
                }
            }

            "key_retry_load_show" -> {
                // The posted value is not read, so any update on this key shows the retry state.
                showRetryState()
            }
        }
    }

    /**
     * The argument must be an Int. Ratios 0 and 3 get white text and ic_retry_n_w, and any other
     * ratio gets black text and ic_retry_n. The ratio is stored even when the styling below is
     * skipped.
     */
    fun setCameraRatio(mCurCameraRatio: Any) {
        cameraRatio = mCurCameraRatio as Int
        // 仅在重试按钮显示时更新其样式
        if (retryView?.isVisible != true) return
        val isFullScreen = cameraRatio == 0 || cameraRatio == 3
        retryView?.setTextColor(if (isFullScreen) Color.WHITE else Color.BLACK)
        val drawable = ContextCompat.getDrawable(
            FuCore.getCore().context, if (isFullScreen) {
                R.drawable.ic_retry_n_w
            } else {
                R.drawable.ic_retry_n
            }
        )
        drawable?.apply {
            // setCompoundDrawables needs the drawable's bounds to be set, so they are set to its
            // minimum size first.
            setBounds(0, 0, minimumWidth, minimumHeight)
            retryView?.setCompoundDrawables(this, null, null, null)
        }
    }

    private fun showRetryState() {
        Logger.i("Widget", "request data failed")
        loadingContainer?.isVisible = false
        retryView?.isVisible = true
        retryView?.isClickable = true
        // This must run after the button is made visible, or setCameraRatio would return before
        // styling it.
        setCameraRatio(cameraRatio)
    }

    fun retryLoad() {
        Logger.i("Widget", "start retry request data")
        retryView?.isVisible = false
        loadingContainer?.isVisible = true
        // The loading container stays visible until a "key_loading_show" false or another
        // retry-state update replaces it.
        getViewModel()?.loadPostureInfo(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        getViewModel()?.removeObserver(this)
    }
}
