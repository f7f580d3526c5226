/*
 * Shows a list of feedback messages as chat-style rows in a RecyclerView, where each row is
 * inflated from one layout and filled in by onBindViewHolder. Binding sets the message text and
 * its link spans, an optional date, left or right alignment chosen by item type, and up to three
 * image tiles loaded asynchronously through the component's image loader. updateItems rebuilds the
 * single itemList in place: header items come first, forced to type 1 with no date, then the rest,
 * and every row is redrawn. The constructor's list is held by reference, so the caller's list
 * changes along with the adapter.
 */
package com.lm.components.componentfeedback.ui

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lorsavia.liteinternational.R
import com.lm.components.componentfeedback.FeedbackComponent
import com.lm.components.componentfeedback.api.ImageLoader
import android.text.format.DateFormat as DateFormatter
import com.lm.components.utils.DensityUtils as DimensUtils
import com.lemon.faceu.common.utils.util.UiThreadUtils
import android.text.style.URLSpan as UrlSpan
import com.lm.components.componentfeedback.data.FeedbackItem
import java.util.Date

class MyFeedbackAdapter(private var itemList: MutableList<FeedbackItem>, private var context: Context) : RecyclerView.Adapter<MyFeedbackAdapter.ViewHolder>() {

    /**
     * Resources come from the feedback component's own context, not the constructor's context; the
     * colours and margins below are read once, when the adapter is constructed.
     */
    private val resources: Resources = FeedbackComponent.getFeedbackContext().getContext().resources
    /**
     * Text colour for rows whose type is not 1; leftTextColor is used for type 1.
     */
    private val rightTextColor: Int = resources.getColor(FeedbackComponent.getFeedbackContext().getColorConfig().getRightTextColorRes())
    private val leftTextColor: Int = resources.getColor(FeedbackComponent.getFeedbackContext().getColorConfig().getLeftTextColorRes())
    /**
     * The right-aligned branch of onBindViewHolder swaps these two values, so the spacing of a row
     * mirrors its side.
     */
    private val itemLeftMargin = resources.getDimensionPixelOffset(R.dimen.feedback_item_margin_left)
    private val itemRightMargin = resources.getDimensionPixelOffset(R.dimen.feedback_item_margin_right)

    /**
     * Looks up every child view once per inflated row, so rebinding a recycled row needs no
     * further findViewById calls.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        val contentText: TextView = itemView.findViewById(R.id.feedback_item_text)

        val topMarginLayout: View = itemView.findViewById(R.id.top_margin_layout)

        val bottomPadding: View = itemView.findViewById(R.id.bottom_padding)

        // 左右margin
        val leftMarginView: View = itemView.findViewById(R.id.left_margin)
        // These spacer views sit on either side of the bubble; onBindViewHolder shows one pair and
        // hides the other to push the bubble left or right.
        val rightMarginView: View = itemView.findViewById(R.id.right_margin)
        val leftMarginView2: View = itemView.findViewById(R.id.left_margin_2)
        val rightMarginView2: View = itemView.findViewById(R.id.right_margin_2)

        val avatarLeft: AppCompatImageView = itemView.findViewById(R.id.avatar_left)
        val avatarRight: AppCompatImageView = itemView.findViewById(R.id.avatar_right)

        val itemArea: LinearLayout = itemView.findViewById(R.id.feedback_item_area)

        val timeText: TextView = itemView.findViewById(R.id.feedback_item_time)

        val imageContainer: View = itemView.findViewById(R.id.feedback_image_container)
        val imageContainer1: View = itemView.findViewById(R.id.feedback_image1_container)
        val imageContainer2: View = itemView.findViewById(R.id.feedback_image2_container)
        val imageContainer3: View = itemView.findViewById(R.id.feedback_image3_container)
        val image1: ImageView = itemView.findViewById(R.id.feedback_image1)
        val image2: ImageView = itemView.findViewById(R.id.feedback_image2)
        val image3: ImageView = itemView.findViewById(R.id.feedback_image3)
        // Both arrays are index-parallel, so slot i of imageContainers holds images[i]. Their size
        // of 3 caps how many images a row can show.
        val imageContainers = arrayOf(imageContainer1, imageContainer2, imageContainer3)
        val images = arrayOf(image1, image2, image3)

        // Gives each of the first min(imageList.size, 3) tiles a click listener that opens
        // ViewPictureActivity with that image's URL under "picture_url". Slots beyond the list
        // keep whatever listener they had before.
        fun bindImages(context: Context, imageList: List<FeedbackItem.ImageInfo>) {
            for (index in 0 until Math.min(imageList.size, images.size)) {
                images[index].setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val intent = Intent(context, ViewPictureActivity::class.java)
                        intent.putExtra("picture_url", imageList[index].image_url)
                        context.startActivity(intent)
                    }
                })
            }

        }
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val holderNow = holder
        val item = itemList[position]

        // Spans are applied only when the item has at least one span and non-empty content. Each
        // span covers start up to start + length, so start 4 and length 5 marks characters 4
        // through 8.
        if (item.linkSpans != null && item.linkSpans.size > 0 && !TextUtils.isEmpty(item.content)) {
            val spannableString = SpannableString(item.content)
            for (i in 0 until item.linkSpans.size) {
                val span = item.linkSpans.get(i)
                spannableString.setSpan(UrlSpan(span.url), span.start, span.start + span.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            }
            holderNow.contentText.text = spannableString
            // Without LinkMovementMethod the URLSpans would be drawn but taps on them would not
            // open anything.
            holderNow.contentText.movementMethod = LinkMovementMethod.getInstance()
        } else {
            holderNow.contentText.text = item.content
        }
        // Only the first row gets the top margin and only the last gets the bottom padding: with 5
        // items, those are positions 0 and 4.
        holderNow.topMarginLayout.visibility = if (position == 0) View.VISIBLE else View.GONE
        holderNow.bottomPadding.visibility = if (position == itemCount - 1) View.VISIBLE else View.GONE

        // A timestamp of zero or less hides the date; updateItems sets header items to 0, so
        // headers never show one.
        if (item.timestamp <= 0) {
            holderNow.timeText.visibility = View.GONE
        } else {
            holderNow.timeText.visibility = View.VISIBLE
            // The timestamp is taken as seconds and multiplied by 1000 for milliseconds, so 60
            // becomes 60000.
            val date = Date(item.timestamp * 1000)
            // Uses the device's short date format, so only the date is shown, not the time of day.
            holderNow.timeText.text = DateFormatter.getDateFormat(FeedbackComponent.getFeedbackContext().getContext()).format(date.time)
        }

        // These casts assume each view's parent is a LinearLayout. The params are changed in place
        // and only take effect through the requestLayout call after the branch.
        val timeParams = (holderNow.timeText.layoutParams as LinearLayout.LayoutParams)
        val areaParams = (holderNow.itemArea.layoutParams as LinearLayout.LayoutParams)
        val contentParams = (holderNow.contentText.layoutParams as LinearLayout.LayoutParams)
        val imageContainerParams = (holderNow.imageContainer.layoutParams as LinearLayout.LayoutParams)
        // Type 1 gives a left-aligned row with the configured left avatar; any other type gives a
        // right-aligned row with the fixed user avatar. Both branches set every property, because
        // recycled holders keep values from their last bind.
        if (item.type == 1) {
            holderNow.itemArea.setBackgroundResource(R.drawable.bg_my_feedback_left)
            //居左布局
            holderNow.rightMarginView.visibility = View.VISIBLE
            holderNow.rightMarginView2.visibility = View.VISIBLE
            holderNow.leftMarginView.visibility = View.GONE
            holderNow.leftMarginView2.visibility = View.GONE
            holderNow.avatarRight.visibility = View.GONE
            holderNow.avatarLeft.visibility = View.VISIBLE
            holderNow.avatarLeft.setImageResource(FeedbackComponent.getFeedbackContext().getLeftAvatarRes())

            holderNow.contentText.setTextColor(leftTextColor)
            holderNow.timeText.setTextColor(leftTextColor)
            holderNow.itemArea.gravity = Gravity.START
            timeParams.gravity = Gravity.START
            contentParams.gravity = Gravity.START
            areaParams.gravity = Gravity.START
            contentParams.leftMargin = itemLeftMargin
            contentParams.rightMargin = itemRightMargin
            imageContainerParams.leftMargin = itemLeftMargin
            imageContainerParams.rightMargin = itemRightMargin
        } else {
            // 居右
            holderNow.itemArea.setBackgroundResource(R.drawable.bg_my_feedback_right)
            holderNow.rightMarginView.visibility = View.GONE
            holderNow.rightMarginView2.visibility = View.GONE
            holderNow.leftMarginView.visibility = View.VISIBLE
            holderNow.leftMarginView2.visibility = View.VISIBLE
            holderNow.avatarRight.visibility = View.VISIBLE
            holderNow.avatarRight.setImageResource(R.drawable.img_user_feedback_avatar)
            holderNow.avatarLeft.visibility = View.GONE

            holderNow.contentText.setTextColor(rightTextColor)
            holderNow.timeText.setTextColor(rightTextColor)
            holderNow.itemArea.gravity = Gravity.END
            timeParams.gravity = Gravity.END

            // Content gravity stays START on the right side as well, so text inside a right-hand
            // bubble still lines up on the left.
            contentParams.gravity = Gravity.START
            areaParams.gravity = Gravity.END
            contentParams.leftMargin = itemRightMargin
            contentParams.rightMargin = itemLeftMargin
            imageContainerParams.leftMargin = itemRightMargin
            imageContainerParams.rightMargin = itemLeftMargin
        }
        // Needed because the layout params above were changed in place rather than set again
        // through setLayoutParams.
        holderNow.itemArea.requestLayout()

        if (item.images != null && !item.images.isEmpty()) {
            holderNow.imageContainer.visibility = View.VISIBLE
            var height: Int = 0
            var width: Int = 0

            // A single image gets width imageWidth and a height scaled by its aspect ratio; a
            // 400x300 image with imageWidth 200 gives 300 / 400 * 200 = 150. The container is that
            // width plus 6.5dp.
            when (item.images.size) {
                1 -> {
                    width = ViewPictureSizes.imageWidth
                    val wantedWidth = width
                    height = (item.images[0].height * 1.0 / item.images[0].width * wantedWidth).toInt()
                    val layoutParams = holderNow.imageContainer.layoutParams
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    layoutParams.width = (width + DimensUtils.dpToPx(6.5f).toInt())
                    holderNow.imageContainer.layoutParams = layoutParams
                }
                // Two or three images become square tiles of side imageHeight, and the container
                // is two tiles wide plus 12.5dp.
                2,3 -> {
                    height = ViewPictureSizes.imageHeight
                    width = ViewPictureSizes.imageHeight
                    val layoutParams = holderNow.imageContainer.layoutParams
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    layoutParams.width = (width * 2 + DimensUtils.dpToPx(12.5f).toInt())
                    holderNow.imageContainer.layoutParams = layoutParams
                }
                else -> {
                    height = ViewPictureSizes.imageHeight
                    width = ViewPictureSizes.imageHeight
                    val layoutParams = holderNow.imageContainer.layoutParams
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    layoutParams.width = (width * 2 + DimensUtils.dpToPx(12.5f).toInt())
                    holderNow.imageContainer.layoutParams = layoutParams
                }
            }

            for (index in 0 until Math.min(3, item.images.size)){
                holderNow.imageContainers[index].visibility = View.VISIBLE
                // A placeholder is shown while loading. The tag records which URL this tile now
                // stands for, so a recycled tile can tell later results apart.
                holderNow.images[index].setImageResource(R.drawable.clip_progress_listpage);
                holderNow.images[index].tag = item.images[index].image_url
                if (!TextUtils.isEmpty(item.images[index].image_url)) {
                    FeedbackComponent.getFeedbackContext().getImageLoader().loadImage(item.images[index].image_url, object : ImageLoader.LoadCallback {
                        override fun onLoaded(bitmap: Bitmap) {
                            // The load callback may arrive off the main thread, so the bitmap is
                            // set on the UI thread. It is set only if the tag still matches, which
                            // drops results for a URL the tile no longer shows.
                            UiThreadUtils.runOnUiThread {
                                if (holderNow.images[index].tag == item.images[index].image_url) {
                                    holderNow.images[index].setImageBitmap(bitmap)
                                }
                            }
                        }

                    })
                }
                // Every shown tile gets the computed size and a strokeWidth margin on all four
                // sides.
                var params = holderNow.images[index].layoutParams as ViewGroup.MarginLayoutParams
                params.height = height
                params.width = width
                params.topMargin = ViewPictureSizes.strokeWidth
                params.rightMargin = ViewPictureSizes.strokeWidth
                params.bottomMargin = ViewPictureSizes.strokeWidth
                params.leftMargin = ViewPictureSizes.strokeWidth
                holderNow.images[index].layoutParams = params
            }

            // Hides and zero-sizes the slots from images.size up to index 2: one image clears
            // slots 1 and 2, and three or more give an empty range.
            for (index in item.images.size .. 2){
                holderNow.imageContainers[index].visibility = View.GONE
                holderNow.images[index].setImageURI(null)
                var params = holderNow.images[index].layoutParams as ViewGroup.MarginLayoutParams
                params.height = 0
                params.width = 0
                params.topMargin = 0
                params.rightMargin = 0
                params.bottomMargin = 0
                params.leftMargin = 0
                holderNow.images[index].layoutParams = params
            }

        } else {
            // With no images only the outer container is hidden; the per-slot state from an
            // earlier bind is left as it was.
            holderNow.imageContainer.visibility = View.GONE
        }
        // Runs for every row, so the click listeners always point at this item's image URLs.
        holderNow.bindImages(context, item.images)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false because the RecyclerView attaches the row itself. There is only
        // one view type, so viewType is ignored.
        val view = inflater.inflate(R.layout.item_feedback, parent, false)
        return ViewHolder(view)
    }

    /**
     * Replaces all content. Header items are changed in place to type 1 with timestamp 0, so they
     * render on the left with no date, and they are placed ahead of list. notifyDataSetChanged
     * then rebinds every visible row.
     */
    fun updateItems(list: List<FeedbackItem>,
                    header : List<FeedbackItem>) {
        itemList.clear()
        if (header.size > 0) {
            for (item in header) {
                item.timestamp = 0
                item.type = 1
            }
            itemList.addAll(header)
        }
        if (list.size > 0) {
            itemList.addAll(list)
        }
        notifyDataSetChanged()
    }
}
