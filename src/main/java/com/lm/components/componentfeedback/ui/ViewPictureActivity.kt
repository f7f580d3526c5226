/*
 * Shows one feedback picture full screen. onCreate inflates the layout, starts loading the image
 * named by the "picture_url" intent extra through the feedback component's image loader, and then
 * turns on immersive mode. When the loader calls back, the bitmap is posted to the UI thread
 * before it is set on the view. Immersive mode is reapplied whenever the window's focus changes.
 */
package com.lm.components.componentfeedback.ui

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import com.lorsavia.liteinternational.R
import com.lm.components.componentfeedback.FeedbackComponent
import com.lm.components.componentfeedback.api.ImageLoader
import com.lemon.faceu.common.utils.util.UiThreadUtils
import com.lm.components.utils.ScreenUtils
import kotlinx.android.synthetic.main.layout_view_picture_feedback.*

/**
 * 查看图片界面
 */
class ViewPictureActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_view_picture_feedback)
        loadPicture()
        ScreenUtils.enableImmersiveMode(this)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Passing hasFocus restores immersive mode after the window regains focus from dialogs or
        // the system UI.
        ScreenUtils.setImmersiveMode(this, hasFocus)
    }

    private fun loadPicture() {
        // The activity must be started with a "picture_url" string extra; without it the !! throws
        // and onCreate fails.
        val imageUrl = intent.getStringExtra("picture_url")!!

        val imageLoader = FeedbackComponent.getFeedbackContext().getImageLoader()

        imageLoader.loadImage(imageUrl, object : ImageLoader.LoadCallback {
            override fun onLoaded(bitmap: Bitmap) {
                UiThreadUtils.runOnUiThread(block = {
                    iv_view_picture.setBitmap(bitmap)
                })
            }
        })
    }
}
