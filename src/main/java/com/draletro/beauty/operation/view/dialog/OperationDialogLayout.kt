package com.draletro.beauty.operation.view.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.lorsavia.liteinternational.R
import com.draletro.beauty.settings.ttsettings.module.operation.OperationDialogItemEntity
import com.mimenix.image.GlideImageLoader

/**
 * The operation dialog of the main page: pages of images, each with its title, detail and button
 * text, played one after another when there are several. Hidden until [showImages]; the button
 * and the close icon hide it again and tell the listener.
 */
class OperationDialogLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OperationDialogListener {
        fun onConfirm()
        fun onCancel()
    }

    private var listener: OperationDialogListener? = null
    private var items: List<OperationDialogItemEntity> = emptyList()
    private var autoPlayHelper: AutoPlayHelper? = null

    private val pager: ViewPager
    private val titleView: TextView
    private val detailView: TextView
    private val confirmView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_operation_dialog, this, true)
        pager = findViewById(R.id.operation_dialog_pager)
        titleView = findViewById(R.id.operation_dialog_title)
        detailView = findViewById(R.id.operation_dialog_detail)
        confirmView = findViewById(R.id.operation_dialog_confirm)
        confirmView.setOnClickListener {
            hide()
            listener?.onConfirm()
        }
        findViewById<View>(R.id.operation_dialog_close).setOnClickListener {
            hide()
            listener?.onCancel()
        }
        visibility = View.GONE
    }

    fun setListener(listener: OperationDialogListener?) {
        this.listener = listener
    }

    /**
     * Title of the page showing, the name the operation reports go out under.
     */
    fun getResourceName(): String = currentItem()?.title ?: ""

    /**
     * With several images a last page repeats the first, so auto-play returns to the start
     * without a jump back through the pages.
     */
    fun showImages(images: List<OperationDialogItemEntity>) {
        if (images.isEmpty()) {
            return
        }
        items = images
        autoPlayHelper?.disable()
        val adapter = ImagePagerAdapter(if (images.size > 1) images + images[0] else images)
        pager.adapter = adapter
        pager.currentItem = 0
        bindTexts(0)
        visibility = View.VISIBLE
        if (images.size > 1) {
            autoPlayHelper = AutoPlayHelper(pager, adapter).also {
                it.pageSelectListener = { position -> bindTexts(position) }
                it.registerPageListener()
                it.start()
            }
        }
    }

    private fun currentItem(): OperationDialogItemEntity? =
        if (items.isEmpty()) null else items[pager.currentItem % items.size]

    private fun bindTexts(position: Int) {
        if (items.isEmpty()) return
        val item = items[position % items.size]
        titleView.text = item.title
        detailView.text = item.detail
        confirmView.text = item.button
    }

    private fun hide() {
        autoPlayHelper?.disable()
        autoPlayHelper?.cancelNext()
        visibility = View.GONE
    }

    private class ImagePagerAdapter(private val images: List<OperationDialogItemEntity>) : PagerAdapter() {
        override fun getCount(): Int = images.size

        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val imageView = ImageView(container.context)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            GlideImageLoader.loadImageWithUri(imageView, images[position].imgURL)
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }
}
