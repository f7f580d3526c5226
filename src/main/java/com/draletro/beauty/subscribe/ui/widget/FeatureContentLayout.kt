/*
 * Shows four feature icons with captions taken from SubscribeConfig's label list. The constructors
 * inflate the layout and collect the four image views and StatusTextViews in order, and they hide
 * the fifth container and its spacer. updateImages copies label names and icon bitmaps into the
 * views by index. It also switches the caption hint layout depending on whether there are enough
 * labels. setImageSize and setTextSize apply one size to all four items; the lists they use are
 * filled in initViews, which every constructor reaches.
 */
package com.draletro.beauty.subscribe.ui.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.lorsavia.liteinternational.R
import com.draletro.beauty.subscribe.vipinfo.SubscribeConfig
import com.mimenix.image.GlideImageLoader
import com.mimenix.image.ImageLoadCallback

class FeatureContentLayout : LinearLayout {
    /**
     * Index i in both lists is the vip(i+1) item and takes label i in updateImages.
     */
    lateinit var imageViewList: ArrayList<ImageView>
    lateinit var textViewList: ArrayList<StatusTextView>
    private var viewSpace: View ?= null
    private var container: RelativeLayout ?= null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.layout_vip_content, this)
        imageViewList = ArrayList(4)
        textViewList = ArrayList(4)
        viewSpace = findViewById(R.id.vip5_view_space)
        container = findViewById(R.id.vip5_container)
        imageViewList.add(findViewById(R.id.vip1_content_iv))
        imageViewList.add(findViewById(R.id.vip2_content_iv))
        imageViewList.add(findViewById(R.id.vip3_content_iv))
        imageViewList.add(findViewById(R.id.vip4_content_iv))
        // The fifth item is always hidden here, and nothing in this class shows it again.
        container?.visibility = View.GONE
        viewSpace?.visibility = View.GONE
        textViewList.add(findViewById(R.id.vip1_content_tv))
        textViewList.add(findViewById(R.id.vip2_content_tv))
        textViewList.add(findViewById(R.id.vip3_content_tv))
        textViewList.add(findViewById(R.id.vip4_content_tv))
    }

    /**
     * Returns false only when the context, or the base context of a ContextWrapper one level down,
     * is a destroyed Activity; every other context counts as alive.
     */
    private fun isContextAlive(context: Context): Boolean {
        if (context is Activity) {
            if ((context as Activity).isDestroyed) {
                return false
            }
        }  else if (context is ContextWrapper) {
            if (((context as ContextWrapper).baseContext) is Activity) {
                if (((context as ContextWrapper).baseContext as Activity).isDestroyed) {
                    return false
                }
            }
        }
        return true
    }

    private fun updateTextState(isHidden: Boolean) {
        for (index in textViewList.indices) {
            textViewList[index].updateLayoutForHint(isHidden)
        }
    }

    fun setBackgroundFromUrl(view: ImageView, url: String) {
        // The load is skipped while the host activity is destroyed, so the view keeps its current
        // background.
        if (!isContextAlive(context)) {
            return
        }
        GlideImageLoader.loadBitmap(context, url, 0, 0, object : ImageLoadCallback<Bitmap>() {
            // Failures are ignored, so the view keeps its previous background.
            override fun onFailed() {

            }

            override fun onResourceReady(url: String, resource: Bitmap) {
                // BitmapDrawable is given a new copy of the bitmap rather than the one the loader
                // delivered.
                val bitmap = resource.copy(resource.config, resource.isMutable)
                view.background = BitmapDrawable(bitmap)
            }
        })
    }

    // 更新图片
    fun updateImages() {
        SubscribeConfig.getLabelList()?.let {
            // There must be at least as many labels as image views. With 5 labels the first 4 are
            // used; with 3 labels no view is touched and the hint layout is turned on.
            if (it.size >= imageViewList.size) {
                for (index in imageViewList.indices.reversed()) {
                    // A label with no icon_url leaves that slot's image and caption unchanged, yet
                    // the hint state is still set to false below.
                    if (null != it[index].icon_url) {
                        val imageUrl = it[index].icon_url
                        setBackgroundFromUrl(
                            imageViewList[index],
                            imageUrl!!
                        )
                        textViewList[index].text = it[index].name
                    }
                }
                updateTextState(false)
            } else {
                updateTextState(true)
            }
        } ?: run {
            // A null label list is handled the same way as one that is too short.
            updateTextState(true)
        }
    }

    // 设置图片大小
    fun setImageSize(w: Int, h: Int) {
        for (imageView in imageViewList) {
            val layoutParams = imageView.layoutParams
            layoutParams.width = w
            layoutParams.height = h
            // Assigning the changed params back is what makes the view lay itself out again at the
            // new size.
            imageView.layoutParams = layoutParams
        }
    }

    // 设置文字大小
    fun setTextSize(textSize: Float) {
        for (textView in textViewList) {
            // The size is in dp rather than sp, so it does not follow the user's font-scale
            // setting.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
        }
    }
}
