package com.draletro.beauty.assist

import android.os.Bundle
import android.widget.FrameLayout
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.utils.util.StatusBarUtils
import com.draletro.beauty.assist.data.AssistContentItem
import com.draletro.beauty.assist.fragment.AssistDetailPageFragment
import com.draletro.beauty.libbaseuicomponent.base.FuActivity

class AssistDetailActivity : FuActivity() {

    private lateinit var detailFragment: AssistDetailPageFragment

    override fun shouldFitSystemWindows() = false

    override fun getContentLayoutId() = R.layout.activity_assist_detail

    override fun initContent(rootView: FrameLayout?, savedInstanceState: Bundle?) {
        StatusBarUtils.makeStatusBarTransparent(this)
        // This is null when the intent has no "tag_detail" extra, and it is passed on unchanged.
        val detailList = intent.getParcelableArrayListExtra<AssistContentItem>("tag_detail")
        detailFragment = AssistDetailPageFragment(detailList)
        if (detailFragment.arguments == null) {
            detailFragment.arguments = Bundle()
        }
        // commit() is asynchronous, so the fragment attaches after initContent returns. A page
        // restored by the system holds no list, so the new one takes its place.
        supportFragmentManager.beginTransaction().replace(R.id.detail_content_container, detailFragment).commit()
    }

}
