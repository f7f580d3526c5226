/*
 * Shows a list of content items in a ViewPager2, one page each, with a position title, a
 * back/option panel and a sound toggle. Every page change goes through selectItem, which records
 * the current item and writes its path and play state into the view model. That view model is
 * created in onCreate with this fragment as owner, so child pages that request it from their
 * parent get the same instance, and the panel events they post come back through hidePanelLive.
 */
package com.draletro.beauty.assist.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.lorsavia.liteinternational.R
import com.draletro.beauty.assist.AssistDetailPageAdapter
import com.draletro.beauty.assist.data.AssistContentItem
import com.draletro.beauty.assist.viewmodel.AssistDetailViewModel
import com.draletro.beauty.assist.viewmodel.AssistDetailViewModel.HidePanelEvent

/**
 * list may be null and is read only once, to fill items, so later changes to it never reach the
 * pager.
 */
class AssistDetailPageFragment(private val list: ArrayList<AssistContentItem>? = null) :
    Fragment(),
    View.OnClickListener {

    private val TAG = "AssistDetailPageFragment"

    private lateinit var adapter: AssistDetailPageAdapter

    private lateinit var pageViewModel: AssistDetailViewModel

    lateinit var viewPager: ViewPager2

    lateinit var backOptionPanel : View

    /**
     * A null or empty list leaves items empty, and selectItem then changes nothing.
     */
    private var items: ArrayList<AssistContentItem> = ArrayList<AssistContentItem>().apply {
        if (!list.isNullOrEmpty()) {
            addAll(list)
        }
    }

    private var currentItem: AssistContentItem? = null

    private lateinit var title: TextView

    private lateinit var voiceIc : ImageView

    private var fragmentManager: FragmentManager? = null

    /**
     * Flips between VISIBLE and INVISIBLE, so the panel keeps its layout space; the GONE state set
     * by event 2 counts as hidden and turns to VISIBLE.
     */
    fun toggleBackOptionPanel() {
        //Back Option panel 切换显示/隐藏
        if (backOptionPanel.visibility == View.VISIBLE) {
            backOptionPanel?.visibility = View.INVISIBLE
        } else {
            backOptionPanel?.visibility = View.VISIBLE
        }
    }

    fun selectItem(position: Int) {
        // Writes nothing while the fragment is not added, since title, voiceIc and pageViewModel
        // are set up only during creation.
        if (!isAdded) {
            // 当前还没有attach到宿主中, 不进行写操作
            return
        }
        // position must lie in 0 until items.size.
        if (!items.isNullOrEmpty()) {
            val item = items[position]
            pageViewModel.currentMediaPath = item.filePath
            currentItem = items[position]
            // Position is shown 1-based: position 2 with 5 items gives "3/5".
            title.text = (position + 1).toString() + "/" + items.size

            // A video item resets playing to false and shows the sound icon; any other item hides
            // the icon with GONE.
            if (items[position].isVideoRes()) {
                pageViewModel.playing.value = false
                voiceIc.visibility = View.VISIBLE
            } else {
                voiceIc.visibility = View.GONE
            }
        }
    }


    /**
     * Page where the last drag began, null between an idle event and the next drag; the starting 0
     * means an idle event before any drag compares against page 0.
     */
    private var scrollStartPage: Int? = 0
    /**
     * Set on each return to idle: 0 when the pager ends on an earlier page than the drag began, 1
     * otherwise, including staying put.
     */
    var scrollDirection = 0

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // 初始化适配器

        adapter = AssistDetailPageAdapter(this, items)
        viewPager.adapter = adapter
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                selectItem(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    // Example: a drag from page 3 that settles on page 2 gives 0, and settling on
                    // 3 or 4 gives 1. Clearing scrollStartPage makes idle events without a new
                    // drag leave scrollDirection unchanged.
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        // 抬手时
                        scrollStartPage?.let {
                            val startPage = it
                            val currentPage = viewPager.currentItem
                            // 滑回前面的页为 0, 否则为 1
                            scrollDirection =
                                if (currentPage < startPage) {
                                    0
                                } else {
                                    1
                                }
                            scrollStartPage = null
                        }
                    }
                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        // 按下时
                        scrollStartPage = viewPager.currentItem
                    }
                }
            }
        })
        // Keeps one page on each side of the current one built, so neighbours are ready when
        // swiped to.
        viewPager.offscreenPageLimit = 1
        // Sets the title and sound icon for page 0 as soon as the pager is wired.
        selectItem(0)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        fragmentManager = activity?.supportFragmentManager
    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.icon_back -> {
                    activity?.finish()
                }
                R.id.icon_voice -> {
                    // The icon shows the new state: sound on switches to the mute drawable and
                    // stores false, while off or unset switches to the voice drawable and stores
                    // true.
                    var st = pageViewModel.soundEnabled.value
                    var res = resources.getDrawable(if(st == true)R.drawable.ic_voice_mute else R.drawable.ic_voice, null)
                    voiceIc.setImageDrawable(res)
                    pageViewModel.soundEnabled.value = !(st == true)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        pageViewModel = ViewModelProvider(this).get(AssistDetailViewModel::class.java)
        // With the fragment as owner, events arrive only once it is started, after onCreateView
        // has bound backOptionPanel. Type 1 shows the panel, 2 removes it with GONE and 3 toggles
        // it; other types are ignored.
        pageViewModel.hidePanelLive.observe(this) { evt: HidePanelEvent ->
            when (evt.type) {
                2 ->
                    backOptionPanel.visibility = View.GONE

                1 ->
                    backOptionPanel.visibility = View.VISIBLE

                3 ->
                    toggleBackOptionPanel()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_assist_detail, container, false)
        viewPager = view.findViewById(R.id.draft_detail_view_pager)
        backOptionPanel = view.findViewById(R.id.back_option_panel)
        title = view.findViewById(R.id.detail_title)
        // The back icon is looked up with ?. and may be absent, but voiceIc is used unguarded and
        // must exist in the layout.
        view.findViewById<View>(R.id.icon_back)?.setOnClickListener(this)
        voiceIc = view.findViewById<ImageView>(R.id.icon_voice)
        voiceIc.setOnClickListener(this)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

    }
}
