/*
 * Shows a subscription-failure popup that offers to retry the payment or open a configured
 * deeplink, and only when the user is not already VIP. The companion entry point builds the dialog
 * with a config from SettingsFacade and a ContinuePayAction. That action either posts a
 * DeeplinkJumpEvent or starts a new SubPayHelper payment. It then posts show() to the UI thread
 * and reports the popup to SubscribeStateManager. When the dialog is created it inflates its
 * layout, wires its buttons and fills text and images from the config. Each button dismisses the
 * dialog before running its action and reporting the click.
 */
package com.draletro.beauty.subscribe.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.units.load
import com.lemon.faceu.common.utils.util.UiThreadUtils
import com.draletro.beauty.event.base.EventBus
import com.draletro.beauty.settings.ttsettings.SettingsFacade
import com.draletro.beauty.subscribe.PayStateListener
import com.draletro.beauty.subscribe.SubPayHelper
import com.draletro.beauty.subscribe.config.product.SubscribeFailConfig
import com.draletro.beauty.subscribe.event.DeeplinkJumpEvent
import com.draletro.beauty.subscribe.gifloader.SubscribeStateManager
import com.draletro.beauty.subscribe.vipinfo.SubscribeConfig
import com.lm.components.subscribe.ProductInfo
import com.lm.components.subscribe.SubscribeManager

class SubscribeFailDialog(context: Context, val config: SubscribeFailConfig?, val continuePayAction: ContinuePayAction) : Dialog(context, R.style.confirm_dialog) {

    private val TAG = "SubscribeFailDialog"

    companion object {
        /**
         * 非vip用户时展示订阅失败弹窗
         */
        fun showIfNotVip(priceInfo: ProductInfo, listener: PayStateListener, activity: Activity, subscribeFlag: Boolean, payFlag: Boolean) {
            /**
             * 如果是vip就不弹了
             */
            if (SubscribeManager.instance.database.userVipInfo.isVipUser) {
                // The VIP check comes before the dialog is built, so VIP users get neither the
                // popup nor the showFailedPopup report.
                return
            }
            // The config may be null; the dialog then wires only the close and continue buttons
            // and keeps the layout's own text and images.
            val autoRevokeDialog = SubscribeFailDialog(activity, SettingsFacade.getInstance().getEntity(SubscribeFailConfig::class.java), object : ContinuePayAction {
                override fun openDeeplink(deeplink: String) {
                    EventBus.getDefault().post(DeeplinkJumpEvent(deeplink))
                }

                override fun continuePay() {
                    // A fresh SubPayHelper gets the original listener and flags, so the retried
                    // payment reports to the same listener as the failed one.
                    SubPayHelper(listener, subscribeFlag, payFlag).startPayWithDefaultFlag(priceInfo, activity)
                    SubscribeStateManager.isFailedPopup = true
                }

            })
            // Activity state is checked inside the posted block because the activity may finish
            // between posting and running.
            UiThreadUtils.post {
                /**
                 * 弹窗只在页面没被销毁的情况会被展示
                 */
                if (activity.isFinishing || activity.isDestroyed) {
                } else {
                    autoRevokeDialog.show()
                }

            }
            // This runs straight away, not inside the posted block.
            SubscribeStateManager.showFailedPopup()
        }
    }

    /**
     * Returns the icon_url of the first label whose name matches exactly, or "" when the list is
     * null, nothing matches or the match has no icon_url.
     */
    private fun findIconUrl(name: String): String {
        var iconUrl = ""
        SubscribeConfig.getLabelList()?.forEach {
            if (it.name == name) {
                iconUrl = it.icon_url ?: ""
                // forEach is inline, so this return leaves findIconUrl itself and stops at the
                // first match.
                return iconUrl
            }
        }
        return iconUrl
    }

    /**
     * 初始化视图
     */
    private fun setupViews() {
        val closeImg = findViewById<ImageView>(R.id.iv_login_dialog_close)
        closeImg.setOnClickListener {
            this@SubscribeFailDialog.dismiss()
            SubscribeStateManager.closeFailedPopup()
        }
        val continueBtn = findViewById<TextView>(R.id.btn_continue_pay)
        continueBtn.setOnClickListener {
            this@SubscribeFailDialog.dismiss()
            continuePayAction.continuePay()
            // The button text is read at click time, so the reported value is whatever the layout
            // or config put there.
            SubscribeStateManager.clickFailedPopup(continueBtn.text.toString())
        }

        // The close and continue buttons are wired above this check, so they work even without a
        // config.
        if (config == null) {
            return
        }
        findViewById<TextView>(R.id.tv_title).text = config.title
        findViewById<TextView>(R.id.tv_sub_title).text = config.sub_title

        findViewById<TextView>(R.id.btn_other).text = config.button_text
        // An empty button_text hides the button; any non-empty text shows it.
        findViewById<TextView>(R.id.btn_other).visibility = when (config.button_text.isEmpty()) {
            true -> View.GONE
            false -> View.VISIBLE
        }
        // The listener is attached even when the button is GONE, and it opens config.deeplink
        // unchanged.
        findViewById<TextView>(R.id.btn_other).setOnClickListener {
            this@SubscribeFailDialog.dismiss()
            continuePayAction.openDeeplink(config.deeplink)
            SubscribeStateManager.clickFailedPopup(config.button_text)
        }
        val bgImg = findViewById<ImageView>(R.id.iv_continue_pay_bg)
        bgImg.load(config.picture_url)
        val styleIv = findViewById<ImageView>(R.id.style_iv)
        // Icons are looked up by the fixed label names "Looks", "Filter" and "Corrector"; a
        // missing label passes an empty URL to load.
        styleIv.load(findIconUrl("Looks"))
        val filterIv = findViewById<ImageView>(R.id.filter_iv)
        filterIv.load(findIconUrl("Filter"))
        val rescueWasteIv = findViewById<ImageView>(R.id.rescue_waste_iv)
        rescueWasteIv.load(findIconUrl("Corrector"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setupViews must run after setContentView, because findViewById only finds views once the
        // layout is inflated.
        setContentView(View.inflate(context, R.layout.dialog_subscribe_fail, null))
        setupViews()
        setCancelable(true)
        // Back press cancels the dialog, but a touch outside it does not.
        setCanceledOnTouchOutside(false)
        window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * 继续支付的提供器，如继续支付，跳转deeplink等
     */
    interface ContinuePayAction {

        fun openDeeplink(deeplink: String)

        fun continuePay()
    }
}
