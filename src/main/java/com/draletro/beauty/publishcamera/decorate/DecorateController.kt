/*
 * Reads from the launch bundle whether the decorate screen is in publish mode. In that mode it
 * swaps the normal tool bar for reshot and confirm buttons, and their clicks report back through
 * DecorateContract. initData must run before initView, because initView reads isPublishMode and
 * does nothing while it is still false. Reshot returns result 0 and closes the screen. Confirm
 * first checks the permission, then returns result 1 with the picture url and calls
 * notifyResultSent.
 */
package com.draletro.beauty.publishcamera.decorate

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.lorsavia.lite.creator.preview.CreatorConfig
import com.lorsavia.liteinternational.R
import com.draletro.beauty.libbaseuicomponent.base.ActivityStack
import com.draletro.beauty.mc.preview.controller.PermissionRequestHelper
import com.lemon.faceu.common.units.ImageLoader
import com.lm.components.log.Logger

/**
 * 发布美妆界面控制器
 */
class DecorateController(private val contractView: DecorateContract) {
    companion object {
        private const val TAG = "PublishDecorateController"
    }
    // 当前相机是否为发布相机
    private var isPublishMode = false

    private val mPermissionRequestHelper = PermissionRequestHelper()

    // 替换常规工具栏为发布用的重拍/确认按钮
    private fun initDecorateView(view: View, isFull: Boolean) {
        val normalContainer = view.findViewById<View>(R.id.rl_frag_decorate_tool)
        // Inflating removes the stub from the layout, so this method can run only once per content
        // view. A second call would not find stub_publish_decorate.
        val decorateView = view.findViewById<ViewStub>(R.id.stub_publish_decorate).inflate()
        ImageLoader.gone(normalContainer)
        val textColor: Int
        val returnRes: Int
        val confirmRes: Int
        // isFull picks the full-screen look: color_96ffffff text and the _full icons. Otherwise it
        // uses black text and the plain icons.
        if (isFull) {
            textColor = ContextCompat.getColor(view.context, R.color.color_96ffffff)
            returnRes = R.drawable.ic_tab_return_full
            confirmRes = R.drawable.ic_tab_confirm_full
        } else {
            textColor = ContextCompat.getColor(view.context, R.color.black)
            returnRes = R.drawable.ic_tab_return
            confirmRes = R.drawable.ic_tab_confirm
        }
        decorateView.findViewById<TextView>(R.id.tv_reshot).setTextColor(textColor)
        decorateView.findViewById<TextView>(R.id.tv_confirm).setTextColor(textColor)
        decorateView.findViewById<ImageView>(R.id.iv_reshot).setBackgroundResource(returnRes)
        decorateView.findViewById<ImageView>(R.id.iv_confirm).setBackgroundResource(confirmRes)
        decorateView.findViewById<View>(R.id.btn_reshot).setOnClickListener { onReshot() }
        decorateView.findViewById<View>(R.id.btn_confirm).setOnClickListener { onConfirm() }
    }

    fun initData(bundle: Bundle) {
        // Only mode 1 counts as publish mode. A missing key reads as 0, so the normal tool bar
        // stays.
        isPublishMode = bundle.getInt("mode", 0) == 1
        Logger.d(TAG, "isPublishMode: $isPublishMode")
    }

    fun onReshot() {
        // Result 0 carries no data. The click is reported after finish has been requested.
        contractView.setResult(0, null)
        contractView.finish()
        CreatorConfig.reportClick("picture", "quit")
    }

    fun onConfirm() {
        // Without the permission, the request goes to the last activity in ActivityStack and
        // confirm returns early, so the user has to tap confirm again. If the stack is empty, no
        // request is made and the code goes on to send the result.
        if (!mPermissionRequestHelper.hasPermission()) {
            if (ActivityStack.activities.isNotEmpty()) {
                mPermissionRequestHelper.requestPermission(ActivityStack.activities.last(), true)
                return
            }
        }
        val url = contractView.getPictureUrl()
        // If the contract has no url, no result is set, notifyResultSent is not called and the
        // screen stays open.
        if (url != null) {
            contractView.setResult(1, bundleOf("decorate_picture_url" to url))
            contractView.notifyResultSent()
        }
    }

    fun initView(contentView: View, isFull: Boolean) {
        if (!isPublishMode) {
            return
        }
        initDecorateView(contentView, isFull)
        CreatorConfig.reportShow("picture")
    }
}
