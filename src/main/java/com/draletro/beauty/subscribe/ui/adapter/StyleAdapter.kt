/*
 * Shows a list of VipShowBean cards in a RecyclerView, each with an icon, a title, a subtitle and
 * an optional trial button whose click posts a DeeplinkJumpEvent carrying the item's deeplink.
 * Icons ending in "gif" are loaded by GifLoaderManager into imageView, and all other icons by
 * ImageLoader into glideView. The first GIF path to arrive sets gifHeight for every item and
 * triggers a full rebind. The host reports the visible range through notifyRangeChanged and the
 * shown state through updateVisibility. setupGifLoop reads both, so a GIF plays once and restarts
 * only while it is in range and the adapter is visible.
 */
package com.draletro.beauty.subscribe.ui.adapter

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.units.ImageLoader
import com.lemon.faceu.common.utils.file.DebugSwitch
import com.draletro.beauty.event.base.EventBus
import com.draletro.beauty.subscribe.config.product.VipShowBean
import com.draletro.beauty.subscribe.event.DeeplinkJumpEvent
import com.draletro.beauty.subscribe.gifloader.GifLoaderManager
import com.draletro.beauty.subscribe.gifloader.GifPathCallback
import com.lm.components.log.Logger
import com.lm.components.utils.DensityUtils
import pl.droidsonroids.gif.AnimationListener
import pl.droidsonroids.gif.GifDrawable

/**
 * 订阅Style适配器
 */
class StyleAdapter(private val list: List<VipShowBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * Computed once when the class loads: getScreenWidth() minus twice dipToPx(28f). For
         * example, 1080 - 84 * 2 = 912 px, which becomes the width of every card and of both image
         * views.
         */
        val itemWidth = DebugSwitch.getScreenWidth() - DebugSwitch.dipToPx(28f) * 2
    }

    /**
     * Inclusive bounds last reported through notifyRangeChanged. Both start at 0, so until the
     * first report only position 0 counts as in range.
     */
    private var firstVisible = 0
    private var lastVisible = 0
    var isVisible = false

    val TAG = "StyleAdapter"

    /**
     * -1 means not measured yet. Once set, bindItem applies this height to every item's imageView.
     */
    private var gifHeight = -1

    private var firstItemMargin = DensityUtils.dpToPx(28f)

    /**
     * 计算GIF高度
     * @param filePath GIF文件路径
     */
    fun calculateGifHeight(filePath: String) {
        // Only the first call measures, so every GIF item shares the aspect ratio of the first
        // file to arrive.
        if (gifHeight == -1) {
            val gifDrawable = GifDrawable(filePath)
            // Scales the height-to-width ratio to itemWidth. For example, a 400x300 GIF with
            // itemWidth 912 gives 300 / 400 * 912 = 684. The 1.0f keeps the division in floating
            // point.
            gifHeight = (gifDrawable.getMinimumHeight() * 1.0f / gifDrawable.getMinimumWidth() * kotlin.run { itemWidth }).toInt()
            gifDrawable.recycle()
            // Posting to the main looper runs the rebind on the main thread after this callback
            // returns. Items bound before the height was known then pick it up.
            Handler(Looper.getMainLooper()).post { notifyDataSetChanged() }
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val glideView = view.findViewById<ImageView>(R.id.item_glide_view)
        val imageView = view.findViewById<ImageView>(R.id.item_image_view)
        val trialButton = view.findViewById<TextView>(R.id.item_tv)

        val titleTv = view.findViewById<TextView>(R.id.style_title)

        val subtitleTv = view.findViewById<TextView>(R.id.style_sub_title)

        /**
         * Read right after inflation, before bindItem changes it, so a recycled holder can return
         * to the layout's own margin.
         */
        val defaultLeftMargin = (view.layoutParams as RecyclerView.LayoutParams).leftMargin

        init {
            val glideParams = glideView.layoutParams
            glideParams.width = itemWidth
            glideView.layoutParams = glideParams
            val imageParams = imageView.layoutParams
            imageParams.width = itemWidth
            imageView.layoutParams = imageParams
            val viewParams = view.layoutParams
            viewParams.width = itemWidth
            view.layoutParams = viewParams
        }
    }

    /**
     * 创建ViewHolder
     * @param parent 父视图
     * @param viewType 视图类型
     * @return ViewHolder
     */
    fun inflateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.sub_vip_show_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * 绑定布局
     * @param holder ViewHolder
     * @param position 当前位置
     */
    fun bindItem(holder: ViewHolder, position: Int) {
        val icon = list[position].icon
        if (icon != null) {
            // The suffix test is case-sensitive, so an icon ending in "GIF" goes through
            // ImageLoader instead. Each branch shows one of the two views and hides the other.
            if (icon.endsWith("gif")) {
                holder.imageView.visibility = View.VISIBLE
                holder.glideView.visibility = View.GONE

                GifLoaderManager.loadGif(holder.imageView, icon,
                    null,
                    object :
                        GifPathCallback {
                        // Runs once the GIF file path is known. It measures the height if needed,
                        // then limits a GifDrawable to a single pass and hands looping to
                        // setupGifLoop.
                        override fun onPathReady(filePath: String) {
                            calculateGifHeight(filePath)

                            (holder.imageView.drawable as? GifDrawable)?.let { gifDrawable ->
                                gifDrawable.setLoopCount(1)
                                setupGifLoop(gifDrawable, position)
                            }
                        }
                    })
            } else {
                holder.glideView.visibility = View.VISIBLE
                holder.imageView.visibility = View.GONE
                ImageLoader.loadUri(holder.glideView, icon, 0f, 0, null)
            }
        }
        // The deeplink is stored on the button tag, and the click listener reads it back from
        // there.
        holder.trialButton.tag = list[position].deeplink
        holder.titleTv.text = list[position].show_title
        holder.subtitleTv.text = list[position].show_subtitle
        if (list[position].show_trial_button) {
            holder.trialButton.visibility = View.VISIBLE
        } else {
            holder.trialButton.visibility = View.GONE
        }
        holder.trialButton.setOnClickListener {
            run {
                val deeplink = it.tag as String
                EventBus.getInstance().post(DeeplinkJumpEvent(deeplink))
                Logger.i("$TAG", "deeplink start:$deeplink")
            }
        }
        if (gifHeight != -1) {
            (holder.imageView.layoutParams as ViewGroup.LayoutParams).height = gifHeight
        }
        // Both branches write the margin because holders are recycled. Reassigning the same params
        // object makes the view apply the change.
        if (position == 0) {
            (holder.itemView.layoutParams as RecyclerView.LayoutParams).leftMargin = firstItemMargin
            holder.itemView.layoutParams = holder.itemView.layoutParams
        } else {
            (holder.itemView.layoutParams as RecyclerView.LayoutParams).leftMargin = holder.defaultLeftMargin
            holder.itemView.layoutParams = holder.itemView.layoutParams
        }
    }

    /**
     * 绘制GIF循环效果
     * @param gifDrawable GifDrawable实例
     * @param position 当前绘制的GIF项的位置
     */
    fun setupGifLoop(gifDrawable: GifDrawable, position: Int) {
        // Playback starts only for positions inside the reported range; other items keep a still
        // frame until a later rebind.
        if (!gifDrawable.isRunning && isPositionInRange(position)) {
            gifDrawable.start()
        }

        // With a loop count of 1, this fires after each pass. reset restarts the GIF only while
        // the item is in range and the adapter is visible, which produces the looping.
        gifDrawable.addAnimationListener(object : AnimationListener {
            override fun onAnimationCompleted(i: Int) {
                if (isPositionInRange(position) && isVisible) {
                    gifDrawable.reset()
                }
            }
        })
    }


    /**
     * Stores the inclusive range, then rebinds each position in it so its GIF can start. If first
     * is greater than last, nothing is rebound.
     */
    fun notifyRangeChanged(first: Int, last: Int) {
        firstVisible = first
        lastVisible = last
        for (i in first..last) {
            notifyItemChanged(i)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun updateVisibility(isVisible: Boolean) {
        this.isVisible = isVisible
        // Only a change to visible rebinds the stored range. A change to invisible just stops the
        // restarts in setupGifLoop.
        if (this.isVisible) {
            for (i in firstVisible..lastVisible) {
                notifyItemChanged(i)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as ViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return inflateViewHolder(parent, viewType)
    }

    fun isPositionInRange(position: Int): Boolean {
        return firstVisible <= position && lastVisible >= position
    }
}
