/*
 * Shows a trial-membership banner that fades in or out, reports show and click events through
 * SubscribeStateManager, and opens SubDetailActivity when tapped. Callers either pass a type and
 * name straight to showBanner, or call refreshFromDialog, which maps FreeTrialDialog's last type
 * to a banner type, detail type and effect id before calling showBanner. showBanner saves the
 * name, type, detail type and effect id in fields, and onClick reads them back to pick the same
 * reporting route, so a click reports nothing until the banner has been shown once. showBanner
 * hides the banner for VIP users.
 */
package com.draletro.beauty.subscribe.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import android.widget.TextView

import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.core.FuCore
import com.draletro.beauty.subscribe.gifloader.SubscribeStateManager
import com.draletro.beauty.subscribe.ui.SubDetailActivity
import com.draletro.beauty.subscribe.ui.dialog.FreeTrialDialog
import com.lm.components.subscribe.SubscribeManager
import com.lm.components.utils.ClickThrottle

/**
 * 会员中心-试用会员banner
 *
 */
class FreeTrialBanner : RelativeLayout, View.OnClickListener {
    /**
     * Banner types; TYPE_NORMAL picks its reporting route from detailType and effectId rather than
     * from the name.
     */
    companion object {
        const val TYPE_NORMAL = 0
        const val TYPE_VIP = 1
        /**
         * 滤镜
         */
        const val TYPE_FILTER = 2
        /**
         * 美体
         */
        const val TYPE_BODY = 3

        const val TYPE_ADJUST = 4
    }

    lateinit var freeTrialBtn: TextView
    lateinit var freeTrialContent: TextView
    private var trialFlag = false
    /**
     * Starts true and only setTrialTexts turns it false; every show and click report passes its
     * current value.
     */
    private var useDefaultText: Boolean = true

    /**
     * Name from the last showBanner call; used to skip repeated show reports and sent as the
     * reported name on click.
     */
    var remarkName: String = ""
    /**
     * type, detailType and effectId keep the last values passed to showBanner with flag true; the
     * default of -1 for type matches no onClick branch.
     */
    var type: Int = -1
    var detailType: Int = -1
    var effectId: Long = -1L

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        initViews()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.layout_free_trial_banner, this)
        freeTrialBtn = findViewById(R.id.free_trial_tv)
        freeTrialContent = findViewById(R.id.free_trial_content_tv)
        setOnClickListener(this)
    }

    /**
     * 显示或隐藏banner，显示时上报展示事件
     * 会员用户不显示
     */
    fun showBanner(flag: Boolean, type: Int, name: String?, detailType: Int = -1, trialFlag: Boolean = false, paramEffectId: Long = -1) {
        // VIP users get the banner hidden at once, with no fade, no report and no stored state,
        // whatever flag says.
        if (SubscribeManager.instance.database.userVipInfo.isVipUser) {
            visibility = View.GONE
            return
        }
        if (flag) {
            if (type == TYPE_BODY) {
                SubscribeStateManager.setWay("portrait")
                SubscribeStateManager.reportShow(SubscribeStateManager.getWay(), null, null, null, useDefaultText)
            } else if(TYPE_ADJUST == type){
                SubscribeStateManager.setWay("looks_unlock")
                SubscribeStateManager.setFilterName("")
                SubscribeStateManager.setBeautyName("")
                // The selected looks wins over the selected filter; with neither, the looks name
                // and effect id are reported empty.
                SubscribeStateManager.setLooksName((FreeTrialDialog.selectedLooks ?: FreeTrialDialog.selectedFilter)?.displayName ?: "")
                SubscribeStateManager.setEffectId((FreeTrialDialog.selectedLooks ?: FreeTrialDialog.selectedFilter)?.effectId ?: "")
                SubscribeStateManager.reportShow(SubscribeStateManager.getWay(), null, null, null, useDefaultText)
            }
            // The show event for these types is reported only when the name is non-empty and does
            // not contain the stored remarkName, so re-showing with the same text does not report
            // twice. An empty stored remarkName counts as not contained, so the first display is
            // reported.
            if (!TextUtils.isEmpty(name) && (TextUtils.isEmpty(remarkName) || name?.contains(remarkName) == false)) {
                when (type) {
                    TYPE_VIP -> {
                        SubscribeStateManager.setWay("take_looks")
                        SubscribeStateManager.setLooksName(name ?: "")
                        SubscribeStateManager.reportShow(SubscribeStateManager.getWay(), name, null, null, useDefaultText)
                    }
                    TYPE_FILTER -> {
                        SubscribeStateManager.setWay("take_filter")
                        SubscribeStateManager.setFilterName(name ?: "")
                        SubscribeStateManager.reportShow(SubscribeStateManager.getWay(), null, name, null, useDefaultText)
                    }
                    else -> {
                        // 按详情类型和特效id确定上报来源
                        SubscribeStateManager.setWay(
                                when (detailType) {
                                    18 -> "whitening"
                                    23 -> "reshape"
                                    62 -> "silkworm"
                                    60 -> "nose"
                                    65 -> when(paramEffectId){
                                        900097L -> "pupil"
                                        900092L -> "eyedown"
                                        else -> "take_beauty"
                                    }
                                    21 -> "body"
                                    else -> "take_beauty"
                                })
                        //美白
                        if (detailType == 64) {
                            SubscribeStateManager.setWay("whitening")
                        }
                        SubscribeStateManager.reportShow(SubscribeStateManager.getWay(), null, null, name, useDefaultText)
                    }
                }
            }
            // Saved after reporting, so the check above compares against the previous name.
            this.remarkName = name ?: ""
            this.type = type
            this.detailType = detailType
            this.trialFlag = trialFlag
            this.effectId = paramEffectId
        }

        // Already in the requested state: the reporting above still ran, but the fade and
        // visibility change are skipped.
        if ((flag && visibility == View.VISIBLE) || (!flag && visibility == View.GONE)) return

        // Also reached when hiding, so hiding a visible banner overwrites remarkName with the
        // given name, or with empty for null.
        this.remarkName = name ?: ""

        startAnimation(AnimationUtils.loadAnimation(FuCore.getCore().context, if (flag) android.R.anim.fade_in else android.R.anim.fade_out)
            .apply {
                // Inside apply this resolves to the banner's own clearAnimation, and it runs
                // before the new fade starts.
                clearAnimation()
            })
        visibility = if (flag) View.VISIBLE else View.GONE

        setVisibility(visibility)
    }

    /**
     * 根据当前试用弹窗的类型刷新banner
     */
    fun refreshFromDialog(flag: Boolean, trialFlag: Boolean, complex: Boolean, regionFlag: Boolean) {
        // Returns before reading FreeTrialDialog when the banner already matches flag, so a change
        // of dialog type while shown is neither reported nor saved.
        if ((flag && visibility == View.VISIBLE) || (!flag && visibility == View.GONE)) return

        val curType = FreeTrialDialog.getLastVipType()
        // 弹窗类型对应的banner类型
        val bannerType = when (curType) {
            4 -> TYPE_VIP
            5 -> TYPE_FILTER
            else -> TYPE_NORMAL
        }

        // regionFlag wins over complex, which wins over the dialog mapping; for example, dialog
        // type 5 gives TYPE_FILTER unless either flag is set.
        val bodyType = if (regionFlag) TYPE_ADJUST else if (complex) TYPE_BODY else bannerType
        val content = FreeTrialDialog.getCurrentTypeName()
        // 弹窗类型对应的详情类型
        val detailType = when (curType) {
            2 -> 23
            9 -> 21
            16, 17 -> 21
            18 -> 60
            19 -> 62
            21 -> 64
            22, 23 -> 65
            else -> -1
        }

        // Worked example: dialog type 22 gives TYPE_NORMAL, detailType 65 and effect id 900097,
        // which showBanner turns into the way "pupil".
        val paramEffectId = when(curType){
            22 -> 900097L
            23 -> 900092L
            else -> -1L
        }

        showBanner(flag, bodyType, content, detailType, trialFlag, paramEffectId)
    }

    /**
     * 根据当前试用弹窗的类型刷新banner
     */
    fun refreshBanner(flag: Boolean, trialFlag: Boolean, regionFlag: Boolean) {
        // regionFlag is passed in the complex position and false as regionFlag, so from here a
        // true regionFlag gives TYPE_BODY and TYPE_ADJUST is never chosen.
        refreshFromDialog(flag, trialFlag, regionFlag, false)
    }

    fun hide() {
        if (visibility == View.VISIBLE) {
            clearAnimation()
            visibility = View.GONE
        }
    }

    fun setTrialTexts(contentText: String, btnText: String) {
        freeTrialContent.text = contentText
        freeTrialBtn.text = btnText
        // From now on every report from this banner passes false for the text flag; nothing sets
        // it back to true.
        useDefaultText = false
    }

    override fun onClick(v: View) {
        // Taps that ClickThrottle judges to be within 1000 ms of the last one neither report nor
        // open the detail page.
        if (ClickThrottle.isFastClick(1000)) return
        when (type) {
            TYPE_VIP -> {
                SubscribeStateManager.setWay("take_looks")
                SubscribeStateManager.reportClick(SubscribeStateManager.getWay(), remarkName, null, null, useDefaultText)
            }
            TYPE_FILTER -> {
                SubscribeStateManager.setWay("take_filter")
                SubscribeStateManager.reportClick(SubscribeStateManager.getWay(), null, remarkName, null, useDefaultText)
            }
            TYPE_BODY -> {
                SubscribeStateManager.setWay("portrait")
                SubscribeStateManager.reportClick(SubscribeStateManager.getWay(), null, null, null, useDefaultText)
            }
            TYPE_ADJUST -> {
                SubscribeStateManager.setWay("looks_unlock")
                SubscribeStateManager.reportClick(SubscribeStateManager.getWay(), null, null, null, useDefaultText)
            }
            TYPE_NORMAL -> {
                // 按详情类型和特效id确定上报来源
                SubscribeStateManager.setWay(
                        when (detailType) {
                            18 -> "whitening"
                            23 -> "reshape"
                            62 -> "silkworm"
                            60 -> "nose"
                            65 -> when (effectId) {
                                900092L -> "eyedown"
                                900097L -> "pupil"
                                else -> "take_beauty"
                            }
                            21 -> "body"
                            else -> "take_beauty"
                        })

                if (detailType == 64) {
                    SubscribeStateManager.setWay("whitening")
                }
                SubscribeStateManager.reportClick(SubscribeStateManager.getWay(), null, null, remarkName, useDefaultText)
            }
        }
        // Runs for every tap that passes the throttle, including when type is still -1 and nothing
        // was reported.
        SubDetailActivity.start(context)

    }
}
