/*
 * Shows the comment list for one feed item as an overlay, with a text bar at the bottom for
 * writing comments and replies. The arguments from newInstance seed the initial CommentViewModel
 * state. bindViewModels subscribes to that state and renders it through the three state*Action
 * lambdas, which switchToRefreshMode and switchToLoadMoreMode swap. Keyboard height reports set
 * isKeyboardShowing, which restyles and lifts the comment bar and decides what overlay taps and
 * back presses do. Actions that need a logged-in user are stored in pendingAction, ask for login
 * and are replayed from onResume, while every view lookup goes through findCachedView, whose cache
 * is cleared in onDestroyView.
 */
package com.mimenix.feedx.comment.ui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.jedi.arch.JediView
import com.bytedance.jedi.arch.ext.viewmodel.viewModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.mimenix.feedx.FeedxStore
import com.mimenix.feedx.FeedInjector
import com.lm.components.passport.PassportManager
import com.mimenix.feedx.EventReporter
import com.mimenix.feedx.FeedLogger
import com.mimenix.feedx.R
import com.mimenix.feedx.base.BaseFragment
import com.mimenix.feedx.base.FmProvider
import com.mimenix.infrastructure.base.ApplicationHolder as AppHolder
import com.draletro.beauty.uiwidget.view.loading.LoadingDialog
import com.mimenix.feedx.base.StateViewGroupLayout
import com.mimenix.feedx.base.ui.refresh.RefreshHeaderView
import com.mimenix.feedx.comment.CommentActionListener
import com.mimenix.feedx.comment.CommentActionListener.CommentActionType
import com.mimenix.feedx.comment.CommentItemViewAdapter
import com.mimenix.feedx.comment.bean.CommentItem
import com.mimenix.feedx.comment.bean.CommentItem.CommentType
import com.mimenix.feedx.comment.bean.Reply
import com.mimenix.feedx.comment.model.CommentState
import com.mimenix.feedx.comment.model.CommentViewModel
import com.mimenix.feedx.comment.widget.CommentDialog
import com.mimenix.feedx.comment.widget.CommentLayoutCollapseListener
import com.mimenix.feedx.comment.widget.CommentTextWatcher
import com.mimenix.feedx.comment.widget.NestedScrollingRelativeLayout
import com.mimenix.feedx.di.FeedInjectable
import com.mimenix.feedx.di.FeedViewModelFactory
import com.mimenix.feedx.main.bean.FeedItem
import com.mimenix.feedx.main.model.FeedPageListViewModel
import com.mimenix.feedx.main.model.FeedSlideViewModel
import com.mimenix.feedx.util.formatCount
import com.mimenix.feedx.util.showToast
import com.lemon.faceu.common.units.gone
import com.mimenix.infrastructure.thread.postOnMainThread as postOnUiThread
import com.lemon.faceu.common.units.visible
import com.lm.components.utils.ClickThrottle
import com.mimenix.infrastructure.util.DimensionUtils
import com.mimenix.infrastructure.util.KeyboardHeightHelper
import com.mimenix.infrastructure.util.KeyboardUtil as KeyboardUtils
import javax.inject.Inject

/**
 * Serves as the CommentActionListener for the list adapter. It also exposes viewModelOf,
 * withCommentState, trackAction, trackDialogAction, isReplacing and stickItem for other comment
 * code to use.
 */
class FeedCommentFragment : BaseFragment(), JediView, CommentActionListener,
        FeedInjectable {

    companion object {
        /**
         * Stores the feed item, comment id and category id under the keys that the
         * commentViewModel initializer reads back. The fragment manager provider is set on the
         * instance rather than in the bundle.
         */
        fun newInstance(feedItem: FeedItem, fmProvider: FmProvider, commentId: Long, categoryId: String): FeedCommentFragment {
            val commentFragment = FeedCommentFragment()
            val bundle = Bundle()
            // putSerializable takes a Serializable, so FeedItem has to implement it for this call
            // to compile.
            bundle.putSerializable("arg_key_feed_item", feedItem)
            bundle.putLong("arg_key_comment_id", commentId)
            bundle.putString("arg_key_category_id", categoryId)
            commentFragment.arguments = bundle
            commentFragment.setFragmentManagerProvider(fmProvider)
            return commentFragment
        }
    }

    /**
     * Filled by injection. Reading it before that throws, because it is lateinit, and DJ and both
     * activity-scoped view models read it.
     */
    @Inject
    lateinit var viewModelFactory: FeedViewModelFactory

    override fun DJ(): ViewModelProvider.Factory = viewModelFactory

    override val enterAnim = R.anim.activity_open_down_to_up

    override val exitAnim = R.anim.activity_finish_up_to_down

    /**
     * Created and started in onAttach and closed in onDetach, so it listens only while the
     * fragment is attached.
     */
    private var keyboardHelper: KeyboardHeightHelper? = null

    /**
     * Written only by onKeyboardHeightChanged. It decides whether a tap on the overlay or a back
     * press hides the keyboard or goes on to hide or leave the fragment.
     */
    private var isKeyboardShowing = false

    /**
     * Holds the negated value of the last non-positive height reported, and is added to every
     * later positive height. For example, a report of -30 stores 30, so a following report of 600
     * lifts the bar by 630.
     */
    private var keyboardOffset = 0

    /**
     * An action to replay after login. onResume posts it only when the user is logged in and
     * clears it in every case, so an action whose login was abandoned is dropped.
     */
    private var pendingAction: (() -> Unit)? = null

    private var loadingDialog: LoadingDialog? = null

    /**
     * When this is true, a successful unstick deletes pendingDeleteItem instead of showing the
     * cancel toast. Both fields are reset on success and on error.
     */
    private var isDeleting = false

    private var pendingDeleteItem: CommentItem? = null

    /**
     * The initializer copies the arguments into the first state. A missing feed falls back to the
     * empty feed item, a missing comment id to 0 and a missing category to an empty string.
     * needRefresh is true, so the feed subscription in bindViewModels starts a request as soon as
     * the feed is legal.
     */
    private val commentViewModel: CommentViewModel by viewModel {
        copy(
                feed = arguments?.getSerializable("arg_key_feed_item") as? FeedItem ?: FeedItem.getEmptyFeedItem(),
                commentId = arguments?.getLong("arg_key_comment_id", 0L) ?: 0L,
                needRefresh = true,
                categoryId = arguments?.getString("arg_key_category_id", "") ?: ""
        )
    }

    /**
     * Scoped to the activity and keyed by class name, so every fragment of that activity asking
     * with the same key gets the same instance. requireActivity throws if it is first read while
     * detached.
     */
    private val feedSlideViewModel: FeedSlideViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory)
                .get(FeedSlideViewModel::class.java.name, FeedSlideViewModel::class.java)
    }

    private val listViewModel: FeedPageListViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory)
                .get(FeedPageListViewModel::class.java.name, FeedPageListViewModel::class.java)
    }

    /**
     * Created on first use, which happens in setupViews when it is attached to the list.
     */
    private val commentAdapter: CommentItemViewAdapter by lazy { CommentItemViewAdapter(this, this) }

    /**
     * These three lambdas are called by the request subscription in bindViewModels. They stay
     * empty until isRefresh or isLoadMore picks a mode, so a request result arriving before that
     * shows nothing.
     */
    private var stateErrorAction: () -> Unit = { }

    private var stateLoadingAction: () -> Unit = { }

    private var stateContentAction: () -> Unit = { }

    /**
     * The comment that the next send replies to; the empty item means a top-level comment. It is
     * reset after a send, and when the keyboard closes with an empty text field.
     */
    private var replyTarget = CommentItem.getEmptyCommentItem()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_comment_list, container, false)
    }

    /**
     * Views are prepared before listeners and subscriptions are attached, because the
     * subscriptions write into those views. Calling onHiddenChanged(false) then applies the
     * first-show behaviour: resetting the translation and maybe opening the keyboard.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        initListener()
        bindViewModels()
        onHiddenChanged(false)
    }

    private fun setupViews() {
        // Registers the tags "loading", "error" and "empty", which showTaggedChild refers to
        // later. Retrying from the error state starts the request again.
        val stateLayout = findCachedView(R.id.stateView) as StateViewGroupLayout
        stateLayout.addLoadingState("loading")
        stateLayout.addErrorState("error", R.string.connect_to_internet_retry, View.OnClickListener { commentViewModel.startRequest() })
        stateLayout.addState("empty", getString(R.string.comment_first))

        val scrollView = findCachedView(R.id.scrollContent) as RelativeLayout
        val scrollLayoutParams = scrollView.layoutParams as RelativeLayout.LayoutParams
        // Places the list panel a quarter of the screen height down; on a 2400 px tall screen the
        // top margin is 600 px. Assigning a new LayoutParams built from the edited copy applies
        // the margin.
        scrollLayoutParams.topMargin = (DimensionUtils.getScreenHeight(safeContext()) * 0.25f).toInt()
        scrollView.layoutParams = RelativeLayout.LayoutParams(scrollLayoutParams)

        val listView = findCachedView(R.id.list_layout) as RecyclerView
        listView.adapter = commentAdapter
        listView.layoutManager = LinearLayoutManager(safeContext(), RecyclerView.VERTICAL, false)

        val refreshLayout = findCachedView(R.id.refresh_layout) as SmartRefreshLayout
        // Installs RefreshHeaderView as the pull header, full width and 50 dp tall.
        refreshLayout.a(RefreshHeaderView(refreshLayout.context), ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dp2px(50.toFloat()))
        (findCachedView(R.id.refresh_layout) as SmartRefreshLayout).jq(false)
        (findCachedView(R.id.refresh_layout) as SmartRefreshLayout).jp(false)
        refreshLayout.jr(true)
        // Pulling the list restarts the comment request. The isRefresh and isLoadMore
        // subscriptions then decide how its outcome is shown.
        refreshLayout.a(object : com.scwang.smartrefresh.layout.g.b {
            override fun a(it: com.scwang.smartrefresh.layout.a.i) {
                commentViewModel.startRequest()
            }
        })
    }

    private fun initListener() {
        // This view is only visible while the keyboard is up (see onKeyboardHeightChanged). So a
        // tap on it normally just closes the keyboard, and calls hide() only if it is tapped
        // otherwise.
        findCachedView(R.id.mongolia)!!.setOnClickListener {
            if (isKeyboardShowing) {
                KeyboardUtils.hideKeyboard(findCachedView(R.id.commentText) as EditText)
            } else {
                hide()
            }
        }

        (findCachedView(R.id.base_container) as NestedScrollingRelativeLayout).setOnClickListener {
            hide()
        }

        (findCachedView(R.id.closeBtn) as ImageButton).setOnClickListener {
            hide()
        }

        // Asks for login on touch and replays the reply action once logged in
        val touchHandler: (View, MotionEvent) -> Boolean = { _, event ->
            event.action == MotionEvent.ACTION_DOWN &&
                    if (!FeedxStore.dependencies().accountService().isLogin()) {
                        // On ACTION_DOWN with no logged-in user, this asks for login, stores a
                        // reply action for onResume and returns true. Returning true consumes the
                        // touch, so the field gets no focus and the send button gets no click.
                        requestLogin()
                        pendingAction = {
                            onCommentAction(CommentActionType.REPLY_TYPE, null)
                        }
                        true
                    } else {
                        // When the user is logged in, or the event is not ACTION_DOWN, returning
                        // false lets the view handle the touch normally.
                        false
                    }
        }
        val commentText = findCachedView(R.id.commentText) as EditText
        commentText.setOnTouchListener(touchHandler)
        // Turns the send button theme red only when the text is not blank; whitespace-only text
        // keeps the faded colour.
        commentText.addTextChangedListener(CommentTextWatcher {
            (findCachedView(R.id.sendBtn) as TextView).setTextColor(ContextCompat.getColor(safeContext(),
                    if (commentText.inputText().isBlank()) R.color.transparent_20p else R.color.theme_red))
        })

        val sendBtn = findCachedView(R.id.sendBtn) as TextView
        sendBtn.setOnTouchListener(touchHandler)
        // Passed to publishComment and called with the comment that was sent. It clears the draft,
        // the hint and replyTarget so the next send is top-level again, and scrolls to the top
        // only for FIRST_COMMENT items.
        val sendHandler: (CommentItem) -> Unit = { it ->
            KeyboardUtils.hideKeyboard(findCachedView(R.id.commentText) as EditText)
            (findCachedView(R.id.commentText) as EditText).setText("")
            (findCachedView(R.id.commentText) as EditText).hint = getString(R.string.comment_something)
            replyTarget = CommentItem.getEmptyCommentItem()
            if (it.commentType == CommentType.FIRST_COMMENT) {
                (findCachedView(R.id.list_layout) as RecyclerView).smoothScrollToPosition(0)
            }
            trackSendComment(it)
        }
        // Blank content is ignored. Otherwise the text is published as a reply to replyTarget,
        // which is the empty item for a top-level comment.
        sendBtn.setOnClickListener {
            val content = (findCachedView(R.id.commentText) as EditText).inputText()
            if (content.isNotBlank()) {
                commentViewModel.publishComment(content, replyTarget, sendHandler)
            }
        }

        (findCachedView(R.id.base_container) as NestedScrollingRelativeLayout).setOnLayoutCollapseListener(object : CommentLayoutCollapseListener {
            // A collapse gesture closes the fragment. Any exception from hide() is handed to
            // ensureNotReachHere instead of propagating out of the layout callback.
            override fun onCollapse() {
                try {
                    hide()
                } catch (e: Exception) {
                    com.bytedance.article.common.a.a.b_2.ensureNotReachHere(e)
                }
            }
        })
    }

    private fun bindViewModels() {
        with(commentViewModel) {
            // A single subscription covers the main request in both modes. It delegates loading,
            // error and content to whatever lambdas the current mode installed.
            asyncSubscribe(CommentState::request, onError = { stateErrorAction() }, onLoading = { stateLoadingAction() }) {
                stateContentAction()
            }
            // A request starts only when the feed is legal and needRefresh is set, so the empty
            // fallback feed never triggers a request.
            selectSubscribe(CommentState::feed, CommentState::needRefresh) { feedItem, needRefresh ->
                if (!feedItem.isIllegal() && needRefresh) commentViewModel.startRequest()
            }
            selectSubscribe(CommentState::isRefresh) { isRefresh: Boolean ->
                if (isRefresh) switchToRefreshMode()
            }
            selectSubscribe(CommentState::isLoadMore) { isLoadMore: Boolean ->
                if (isLoadMore) switchToLoadMoreMode()
            }

            selectSubscribe(CommentState::totalCount) { count: Long ->
                val comment = findCachedView(R.id.commentNum) as TextView
                // A count of zero or less hides the label. Otherwise the count is shown through
                // formatCount inside comment_num_format, for example 1200.
                if (count <= 0) {
                    comment.gone()
                } else {
                    comment.visible()
                    comment.text = getString(R.string.comment_num_format, count.formatCount())
                }
            }
            // The "empty" tag appears only when the list is empty and no more pages remain. In
            // every other case the state view is hidden, which also removes the loading or error
            // child.
            selectSubscribe(CommentState::list, CommentState::hasMore) { commentItems, hasMore ->
                commentAdapter.submitComments(commentItems, hasMore)
                if (commentItems.isEmpty() && !hasMore) {
                    (findCachedView(R.id.stateView) as StateViewGroupLayout).showTaggedChild("empty")
                } else {
                    (findCachedView(R.id.stateView) as StateViewGroupLayout).hideSelf()
                }
            }

            // Success on an unstick takes one of two paths. If a delete is pending, the comment is
            // deleted. Otherwise the cancel toast is shown, and when a replacement is queued,
            // stickItem is stuck next.
            asyncSubscribe(CommentState::unstickRequest, onError = {
                loadingDialog?.dismiss()
                showToast(R.string.connect_to_internet_retry)
                if (isDeleting) {
                    isDeleting = false
                    pendingDeleteItem = null
                }
            }, onLoading = {
                if (loadingDialog == null) {
                    loadingDialog = LoadingDialog(safeContext())
                    loadingDialog?.setCanceledOnTouchOutside(false)
                }
                loadingDialog?.show()
            }) { _ ->
                if (isDeleting) {
                    isDeleting = false
                    pendingDeleteItem?.let {
                        commentViewModel.deleteComment(it)
                        pendingDeleteItem = null
                    }
                } else {
                    loadingDialog?.dismiss()
                    showToast(R.string.cancel_success)
                    // Replacing the stuck comment: the chosen one is stuck once the old one is not.
                    if (isReplacing) {
                        // The flag is cleared before stickComment runs, so the next unstick
                        // success does not stick the item again.
                        isReplacing = false
                        stickItem?.let { commentViewModel.stickComment(it) }
                        stickItem = null
                    }
                }
            }
            // A successful stick waits 500 ms on the main thread, then scrolls the list to the
            // top, dismisses the dialog and shows the success toast.
            asyncSubscribe(CommentState::stickRequest, onError = {
                loadingDialog?.dismiss()
                showToast(R.string.connect_to_internet_retry)
            }, onLoading = {
                if (loadingDialog == null) {
                    loadingDialog = LoadingDialog(safeContext())
                    loadingDialog?.setCanceledOnTouchOutside(false)
                }
                loadingDialog?.show()
            }) { _ ->
                postOnUiThread(500L) {
                    (findCachedView(R.id.list_layout) as RecyclerView).smoothScrollToPosition(0)
                    loadingDialog?.dismiss()
                    showToast(R.string.stick_success)
                }
            }
        }
    }

    /**
     * Load-more mode. On error, jw(false) is called and a network toast is shown; loading shows
     * nothing extra. On content, the refresh layout gets bsZ() when hasMore is true and bta() when
     * it is false.
     */
    private fun switchToLoadMoreMode() {
        stateErrorAction = {
            (findCachedView(R.id.refresh_layout) as SmartRefreshLayout).jw(false)
            showToast(R.string.network_error)
        }
        stateLoadingAction = { }
        stateContentAction = {
            withState(commentViewModel) {
                if (it.hasMore) {
                    (findCachedView(R.id.refresh_layout) as SmartRefreshLayout).bsZ()
                } else {
                    (findCachedView(R.id.refresh_layout) as SmartRefreshLayout).bta()
                }
            }
        }
    }

    /**
     * Refresh mode shows loading and error through the state view's tagged children. On content it
     * calls jp(true) and passes !hasMore to ju.
     */
    private fun switchToRefreshMode() {
        stateErrorAction = {
            (findCachedView(R.id.stateView) as StateViewGroupLayout).showTaggedChild("error")
        }
        stateLoadingAction = {
            (findCachedView(R.id.stateView) as StateViewGroupLayout).showTaggedChild("loading")
        }
        stateContentAction = {
            withState(commentViewModel) {
                (findCachedView(R.id.refresh_layout) as SmartRefreshLayout).jp(true)
                (findCachedView(R.id.refresh_layout) as SmartRefreshLayout).ju(!it.hasMore)
            }
        }
    }

    /**
     * On becoming visible, this undoes any vertical offset left on the container. It opens the
     * keyboard only when the user is logged in and the state's showKeyboard is true.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            (findCachedView(R.id.base_container) as NestedScrollingRelativeLayout).translationY = 0F
            if (FeedxStore.dependencies().accountService().isLogin() && withState(commentViewModel) { it.showKeyboard }) {
                KeyboardUtils.showKeyboard(findCachedView(R.id.commentText) as EditText, InputMethodManager.SHOW_IMPLICIT, true)
            }
        }
    }

    override fun logResumed() {
        super.logResumed()
        // Resuming sets loading and playing to false on the shared slide view model; logPaused
        // sets both back to true.
        feedSlideViewModel.setLoading(false)
        feedSlideViewModel.setPlaying(false)
        FeedLogger.info("FeedCommentFragment", "commentScroll false")
    }

    override fun logPaused() {
        super.logPaused()
        feedSlideViewModel.setLoading(true)
        feedSlideViewModel.setPlaying(true)
        FeedLogger.info("FeedCommentFragment", "commentScroll true")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host context is not an Activity.
        keyboardHelper = KeyboardHeightHelper(context as Activity)
        keyboardHelper?.listen(::onKeyboardHeightChanged)
        keyboardHelper?.start()
    }

    override fun onResume() {
        super.onResume()
        if (FeedxStore.dependencies().accountService().isLogin()) {
            // The action is copied to a local before pendingAction is cleared below, so the
            // delayed post still runs it 100 ms later.
            val action = pendingAction
            postOnUiThread(100L) { action?.invoke() }
        }
        pendingAction = null
    }

    override fun onDetach() {
        super.onDetach()
        keyboardHelper?.close()
    }

    /**
     * While the keyboard is up, back only closes it and reports the press as handled. Otherwise it
     * defers to the base fragment.
     */
    override fun onBackPressed(): Boolean {
        return if (isKeyboardShowing) {
            KeyboardUtils.hideKeyboard(findCachedView(R.id.commentText) as EditText)
            true
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Reports that arrive after the view is gone are ignored, since the view lookups and the !!
     * below would fail without a view.
     */
    private fun onKeyboardHeightChanged(height: Int, offset: Int) {
        if (view == null) return
        // A height of zero or less means the keyboard is hidden; its negation is kept as
        // keyboardOffset for the next time the keyboard shows.
        if (height <= 0) {
            keyboardOffset = -height
            isKeyboardShowing = false
        } else {
            isKeyboardShowing = true
        }
        // The bar is lifted by height plus the stored offset only while the keyboard shows, and
        // returns to 0 when it hides.
        updateCommentBarLayout(if (isKeyboardShowing) height + keyboardOffset else 0)
        findCachedView(R.id.mongolia)!!.visibility = if (isKeyboardShowing) View.VISIBLE else View.GONE
    }

    /**
     * Lifts the bar by offset over 100 ms. While the keyboard shows, the bar is white with black
     * text; while hidden, it uses bg_comment_edittext with white text. The send button follows the
     * same blank-text colour rule as the text watcher.
     */
    private fun updateCommentBarLayout(offset: Int) {
        if (isKeyboardShowing) {
            (findCachedView(R.id.commentTextLl) as RelativeLayout).setBackgroundColor(Color.WHITE)
            (findCachedView(R.id.commentText) as EditText).setHintTextColor(ContextCompat.getColor(safeContext(), R.color.transparent_20p))
            (findCachedView(R.id.commentText) as EditText).setTextColor(Color.BLACK)
            (findCachedView(R.id.sendBtn) as TextView).setTextColor(
                    ContextCompat.getColor(safeContext(), if ((findCachedView(R.id.commentText) as EditText).inputText().isBlank()) R.color.transparent_20p else R.color.theme_red)
            )
        } else {
            (findCachedView(R.id.commentTextLl) as RelativeLayout).setBackgroundColor(ContextCompat.getColor(safeContext(), R.color.bg_comment_edittext))
            (findCachedView(R.id.commentText) as EditText).setHintTextColor(ContextCompat.getColor(safeContext(), R.color.transparent_30p_white))
            (findCachedView(R.id.commentText) as EditText).setTextColor(Color.WHITE)
            (findCachedView(R.id.sendBtn) as TextView).setTextColor(
                    ContextCompat.getColor(safeContext(), if ((findCachedView(R.id.commentText) as EditText).inputText().isBlank()) R.color.transparent_20p_white else R.color.theme_red)
            )
            val commentText = findCachedView(R.id.commentText) as EditText
            // Closing the keyboard with an empty draft drops the reply target and restores the
            // default hint, so the next send is top-level.
            if (commentText.text.isNullOrEmpty()) {
                (findCachedView(R.id.commentText) as EditText).hint = getString(R.string.comment_something)
                replyTarget = CommentItem.getEmptyCommentItem()
            }
        }
        ViewCompat.animate(findCachedView(R.id.commentTextLl) as RelativeLayout)
                .translationY(-offset.toFloat())
                .setDuration(100)
                .start()
    }

    /**
     * Fast repeated clicks are dropped, except for REPORT_TYPE, which always passes. REPLY_TYPE
     * and MORE_TYPE need login. They store a call with the same arguments, which onResume replays
     * once the user is logged in.
     */
    override fun onCommentAction(operationType: CommentActionType, extras: Map<String, Any>?) {
        if (!ClickThrottle.isFastClick() || operationType == CommentActionType.REPORT_TYPE) {
            if (!FeedxStore.dependencies().accountService().isLogin() && operationType in listOf(CommentActionType.REPLY_TYPE, CommentActionType.MORE_TYPE)) {
                requestLogin()
                pendingAction = {
                    onCommentAction(operationType, extras)
                }
            } else {
                with(commentViewModel) {
                    when (operationType) {
                        CommentActionType.MORE_TYPE -> {
                            (extras?.get("comment_item") as? CommentItem)?.let { item ->
                                // The options the viewer has on this comment, as a bit mask.
                                val options = kotlin.jvm.internal.Ref.IntRef()
                                // Runs PermissionFlagsUpdater against the current state so it can
                                // write a bit mask into options.element. CommentDialog uses that
                                // mask, and CommentActionHandler receives the item and this
                                // fragment for the dialog's clicks.
                                withState(commentViewModel, PermissionFlagsUpdater(options, item))
                                CommentDialog(safeContext(), options.element).apply {
                                    setOnClickListener(CommentActionHandler(item, this@FeedCommentFragment))
                                    show()
                                }
                            }
                        }
                        CommentActionType.REPLY_TYPE -> {
                            val replyItem =
                                    (extras?.get("comment_item") as? CommentItem) ?: CommentItem.getEmptyCommentItem()
                            // Choosing a different target clears the draft, while choosing the
                            // same one keeps it. The hint shows "reply @ name" unless the target's
                            // user is illegal.
                            if (replyItem.id != replyTarget.id) {
                                (findCachedView(R.id.commentText) as EditText).setText("")
                            }
                            (findCachedView(R.id.commentText) as EditText).hint = if (replyItem.user.isIllegal())
                                getString(R.string.comment_something)
                            else activity?.getString(R.string.reply) + " @ " + replyItem.user.name
                            replyTarget = replyItem
                            // The keyboard opens with the same flags used in onHiddenChanged.
                            KeyboardUtils.showKeyboard(findCachedView(R.id.commentText) as EditText, InputMethodManager.SHOW_IMPLICIT, true)
                        }

                        CommentActionType.REPORT_TYPE ->
                            // A row left the screen: how long it was shown is reported.
                            (extras?.get("comment_item") as? CommentItem)?.let {
                                // CommentDurationReporter receives the item, this fragment and the
                                // extras, and runs against the current state.
                                withState(commentViewModel, CommentDurationReporter(it, this@FeedCommentFragment, extras))
                            }
                        CommentActionType.UPDATE_TYPE -> {
                            (extras?.get("reply_item") as? Reply)?.let {
                                // hasExpand is read after expandReply has run, and the unfold
                                // event is tracked only when it returns false.
                                expandReply(it.commentId)
                                if (!it.hasExpand()) trackSecondCommentUnfold()
                            }
                        }
                        CommentActionType.LIKE_TYPE -> {
                            // A reply liked or unliked takes its place under its comment.
                            (extras?.get("comment_item") as? CommentItem)?.let {
                                deleteReply(it)
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    private fun trackSendComment(commentItem: CommentItem) {
        // Comment types other than the three listed are reported with an empty type name.
        val typeName = when (commentItem.commentType) {
            CommentType.FIRST_COMMENT -> "first"
            CommentType.SECOND_COMMENT -> "second"
            CommentType.THIRD_COMMENT -> "third"
            else -> ""
        }
        // An empty logId is reported as "unknown". The feed id and category come from the current
        // state.
        withState(commentViewModel) { state ->
            EventReporter.report("send_comment", mapOf(
                "comment_item_id" to commentItem.id.toString(),
                "type" to typeName,
                "request_id" to (state.feed.logId.takeIf(String::isNotEmpty) ?: "unknown"),
                "template_id" to state.feed.id.toString(),
                "category_id" to state.categoryId
            ))
        }
    }

    /** The comment list's view model, for the comment menu's actions. */
    fun viewModelOf(): CommentViewModel = commentViewModel

    /** Runs block with the comment list's state. */
    fun withCommentState(viewModel: CommentViewModel, block: (CommentState) -> Unit) = withState(viewModel, block)

    /** A comment to stick once the one stuck now is unstuck (replacing it). */
    var isReplacing = false
    /**
     * Read and cleared in the unstick success branch, but only while isReplacing is true.
     */
    var stickItem: CommentItem? = null

    /**
     * Public entry points for other comment code; each forwards to the private tracking helper of
     * the same event.
     */
    fun trackAction(action: String) = trackCommentDetail(action)

    fun trackDialogAction(action: String) = trackCommentTopPopup(action)

    private fun trackCommentDetail(style: String) {
        EventReporter.report("click_comment_detail", mapOf("action" to style))
    }

    private fun trackSecondCommentUnfold() {
        EventReporter.report("click_second_comment_unfold", mapOf<String, String>())
    }

    private fun trackCommentTopPopup(style: String) {
        EventReporter.report("comment_top_popup", mapOf("action" to style))
    }

    /**
     * Does nothing while detached. pendingAction may still be set by the caller in that case.
     */
    private fun requestLogin() {
        activity?.let { PassportManager.login(it, "user_info", null, "music.collection.list") }
    }

    // CachedLayout

    private var viewCache: HashMap<Int, View>? = null

    override fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * Creates the map on first use. On a miss it looks the id up in the current view and caches
     * the hit. It returns null without caching when the view is gone or the id is absent.
     */
    override fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = this.view?.findViewById(id) ?: return null
            viewCache!![id] = view
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here means views from a destroyed layout are never returned after the view is
        // recreated.
        clearViewCache()
    }

    /**
     * Falls back to the application context while detached, so callers always get a non-null
     * Context.
     */
    private fun safeContext(): Context {
        return context ?: AppHolder.application
    }

}
