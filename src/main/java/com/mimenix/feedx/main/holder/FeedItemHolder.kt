/*
 * Binds one feed entry to a two-column card and wires its taps, with bindItem as the entry point
 * through O. The cover is sized from the screen width and the entry's aspect ratio, and the author
 * row appears only for some list types. One of four state helpers then restyles the cover, title,
 * like and usage views from the entry's status, and reuses a single ColorMatrix. Click handlers
 * read report and search params from the lazily found FeedPageListViewModel state, send analytics
 * events through EventReporter and start other pages. onResume and onPause pass like callbacks to
 * the optional listener and drive CoverShowReporter.
 */
package com.mimenix.feedx.main.holder

import android.app.Activity
import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders

import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.arch.b_2
import com.bytedance.jedi.arch.y
import com.bytedance.jedi.ext.adapter.JediSimpleViewHolder
import com.bytedance.jedi.ext.adapter.a_2
import com.bytedance.router.h
import com.mimenix.feedx.EventReporter
import com.mimenix.feedx.FeedLayoutConfig
import com.mimenix.feedx.FeedxStore
import com.mimenix.feedx.ListType
import com.mimenix.feedx.R
import com.mimenix.feedx.main.CoverShowReporter
import com.mimenix.feedx.main.bean.FeedItem
import com.mimenix.feedx.main.model.FeedPageListViewModel
import com.mimenix.feedx.main.widget.listener.LikeChangeListener
import com.mimenix.feedx.util.NumberFormatUtil
import com.mimenix.feedx.util.screenWidth
import com.mimenix.feedx.util.setDebounceClick
import com.mimenix.feedx.util.setSize
import com.mimenix.infrastructure.base.ResourceUtil
import com.lemon.faceu.common.units.hide
import com.lemon.faceu.common.units.show
import com.mimenix.infrastructure.util.DimensionUtils

/**
 * listType picks the page labels, whether the author row shows, and whether statuses 100 and 4 use
 * the invalid-like look. listener may be null, and then the like callbacks are skipped.
 */
class FeedItemHolder(itemView: View, private val listType: ListType, private val listener: LikeChangeListener<FeedItem>?) : JediSimpleViewHolder<FeedItem>(itemView) {

    // Resolves the list view model from the nearest fragment that holds it, falling back to the activity.
    private val listViewModel: FeedPageListViewModel by lazy {
        // Only Fragment and FragmentActivity receivers are handled; any other receiver throws
        // IllegalStateException the first time listViewModel is read.
        a_2.N(ET()).run {
            val targetVmClazz = FeedPageListViewModel::class.java
            val targetClazzName = FeedPageListViewModel::class.java.name
            val scopeVm: JediViewModel<*>? = when (this) {
                is Fragment -> {
                    var fragment: Fragment? = this
                    var vm: JediViewModel<*>? = null

                    // Each lookup that throws y moves one level up to parentFragment; the first
                    // successful lookup ends the loop. If the chain runs out, vm stays null.
                    while (fragment != null) {
                        vm = try {
                            ViewModelProviders.of(fragment, b_2.Dc())
                                    .get(targetClazzName, targetVmClazz) as JediViewModel<*>
                        } catch (e: y) {
                            fragment = fragment.parentFragment
                            null
                        }
                        if (vm != null) {
                            break
                        }
                    }

                    // requireActivity throws if the fragment is not attached, so this fallback
                    // only works while the holder's fragment is attached.
                    vm ?: ViewModelProviders.of(requireActivity(), b_2.Dc())
                            .get(targetClazzName, targetVmClazz) as JediViewModel<*>
                }

                is FragmentActivity -> ViewModelProviders.of(this, b_2.Dc())
                        .get(targetClazzName, targetVmClazz) as JediViewModel<*>
                else -> throw IllegalStateException()
            }

            scopeVm as FeedPageListViewModel
        }
    }

    private var coverView: ImageView = itemView.findViewById(R.id.iv_cover)
    private var titleView: TextView = itemView.findViewById(R.id.tv_title)
    private var avatarCoverLayout: RelativeLayout = itemView.findViewById(R.id.ivAvatarCover)
    private var userAvatarView: ImageView = itemView.findViewById(R.id.user_avatar)
    private var userNameView: TextView = itemView.findViewById(R.id.user_name)
    private var usageView: TextView = itemView.findViewById(R.id.tv_usage)
    private var likeView: TextView = itemView.findViewById(R.id.tv_like)
    private var lostStateLayout: RelativeLayout = itemView.findViewById(R.id.rl_state_view_lost)
    private var reviewFailLayout: RelativeLayout = itemView.findViewById(R.id.rl_state_review_fail)
    private var errorTextView: TextView = itemView.findViewById(R.id.tv_error_text)
    private var errorReadMoreView: View = itemView.findViewById(R.id.ll_error_read_more)

    /**
     * setScale overwrites the whole matrix each time, so a state helper never inherits the scale
     * of the previous binding. Each helper wraps the matrix in a new ColorMatrixColorFilter.
     */
    private val colorMatrix = ColorMatrix()

    /**
     * The cover load callbacks toggle its shown flag (false on start, true on finish), and onPause
     * reports with the reason "no_draw".
     */
    private val reporter = CoverShowReporter()

    override fun O(item: FeedItem) = bindItem(item)

    /**
     * Labels the source page for page_enter_from; any list type not matched above, such as
     * Recommend, gets "template".
     */
    private fun getPageEnterFrom() = when(listType) {
        is ListType.Feed -> "feed_page"
        is ListType.Collection -> "personal_page"
        is ListType.FeedListKind -> "search"
        else -> "template"
    }

    override fun EP() {
        super.EP()
    }

    override fun onResume() {
        super.onResume()
        // An id of 0 and the Recommend.RECOMMEND list both skip the callback; resume passes true
        // and pause passes false for the same entry.
        if (FT().id != 0L && listType != ListType.Recommend.RECOMMEND) {
            listener?.onLikeChanged(true, FT())
        }
        reporter.onResumeShow()
    }

    override fun onPause() {
        super.onPause()
        if (FT().id != 0L && listType != ListType.Recommend.RECOMMEND) {
            listener?.onLikeChanged(false, FT())
        }

        // A missing report id is sent as an empty string, and the tutorial flag comes from
        // itemType.
        a(listViewModel) { listState ->
            val data = FT()
            val isTutorial = data.itemType == FeedItem.ItemType.TUTORIAL
            val reportId = listState.params["PARAMS_KEY_REPORT_ID"]
            reporter.report(data, reportId ?: "", isTutorial, "no_draw")
        }
    }

    protected fun bindItem(item: FeedItem) {
        // The item click and search click events are reported before the preview page starts. The
        // intent carries the list state ids, the report and search params and this item's id. It
        // starts for result with request code 2020, using a clip-reveal animation from the card's
        // own bounds. The cast to Activity throws if the view's context is not an Activity.
        itemView.setDebounceClick {
            reportItemClick(item)
            reportSearchResultClick()
            a(listViewModel) { state ->
                h.p(it.context, "//template/preview")
                        .aj("key_list_type_sign", state.listType.sign.toString())
                        .aj("key_id", state.id.toString())
                        .aj("key_current_template_id", item.id.toString())
                        .aj("key_report_name",  state.params["PARAMS_KEY_REPORT_NAME"] ?: "")
                        .aj("key_report_id",  state.params["PARAMS_KEY_REPORT_ID"] ?: "")
                        .aj("key_search_keyword",  state.params["PARAMS_KEY_SEARCH_KEYWORD"] ?: "")
                        .aj("enter_from", if (listType is ListType.FeedListKind) "search" else "user")
                        .aj("page_enter_from", getPageEnterFrom())
                        .Nn().let { intent ->
                            val options = ActivityOptionsCompat.makeClipRevealAnimation(it, 0, 0, it.width, it.height)
                            ActivityCompat.startActivityForResult(
                                    it.context as Activity, intent, 2020, options.toBundle())
                        }
            }
        }

        // Negative cover dimensions or a zero cover width skip both the sizing and the image load,
        // so the view keeps its previous size and picture.
        if (item.coverWidth > 0 && item.coverHeight >= 0) {
            // Takes three column spacings from the screen width, halves the rest and rounds. For
            // example, with a 1080 screen and spacing 12, (1080 − 36) / 2 + 0.5 = 522.5, which
            // becomes 522.
            val width = ((screenWidth - FeedLayoutConfig.columnSpacing * 3) / 2f + 0.5f).toInt()
            // Keeps the cover's aspect ratio. For example, 720×1280 at width 522 gives 522 ×
            // 1.777… = 928. A coverHeight of 0 gives a height of 0.
            val height = (width * (item.coverHeight.toFloat() / item.coverWidth)).toInt()

            coverView.setSize(width = width, height = height)
            FeedxStore.AppServices.getServices().getImageLoader().load(
                    itemView.context, item.coverUrl, R.drawable.placeholder, coverView,
                    width, height, DimensionUtils.dp2px(2f),
                    startedCallback = {
                        reporter.setCoverShown(false)
                    },
                    finishedCallback = {
                        reporter.setCoverShown(true)
                    }
            )
        }

        titleView.text = item.title

        // Only Feed and FeedListKind lists show the author row. Both the avatar and the name
        // report a search click, then open the homepage. Other list types hide both views.
        when (listType) {
            is ListType.Feed, is ListType.FeedListKind -> {
                FeedxStore.AppServices.getServices().getImageLoader().load(
                        itemView.context, item.author.getAvatarUrl(), R.drawable.placeholder, userAvatarView)
                userAvatarView.setDebounceClick {
                    reportSearchResultClick()
                    openUserHomepage(it.context) }
                userNameView.text = item.author.name
                userNameView.setDebounceClick {
                    reportSearchResultClick()
                    openUserHomepage(it.context) }
                userAvatarView.show()
                userNameView.show()
            }
            else -> {
                userAvatarView.hide()
                userNameView.hide()
            }
        }

        // This count is set before the status branch, so the review-fail and invalid-like states
        // can still replace it with "0".
        likeView.text = NumberFormatUtil.format(item.likeCount)

        // Tutorials hide the usage count; every other type shows fragmentCount. The status branch
        // below may hide this again or overwrite its text.
        when (item.itemType) {
            FeedItem.ItemType.TUTORIAL -> usageView.hide()
            else -> {
                usageView.text = ResourceUtil.getString(R.string.feed_usage_count, item.fragmentCount)
                usageView.show()
            }
        }

        // Statuses 100 and 4 take the dimmed lost look in a LIKE collection and the review-fail
        // panel in other lists. Status 6 always takes the review-fail panel, and any unlisted
        // status gets the valid look.
        when (item.status) {
            5 -> showAuditingState(ResourceUtil.getString(R.string.auditing))
            100 -> {
                if (listType == ListType.Collection.LIKE) {
                    applyInvalidLikeState()
                } else {
                    showReviewFailState(ResourceUtil.getString(R.string.video_lost), item.reviewInfo.detailUrl)
                }
            }
            4 -> {
                if (listType == ListType.Collection.LIKE) {
                    applyInvalidLikeState()
                } else {
                    showReviewFailState(ResourceUtil.getString(R.string.template_offline), item.reviewInfo.detailUrl)
                }
            }
            6 -> showReviewFailState(ResourceUtil.getString(R.string.feed_state_illegal), item.reviewInfo.detailUrl)
            else -> applyValidState()
        }
    }

    /**
     * Dims RGB to 20% at full opacity and shows the error panel. It also greys the like count,
     * sets it to "0", hides the usage text and hides the lost overlay.
     */
    private fun showReviewFailState(content: String, detailUrl: String) {
        colorMatrix.setScale(0.2f, 0.2f, 0.2f, 1f)
        coverView.colorFilter = ColorMatrixColorFilter(colorMatrix)
        titleView.setTextColor(ContextCompat.getColor(itemView.context, R.color.feed_item_title_invalid))
        reviewFailLayout.show()
        errorTextView.text = content

        // The read-more link shows only when the scheme starts with "http", which covers http and
        // https. An empty detailUrl has no scheme, so the link is hidden.
        val uri = Uri.parse(detailUrl)
        if (uri?.scheme?.startsWith("http") == true) {
            errorReadMoreView.show()
            errorReadMoreView.setDebounceClick { h.p(it.context, "//main/web")
                    .aj("web_url", detailUrl)
                    .aj("enter_from", "user")
                    .aj("page_enter_from", getPageEnterFrom())
                    .open() }
        } else {
            errorReadMoreView.hide()
        }

        likeView.setTextColor(ContextCompat.getColor(itemView.context, R.color.like_gray))
        likeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_main_feed_like_gray, 0, 0, 0)
        likeView.text = "0"
        usageView.hide()
        lostStateLayout.hide()
    }

    /**
     * Like the review-fail look, but alpha is also halved to 0.5, and the lost overlay shows
     * instead of the error panel.
     */
    private fun applyInvalidLikeState() {
        colorMatrix.setScale(0.2f, 0.2f, 0.2f, 0.5f)
        coverView.colorFilter = ColorMatrixColorFilter(colorMatrix)
        titleView.setTextColor(ContextCompat.getColor(itemView.context, R.color.feed_item_title_invalid))
        likeView.setTextColor(ContextCompat.getColor(itemView.context, R.color.like_gray))
        likeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_main_feed_like_gray, 0, 0, 0)
        likeView.text = "0"
        usageView.hide()
        lostStateLayout.show()
        reviewFailLayout.hide()
    }

    /**
     * Starts from the valid look, then reuses usageView for the auditing text in place of the
     * usage count. This also shows it for tutorials, where it was hidden.
     */
    private   fun showAuditingState(content: String) {
        applyValidState()
        usageView.text = content
        usageView.show()
    }

    /**
     * Restores the full-colour cover, the valid title and like colours, and hides both overlays.
     * The like text and usage visibility are left as bindItem set them before the status branch.
     */
    private fun applyValidState() {
        colorMatrix.setScale(1f, 1f, 1f, 1f)
        coverView.colorFilter = ColorMatrixColorFilter(colorMatrix)
        titleView.setTextColor(ContextCompat.getColor(itemView.context, R.color.feed_item_title_valid))
        likeView.setTextColor(ContextCompat.getColor(itemView.context, R.color.like_white))
        likeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_main_feed_like, 0, 0, 0)
        lostStateLayout.hide()
        reviewFailLayout.hide()
    }

    private fun openUserHomepage(context: Context) {
        // Reads author and item ids from FT() when tapped, not from the item captured at bind
        // time.
        a(listViewModel) { state ->
            h.p(context, "//user/homepage")
                    .aj("user_id", FT().author.id.toString())
                    .aj("enter_from", "user")
                    .aj("page_enter_from", getPageEnterFrom())
                    .aj("category_id", state.params["PARAMS_KEY_REPORT_ID"])
                    .aj("template_id", FT().id.toString())
                    .aj("log_id", FT().logId)
                    .open()
        }
    }

    private fun reportItemClick(item: FeedItem) {
        a(listViewModel) { state ->
            val params = hashMapOf(
                    "template_id" to item.id.toString(),
                    "category" to (state.params["PARAMS_KEY_REPORT_NAME"] ?: ""),
                    "category_id" to (state.params["PARAMS_KEY_REPORT_ID"] ?: ""),
                    "enter_from" to "user"
            )

            // Only TEMPLATE items report click_template; every other itemType reports
            // click_tutorial with the same params.
            if (item.itemType == FeedItem.ItemType.TEMPLATE) {
                EventReporter.report("click_template", params)
            } else {
                EventReporter.report("click_tutorial", params)
            }
        }
    }

    private fun reportSearchResultClick() {
        a(listViewModel) { state ->
            if (listType is ListType.FeedListKind) {
                val type  = when(listType) {
                    ListType.FeedListKind.TEMPLATE -> "template"
                    ListType.FeedListKind.TUTORIAL -> "tutorial"
                    else -> ""
                }
                val keyword = state.params["PARAMS_KEY_SEARCH_KEYWORD"] ?: ""
                // position is 1-based, so adapter position 0 is reported as "1".
                val params = mapOf(
                        "type" to type,
                        "position" to (adapterPosition + 1).toString(),
                        "search_keyword" to keyword
                )
                EventReporter.report("click_search_result", params)
            }
        }
    }

}
