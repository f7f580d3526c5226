/*
 * Shows a list of VipBenefitBean images in a RecyclerView. Clicking an image reports the click to
 * SubscribeStateManager and posts a DeeplinkJumpEvent with that item's deeplink. Icons ending in
 * "gif" load through GifLoaderManager and all others through ImageLoader, both into the same
 * imageView. The first GIF path to arrive sets gifHeight for every item and triggers a full
 * rebind. The range given to notifyRangeChanged and the flag given to updateVisibility decide, in
 * setupGifLoop, whether a one-pass GIF starts and restarts.
 */
package com.draletro.beauty.subscribe.ui.adapter

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.units.ImageLoader
import com.lemon.faceu.common.utils.file.DebugSwitch
import com.draletro.beauty.event.base.EventBus
import com.draletro.beauty.subscribe.config.product.VipBenefitBean
import com.draletro.beauty.subscribe.event.DeeplinkJumpEvent
import com.draletro.beauty.subscribe.gifloader.GifLoaderManager
import com.draletro.beauty.subscribe.gifloader.GifPathCallback
import com.draletro.beauty.subscribe.gifloader.SubscribeStateManager
import com.lm.components.log.Logger
import com.lm.components.utils.DensityUtils
import pl.droidsonroids.gif.AnimationListener
import pl.droidsonroids.gif.GifDrawable

class VipBenefitAdapter(val list: List<VipBenefitBean>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * Computed once as getScreenWidth() minus twice dipToPx(28f). For example, 1080 - 2 * 84 =
         * 912 px, which is the width of every item.
         */
        val itemWidth = DebugSwitch.getScreenWidth() - DebugSwitch.dipToPx(28f) * 2
    }

    /**
     * Inclusive visible range set by notifyRangeChanged. Until it is first called, only position 0
     * counts as in range.
     */
    private var firstVisible = 0
    private var lastVisible = 0
    var isVisible = false
        private set
    /**
     * -1 until the first GIF is measured. After that, bindItem applies it as the height of every
     * imageView.
     */
    private var gifHeight = -1

    private var firstItemMargin = DensityUtils.dpToPx(28f)

    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val imageView = view.findViewById<ImageView>(R.id.benefit_img_iv)
        // Captured before bindItem changes it, so recycled holders can return to the layout's own
        // margin.
        val defaultLeftMargin = (view.layoutParams as RecyclerView.LayoutParams).leftMargin
        init {
            val layoutParams = view.layoutParams
            layoutParams.width = itemWidth
            view.layoutParams = layoutParams
        }
    }

    fun calculateGifHeight(filePath: String) {
        // Only the first GIF sets the shared height. For example, a 400x300 file with itemWidth
        // 912 gives 300 / 400 * 912 = 684.
        if (gifHeight == -1) {
            val gifDrawable = GifDrawable(filePath)
            gifHeight = (gifDrawable.getMinimumHeight() * 1.0f / gifDrawable.getMinimumWidth() * kotlin.run { itemWidth }).toInt()
            // Rebinds everything on the main thread after this callback returns, so items bound
            // earlier get the new height.
            Handler(Looper.getMainLooper()).post { notifyDataSetChanged() }
        }
    }

    fun inflateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.vip_benefit_item, parent, false)
        return ViewHolder(view)
    }

    fun bindItem(holder: ViewHolder, position: Int) {
        val icon = list[position].icon
        if (icon != null) {
            // The suffix check is case-sensitive; any other icon is loaded as a still image by
            // ImageLoader.
            if (icon.endsWith("gif")) {
                GifLoaderManager.loadGif(holder.imageView, icon,
                    null,
                    object : GifPathCallback {
                        // Measures the height if needed, then limits a GifDrawable to one pass and
                        // leaves restarts to setupGifLoop.
                        override fun onPathReady(filePath: String) {
                            calculateGifHeight(filePath)

                            (holder.imageView.drawable as? GifDrawable)?.let { gifDrawable ->
                                gifDrawable.setLoopCount(1)
                                setupGifLoop(gifDrawable, position)
                            }
                        }
                    })
            } else {
                ImageLoader.loadUri(holder.imageView, icon, 0f, 0, null)
            }
        }
        holder.imageView.tag = list[position].deeplink
        holder.imageView.setOnClickListener {
            val deeplink = it.tag as String
            val name = list[position].name
            // Reports the item name, or an empty string when the name is null, together with a
            // 1-based position and the deeplink.
            SubscribeStateManager.clickMembershipBanner(name ?: "", position + 1, deeplink)
            EventBus.getInstance().post(DeeplinkJumpEvent(deeplink))
            Logger.i("VipBenefitAdapter", "deeplink start:$deeplink")
        }
        if (gifHeight != -1) {
            (holder.imageView.layoutParams as ViewGroup.LayoutParams).height = gifHeight
        }
        // Both branches write the margin because holders are recycled. Reassigning the params
        // makes the view apply the change.
        if (position == 0) {
            (holder.itemView.layoutParams as RecyclerView.LayoutParams).leftMargin = firstItemMargin
            holder.itemView.layoutParams = holder.itemView.layoutParams
        } else {
            (holder.itemView.layoutParams as RecyclerView.LayoutParams).leftMargin = holder.defaultLeftMargin
            holder.itemView.layoutParams = holder.itemView.layoutParams
        }
    }

    fun setupGifLoop(gifDrawable: GifDrawable, position: Int) {
        // Only items inside the reported range start playing; others stay still until a later
        // rebind.
        if (!gifDrawable.isRunning && isPositionInRange(position)) {
            gifDrawable.start()
        }

        // Fires after each single pass. reset restarts the GIF only while the item is in range and
        // the adapter is visible.
        gifDrawable.addAnimationListener(object : AnimationListener {
            override fun onAnimationCompleted(i: Int) {
                if (isPositionInRange(position) && isVisible) {
                    gifDrawable.reset()
                }
            }
        })
    }

    /**
     * Stores the range, then rebinds each position in it so in-range GIFs start. If first exceeds
     * last, nothing is rebound.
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
        // Only a change to visible rebinds the stored range. A change to invisible only stops the
        // restarts.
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
