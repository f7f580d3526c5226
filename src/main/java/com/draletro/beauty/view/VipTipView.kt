/*
 * A paywall badge view that can show itself, optionally report its display and clicks to
 * VipReporter, and open the free trial dialog when tapped. Callers drive it through setVipTip or
 * updateFromDialog, which hide it for VIP users and otherwise record the current type, remark
 * name, detail type and effect id in fields. onClick later reads those same fields to pick the
 * reported scene, so the last setVipTip call decides what a tap reports. Its look (icon-only or
 * text badge) comes from VipTipStyle at construction, and updateStyle can later switch it to a
 * grey variant.
 */
package com.draletro.beauty.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lorsavia.liteinternational.R
import com.draletro.beauty.subscribe.ui.dialog.FreeTrialDialog
import com.draletro.beauty.libbaseuicomponent.base.ActivityStack
import common.beauty.module.subscribe.report.VipReporter
import common.beauty.module.vip.VipTipStyle
import common.core.component.base.app.CoreHolder
import common.core.component.base.ui.utils.ScreenUtils
import common.service.api.subscribe.SubscribeManager
import common.service.api.util.ClickUtils

class VipTipView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attributeSet, defStyleAttr), View.OnClickListener {

    /**
     * Public so callers can restyle the icon; bound in init from the inflated layout.
     */
    var mVipTipIcon: ImageView? = null
    var mVipTipText: TextView? = null
    /**
     * Holds this view itself, because inflate with this as root returns the root, so every
     * visibility change here acts on the whole badge.
     */
    private var rootLayout: LinearLayout? = null
    private var showTrial: Boolean = false
    private var shootSame: Boolean = false
    /**
     * When set, it replaces the default trial dialog on click.
     */
    var mOnClickListener: OnClickListener? = null
    /**
     * Last reported remark name; setVipTip compares against it to skip a repeat show report for
     * the same item.
     */
    var remarkName: String = ""
    /**
     * One of the TYPE_ constants below; TYPE_NONE makes onClick report nothing before it opens the
     * dialog or calls the listener.
     */
    var type: Int = TYPE_NONE
    var detailType: Int = -1
    var effectId = -1L
    /**
     * Only forwarded to VipReporter as the last argument; it does not change whether visibility
     * changes are posted.
     */
    private var enableAnimation = true

    companion object {
        private const val TYPE_NONE = -1
        private const val TYPE_BEAUTY = 0
        private const val TYPE_BEAUTY_CATEGORY = 1
        private const val TYPE_FILTER = 2
        private const val TYPE_PORTRAIT = 3
        private const val TYPE_LOOKS_UNLOCK = 4
        private const val TYPE_VIDEO_GALLERY = 5
    }

    private fun showLayout(vipTipView: VipTipView) {
        vipTipView.rootLayout?.visibility = View.VISIBLE
    }


    private fun hideLayout(vipTipView: VipTipView) {
        vipTipView.rootLayout?.visibility = View.GONE
    }

    init {
        // Attaching to this makes the call return this view rather than the layout's inner root,
        // which is why the cast below holds.
        val v = LinearLayout.inflate(context, R.layout.view_vip_tip, this)
        rootLayout = v as LinearLayout
        rootLayout?.run {
            // LinearLayout.LayoutParams extends MarginLayoutParams, so the cast on the next line
            // cannot fail; the margins keep 14dp from the top and end of the parent.
            layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginEnd = ScreenUtils.dp2px(14f)
                topMargin = ScreenUtils.dp2px(14f)
            }.also { layoutParams = it }
            orientation = HORIZONTAL
            gravity = Gravity.CENTER
            setPadding(ScreenUtils.dp2px(4f), ScreenUtils.dp2px(2f), ScreenUtils.dp2px(8f), ScreenUtils.dp2px(2f))
            setBackgroundResource(R.drawable.bg_vip_tip)
        }
        mVipTipIcon = findViewById(R.id.vip_tip_icon)
        mVipTipText = findViewById(R.id.vip_tip_text)
        setOnClickListener(this)

        applyInitialStyle()
    }

    /**
     * Turns the grey variant on (force true) or back off for the current style; if VipTipStyle
     * reports neither style, nothing changes.
     */
    fun updateStyle(force: Boolean) {
        when {
            VipTipStyle.isTextStyle() -> {
                applyTextStyle(force)
            }
            VipTipStyle.isIconStyle() -> {
                applyIconStyle(force)
            }
        }
    }

    fun setEnableAnimation(enableAnimation: Boolean) {
        this.enableAnimation = enableAnimation
    }

    fun applyTextStyle(force: Boolean) {
        if (force) {
            rootLayout?.setBackgroundResource(R.drawable.bg_vip_tip_grey)
            mVipTipText?.setTextColor(ContextCompat.getColor(CoreHolder.getAppContext(), R.color.color_4A4A4A))
        } else {
            rootLayout?.setBackgroundResource(R.drawable.bg_vip_tip)
            mVipTipText?.setTextColor(ContextCompat.getColor(CoreHolder.getAppContext(), R.color.white))
        }
    }

    fun applyIconStyle(force: Boolean) {
        if (force) {
            rootLayout?.setBackgroundResource(R.drawable.bg_vip_tip_only_icon_grey)
        } else {
            rootLayout?.setBackgroundResource(R.drawable.bg_vip_tip_only_icon)
        }
    }

    /**
     * Icon style hides the text, pads 4dp on every side and sizes the icon to 28dp square; text
     * style keeps the default padding from init with white text.
     */
    fun applyInitialStyle() {
        when {
            VipTipStyle.isIconStyle() -> {
                mVipTipText?.visibility = GONE
                rootLayout?.setPadding(ScreenUtils.dp2px(4f), ScreenUtils.dp2px(4f), ScreenUtils.dp2px(4f), ScreenUtils.dp2px(4f))
                rootLayout?.setBackgroundResource(R.drawable.bg_vip_tip_only_icon)
                val iconParams = mVipTipIcon?.layoutParams
                iconParams?.height = ScreenUtils.dp2px(28f)
                iconParams?.width = ScreenUtils.dp2px(28f)
                mVipTipIcon?.layoutParams = iconParams
            }
            VipTipStyle.isTextStyle() -> {
                rootLayout?.setBackgroundResource(R.drawable.bg_vip_tip)
                mVipTipText?.setTextColor(ContextCompat.getColor(CoreHolder.getAppContext(), R.color.white))
            }
        }
    }

    /**
     * VIP users return at once with the badge hidden and no report, and no field is updated, so
     * the stored remark name and type keep their earlier values.
     */
    fun setVipTip(isVisible: Boolean, type: Int, remarkName: String?, detailType: Int = -1, showTrial: Boolean = false, effectId: Long = -1, animation: Boolean = false) {
        if (SubscribeManager.instance.getVipController().getUserInfo().isVipUser) {
            setVisibleAnimated(false, animation)
            return
        }
        if (isVisible) {
            when (type) {
                // Portrait and looks-unlock report a show on every visible call, whatever the
                // remark name.
                TYPE_PORTRAIT -> {
                    VipReporter.apply {
                        setScene("portrait")
                        reportShow(getPageName(), null, null, null, enableAnimation)
                    }
                }
                TYPE_LOOKS_UNLOCK -> {
                    VipReporter.apply {
                        setScene("looks_unlock")
                        setFilterName("")
                        setBeautyName("")
                        setLooksName(FreeTrialDialog.getTrialInfo()?.getLooksName() ?: "")
                        setLooksId(FreeTrialDialog.getTrialInfo()?.getLooksId() ?: "")
                        reportShow(getPageName(), null, null, null, enableAnimation)
                    }
                }
            }

            // Other show reports happen only for a non-empty name that differs from the stored
            // one, so calling twice with the same item reports once; the stored name is replaced
            // only below, after this comparison.
            if (!TextUtils.isEmpty(remarkName) && !remarkName.equals(this.remarkName)) {
                when (type) {
                    TYPE_BEAUTY_CATEGORY -> {
                        VipReporter.apply {
                            // 美化分类使用
                            setScene("take_looks")
                            setLooksName(remarkName ?: "")
                            reportShow(getPageName(), remarkName, null, null, enableAnimation)
                        }
                    }
                    TYPE_FILTER -> {
                        VipReporter.apply {
                            setScene("take_filter")
                            setFilterName(remarkName ?: "")
                            reportShow(getPageName(), null, remarkName, null, enableAnimation)
                        }
                    }
                    else -> {
                        VipReporter.apply {
                            // 美化在使用
                            setScene(when (detailType) {
                                4 -> "thinface"
                                23 -> "reshape"
                                21 -> "body"
                                18 -> "whitening"
                                65 -> {
                                    when (effectId) {
                                        900097L -> "pupil"
                                        900092L -> "eyedown"
                                        else -> "take_beauty"
                                    }
                                }
                                60 -> "nose"
                                62 -> "silkworm"
                                68 -> "catchlight"
                                else -> "take_beauty"
                            })
                            // detailType 64 has no case in the mapping, so it first gets
                            // take_beauty and is then replaced here: 64 reports as whitening, the
                            // same as 18.
                            if (detailType == 64) {
                                setScene("whitening")
                            }
                            reportShow(getPageName(), null, null, remarkName, enableAnimation)
                        }
                    }
                }
            }

            // Stored only for visible calls, so a hide call keeps the type and detail type that
            // onClick will report.
            this.remarkName = remarkName ?: ""
            this.type = type
            this.detailType = detailType
            this.showTrial = showTrial
            this.effectId = effectId
        }

        // already in the requested visibility
        if ((isVisible && visibility == View.VISIBLE) || (!isVisible && visibility == View.GONE)) {
            return
        }
        // Set again so a hide call also updates the stored name, after the visible branch may have
        // stored it already.
        this.remarkName = remarkName ?: ""
        setVisibleAnimated(isVisible, animation)
    }

    /**
     * The early return runs before any mapping, so a call that matches the current visibility
     * reports nothing and leaves the stored fields alone.
     */
    fun updateFromDialog(isVisible: Boolean, showTrial: Boolean, isPortrait: Boolean, isLooksUnlock: Boolean, animation: Boolean) {
        if ((isVisible && visibility == View.VISIBLE) || (!isVisible && visibility == View.GONE)) {
            return
        }

        val actionType = FreeTrialDialog.getActionType()
        // Action 4 maps to category and 5 to filter; the two flags then override it in order, so
        // when both isPortrait and isLooksUnlock are true the type ends up as looks-unlock.
        val type = when (actionType) {
            4 -> TYPE_BEAUTY_CATEGORY
            5 -> TYPE_FILTER
            else -> TYPE_BEAUTY
        }.let {
            if (isPortrait) TYPE_PORTRAIT else it
        }.let {
            if (isLooksUnlock) TYPE_LOOKS_UNLOCK else it
        }

        setVipTip(
            isVisible,
            type,
            FreeTrialDialog.getRemarkName(),
            detailType = when (actionType) {
                2 -> 23
                9, 16, 17 -> 21
                33 -> 4
                18 -> 60
                19 -> 62
                21 -> 64
                22, 23 -> 65
                24 -> 68
                else -> -1
            },
            showTrial = showTrial,
            effectId = when (actionType) {
                22 -> 900097L
                23 -> 900092L
                else -> -1L
            },
            animation = animation
        )
    }

    /**
     * With animation true the change is posted to the view's message queue and applies on a later
     * pass instead of at once; no animator is used.
     */
    private fun setVisibleAnimated(isVisible: Boolean, animation: Boolean) {
        if (isVisible) {
            if (animation) {
                rootLayout?.post { showLayout(this) }
            } else {
                rootLayout?.visibility = View.VISIBLE
            }
        } else {
            if (animation) {
                rootLayout?.post { hideLayout(this) }
            } else {
                rootLayout?.visibility = View.GONE
            }
        }
    }

    fun setShootSame(shootSame: Boolean) {
        this.shootSame = shootSame
    }

    override fun onClick(v: View?) {
        // Clicks that ClickUtils.isFastClick(1000) flags return here before any report or dialog.
        if (ClickUtils.isFastClick(1000)) return

        // The scene comes from the fields stored by the last visible setVipTip call, not from the
        // dialog's current state.
        when (type) {
            TYPE_BEAUTY -> {
                VipReporter.apply {
                    setScene(when (detailType) {
                        4 -> "thinface"
                        23 -> "reshape"
                        21 -> "body"
                        18 -> "whitening"
                        65 -> {
                            when (effectId) {
                                900092L -> "eyedown"
                                900097L -> "pupil"
                                else -> "take_beauty"
                            }
                        }
                        60 -> "nose"
                        62 -> "silkworm"
                        68 -> "catchlight"
                        else -> "take_beauty"
                    })
                    if (detailType == 64) {
                        setScene("whitening")
                    }
                    reportClick(getPageName(), null, null, remarkName, enableAnimation)
                }
            }
            TYPE_BEAUTY_CATEGORY -> {
                VipReporter.apply {
                    setScene("take_looks")
                    reportClick(getPageName(), remarkName, null, null, enableAnimation)
                }
            }
            TYPE_FILTER -> {
                VipReporter.apply {
                    setScene("take_filter")
                    reportClick(getPageName(), null, remarkName, null, enableAnimation)
                }
            }
            TYPE_PORTRAIT -> {
                VipReporter.apply {
                    setScene("portrait")
                    reportClick(getPageName(), null, null, null, enableAnimation)
                }
            }
            TYPE_LOOKS_UNLOCK -> {
                VipReporter.apply {
                    setScene("looks_unlock")
                    reportClick(getPageName(), null, null, null, enableAnimation)
                }
            }
            // Video gallery always passes true to the reporter instead of enableAnimation; no
            // setter in this class assigns this type, so it is only reached when a caller sets
            // type directly.
            TYPE_VIDEO_GALLERY -> {
                VipReporter.apply {
                    setScene("video_album")
                    reportClick(getPageName(), null, null, null, true)
                }
            }
        }
        // Without a custom listener the dialog opens on the top activity with the dialog's own
        // current action type and the stored showTrial and shootSame flags; a set listener
        // suppresses the dialog entirely.
        if (mOnClickListener == null) {
            FreeTrialDialog.showDialog(ActivityStack.getMostTopActivity(), FreeTrialDialog.getActionType(), showTrial, shootSame, useShowing = false, entrance = "vip_icon")
        } else {
            mOnClickListener?.onClick(this)
        }
    }
}
