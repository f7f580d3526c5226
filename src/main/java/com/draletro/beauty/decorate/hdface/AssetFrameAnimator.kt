/*
 * Plays every image in an asset folder, frame by frame, in one ImageView, over the given duration.
 * A ValueAnimator counts from 0 to the last file index. Each new index posts a BitmapLoadTask to
 * ThreadPool's immediate handler, and that task decodes the asset into the shared mBitmap. The
 * update listener then shows whatever mBitmap holds at that moment, so the frame on screen can lag
 * behind the index. The ImageView's tag remembers the last index handled, and start and stop only
 * start or end the animator.
 */
package com.draletro.beauty.decorate.hdface

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.widget.ImageView
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.utils.ErrorLogger
import com.lm.components.threads.ThreadPool
import java.io.IOException

/**
 * @Description: 逐帧播放Assets下的动画帧
 */
class AssetFrameAnimator(
        private val imageView: ImageView,
        private val assertDirName: String,
        private val duration: Long
) {

    /**
     * Holds the file names listed under assertDirName, and stays empty if the listing throws. With
     * no files the animator runs from 0 to -1, and the range check posts no load.
     */
    private var assetFiles: Array<String>? = emptyArray()

    /**
     * Last decoded frame; BitmapLoadTask writes it and the update listener reads it.
     */
    var mBitmap: Bitmap? = null

    private var animator: ValueAnimator? = null

    /**
     * This is false while init runs, so the repeat block in initAnimator does nothing at
     * construction; setRepeat applies repeating later.
     */
    private var repeat = false

    init {
        initAnimator()
    }

    private fun initAnimator() {
        try {
            val context = FuCore.getInstance().context
            assetFiles = context.assets.list(assertDirName)
        } catch (e: IOException) {
            ErrorLogger.logError(e)
        }

        val files = assetFiles
        val options = BitmapFactory.Options()
        options.inMutable = true
        // Starting at -1 keeps frame 0 from being skipped as a repeat of the last index.
        imageView.tag = -1
        // For example, 25 files give animated values 0 through 24.
        animator = ObjectAnimator.ofInt(0, files!!.size - 1)
        if (repeat) {
            animator?.repeatCount = ObjectAnimator.INFINITE
            animator?.repeatMode = ObjectAnimator.RESTART
        }
        animator?.duration = duration
        animator?.addUpdateListener {
            val current = it.animatedValue as Int
            // Many update ticks round to the same index, so only a change of index posts a load.
            if (current == imageView.tag as Int) {
                return@addUpdateListener
            } else {
                imageView.tag = current
            }
            if (current >= 0 && current < files.size) {
                ThreadPool.getImmediateHandler().post(
                        BitmapLoadTask("$assertDirName/${files[current]}", options)
                )
            }
            // This shows the most recently finished decode, which may belong to an earlier index
            // if the posted load has not run yet.
            val bitmap = mBitmap
            if (bitmap != null && !bitmap.isRecycled) {
                imageView.setImageBitmap(bitmap)
            }
        }
        animator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                // Drops the options' reference to the reused bitmap once the animation ends.
                if (options.inBitmap != null && !options.inBitmap.isRecycled) {
                    options.inBitmap = null
                }
            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationStart(animation: Animator?) {

            }
        })
    }

    inner class BitmapLoadTask(
            private val url: String, private
            val options: BitmapFactory.Options?
    ) : Runnable {

        /**
         * Returns at once for an empty path; on an IOException it logs the error and leaves
         * mBitmap unchanged.
         */
        override fun run() {
            if (TextUtils.isEmpty(url)) {
                return
            }

            try {
                val context = FuCore.getInstance().context
                if (options == null) {
                    mBitmap = context.assets.open(url).use { BitmapFactory.decodeStream(it) }
                } else {
                    mBitmap = context.assets.open(url).use { BitmapFactory.decodeStream(it) }
                    // Stores the decoded bitmap in options.inBitmap only when none is held or the
                    // one held has been recycled.
                    if (options.inBitmap == null || options.inBitmap.isRecycled) {
                        options.inMutable = true
                        options.inBitmap = mBitmap
                    }
                }
            } catch (e: IOException) {
                ErrorLogger.logError(e)
            }
        }
    }

    /**
     * Passing false only records the flag and does not undo a repeat setting made earlier.
     */
    fun setRepeat(repeat: Boolean) {
        this.repeat = repeat
        if (repeat) {
            animator?.repeatCount = ObjectAnimator.INFINITE
            animator?.repeatMode = ObjectAnimator.RESTART
        }
    }

    fun start() {
        animator?.start()
    }

    fun stop() {
        animator?.end()
    }
}
