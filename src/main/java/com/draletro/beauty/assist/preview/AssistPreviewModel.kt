/*
 * Sets up the remote-assist preview panel and streams the paired device's video into a
 * TextureView. createContentView inflates the layout, builds a PreviewController over the shade
 * view and texture view, and prepares the tip toast and its pulse animator. onContentViewAdded
 * installs PreviewSurfaceListener, whose onSurfaceTextureAvailable wraps the texture in a Surface
 * and calls startPreview. The stream callbacks then show or hide the toast and post flagLive.
 * onCreate forwards ratio changes to previewController, so createContentView must have set it
 * before the first ratio value arrives.
 */
package com.draletro.beauty.assist.preview

import android.animation.ObjectAnimator
import android.graphics.SurfaceTexture
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bytedance.corecamera.ui.view.CameraShadeView
import com.lorsavia.liteinternational.R
import com.draletro.beauty.assist.device.DeviceController
import com.draletro.beauty.assist.fragment2.AssistBasePanel
import com.draletro.beauty.assist.viewmodel.AssistClientViewModel
import com.draletro.beauty.report2.EventReporter
import com.lemon.faceu.common.utils.util.UiThreadUtils
import com.lm.components.log.Logger
import com.xt.libcaptureassist.stream.VideoStreamFacade
import javax.inject.Inject

class AssistPreviewModel @Inject constructor() : AssistBasePanel() {
    /**
     * Built in createContentView and driven afterwards by the ratio observer registered in
     * onCreate.
     */
    lateinit var previewController: PreviewController
    private lateinit var previewView: TextureView
    @Inject
    lateinit var deviceController: DeviceController
    /**
     * Replaced each time the texture becomes available and released when it is destroyed.
     */
    lateinit var surface: Surface
    lateinit var tipToast: View
    /**
     * Alpha pulse on tipToast from 1 to 0.5 and back to 1 over 2000 ms, repeating until cancelled.
     */
    lateinit var anim: ObjectAnimator

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        val contentView = inflater.inflate(R.layout.assist_preview_layout, container, false)
        val previewBgView = contentView.findViewById<View>(R.id.camera_shade_view) as CameraShadeView
        tipToast = contentView.findViewById<View>(R.id.tip_toast) as TextView
        // Hidden until the stream reports a data timeout.
        tipToast.visibility = View.GONE
        previewView = contentView.findViewById<View>(R.id.assist_camera_preview) as TextureView
        previewController = PreviewController(previewBgView, previewView)
            .setup()
        val activity = owner.activity
        // Without an activity the effect callback is never initialised for this content view.
        if (activity != null) {
            val effectCallback =
                (viewModel as AssistClientViewModel).effectActionCallback
            effectCallback.init(
                activity,
                contentView
            )
        }
        anim = ObjectAnimator.ofFloat(tipToast, "alpha", 1f, 0.5f, 1f)
            .apply {
                // setAutoCancel makes a later ObjectAnimator on the same target and property
                // cancel this one.
                setAutoCancel(true)
                repeatCount = ObjectAnimator.INFINITE
                duration = 2000
            }
        return contentView
    }

    override fun onContentViewAdded(container: ViewGroup, content: View) {
        (viewModel as AssistClientViewModel).assistData?.run {
            device?.run {
                address?.let {
                    // Streaming is wired only when assistData, its device and the device address
                    // are all non-null; otherwise no surface listener is set and no preview
                    // starts.
                    previewView.surfaceTextureListener = PreviewSurfaceListener(it, this@AssistPreviewModel)
                }
            }
        }
    }

     fun startPreview(address: String, surface: Surface) {
        val device =
            (viewModel as AssistClientViewModel).assistData?.device!!
        deviceController.startStream(
            address,
            device.streamPort,
            surface,
            object : VideoStreamFacade.PullStreamCallback {
                override fun onVideoDataTimeout() {
                    Logger.d("AssistPreviewModule", "onVideoDataTimeout")
                    UiThreadUtils.post {
                        tipToast.visibility = View.VISIBLE
                        // Cancelling before starting restarts the pulse from alpha 1 when timeouts
                        // repeat.
                        anim.cancel()
                        anim.start()
                        (viewModel as AssistClientViewModel).flagLive.postValue(false)
                        val map = hashMapOf<String, String>()
                        map["assist_mode"] = "invitee"
                        EventReporter.reportMapEvent("show_assist_error_toast", map)
                    }
                }

                override fun onVideoResume() {
                    Logger.d("AssistPreviewModule", "onVideoResume")
                    UiThreadUtils.post {
                        tipToast.visibility = View.GONE
                        // The toast is hidden, so the pulse is stopped rather than left running on
                        // an invisible view.
                        anim.cancel()
                        (viewModel as AssistClientViewModel).flagLive.postValue(true)
                    }
                }
            }
        )
    }

    override fun onCreate() {
        (viewModel as AssistClientViewModel).observeRatio(owner, Observer {
            Logger.d("AssistPreviewModule", "observeRatioChange $it")
            previewController.onRatioChanged(it)
        })
    }

    override fun onPause() {
        super.onPause()
        (viewModel as AssistClientViewModel).isCapturing = false
    }

    /**
     * Holds the device address so that a stream can be started once the texture exists.
     */
    class PreviewSurfaceListener(private val address: String, val model: AssistPreviewModel) :
        TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
            Logger.i(
                "AssistPreviewModule",
                "onSurfaceTextureAvailable"
            )
            // Stored on the model so that onSurfaceTextureDestroyed can release the same Surface.
            model.surface = Surface(surfaceTexture)
            model.startPreview(address, model.surface)
        }

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        }

        override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
            Logger.i(
                "AssistPreviewModule",
                "onSurfaceTextureDestroyed"
            )
            model.surface?.release()
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        }
    }

}
