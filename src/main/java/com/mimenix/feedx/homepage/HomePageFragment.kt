/*
 * Shows a user's profile page: a header with avatar, name, id, signature, follow buttons and
 * follow and fan counts, above a pager of feed lists for that user. The user id comes from
 * fragment arguments into authorItemViewModel. observeViewModel subscribes to its item, async and
 * followState: bindAuthor renders each legal author, load status switches homePageStateView, and
 * follow results update both follow buttons. The first refresh is issued from onLazyLoad, and
 * bindAuthor submits the tab list only once per load, guarded by listSubmitted. initViews applies
 * per-screen sizes from Dimens before any data arrives.
 */
package com.mimenix.feedx.homepage

import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue.COMPLEX_UNIT_PX
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bytedance.jedi.arch.JediView
import com.bytedance.jedi.arch.viewModel
import com.google.android.material.appbar.AppBarLayout
import com.mimenix.feedx.di.FeedInjectable as Injectable
import com.mimenix.feedx.Dimens
import com.mimenix.feedx.EventReporter
import com.mimenix.feedx.FeedxStore
import com.mimenix.feedx.ListType
import com.mimenix.feedx.R
import com.mimenix.feedx.base.FmProvider
import com.mimenix.feedx.base.ui.BaseTabViewPagerFragment
import com.mimenix.feedx.main.bean.Author
import com.mimenix.feedx.main.bean.RelationInfo
import com.mimenix.feedx.main.model.AuthorItemState
import com.mimenix.feedx.main.model.AuthorItemViewModel
import com.mimenix.feedx.main.ui.FeedPageListFragment
import com.mimenix.feedx.main.widget.MoreDialog
import com.mimenix.feedx.util.NumberFormatUtil
import com.lm.components.utils.ToastUtils as ToastUtil
import com.mimenix.feedx.util.onClick
import com.mimenix.feedx.util.setLayout
import com.mimenix.infrastructure.base.ResourceUtil
import com.lemon.faceu.common.units.hide
import com.mimenix.infrastructure.extensions.setVisible
import com.lemon.faceu.common.units.show
import com.mimenix.infrastructure.util.DimensionUtils as SizeUtil
import kotlinx.android.synthetic.main.fragment_homepage.*

class HomePageFragment : BaseTabViewPagerFragment<Tab>(), JediView, Injectable {

    // The state is seeded with the id stored under ARG_KEY_ID. If arguments is null the id is 0L,
    // and getLong also yields 0 when the key is absent.
    private val authorItemViewModel: AuthorItemViewModel by viewModel(AuthorItemViewModel::class) { _: Bundle? ->
        copy(id = arguments?.getLong(ARG_KEY_ID) ?: 0L)
    }

    // Set after the first refresh so repeated lazy-load callbacks do not refresh again.
    // reloadWithId clears it.
    private var dataRequested = false

    // newInstance writes these keys and the overrides below read them, so writer and readers must
    // use the same strings.
    companion object {
        private const val ARG_KEY_ID = "ARG_KEY_ID"
        private const val ARG_KEY_DEFAULT_INDEX = "ARG_KEY_DEFAULT_INDEX"
        private const val ARG_KEY_HAVE_BACK_ICON = "ARG_KEY_HAVE_BACK_ICON"

        /**
         * fmProvider is passed to the instance through setFmProvider rather than stored in the
         * arguments bundle. defaultIndex and haveBackIcon travel in the bundle with the user id.
         */
        fun newInstance(
            userId: Long,
            fmProvider: FmProvider,
            defaultIndex: Int = 0,
            haveBackIcon: Boolean = false
        ): HomePageFragment {

            val fragment = HomePageFragment()
            Bundle().apply {
                putLong(ARG_KEY_ID, userId)
                putInt(ARG_KEY_DEFAULT_INDEX, defaultIndex)
                putBoolean(ARG_KEY_HAVE_BACK_ICON, haveBackIcon)
            }.let {
                fragment.arguments = it
            }
            fragment.setFmProvider(fmProvider)
            return fragment
        }
    }

    // Optional hook consulted before the base class. Because || short-circuits, a true result
    // marks the press as handled and super.onBackPressed is skipped. Setting null restores the
    // base behaviour.
    private var backPressHandler: (() -> Boolean)? = null
    fun setBackPressHandler(handler: (() -> Boolean)?) {
        backPressHandler = handler
    }

    override fun onBackPressed(): Boolean {
        return backPressHandler?.invoke() == true || super.onBackPressed()
    }

    // Yields false both when arguments is null and when the key is absent, since getBoolean
    // defaults to false.
    override fun showBackIcon() =
        arguments?.getBoolean(ARG_KEY_HAVE_BACK_ICON) ?: false

    override fun getLayoutId(): Int {
        return R.layout.fragment_homepage
    }

    // getInt returns 0 for an absent key, so super.getDefaultIndex is used only when arguments
    // itself is null.
    override fun getDefaultIndex(): Int {
        return arguments?.getInt(ARG_KEY_DEFAULT_INDEX) ?: super.getDefaultIndex()
    }

    // initViews must run first: it registers the "loading" and "error" states and sizes the views
    // before observeViewModel can deliver an author that bindAuthor writes into them.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initListener()
        observeViewModel()

    }

    // The flag makes only the first lazy load issue a refresh.
    override fun onLazyLoad() {
        super.onLazyLoad()
        if (!dataRequested) {
            authorItemViewModel.refresh()
            dataRequested = true
        }
    }

    // Switches the page to another user. It shows the loading state, returns to the default tab
    // and sets the new id. It clears both flags so the next bound author submits a fresh tab list.
    fun reloadWithId(id: Long) {
        homePageStateView.showState("loading")
        selectPage(getDefaultIndex())
        authorItemViewModel.setId(id)
        dataRequested = false
        listSubmitted = false
    }

    // True once bindAuthor has submitted the tabs. Later binds of the same author, such as after a
    // follow result, leave the pager untouched.
    private var listSubmitted = false
    // Fills every header view from one author. It runs on each item change that observeViewModel
    // accepts, so every branch sets both the shown and the hidden case.
    private fun bindAuthor(it: Author) {
        FeedxStore.getEnv().getImageLoader().load(
            userIcon.context,
            it.getAvatarUrlM(),
            R.drawable.ic_account_placeholder_big,
            userIcon
        )
        userName.text = it.name

        toolBarTitle.text = it.name

        userName
            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                when (it.getGender()) {
                    Author.Gender.MALE -> R.drawable.ic_user_man
                    Author.Gender.FEMALE -> R.drawable.ic_user_woman
                    Author.Gender.UNKNOWN -> 0
                },
                0
            )
        userLvId.text =
            getString(R.string.uniqueid_colon_insert, it.uniqueId)

        // A blank description shows a clickable edit prompt on the viewer's own profile and a
        // fixed placeholder on anyone else's. A non-blank description is shown as is. Only the
        // own-profile branch touches isClickable.
        if (it.description.isBlank())
            userSignature.text = if (it.isMe) {
                run {
                    userSignature.isClickable = true
                    getString(R.string.no_personal_info_click_edit)
                }
            } else {
                getString(R.string.lazy_no_personal_info)
            }
        else userSignature.text = it.description

        creatorAcademy.setVisible(
            isCreatorAcademyVisible(it)
        )


        // userFollow is hidden only on the viewer's own profile. userFollow2 is also hidden once
        // the relation counts as followed. Example: another user already followed gives userFollow
        // visible and userFollow2 hidden.
        userFollow.setVisible(!it.isMe)
        userFollow2.setVisible(!(it.relationInfo.relation.isFollowed() || it.isMe))

        userFollow
            .state = (it.relationInfo.relation)
        userFollow2
            .state = (it.relationInfo.relation)

        // On bind the width is set without animation, so a freshly loaded page shows the final
        // width at once.
        updateFollowButtonWidth(it.relationInfo.relation, false)

        // Builds the formatted count and a space in the default style, then appends the label.
        // Both spans on the label cover 0 until length: a grey colour with alpha 128 of 255, about
        // half transparent, and an absolute size of 12dp converted to px.
        userFollowCount.text = SpannableStringBuilder()
            .append(SpannableString(NumberFormatUtil.formatCount(it.relationInfo.statistics.followingCount) + " "))
            .also {
                val builder = it
                SpannableString(ResourceUtil.getString(R.string.follow)).apply {
                    setSpan(
                        ForegroundColorSpan(Color.argb(128, 232, 232, 234)),
                        0,
                        length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        AbsoluteSizeSpan(SizeUtil.dp2px(12f)),
                        0,
                        length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }.let {
                    builder.append(it)
                }
            }

        // Same layout as the following count, using followerCount and the fans label.
        userFanCount.text = SpannableStringBuilder()
            .append(SpannableString(NumberFormatUtil.formatCount(it.relationInfo.statistics.followerCount) + " "))
            .also {
                val builder = it
                SpannableString(ResourceUtil.getString(R.string.fans)).apply {
                    setSpan(
                        ForegroundColorSpan(Color.argb(128, 232, 232, 234)),
                        0,
                        length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        AbsoluteSizeSpan(SizeUtil.dp2px(12f)),
                        0,
                        length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }.let {
                    builder.append(it)
                }
            }

        userDouyin.show()
        userDouyin
            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_douyin,
                0,
                R.drawable.ic_douyin_arrow,
                0
            )

        // The edit button is shown only on the viewer's own profile.
        if (it.isMe) {//me
            userEdit.show()
        } else {
            userEdit.hide()
        }

        // A non-creator viewing their own profile gets only the Like tab. Every other case gets
        // Template, Tutorial and Like, so Like sits at index 0 or at index 2. onPageSelected
        // relies on these positions.
        if (!listSubmitted) {
            submitList(
                if (!FeedxStore.getEnv().isCreator() && it.isMe) listOf(
                    Tab(ResourceUtil.getString(R.string.like), ListType.Personal.LIKE)
                ) else listOf(
                    Tab(ResourceUtil.getString(R.string.template), ListType.Personal.TEMPLATE),
                    Tab(ResourceUtil.getString(R.string.tutorial), ListType.Personal.TUTORIAL),
                    Tab(ResourceUtil.getString(R.string.like), ListType.Personal.LIKE)
                )
            )
            listSubmitted = true
        }
    }

    // ui: 初始化控件
    private fun initViews() {
        // States are registered by name. The strings "loading" and "error" must match the
        // showState calls in reloadWithId and observeViewModel. The error state's click runs
        // retryLoad.
        homePageStateView.run {
            addLoadingState("loading")
            addErrorState(
                "error",
                R.string.connect_to_internet_retry,
                View.OnClickListener { retryLoad() }
            )
            showState("loading")
        }
        ivMore.run {
            setLayout(
                Dimens.moreIconSize(),
                Dimens.moreIconSize()
            )
        }
        userIcon.run {
            setLayout(
                Dimens.userIconSize(),
                Dimens.userIconSize(),
                Dimens.userIconMarginLeft(),
                Dimens.userIconMarginTop(),
                Dimens.userIconMarginRight(),
                Dimens.userIconMarginBottom()
            )
        }
        userName.run {
            setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Dimens.userNameMarginLeft(),
                Dimens.userNameMarginTop(),
                Dimens.userNameMarginRight(),
                Dimens.userNameMarginBottom()
            )
        }
        // Dimens sizes are applied as raw pixels through COMPLEX_UNIT_PX, so no sp scaling is
        // added on top.
        userName.setTextSize(COMPLEX_UNIT_PX, Dimens.userNameTextSize())
        userFollow.run {
            setLayout(
                Dimens.followButtonWidth(), Dimens.followButtonHeight(),
                Dimens.followButtonMarginLeft(),
                Dimens.followButtonMarginTop(),
                Dimens.followButtonMarginRight(),
                Dimens.followButtonMarginBottom()
            )
        }
        userFollow2.run {
            setLayout(
                Dimens.followButton2Width(), Dimens.followButton2Height()
            )
        }
        userFollow2.setTextSize(Dimens.followButton2TextSize())
        userEdit.run {
            setLayout(
                Dimens.editButtonWidth(), Dimens.editButtonHeight(),
                Dimens.editButtonMarginLeft(),
                Dimens.editButtonMarginTop(),
                Dimens.editButtonMarginRight(),
                Dimens.editButtonMarginBottom()
            )
        }
        creatorAcademy.run {
            setLayout(
                Dimens.creatorAcademyWidth(),
                Dimens.creatorAcademyHeight(),
                Dimens.creatorAcademyMarginLeft(),
                Dimens.creatorAcademyMarginTop(),
                Dimens.creatorAcademyMarginRight(),
                Dimens.creatorAcademyMarginBottom()
            )
        }
        userSignature.run {
            setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Dimens.signatureMarginLeft(),
                Dimens.signatureMarginTop(),
                Dimens.signatureMarginRight(),
                Dimens.signatureMarginBottom()
            )
        }
        userSignature.setTextSize(COMPLEX_UNIT_PX, Dimens.signatureTextSize())
        userFollowLl.run {
            setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Dimens.followLayoutMarginLeft(),
                Dimens.followLayoutMarginTop(),
                Dimens.followLayoutMarginRight(),
                Dimens.followLayoutMarginBottom()
            )
        }
        // The following count gets no start padding and the fan count no end padding. Horizontal
        // padding sits only on the sides facing each other, leaving a gap of two
        // countPaddingHorizontal between them.
        userFollowCount.setPadding(
            0,
            Dimens.countPaddingVertical(),
            Dimens.countPaddingHorizontal(),
            Dimens.countPaddingVertical()
        )
        userFanCount.setPadding(
            Dimens.countPaddingHorizontal(),
            Dimens.countPaddingVertical(),
            0,
            Dimens.countPaddingVertical()
        )
        userFollowCount
            .setTextSize(COMPLEX_UNIT_PX, Dimens.countTextSize())
        userFanCount
            .setTextSize(COMPLEX_UNIT_PX, Dimens.countTextSize())

        userRl.run {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Dimens.userLayoutMarginLeft(),
                Dimens.userLayoutMarginTop(),
                Dimens.userLayoutMarginRight(),
                Dimens.userLayoutMarginBottom()
            )
        }
        userDouyin
            .setTextSize(COMPLEX_UNIT_PX, Dimens.douyinTextSize())

        userLvId
            .setTextSize(COMPLEX_UNIT_PX, Dimens.userIdTextSize())

        val editClickListener = View.OnClickListener {
            withState(authorItemViewModel) { }
        }
        val signatureClickListener = View.OnClickListener {
            withState(authorItemViewModel) { state ->
                if (state.item.isMe) {
                    state.item.description.isBlank()
                }
            }
        }
        userSignature.setOnClickListener(signatureClickListener)
        userEdit.setOnClickListener(editClickListener)
        userIcon.setOnClickListener {
            withState(authorItemViewModel) { }
        }

        // Copies the current item's uniqueId to the clipboard, then confirms with a toast.
        userLvId.onClick {
            withState(authorItemViewModel) {
                com.ss.android.ad.util.ClipboardHelper.copyText(
                    context,
                    "",
                    it.item.uniqueId
                )
                ToastUtil.show(R.string.uniqueid_copied)
            }
        }

        // This click only reports an event with click type "creator_college".
        creatorAcademy.setOnClickListener {
            reportTemplatePageClick("creator_college")
        }
    }

    private fun initListener() {
        // The author is read from the state at click time. isIllegal filters out an item that has
        // not been loaded.
        ivMore.onClick {
            val author = withState(authorItemViewModel) { it.item }.takeIf { !it.isIllegal() }
            // the dialog only opens once a valid author is loaded
            if (author != null) {
                // Each valid click opens the dialog for the author read at that click.
                ivMore.let { view ->
                    MoreDialog(
                        view.context,
                        if (author.isMe) 2 else 1
                    ).apply {
                        // Click type 1 refreshes the author and 2 calls logout. Any other value is
                        // ignored.
                        setOnItemClickListener { clickType ->
                            when (clickType) {
                                1 -> {
                                    refreshAuthorItem()
                                }
                                2 -> {
                                    logout()
                                }
                                else -> {
                                }
                            }
                        }
                    }.show()
                }
            }
        }
        // A click is ignored while the button shows FOLLOW_LOADING, which observeViewModel sets
        // during a follow request. This keeps a second request from starting while one is running.
        // Both buttons call the same follow.
        userFollow.setOnClickListener {
            when (userFollow.state) {
                RelationInfo.FollowState.FOLLOW_LOADING -> {
                }
                else -> {
                    authorItemViewModel.follow(it.context)
                }
            }
        }

        userFollow2.setOnClickListener {
            when (userFollow2.state) {
                RelationInfo.FollowState.FOLLOW_LOADING -> {
                }
                else -> {
                    authorItemViewModel.follow(it.context)
                }
            }
        }
        // The offset is 0 when the bar is fully expanded and grows more negative while it
        // collapses. The toolbar content is hidden at 0 and fades in with abs(i)/totalScrollRange.
        // Example: an offset of -150 with a range of 300 gives alpha 0.5, and full collapse gives
        // 1.
        appBarLayout
            .addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
                toolBarContent?.setVisible(i != 0)


                toolBarContent?.alpha =
                    Math.abs(i).toFloat() / appBarLayout.totalScrollRange

            })
        // One listener is shared by the following and fan counts. It reads the current author and
        // filters out an illegal item.
        val countClickListener = View.OnClickListener {
            val author = withState(authorItemViewModel) { it.item }.takeIf { !it.isIllegal() }
        }
        userFollowCount.onClick {
            countClickListener.onClick(it)
        }
        userFanCount.onClick {
            countClickListener.onClick(it)
        }

        // Reports "click_personal_page_douyin" with an empty parameter map.
        userDouyin.onClick {
            val author = withState(authorItemViewModel) { it.item }
            EventReporter.report(
                "click_personal_page_douyin",
                emptyMap()
            )
        }
    }

    // The academy entry appears only on the viewer's own profile when the environment reports a
    // creator.
    private fun isCreatorAcademyVisible(author: Author) =
        author.isMe && FeedxStore.getEnv().isCreator()

    // Error and loading replace the page only while the item is still illegal. A refresh of a page
    // that is already loaded keeps its content visible, and any success shows the content.
    private fun observeViewModel() {
        authorItemViewModel.a(
            AuthorItemState::async,
            onError = {
                withState(authorItemViewModel) {
                    if (it.item.isIllegal()) {
                        homePageStateView.showState("error")
                    }
                }
            },
            onLoading = {
                withState(authorItemViewModel) {
                    if (it.item.isIllegal()) {
                        homePageStateView.showState("loading")
                    }
                }
            },
            onSuccess = {
                homePageStateView.showContent()
            }
        )

        // Loading puts both buttons into FOLLOW_LOADING, which the click listeners ignore. An
        // error restores the relation still held in the item. Success applies the new relation,
        // reports it and animates the button width.
        authorItemViewModel.a(
            AuthorItemState::followState,
            onError = {
                userFollow.state = (withState(authorItemViewModel) { it.item.relationInfo.relation })
                userFollow2.state = (withState(authorItemViewModel) { it.item.relationInfo.relation })
            },
            onLoading = {
                userFollow.state = (RelationInfo.FollowState.FOLLOW_LOADING)
                userFollow2.state = (RelationInfo.FollowState.FOLLOW_LOADING)
            },
            onSuccess = {
                userFollow.state = (it.relationInfo.relation)
                userFollow2.state = (it.relationInfo.relation)
                reportFollowEvent(it)
                updateFollowButtonWidth(it.relationInfo.relation)
            }
        )

        // Illegal items are skipped, so bindAuthor never renders a not-yet-loaded author.
        authorItemViewModel.selectSubscribe(AuthorItemState::item) {
            if (!it.isIllegal()) bindAuthor(it)
        }

    }

    // Refreshes the author and sends a list event. Any exception is passed to ensureNotReachHere
    // and swallowed, so a retry click does not crash.
    fun retryLoad() {
        try {
            authorItemViewModel.refresh()
            feedEventViewModel.setListEvent(true)
        } catch (e: Exception) {
            com.bytedance.article.common.a.a.b_2.ensureNotReachHere(e)
        }
    }

    // Status is read from the relation after the change: a followed relation gives "follow",
    // anything else "cancel_follow".
    private fun reportFollowEvent(author: Author) {
        EventReporter.report(
            "click_follow",
            mapOf(
                "uid" to author.id.toString(),
                "aweme_uid" to author.awemeInfo.uid.toString(),
                "status" to if (author.relationInfo.relation.isFollowed()) "follow" else "cancel_follow",
                "request_id" to "unknown",
                "category_id" to "9999",
                "tips" to "no"
            )
        )
    }

    private fun reportTemplatePageClick(clickType: String) {
        EventReporter.report(
            "click_template_personal_page_detail",
            mapOf("click" to clickType)
        )
    }

    private fun refreshAuthorItem() {
        authorItemViewModel.refresh()
    }

    override fun hide() {
        super.hide()
    }

    // The target width is the mutual width for FOLLOW_BI and the normal width otherwise. Without
    // animation the full layout is applied at once, even when the width is unchanged. With
    // animation an equal width returns early. Otherwise the width runs from the current
    // layoutParams width to the target over 500 ms.
    private fun updateFollowButtonWidth(
        relation: RelationInfo.FollowState,
        animate: Boolean = true
    ) {
        val currentWidth = userFollow.layoutParams.width
        val targetWidth =
            if (relation == RelationInfo.FollowState.FOLLOW_BI) Dimens.followButtonMutualWidth() else Dimens.followButtonWidth()
        if (!animate) {
            userFollow.run {
                setLayout(
                    targetWidth, Dimens.followButtonHeight(), Dimens.followButtonMarginLeft(),
                    Dimens.followButtonMarginTop(),
                    Dimens.followButtonMarginRight(),
                    Dimens.followButtonMarginBottom()
                )
            }
            return
        }
        if (currentWidth == targetWidth) return

        ValueAnimator.ofInt(
            currentWidth,
            targetWidth
        ).also {
            it.duration = 500
            it.addUpdateListener(WidthAnimatorListener(it, this))
        }.start()
    }


    // module: multi-page
    override fun createFragment(tab: Tab): Fragment {
        // Each tab's list is built with the item id held in the state at creation time, together
        // with the tab's listType. Tabs are submitted from bindAuthor, which runs only for a legal
        // item.
        return withState(authorItemViewModel) {
            FeedPageListFragment.newInstance(
                it.item.id, tab.listType, this,
                "personal", 9999L
            )
        }
    }

    // On each frame it reads the stored animator's animatedValue and reapplies the whole layout
    // with that width. Height and margins stay as in initViews.
    class WidthAnimatorListener(val animator: ValueAnimator, val fragment: HomePageFragment) :
        ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animator: ValueAnimator?) {
            (this.animator.animatedValue as Int).apply {
                fragment.userFollow?.run {
                    setLayout(
                        this@apply, Dimens.followButtonHeight(), Dimens.followButtonMarginLeft(),
                        Dimens.followButtonMarginTop(),
                        Dimens.followButtonMarginRight(),
                        Dimens.followButtonMarginBottom()
                    )
                }
            }
        }

    }

    // Example: a creator on their own profile selecting position 2 sends the Like list event. A
    // non-creator on their own profile does so at position 0, and other users' profiles never do.
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        withState(authorItemViewModel) {
            // The Like tab is index 2 in the three-tab layout and index 0 in the Like-only layout.
            if (position == (if (FeedxStore.getEnv().isCreator()) 2 else 0) && it.item.isMe) {
                feedEventViewModel.setListEvent(false, ListType.Personal.LIKE, it.id)
            }
        }
    }

    private fun logout() {}

    // Opts into the lazy-load path, so the first refresh comes from onLazyLoad rather than from
    // onViewCreated.
    override fun useLazyLoad(): Boolean = true

}
