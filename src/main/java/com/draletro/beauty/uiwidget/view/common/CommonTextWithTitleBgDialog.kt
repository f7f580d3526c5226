/*
 * Shows a title-and-tip dialog with confirm and cancel buttons plus a toggleable VIP icon whose
 * state is remembered in PrefsStore. Callers set title, tip and both listeners before the dialog
 * is created. onCreate then binds the layout, applies the optional texts and colors, wires the
 * clicks and finally restores the icon through initVipIcon. The icon state is kept under one of
 * two keys, chosen by noTipsDaily: a stored month-day string that only counts on the matching day,
 * or a 0/1 flag. Both listeners receive getAgreementState, and the cancel listener's second
 * argument is true for a button tap and false for a system cancel.
 */
package com.draletro.beauty.uiwidget.view.common

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.lorsavia.liteinternational.R
import lib.components.core.common.view.hide
import lib.components.core.common.data.prefs.PrefsStore
import java.text.SimpleDateFormat

class CommonTextWithTitleBgDialog protected constructor() : BaseDialog(null, 0) {

    /**
     * Switches storage between the per-day string key and the 0/1 flag key, and swaps in the daily
     * no-tips text.
     */
    var noTipsDaily = false
    lateinit var title: String
    lateinit var tip: String
    lateinit var confirmListener: (isAgreement: Int) -> Unit
    lateinit var cancelListener: (isAgreement: Int, isCancel: Boolean) -> Unit
    var hideAgreeContainer = false
    var confirmText: String? = null
    var cancelText: String? = null
    var titleColor: Int? = null
    var confirmColor: Int? = null
    var cancelColor: Int? = null
    var containerBgColor: Int? = null
    var dividerColor: Int? = null

    var confirmView: TextView? = null
    var cancelView: TextView? = null
    var vipIcon: ImageView? = null
    var vipSelected = false
    /**
     * Set by the cancel button so onDismissCancel does not report the same cancel again with
     * isCancel false.
     */
    var confirmed = false

    private fun onConfirmClick(view: View) {
        confirmListener.invoke(getAgreementState())
        if (vipSelected) {
            // In daily mode today's month-day is saved, so initVipIcon shows the icon as selected
            // only while the date still matches. Clearing the selection writes an empty string
            // instead.
            if (noTipsDaily) {
                PrefsStore.putString("key_no_tips_daily", getTodayDate())
            } else {
                PrefsStore.putInt("key_is_not_tip_publish", 1)
            }
        } else {
            if (noTipsDaily) {
                PrefsStore.putString("key_no_tips_daily", "")
            } else {
                PrefsStore.putInt("key_is_not_tip_publish", 0)
            }
        }
        dismiss()
    }

    private fun onCancelClick(view: View) {
        cancelListener.invoke(getAgreementState(), true)
        confirmed = true
        dismiss()
    }

    private fun onDismissCancel(di: DialogInterface) {
        if (!confirmed) {
            cancelListener.invoke(getAgreementState(), false)
        }
    }

    private fun onVipIconClick(view: View?) {
        vipSelected = !vipSelected
        val drawable = ContextCompat.getDrawable(
            context,
            if (vipSelected) R.drawable.icon_vip_selected else R.drawable.icon_vip_un_selected
        )
        vipIcon?.setImageDrawable(drawable)
    }

    /**
     * Returns -1 whenever the agreement row is hidden, whatever vipSelected holds; otherwise 1
     * when selected and 0 when not.
     */
    fun getAgreementState() = if (hideAgreeContainer) -1 else if (vipSelected) 1 else 0

    fun getTodayDate(): String {
        // Month and day only, with no year, for example "03-14"; initVipIcon compares it by string
        // equality.
        return SimpleDateFormat("MM-dd").format(System.currentTimeMillis())
    }

    fun initVipIcon() {
        vipSelected = if (noTipsDaily) {
            PrefsStore.getString("key_no_tips_daily", "") == getTodayDate()
        } else {
            PrefsStore.getInt("key_is_not_tip_publish", 0) == 1
        }
        val drawable = ContextCompat.getDrawable(
            context,
            if (vipSelected) R.drawable.icon_vip_selected else R.drawable.icon_vip_un_selected
        )
        vipIcon?.setImageDrawable(drawable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // title and tip are lateinit, so they must be set before the dialog is created or these
        // reads throw. initVipIcon runs last because it needs the vipIcon found in this method.
        setContentView(R.layout.layout_dialog_text_with_title)
        //标题文字
        findViewById<TextView>(R.id.tv_title)?.apply {
            text = title
            titleColor?.let { setTextColor(it) }
        }
        //提示文字
        findViewById<TextView>(R.id.tv_tip)?.apply {
            text = tip
            // The tip also takes titleColor; there is no separate tip color.
            titleColor?.let { setTextColor(it) }
        }
        //VIP会员相关
        findViewById<ImageView>(R.id.iv_vip_agreement)?.let { vipIcon = it }

        //确定按钮
        confirmView = findViewById<TextView>(R.id.tv_confirm)?.apply {
            confirmText?.let { text = it }
            confirmColor?.let { setTextColor(it) }
        }
        //取消按钮
        cancelView = findViewById<TextView>(R.id.tv_cancel)?.apply {
            cancelText?.let { text = it }
            cancelColor?.let { setTextColor(it) }
        }
        //整个弹框容器
        findViewById<ConstraintLayout>(R.id.container)?.apply {
            containerBgColor?.let { setBackgroundColor(it) }
        }
        //各种分割线
        dividerColor?.let {
            findViewById<View>(R.id.view_mid_line)?.setBackgroundColor(it)
            findViewById<View>(R.id.view_line)?.setBackgroundColor(it)
        }

        //确定按钮文案
        confirmText?.let { confirmView?.text = it }
        //取消按钮文案
        cancelText?.let { cancelView?.text = it }
        //确定逻辑
        confirmView?.setOnClickListener { onConfirmClick(it) }
        //取消逻辑
        cancelView?.setOnClickListener { onCancelClick(it) }
        //取消回调
        setOnCancelListener { onDismissCancel(it) }
        //今日不再提示文案
        if (noTipsDaily) {
            findViewById<TextView>(R.id.tv_no_tips)?.setText(R.string.daily_no_tips)
        }
        //vip的icon点击
        vipIcon?.setOnClickListener { onVipIconClick(it) }
        //隐藏协议文案
        if (hideAgreeContainer) findViewById<View>(R.id.read_agree_container)?.hide()
        //VIP会员ICON初始化
        initVipIcon()
    }
}
