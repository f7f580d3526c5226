package com.draletro.beauty.subscribe.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Paint
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.bytedance.effect.EffectDataManager
import com.bytedance.effect.data.EffectInfo2
import com.bytedance.effect.data.replicate.StyleResp
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lorsavia.liteinternational.R
import com.lemon.dataprovider.config.LevelConfig
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.utils.file.DebugSwitch
import com.lemon.faceu.common.utils.util.UiThreadUtils
import com.draletro.beauty.subscribe.PayStateListener
import com.draletro.beauty.subscribe.SubPayHelper
import com.draletro.beauty.subscribe.PayStatusPoller
import com.draletro.beauty.subscribe.VipVerifyCallback
import com.draletro.beauty.subscribe.config.product.LooksBean
import com.draletro.beauty.subscribe.config.product.VipShowBean
import com.draletro.beauty.subscribe.event.RemoveEffectEvent
import com.draletro.beauty.subscribe.gifloader.GifLoaderManager
import com.draletro.beauty.subscribe.gifloader.SubLog
import com.draletro.beauty.subscribe.gifloader.SubscribeStateManager
import com.draletro.beauty.subscribe.ui.SubDetailActivity
import com.draletro.beauty.subscribe.ui.adapter.PurchaseItem
import com.draletro.beauty.subscribe.ui.adapter.PurchaseItemAdapter
import com.draletro.beauty.subscribe.ui.widget.FeatureContentLayout
import com.draletro.beauty.subscribe.vipinfo.SubscribeConfig
import com.draletro.beauty.event.base.EventBus
import com.draletro.beauty.uiwidget.widget.BottomPopupDialog
import com.draletro.beauty.uiwidget.widget.ConfirmDialog
import com.lm.components.log.Logger
import com.lm.components.subscribe.ProductInfo
import com.lm.components.subscribe.RequestListener
import com.lm.components.subscribe.SubscribeManager
import com.lm.components.utils.MiscUtils
import com.lm.components.utils.ScreenUtils
import com.mimenix.image.GlideImageLoader
import org.json.JSONObject

/**
 * VIP试用弹窗
 */
class FreeTrialDialog(
    val activity: Activity,
    private val bannerUrl: String?,
    private val type: Int,
    private val isAlbum: Boolean,
    private val showRemoveEffect: Boolean
) : BottomPopupDialog(activity), View.OnClickListener {

    /**
     * Set once by globalLayoutListener from the banner's laid-out width; it stays 0 until the
     * first layout pass has run.
     */
    var screenWidth = 0
    /**
     * These view references stay null until initDialogView runs, so callers from outside must
     * expect null before the dialog has built its views.
     */
    var bannerImage: ImageView? = null
        private set
    var loadingBg: View? = null
        private set
    private var closeButton: ImageView? = null
    private var titleView: TextView? = null
    private var subTitleView: TextView? = null
    var purchaseButton: TextView? = null
        private set
    var purchaseItemList: RecyclerView? = null
        private set
    var purchaseItemAdapter: PurchaseItemAdapter? = null
        private set
    private var removeEffectButton: TextView? = null
    private var featureContent: FeatureContentLayout? = null

    /**
     * Supplies the layout in which initDialogView looks up every view id used below.
     */
    override fun getLayoutId(): Int = R.layout.layout_vip_free_trial_dialog

    /**
     * Order matters: views must be found before listeners are bound and before initContent touches
     * purchaseButton and loadingBg, or the null-safe calls would do nothing.
     */
    override fun initViews() {
        initDialogView()
        bindClickListeners()
        initContent()
    }

    private fun bindClickListeners() {
        closeButton?.setOnClickListener(this)
        purchaseButton?.setOnClickListener(this)
        removeEffectButton?.setOnClickListener(this)
    }

    /**
     * The price request runs asynchronously, while the feature images are refreshed straight away
     * without waiting for it.
     */
    private fun initContent() {
        loadPurchaseItems()
        featureContent?.updateImages()
    }

    /**
     * The trial product from SubscribeConfig acts both as a gate and as a fallback: if its id or
     * amount is missing, no payment starts; otherwise a selected list item overrides the product
     * id, amount, pay kind, goods id and goods type.
     */
    private fun onPurchaseClick() {
        var lookPrize = SubscribeConfig.getTrial()?.product_id
        var lookPrice = SubscribeConfig.getTrial()?.total_amount
        val isFirstSubscribe = SubscribeManager.instance.database.userVipInfo.isFirstSubscribe
        var lookGoodsId = ""
        // If getTrial() returns null, both values are null and the else branch shows the network
        // tip instead of paying.
        if (!MiscUtils.isEmpty(lookPrize) && lookPrice != null) {
            var goodsType = ""
            var isSinglePay = false
            var isSubscribe = true
            purchaseItemAdapter?.getSelectedItem()?.let {
                lookPrize = it.product_id
                lookPrice = it.total_amount
                isSinglePay = it.isSinglePay()
                lookGoodsId = it.goods_id_str
                goodsType = it.goods_type
                isSubscribe = !it.isSinglePay()
            }
            // Reported position is 1-based; with no adapter the null index falls back to 0, so
            // position 1 is reported.
            val selectPosition = (purchaseItemAdapter?.getSelectedIndex() ?: 0) + 1
            SubscribeStateManager.reportPurchaseClick(lookPrize, selectPosition)
            val productInfo = ProductInfo(
                lookPrize!!,
                lookPrice!!,
                isSubscribe,
                true,
                isFirstSubscribe,
                isSinglePay,
                lookGoodsId,
                goodsType
            )
            // Every overlay change is posted through loadingBg, so it runs on the UI thread even
            // when the payment code calls back from another thread.
            val callback = object : PayStateListener {
                override fun onPayPrepare() {
                    loadingBg?.post {
                        loadingBg?.visibility = View.VISIBLE
                    }
                }

                // A failed paying state closes the dialog once the overlay has been hidden.
                override fun setPaying(success: Boolean) {
                    loadingBg?.post {
                        loadingBg?.visibility = View.GONE
                        if (!success) {
                            cancel()
                        }
                    }
                }

                // On success, a single purchase keeps the overlay up while PayStatusPoller checks
                // the goods id; after verification the overlay is hidden and a delayed isPurchased
                // check picks the success or failure toast.
                override fun onPayResult(success: Boolean, orderId: String) {
                    if (success) {
                        if (isSinglePay) {
                            loadingBg?.post {
                                loadingBg?.visibility = View.VISIBLE
                            }
                            // Pops the most recently added entry of selectedVipTypes, the one
                            // getLastVipType and getCurrentTypeName read.
                            removeLastVipType()
                            val poller = PayStatusPoller(object : VipVerifyCallback {
                                override fun onVipVerified() {
                                    loadingBg?.post {
                                        loadingBg?.visibility = View.GONE
                                    }
                                    UiThreadUtils.post2Delay {
                                        if (SubscribeManager.instance.isPurchased(lookGoodsId)) {
                                            showToast(context.getString(R.string.str_purchase_success))
                                            cancel()
                                        } else {
                                            showToast(context.getString(R.string.str_purchase_failed))
                                        }
                                    }
                                }
                                fun onFailed() {}
                            })
                            poller.startPolling(lookGoodsId)
                        } else {
                            val task = PayStatusPoller(object : VipVerifyCallback {
                                override fun onVipVerified() {}
                                fun onFailed() {
                                    if (!(activity.isFinishing || activity.isDestroyed)) {
                                        UiThreadUtils.post {
                                            retryPurchase()
                                        }
                                    }
                                }
                            })
                            task.execute()
                            cancel()
                        }
                    } else {
                        if (!isSinglePay) {
                            UiThreadUtils.post(2000L) {
                                Logger.i("FreeTrialDialog", "subscribe not finished")
                            }
                        }
                        UiThreadUtils.post(200L) { retryPurchase() }
                        cancel()
                    }
                }

                // Passes this same listener again, so the retried payment reports to the same
                // overlay and result callbacks.
                fun retryPurchase() {
                    SubPayHelper(this, true, false).startPay(productInfo, activity)
                }
            }
            // Matches the isSubscribe given to ProductInfo in both cases: with no selected item,
            // isSinglePay stays false, so both are true.
            val isSubScribe = !isSinglePay
            SubPayHelper(callback, isSubScribe, false).startPay(productInfo, activity)
        } else {
            // Throttles the config reload to once per 3000 ms while the toast shows on every
            // click; clicks at 0, 1000 and 3500 ms reload at 0 and 3500 ms only.
            if (System.currentTimeMillis() - lastToastTime > 3000) {
                SubscribeConfig.applyConfig()
                lastToastTime = System.currentTimeMillis()
            }
            Toast.makeText(activity, activity.getString(R.string.str_vip_net_error_tips), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Holds the time of the last SubscribeConfig.applyConfig call; starting at 0 makes the first
     * failed click reload straight away.
     */
    private var lastToastTime = 0L

    private fun initDialogView() {
        closeButton = findViewById(R.id.ic_close)
        bannerImage = findViewById(R.id.dialog_bg)
        titleView = findViewById(R.id.vip_title)
        subTitleView = findViewById(R.id.vip_sub_title)
        purchaseButton = findViewById(R.id.free_trial_tv)
        removeEffectButton = findViewById(R.id.remove_vip_effect_tv)
        // Assigning flags replaces the paint's whole flag set with the underline flag alone.
        removeEffectButton?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG

        featureContent = findViewById(R.id.vip_content_list)
        // Icons are square: 53 dp is converted to pixels once and used for both width and height.
        featureContent?.setImageSize(DebugSwitch.dipToPx(CONTENT_ITEM_ICON_SIZE_DP.toFloat()), DebugSwitch.dipToPx(CONTENT_ITEM_ICON_SIZE_DP.toFloat()))
        featureContent?.setTextSize(CONTENT_TEXT_SIZE_SP)

        loadingBg = findViewById(R.id.loading_bg_layout)
        purchaseItemList = findViewById(R.id.purchase_item_list)
        // Every item after the first gets a left inset of cornerRadius (12 dp in pixels), giving a
        // gap between neighbours while the first item stays flush.
        purchaseItemList?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // 购买项之间留出间距
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.left = cornerRadius
                }
            }
        })
        val lm = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        purchaseItemList?.layoutManager = lm
        // Starts with two default-constructed items so the list has content before
        // loadPurchaseItems swaps in the real price list through updateData.
        purchaseItemAdapter = PurchaseItemAdapter(listOf(PurchaseItem(), PurchaseItem()), purchaseItemClickListener)
        purchaseItemList?.adapter = purchaseItemAdapter

        // setTitles is called by showDialog before the views exist, so the stored texts are
        // applied here; they are used only when both are non-empty.
        if (!MiscUtils.isEmpty(titleText) && !MiscUtils.isEmpty(subTitleText)) {
            titleView?.text = titleText
            subTitleView?.text = subTitleText
        }

        // For types 1, 3 and 8 the remove-effect link is hidden; every other type keeps it
        // visible.
        if (type == 1 || type == 3 || type == 8) {
            removeEffectButton?.visibility = View.GONE
        }

        // The listener removes itself after reading the width once, so later relayouts cost
        // nothing.
        bannerImage?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
        setCanceledOnTouchOutside(false)

        // 底部弹窗直接展开，跳过折叠状态
        findViewById<View>(R.id.design_bottom_sheet)?.let {
            val standard = BottomSheetBehavior.from(it)
            // With skipCollapsed a downward drag goes straight from expanded to hidden, which also
            // needs isHideable to be true.
            standard.skipCollapsed = true
            standard.isHideable = true
            // A peek height of the full screen height makes the sheet open fully expanded.
            standard.peekHeight = ScreenUtils.getScreenHeight()
        }
    }

    /**
     * The purchase button stays disabled and the overlay visible until the price request answers.
     */
    private fun loadPurchaseItems() {
        val productId = when (type) {
            5, 4 -> {
                // With neither looks nor filter selected, getCurrentLooksBean() is null and the
                // goods id requested is the literal string "null".
                getCurrentLooksBean()?.resource_id?.toString() ?: "null"
            }
            else -> {
                SubscribeConfig.getFeatureKey(type)
            }
        }
        purchaseButton?.isEnabled = false
        loadingBg?.visibility = View.VISIBLE
        SubscribeManager.instance.requestByGoodId(productId,
            object : RequestListener {
                // Returns early if the activity is gone; otherwise it toasts the message and hides
                // the overlay, while the purchase button stays disabled.
                override fun onFailure(code: Int, json: JSONObject?, msg: String) {
                    if (activity.isDestroyed) {
                        return
                    }
                    UiThreadUtils.post2Delay {
                        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
                        loadingBg?.visibility = View.GONE
                    }
                }

                // Each price_list element is parsed into a PurchaseItem; only a non-empty list
                // replaces the items and re-enables the button, while the overlay is hidden on
                // every success that reaches this point.
                override fun onSuccess(code: Int, json: JSONObject?) {
                    if (activity.isDestroyed) {
                        return
                    }
                    val priceList = json?.optJSONArray("price_list")
                    // Example: a response whose price_list is empty keeps the two default items
                    // and a disabled button, but still hides the overlay.
                    if (priceList != null && priceList.length() > 0) {
                        val items = mutableListOf<PurchaseItem>()
                        for (i in 0 until priceList.length()) {
                            items.add(
                                JSON.parseObject(
                                    priceList.get(i).toString(),
                                    PurchaseItem::class.java
                                )
                            )
                        }
                        // Data update, button enabling and header refresh run in one posted block,
                        // so updateSelectedItemViews reads the new selection.
                        UiThreadUtils.post2Delay {
                            purchaseItemAdapter?.updateData(items)
                            purchaseButton?.isEnabled = true
                            updateSelectedItemViews()
                        }
                    }

                    UiThreadUtils.post2Delay {
                        loadingBg?.visibility = View.GONE
                    }
                }
            })
    }

    /**
     * The banner show is reported even when url is null; then a solid colour is set, otherwise the
     * same colour serves as the placeholder while the image loads.
     */
    private fun loadBanner(url: String?, productId: String?) {
        SubscribeStateManager.reportBannerShow(url, productId)
        if (url == null) {
            bannerImage?.setImageResource(R.color.purchase_banner_picture_bg_color)
        } else {
            bannerImage?.let {
                GlideImageLoader.loadImageWithUri(
                    it, url, R.color.purchase_banner_picture_bg_color, null
                )
            }
        }
    }

    /**
     * Single-pay items take their VipShowBean from the dialog type, subscription items from the
     * first VIP show entry with the same product_id; with no bean, title and subtitle become
     * empty, replacing any text given to setTitles.
     */
    fun updateSelectedItemViews() {
        purchaseItemAdapter?.getSelectedItem()?.let { item ->
            var vipShowBean = getVipShowBean(type)
            if (!item.isSinglePay()) {
                vipShowBean =
                    SubscribeConfig.getVipShowList()?.firstOrNull { item.product_id == it.product_id }
            }

            loadBanner(vipShowBean?.banner, vipShowBean?.product_id)

            titleView?.text = vipShowBean?.show_title ?: ""
            subTitleView?.text = vipShowBean?.show_subtitle ?: ""
            // The button text falls back to a string chosen by pay kind when the bean has no
            // purchase title.
            purchaseButton?.let {
                it.text = vipShowBean?.purchase_button_title ?: context.getString(
                    if (item.isSinglePay()) R.string.str_vip_buy_title else R.string.str_vip_login_title
                )
            }
            // Example: a first-time subscriber on a subscription item with a non-empty trial hint
            // sees the hint instead of any button title chosen above.
            val trialHint = SubscribeConfig.getTrialButtonTips()
            if (!item.isSinglePay() && !MiscUtils.isEmpty(trialHint) && SubscribeManager.instance
                    .database.userVipInfo.isFirstSubscribe
            ) {
                purchaseButton?.text = trialHint
            }
        }
    }

    /**
     * Dispatches on view id; the remove-effect link asks for confirmation first only when
     * showRemoveEffect is set, otherwise it posts the event directly.
     */
    override fun onClick(view: View?) {
        view?.let {
            when (view.id) {
                R.id.free_trial_tv -> {
                    onPurchaseClick()
                }
                R.id.ic_close -> {
                    Logger.i("FreeTrialDialog", "legal declare agree")
                    cancel()
                }
                R.id.remove_vip_effect_tv -> {
                    if (showRemoveEffect) {
                        val confirmDialog = ConfirmDialog(activity)
                        confirmDialog.setTitleText(confirmDialog.context.getString(R.string.str_vip_confirm_remove_effect))
                        confirmDialog.setConfirmText(confirmDialog.context.getString(R.string.str_vip_confirm_remove_yes))
                        confirmDialog.setConfirmClickListener(DialogInterface.OnClickListener { _, _ ->
                            confirmDialog.dismiss()
                            postVipEvent()
                        })
                        confirmDialog.setCancelClickListener(DialogInterface.OnClickListener { _, _ ->
                            confirmDialog.dismiss()
                        })
                        confirmDialog.setCancelText(confirmDialog.context.getString(R.string.str_vip_confirm_remove_cancel))
                        confirmDialog.show()
                    } else {
                        postVipEvent()
                    }
                }
            }
        }
    }

    /**
     * Scrolls the list so the chosen item is visible and then refreshes banner, titles and button
     * text for it.
     */
    private val purchaseItemClickListener = object : PurchaseItemAdapter.OnItemSelectListener {
        override fun onItemSelected(position: Int, item: PurchaseItem) {
            purchaseItemList?.layoutManager?.scrollToPosition(position)
            updateSelectedItemViews()
        }
    }

    /**
     * Without a coupon only a success toast appears; with one, a coupon dialog is shown and its
     * confirm button reports the click against the trial product id and opens SubDetailActivity.
     */
    fun onSubscribeSuccess() {
        val couponInfo = SubscribeManager.instance.database.coupon
        if (couponInfo == null) {
            showToast(context.getString(R.string.subscribe_success))
        } else {
            val couponDialog = CouponDialog(activity)
            couponDialog.setCloseCallback { couponDialog.dismiss() }

            couponDialog.setConfirmCallback {
                // The `!!` throws if SubscribeConfig.getTrial() or its product_id is null at the
                // time of the click.
                SubscribeStateManager.reportCouponClick(SubscribeConfig.getTrial()?.product_id!!)
                SubDetailActivity.start(activity)
                couponDialog.dismiss()
            }
            couponDialog.setCouponInfo(couponInfo)
            couponDialog.show()
            SubscribeStateManager.reportCouponShow(SubscribeConfig.getTrial()?.product_id!!)
        }
    }

    /**
     * Posts a RemoveEffectEvent carrying isAlbum to the shared EventBus and closes the dialog.
     */
    fun postVipEvent() {
        EventBus.getInstance().post(RemoveEffectEvent(isAlbum))
        cancel()
    }

    /**
     * Long toast centred on screen rather than at the default bottom position.
     */
    fun showToast(msg: String?) {
        val toast = Toast.makeText(activity, msg, Toast.LENGTH_LONG)
        toast?.setGravity(Gravity.CENTER, 0, 0)
        toast?.show()
    }

    /**
     * Stores the texts so initDialogView can apply them if the views are not yet found, and sets
     * them right away if they are.
     */
    fun setTitles(title: String?, subTitle: String?) {
        titleText = title
        subTitleText = subTitle
        titleView?.text = title
        subTitleView?.text = subTitle
    }

    private var titleText: String? = null
    private var subTitleText: String? = null

    /**
     * 订阅请求监听
     */
    private val subscribeCallback = object : RequestListener {
        override fun onFailure(code: Int, json: JSONObject?, msg: String) {
            if (msg != "unknown error") {
                UiThreadUtils.post {
                    showToast(msg)
                }
            }
        }

        override fun onSuccess(code: Int, json: JSONObject?) {
            if (code == 5) {
                when (json?.getInt("status")) {
                    0 -> {
                        showToast(context.getString(R.string.subscribe_success))
                    }
                    1 -> {
                        activity.runOnUiThread {
                            onSubscribeSuccess()
                        }
                    }
                    2 -> {
                        UiThreadUtils.post {
                            showToast(context.getString(R.string.str_coupon_none_left))
                        }
                    }
                }
            }
        }
    }

    /**
     * On the first callback, since screenWidth starts at 0, it copies the banner's width, whatever
     * it is, and unregisters, so later layouts never change screenWidth.
     */
    private val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (screenWidth <= 0) {
                screenWidth = bannerImage!!.width
                bannerImage?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        }
    }

    /**
     * Companion members act as process-wide state: the selection below outlives any dialog and is
     * shared by every caller.
     */
    companion object {
        val cornerRadius = DebugSwitch.dipToPx(12f)
        /**
         * Read when the companion is first touched, so FuCore must already hold a context by then.
         */
        val purchaseItemsWidth = FuCore.getCore().context.resources.getDimension(R.dimen.purchase_items_width)

        private const val CONTENT_ITEM_ICON_SIZE_DP = 53
        private const val CONTENT_TEXT_SIZE_SP = 11f

        /**
         * selectedLooks takes priority over selectedFilter in getCurrentLooksBean; selecting a
         * filter clears the looks, but selecting looks leaves the filter in place.
         */
        var selectedFilter: EffectInfo2? = null
        var selectedLooks: EffectInfo2? = null
        var backupFilter: EffectInfo2? = null
        var backupLooks: EffectInfo2? = null
        var backupFilterName: String = ""
        var backupLooksName: String = ""
        var backupFilterId: String = ""

        // 记录美妆backup的Id
        var backupLooksId: String = ""
        var styleResp: StyleResp? = null

        /**
         * Copy of selectedVipTypes made by clearVipSelection and copied back by restoreBackup.
         */
        val backupVipTypes: MutableList<Int> = mutableListOf()

        /**
         * Ordered without duplicates: addVipType moves an existing type to the end, so the last
         * entry is the latest selection; [2, 18] after adding 2 becomes [18, 2].
         */
        private val selectedVipTypes: MutableList<Int> = mutableListOf()
        var unusedFlag = false

        private var skinColorSelected = false

        var rhinoplastySelected = false

        var aegyoSelected = false
        private var eyeDownSelected = false

        private var pupilSelected = false
        var colorCorrectionSelected = false

        var bodySelected = false

        /**
         * Guards a single snapshot: while true, clearVipSelection will not overwrite the backup
         * until restoreBackup resets it.
         */
        var hasBackup = false
        var backupColorCorrection = false
        var backupBody = false

        private var unusedCount = 5

        private fun isVipUser(): Boolean {
            return SubscribeManager.instance.database.userVipInfo.isVipUser
        }

        private fun addVipType(type: Int) {
            if (selectedVipTypes.contains(type)) {
                selectedVipTypes.remove(type)
            }
            selectedVipTypes.add(type)
        }

        private fun removeVipType(type: Int) {
            if (selectedVipTypes.contains(type)) {
                selectedVipTypes.remove(type)
            }
        }

        /**
         * True only when the type was selected, the feature is enabled in config and it is not yet
         * unlocked.
         */
        private fun isPendingVipType(type: Int): Boolean {
            return selectedVipTypes.contains(type) && SubscribeConfig.isFeatureEnabled(type) && !SubscribeConfig.isFeatureUnlocked(
                type
            )
        }

        private fun isPurchased(type: Int): Boolean {
            return SubscribeManager.instance.isPurchased(SubscribeConfig.getFeatureKey(type))
        }

        /**
         * Has a side effect: flags of features no longer enabled are reset first; the body flag is
         * reset only when types 9, 16 and 17 are all disabled.
         */
        fun shouldShowVipDialog(): Boolean {
            if (!SubscribeConfig.isFeatureEnabled(2)) {
                colorCorrectionSelected = false
            }
            if (!SubscribeConfig.isFeatureEnabled(18)) {
                rhinoplastySelected = false
            }
            if (!SubscribeConfig.isFeatureEnabled(19)) {
                aegyoSelected = false
            }
            if (!SubscribeConfig.isFeatureEnabled(21)) {
                skinColorSelected = false
            }
            if (!SubscribeConfig.isFeatureEnabled(9) && !SubscribeConfig.isFeatureEnabled(16) && !SubscribeConfig.isFeatureEnabled(
                    17
                )
            ) {
                bodySelected = false
            }
            if (!SubscribeConfig.isFeatureEnabled(22)) {
                pupilSelected = false
            }
            if (!SubscribeConfig.isFeatureEnabled(23)) {
                eyeDownSelected = false
            }
            SubLog.i(
                "FreeTrialDialog",
                "${getCurrentLooksBean()?.resource_id}${colorCorrectionSelected}${SubscribeManager.instance.database.userVipInfo.isVipUser}"
            )
            // True if any selected paid item is still locked; for the looks bean this means a bean
            // exists and isLooksLocked returns false for its resource id, and body types go
            // through isPendingVipType instead of bodySelected.
            val shouldShow =
                (getCurrentLooksBean() != null && !SubscribeConfig.isLooksLocked(
                    getCurrentLooksBean()?.resource_id ?: 0L
                )) ||
                        (colorCorrectionSelected && !SubscribeConfig.isFeatureUnlocked(2)) ||
                        (isPendingVipType(9) || isPendingVipType(17) || isPendingVipType(16)) ||
                        (rhinoplastySelected && !SubscribeConfig.isFeatureUnlocked(18)) ||
                        (skinColorSelected && !SubscribeConfig.isFeatureUnlocked(21)) ||
                        (aegyoSelected && !SubscribeConfig.isFeatureUnlocked(19)) ||
                        (pupilSelected && !SubscribeConfig.isFeatureUnlocked(22)) ||
                        (eyeDownSelected && !SubscribeConfig.isFeatureUnlocked(23))
            // A VIP user never gets the dialog, whatever is selected.
            return shouldShow && !SubscribeManager.instance.database.userVipInfo.isVipUser
        }

        /**
         * Like shouldShowVipDialog, this may clear the flag when the feature is disabled before
         * testing it, so a call can change later results.
         */
        fun needsColorCorrectionVip(): Boolean {
            if (!SubscribeConfig.isFeatureEnabled(2)) {
                colorCorrectionSelected = false
            }
            return colorCorrectionSelected && !SubscribeManager.instance.database.userVipInfo.isVipUser && !SubscribeConfig.isFeatureUnlocked(
                2
            )
        }

        fun needsRhinoplastyVip(): Boolean {
            if (!SubscribeConfig.isFeatureEnabled(18)) {
                rhinoplastySelected = false
            }
            return rhinoplastySelected && !SubscribeManager.instance.database.userVipInfo.isVipUser && !SubscribeConfig.isFeatureUnlocked(
                18
            )
        }

        fun needsAegyoVip(): Boolean {
            if (!SubscribeConfig.isFeatureEnabled(19)) {
                aegyoSelected = false
            }
            return aegyoSelected && !SubscribeManager.instance.database.userVipInfo.isVipUser && !SubscribeConfig.isFeatureUnlocked(
                19
            )
        }

        /**
         * Ignores selection state: it depends only on the feature being enabled, the user not
         * being VIP and the feature key not being purchased.
         */
        fun needsSuperPortraitVip(): Boolean {
            return SubscribeConfig.isFeatureEnabled(1) && !SubscribeManager.instance
                .database.userVipInfo.isVipUser && !SubscribeManager.instance.isPurchased(
                SubscribeConfig.getFeatureKey(1)
            )
        }

        fun needsVideoAlbumVip(): Boolean {
            return SubscribeConfig.isFeatureEnabled(3) && !SubscribeManager.instance
                .database.userVipInfo.isVipUser && !SubscribeManager.instance.isPurchased(
                SubscribeConfig.getFeatureKey(3)
            )
        }

        /**
         * Returns -1 for an empty list, which getCurrentTypeName then passes to getFeatureKey.
         */
        fun getLastVipType(): Int {
            return if (selectedVipTypes.isEmpty()) -1 else selectedVipTypes.last()
        }

        fun removeLastVipType() {
            if (selectedVipTypes.isNotEmpty()) {
                Logger.d("FreeTrialDialog", "removeLastVipType")
                selectedVipTypes.removeAt(selectedVipTypes.size - 1)
            }
        }

        /**
         * Types 4 and 5 name the selected looks or filter; listed types use fixed strings, and any
         * other type, including -1, falls back to its feature key string.
         */
        fun getCurrentTypeName(): String {
            return when (val currentVipType = getLastVipType()) {
                1 -> FuCore.getCore().context.resources
                    .getString(R.string.str_vip_super_portrait_title)
                2 -> FuCore.getCore().context.resources
                    .getString(R.string.str_color_correction)
                4 -> selectedLooks?.displayName ?: ""
                5 -> selectedFilter?.displayName ?: ""
                9 -> FuCore.getCore().context.resources
                    .getString(R.string.str_body_all)
                22 -> FuCore.getCore().context.getString(R.string.str_pupil)
                23 -> FuCore.getCore().context.getString(R.string.str_lower_eyelid)
                16 -> FuCore.getCore().context.resources
                    .getString(R.string.str_body_small_head)
                17 -> FuCore.getCore().context.resources
                    .getString(R.string.str_body_slim_leg)
                18 -> FuCore.getCore().context.resources
                    .getString(R.string.str_rhinoplasty)
                19 -> FuCore.getCore().context.resources
                    .getString(R.string.str_aegyo_sal_style)
                else -> SubscribeConfig.getFeatureKey(currentVipType)
            }
        }

        /**
         * 查找当前选中美妆（无美妆时为滤镜）对应的LooksBean
         */
        fun getCurrentLooksBean(): LooksBean? {
            if (selectedLooks == null && selectedFilter == null) {
                return null
            }
            // The lookup compares each bean's resource_id as a string with the effect id, so a
            // resource_id of 1024 matches the effectId "1024"; the first match is returned.
            var effect = selectedLooks
            var looksBeans: List<LooksBean>? = null
            if (selectedLooks != null) {
                looksBeans = SubscribeConfig.getLooksList()
            } else if (selectedFilter != null) {
                looksBeans = SubscribeConfig.getFilterList()
                effect = selectedFilter
            }
            looksBeans?.let {
                for (i in 0 until it.size) {
                    if (effect == null) {
                        continue
                    }
                    if (it[i].resource_id.toString() == effect?.effectId) {
                        return it[i]
                    }
                }
            }
            return null
        }

        /**
         * Example: calling this with true while feature 2 is disabled lets needsColorCorrectionVip
         * clear the flag and return false, so type 2 is removed.
         */
        fun updateColorCorrectionSelected(selected: Boolean) {
            colorCorrectionSelected = selected
            if (selected && needsColorCorrectionVip()) {
                addVipType(2)
            } else {
                removeVipType(2)
            }
        }

        fun updateRhinoplastySelected(selected: Boolean) {
            rhinoplastySelected = selected
            if (selected && needsRhinoplastyVip()) {
                addVipType(18)
            } else {
                removeVipType(18)
            }
        }

        /**
         * No VIP or unlock check happens here: selecting always adds 22, deselecting always
         * removes it.
         */
        fun updatePupilSelected(selected: Boolean) {
            pupilSelected = selected
            if (selected) {
                addVipType(22)
            } else {
                removeVipType(22)
            }
        }

        fun updateEyeDownSelected(selected: Boolean) {
            eyeDownSelected = selected
            if (selected) {
                addVipType(23)
            } else {
                removeVipType(23)
            }
        }

        fun updateAegyoSelected(selected: Boolean) {
            aegyoSelected = selected
            if (selected && needsAegyoVip()) {
                addVipType(19)
            } else {
                removeVipType(19)
            }
        }

        /**
         * Adds the type only for a non-VIP user when isFeatureLocked returns false; -1 is never
         * added.
         */
        fun updateVipType(selected: Boolean, type: Int) {
            if (selected && type != -1 && !SubscribeManager.instance
                    .database.userVipInfo.isVipUser && !SubscribeConfig.isFeatureLocked(type)
            ) {
                addVipType(type)
            } else {
                removeVipType(type)
            }
            // Example: with 9 and 16 present bodySelected stays false until 17 is added too.
            bodySelected = selectedVipTypes.containsAll(
                listOf(
                    9,
                    17,
                    16
                )
            )
        }

        /**
         * A VIP user returns at once, so selection state and analytics names stay untouched.
         */
        fun selectEffect(effectId: Long) {
            if (SubscribeManager.instance.database.userVipInfo.isVipUser) {
                return
            }

            val effect2 = EffectDataManager.getEffectById(effectId.toString())
            effect2?.let {
                // Effects of any other detail type change no selection, though the GIF preload
                // below still runs for the current bean.
                if (it.detailType == 5) {
                    // 选择滤镜资源
                    selectedFilter = it
                    selectedLooks = null
                    SubscribeStateManager.updateLooksName("")
                    SubscribeStateManager.updateLooksId("")
                    SubscribeStateManager.updateFilterName(selectedFilter?.displayName ?: "")
                    SubscribeStateManager.updateFilterId(selectedFilter?.effectId ?: "")
                    // A filter adds type 5 and removes 4 only when isLooksLocked returns false;
                    // otherwise only 5 is removed and 4 stays.
                    if (!SubscribeConfig.isLooksLocked(effectId)) {
                        addVipType(5)
                        removeVipType(4)
                    } else {
                        removeVipType(5)
                    }
                } else if (it.detailType == 15) {
                    // 选择美妆资源
                    selectedLooks = it
                    SubscribeStateManager.updateLooksName(selectedLooks?.displayName ?: "")
                    SubscribeStateManager.updateLooksId(selectedLooks?.effectId ?: "")
                    SubscribeStateManager.updateFilterName("")
                    SubscribeStateManager.updateFilterId("")
                    if (!SubscribeConfig.isLooksLocked(effectId)) {
                        addVipType(4)
                        removeVipType(5)
                    } else {
                        removeVipType(4)
                    }
                }

                // Preloads the GIF of whichever bean is current after the change, which is the
                // looks bean when looks are selected.
                val effect = getCurrentLooksBean()
                effect?.let {
                    preloadGif(it.gif_url)
                }
            }
        }

        /**
         * Removing looks while a filter is still set reruns selectEffect for that filter, so type
         * 5 is added again and the analytics names switch to the filter.
         */
        fun removeEffect(detailType: Int) {
            if (detailType == 15) {
                // 删除美妆资源
                selectedLooks = null
                SubscribeStateManager.updateLooksName("")
                SubscribeStateManager.updateLooksId("")
                removeVipType(4)

                // 如果有滤镜，美妆对应的 pendingVip 切换成滤镜档位
                selectedFilter?.run {
                    selectEffect(effectId.toLong())
                }
            } else if (detailType == 5) {
                // 删除滤镜资源
                selectedFilter = null
                SubscribeStateManager.updateFilterName("")
                SubscribeStateManager.updateFilterId("")
                removeVipType(5)
            }
        }

        /**
         * The snapshot covers looks, filter, colour correction, body, the analytics names and ids,
         * and the type list; the rhinoplasty, aegyo, skin colour, pupil and eye-down flags are not
         * saved and stay false after restoreBackup.
         */
        fun clearVipSelection(saveBackup: Boolean) {
            if (saveBackup && !hasBackup) {
                backupLooks = selectedLooks
                backupFilter = selectedFilter
                backupColorCorrection = colorCorrectionSelected
                backupBody = bodySelected
                backupFilterName = SubscribeStateManager.getCurrentFilterName()
                backupLooksName = SubscribeStateManager.getCurrentLooksName()
                backupLooksId = SubscribeStateManager.looksId
                backupFilterId = SubscribeStateManager.filterId
                backupVipTypes.clear()
                backupVipTypes.addAll(selectedVipTypes)
                hasBackup = true
            }
            selectedLooks = null
            selectedFilter = null
            colorCorrectionSelected = false
            rhinoplastySelected = false
            aegyoSelected = false
            bodySelected = false
            SubscribeStateManager.updateFilterName("")
            SubscribeStateManager.updateFilterId("")
            SubscribeStateManager.updateLooksName("")
            SubscribeStateManager.updateLooksId("")
            skinColorSelected = false
            unusedFlag = false
            pupilSelected = false
            eyeDownSelected = false
            // Clearing the list makes getLastVipType return -1 until something is selected again.
            selectedVipTypes.clear()
        }

        /**
         * Does nothing without a snapshot; afterwards hasBackup is false so the next
         * clearVipSelection can save a fresh one.
         */
        fun restoreBackup() {
            if (!hasBackup) {
                return
            }
            selectedLooks = backupLooks
            selectedFilter = backupFilter

            colorCorrectionSelected = backupColorCorrection
            bodySelected = backupBody

            SubscribeStateManager.updateFilterName(backupFilterName)
            SubscribeStateManager.updateLooksName(backupLooksName)
            SubscribeStateManager.updateFilterId(backupFilterId)
            SubscribeStateManager.updateLooksId(backupLooksId)

            backupLooks = null
            backupFilter = null

            backupColorCorrection = false
            backupBody = false

            // backupLooksId, backupFilterId and backupVipTypes keep their values here; the next
            // snapshot overwrites them.
            backupFilterName = ""
            backupLooksName = ""

            selectedVipTypes.clear()
            selectedVipTypes.addAll(backupVipTypes)

            hasBackup = false
        }

        fun clearStyleResp() {
            styleResp = null
        }

        /**
         * Clears the flag when feature 21 is no longer enabled, then reports true only if skin
         * colour is selected and the user is not VIP, has not bought it and it is not
         * limited-free.
         */
        fun isUsingSkinColorButNotVip(): Boolean {
            Logger.d("FreeTrialDialog", "isUsingSkinColorButNotVip")

            if (!SubscribeConfig.isFeatureEnabled(21)) {
                Logger.d(
                    "FreeTrialDialog",
                    "isUsingSkinColorButNotVip: skin_color is not vip feature"
                )
                skinColorSelected = false
            }

            val isVip = SubscribeManager.instance.database.userVipInfo.isVipUser
            val homePurchased = SubscribeManager.instance.isPurchased(SubscribeConfig.getFeatureKey(21))
            val isLimitedFree = SubscribeManager.instance.isLimitedFree(SubscribeConfig.getFeatureKey(21))
            val result =
                skinColorSelected && !isVip && !homePurchased && !isLimitedFree

            Logger.d(
                "FreeTrialDialog",
                "isUsingSkinColorButNotVip, " +
                        "result = $result, " +
                        "vipSkinColorSelect = $skinColorSelected, " +
                        "isVip = $isVip, " +
                        "hasPurchasedFeature = $homePurchased, " +
                        "isLimitedFree = $isLimitedFree"
            )

            return result
        }

        /** Whether a skin colour is chosen, as updateSkinColorSelected last set it. */
        fun isSkinColorSelected(): Boolean = skinColorSelected

        // 设置是否选中了肤色
        fun updateSkinColorSelected(selected: Boolean) {
            // Selecting again moves 21 to the end of the list, making it what getLastVipType
            // returns.
            Logger.d("FreeTrialDialog", "setVipSkinColorSelected: select = $selected")
            skinColorSelected = selected
            if (selected) {
                addVipType(21)
            } else {
                removeVipType(21)
            }
        }

        // 判断该vip类型当前是否被选中且尚未解锁
        fun isVipTypeSelected(vipShowType: Int): Boolean {
            // Types 4 and 5 check purchase and limited-free state of the current bean instead of
            // isLooksLocked; types 9, 16 and 17 ignore the selection flags and depend only on the
            // unlock state.
            return when (vipShowType) {
                4, 5 -> {
                    getCurrentLooksBean() != null &&
                            !SubscribeManager.instance.isPurchased(getCurrentLooksBean()?.resource_id.toString()) &&
                            !SubscribeManager.instance.isLimitedFree(getCurrentLooksBean()?.resource_id.toString())
                }
                2 -> colorCorrectionSelected && !SubscribeConfig.isFeatureUnlocked(2)
                18 -> {
                    rhinoplastySelected && !SubscribeConfig.isFeatureUnlocked(18)
                }
                19 -> {
                    aegyoSelected && !SubscribeConfig.isFeatureUnlocked(19)
                }
                9, 16, 17 -> {
                    !SubscribeConfig.isFeatureUnlocked(vipShowType)
                }
                22 -> {
                    pupilSelected && !SubscribeConfig.isFeatureUnlocked(22)
                }

                23 -> {
                    eyeDownSelected && !SubscribeConfig.isFeatureUnlocked(23)
                }

                else -> false
            }
        }

        // 返回当前VIP档位的信息
        fun getVipShowBean(vipShowType: Int): VipShowBean? {
            // Types 4 and 5 match purchase banners by the current bean's resource id; with no bean
            // the compared string is "null"; other types match VIP show entries by feature key.
            return when (vipShowType) {
                5, 4 -> {
                    SubscribeConfig.getPurchaseBanners().orEmpty().firstOrNull { getCurrentLooksBean()?.resource_id.toString() == it.resource_id_str }
                }

                else -> {
                    SubscribeConfig.getVipShowList()
                        ?.firstOrNull { SubscribeConfig.getFeatureKey(vipShowType) == it.resource_id_str }
                }
            }
        }

        private fun preloadGif(gifUrl: String?) {
            // A bean without a GIF URL is skipped rather than handed to the loader.
            if (gifUrl == null) return
            GifLoaderManager.preload(gifUrl)
        }

        fun showSimpleDialog(
            activity: Activity,
            type: Int,
            isAlbum: Boolean
        ): Dialog {
            // Uses the defaults: no remove-effect confirmation, no resolution and no dismiss
            // callback.
            return showDialog(activity, type, isAlbum)
        }

        @JvmOverloads
        fun showDialog(
            activity: Activity,
            type: Int,
            isAlbum: Boolean = false,
            isSuperPortrait: Boolean = false,
            showRemove: Boolean = false,
            resolution: String? = null,
            onDismiss: (() -> Unit)? = null
        ): Dialog {
            val vipShowBean = getVipShowBean(type)
            val bannerUrl = vipShowBean?.banner
            val dialog = FreeTrialDialog(activity, bannerUrl, type, isAlbum, showRemove)

            // Dialog keeps a single dismiss listener, so any later call to setOnDismissListener
            // replaces this callback.
            dialog.setOnDismissListener { onDismiss?.invoke() }

            val title = vipShowBean?.show_title ?: ""
            val subTitle = vipShowBean?.show_subtitle ?: ""
            dialog.setTitles(title, subTitle)

            // Each handled type records an entry way; types 3, 4 and 5 also reset the analytics
            // names, type 3 using remarkName where 4 and 5 use displayName, and unlisted types
            // leave the previous way as it was.
            when (type) {
                1 -> {
                    SubscribeStateManager.setWay("portrait")
                }

                2 -> {
                    SubscribeStateManager.setWay("reshape")
                }

                3 -> {
                    SubscribeStateManager.setWay("video_album")
                    SubscribeStateManager.updateLooksName(selectedLooks?.remarkName ?: "")
                    SubscribeStateManager.updateLooksId(selectedLooks?.effectId ?: "")
                    SubscribeStateManager.updateFilterName(selectedFilter?.remarkName ?: "")
                    SubscribeStateManager.updateFilterId(selectedFilter?.effectId ?: "")
                }

                4 -> {
                    SubscribeStateManager.setWay("take_looks")
                    SubscribeStateManager.updateFilterName("")
                    SubscribeStateManager.updateFilterId("")
                    SubscribeStateManager.updateLooksName(selectedLooks?.displayName ?: "")
                    SubscribeStateManager.updateLooksId(selectedLooks?.effectId ?: "")
                }

                5 -> {
                    SubscribeStateManager.setWay("take_filter")
                    SubscribeStateManager.updateFilterName(selectedFilter?.displayName ?: "")
                    SubscribeStateManager.updateFilterId(selectedFilter?.effectId ?: "")
                    SubscribeStateManager.updateLooksName("")
                    SubscribeStateManager.updateLooksId("")
                }

                8 -> {
                    SubscribeStateManager.setWay("rescue")
                }

                9, 16, 17 -> {
                    SubscribeStateManager.setWay("body")
                }

                18 -> {
                    SubscribeStateManager.setWay("nose")
                }

                19 -> {
                    SubscribeStateManager.setWay("silkworm")
                }

                21 -> {
                    SubscribeStateManager.setWay("whitening")
                }

                22 -> {
                    SubscribeStateManager.setWay("pupil")
                }

                23 -> {
                    SubscribeStateManager.setWay("eyedown")
                }
            }
            // The resolution is forwarded even when null.
            SubscribeStateManager.updateResolution(resolution)

            dialog.show()
            return dialog
        }

        /**
         * Independent of pupilSelected: true for a non-VIP user who has not bought feature 22 when
         * the LevelConfig check holds.
         */
        fun needsPupilVip(): Boolean {
            return !isVipUser() && !isPurchased(22) && LevelConfig.isCustomized900097()
        }

        /**
         * Same pattern for feature 23, gated by a different LevelConfig check and independent of
         * eyeDownSelected.
         */
        fun needsEyeDownVip(): Boolean {
            return !isVipUser() && !isPurchased(23) && LevelConfig.isCustomized900092()
        }
    }
}
