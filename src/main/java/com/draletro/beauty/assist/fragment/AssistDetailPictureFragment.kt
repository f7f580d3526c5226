/*
 * Shows one picture from the mediaPath argument in a ScaleImageView, optionally marked as a video
 * cover with a toast text and a play icon. onViewCreated calls setupViews, which reads the
 * arguments and starts a background fade; onActivityCreated runs after it and loads the bitmap
 * with Glide only if a path was given. Taps and drag changes on the picture post event 3 to the
 * view model shared with the parent page fragment, which toggles that fragment's back/option
 * panel.
 */
package com.draletro.beauty.assist.fragment

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lorsavia.liteinternational.R
import com.draletro.beauty.assist.viewmodel.AssistDetailViewModel
import com.draletro.beauty.assist.viewmodel.AssistDetailViewModel.HidePanelEvent
import com.draletro.beauty.uiwidget.view.OnSingleTapListener
import com.draletro.beauty.uiwidget.view.ScaleImageView
import java.util.Locale

class AssistDetailPictureFragment : Fragment(), View.OnClickListener {

    // The page fragment that holds this one owns the shared view model.
    val pageViewModel by lazy { ViewModelProvider(requireParentFragment()).get(AssistDetailViewModel::class.java) }

    private var mediaPath: String? = null
    private var isVideoCover: Boolean = false
    private var animator: ObjectAnimator? = null

    private fun setupViews() {
        requireView().findViewById<ScaleImageView>(R.id.iv_assist_picture)
            .setOnSingleTapListener(tapListener)

        // Both keys must be put in the arguments by whoever creates the fragment; without them
        // mediaPath is null, nothing is loaded and the page is not shown as a video cover.
        mediaPath = arguments?.getString("mediaPath", null)
        isVideoCover = (arguments?.getBoolean("isVideoCover", false) == true)
        if (isVideoCover) {
            requireView().findViewById<TextView>(R.id.toast_tv).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.icon_play).visibility = View.VISIBLE

            requireView().findViewById<ImageView>(R.id.icon_play).setOnClickListener(this)
        } else {
            requireView().findViewById<ImageView>(R.id.icon_play).visibility = View.GONE
        }

        // Fades the background from transparent white to opaque white over 250 ms, speeding up
        // toward the end. Each frame writes the animated value as the alpha byte of an #AARRGGBB
        // string: 128 becomes #80FFFFFF, half-transparent white.
        val blac_color = ValueAnimator.ofInt(0, 0xff)
        blac_color.setDuration(250L)
        blac_color.setInterpolator(AccelerateInterpolator())

        blac_color.addUpdateListener {
            // Locale.ROOT keeps the uppercasing the same for every device language.
            val interpolatedTime =
                (String.format("#%02x", blac_color.animatedValue as Int) + "FFFFFF").uppercase(
                    Locale.ROOT
                )

            val colorLong = Color.parseColor(interpolatedTime)
            // view is null once the view is destroyed, so frames after that change nothing.
            view?.setBackgroundColor(colorLong)
        }
        blac_color.start()

    }

    private val tapListener = object : OnSingleTapListener {
        override fun onSingleTap() {
            pageViewModel.hidePanelLive.postValue(HidePanelEvent(3))
        }

        // Posts whatever isDraging is, so both the start and the end of a drag toggle the panel.
        override fun onDragStateChanged(isDraging: Boolean) {
            pageViewModel.hidePanelLive.postValue(HidePanelEvent(3))
        }
    }

    /**
     * Becomes true with the first delivered bitmap and is never reset here.
     */
    var imageLoaded: Boolean = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val path = this.mediaPath
        if (path != null) {
            loadImage()
        }
    }

    private fun loadImage() {

        Glide.with(requireContext())
            .asBitmap()
            .load(mediaPath)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // The target holds no view reference, so the view is looked up when the bitmap
                    // arrives and skipped if it is already gone.
                    val imageView =
                        view?.findViewById<ScaleImageView>(R.id.iv_assist_picture)
                    imageView?.setImageBitmap(resource)

                    if (!imageLoaded) {
                        imageLoaded = true
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // this is called when imageView is cleared out, nothing to do here
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_assist_detail_picture, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClick(v: View?) {
        val idx = v?.id
        when (idx) {
            R.id.icon_play -> {
                // Cancelling first lets another tap restart the pulse instead of running two
                // animators on the same view.
                animator?.cancel()
                animator = ObjectAnimator.ofFloat(
                    requireView().findViewById<TextView>(R.id.toast_tv),
                    "alpha",
                    1f, 0.5f, 1f
                )
                animator?.apply {
                    // 0是不重复播放，1是重复一次 以此类推
                    repeatCount = 2
                    // With repeatCount 2 the 1 to 0.5 to 1 pulse runs three times, 900 ms in
                    // total.
                    duration = 300
                    start()
                }
            }
        }
    }
}
