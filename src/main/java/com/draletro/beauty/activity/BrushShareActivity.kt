/*
 * Shows a saved doodle image and lets the user share it, take a photo or doodle again. initContent
 * reads the image path and entry source from the intent, fills the share list and wires the
 * buttons. On a share tap, the handler must be supported and the network connected; then a topic
 * is chosen, the target is reported, and the full file plus a small JPEG preview from
 * getShareBitmap is passed to the handler. The two action buttons hand a result code back to the
 * caller and finish. onStop goes through the companion hook so a pre-draw pass can follow
 * super.onStop.
 */
package com.draletro.beauty.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.lorsavia.liteinternational.R
import com.lemon.brush.file.BrushConfig
import com.lemon.brush.file.GraffitiReport
import com.lemon.faceu.common.utils.util.NetworkUtils
import com.draletro.beauty.aweme.AwemeShareFacade
import com.draletro.beauty.decorate.PictureShareReporter
import com.draletro.beauty.libbaseuicomponent.base.FuActivity
import com.draletro.beauty.mc.preview.panel.module.base.storage.SelectedFilterStorage
import com.draletro.beauty.settings.ttsettings.module.AwemeShareTipEntity
import com.draletro.beauty.share.ShareItem
import com.draletro.beauty.share.ShareListView
import com.draletro.beauty.share.ShareType
import com.draletro.beauty.share.ShareView
import com.lm.components.share.base.ShareHandler
import com.lm.components.share.model.ShareParams
import com.lm.components.share.system.DefaultShareChannel
import com.lm.components.share.weibo.WeiboShare
import com.lm.components.share.qq.QQShareRouter
import com.lm.components.share.tiktok.TikTokShare
import com.lm.components.share.wechat.WeChatSdkShareRouter
import com.lm.components.share.wechat.WeChatShareRouter
import com.lm.components.utils.BitmapUtils
import com.lm.components.utils.MiscUtils
import com.lm.components.utils.ToastUtils
import me.ele.lancet.base.annotations.Insert
import me.ele.lancet.base.annotations.TargetClass

/**
 * 涂鸦分享页
 */
class BrushShareActivity : FuActivity() {
    /**
     * Default share topic for Aweme, returned by getDefaultTopic.
     */
    private val appTag = "Ulike"

    /**
     * Path of the image being shown and shared; it stays empty when the intent lacks "file_path",
     * and getShareBitmap then returns null.
     */
    @JvmField
    var filePath: String = ""
    /**
     * Read from the intent but not used elsewhere in this class.
     */
    private var brushEnterFrom: String = ""
    private lateinit var shareView: ShareView
    private lateinit var ivContent: ImageView
    private lateinit var btnReturn: Button
    private lateinit var btnTakePhoto: Button
    private lateinit var btnBrushMore: Button

    /**
     * List order is the order handed to the share view; each item ties an icon and label to the
     * handler that performs the share and to the ShareType that later selects the error tip and
     * report name.
     */
    private fun buildShareItems(): List<ShareItem> {
        MethodCollector.i(88438)
        val retList = ArrayList<ShareItem>()
        var shareItem = ShareItem(R.drawable.bg_share_btn_aweme, R.string.share_to_aweme, TikTokShare(), ShareType.SHARE_TYPE_AWEME)
        retList.add(shareItem)
        shareItem = ShareItem(R.drawable.bg_share_wechat, R.string.share_to_wechat, WeChatSdkShareRouter(), ShareType.SHARE_TYPE_WECHAT)
        retList.add(shareItem)
        shareItem = ShareItem(R.drawable.bg_share_circle, R.string.share_to_moment, WeChatShareRouter(), ShareType.SHARE_TYPE_WECHATTIMELINE)
        retList.add(shareItem)
        shareItem = ShareItem(R.drawable.bg_share_qq, R.string.share_to_qq, QQShareRouter(), ShareType.SHARE_TYPE_TECENTQQ)
        retList.add(shareItem)
        shareItem = ShareItem(R.drawable.bg_share_sina, R.string.share_to_sina, WeiboShare(), ShareType.SHARE_TYPE_MICROBLOG)
        retList.add(shareItem)
        shareItem = ShareItem(R.drawable.bg_share_more, R.string.share_to_more, DefaultShareChannel(), ShareType.SHARE_TYPE_DEFAULT)
        retList.add(shareItem)
        MethodCollector.o(88438)
        return retList
    }

    /**
     * Maps a share target to the "app not found" tip shown when its handler is not supported;
     * types without their own tip, such as SHARE_TYPE_DEFAULT, get the generic not-supported
     * message.
     */
    protected fun getShareErrorTip(shareType: ShareType): Int {
        // 分享错误提示
        MethodCollector.i(88436)
        val result: Int
        when (shareType) {
            ShareType.SHARE_TYPE_WECHAT, ShareType.SHARE_TYPE_WECHATTIMELINE -> result = R.string.str_wx_not_found_tips
            ShareType.SHARE_TYPE_AWEME -> result = R.string.str_aweme_not_found_tips
            ShareType.SHARE_TYPE_TECENTQQ, ShareType.SHARE_TYPE_QZONE -> result = R.string.str_qq_not_found_tips
            ShareType.SHARE_TYPE_MICROBLOG -> result = R.string.str_wb_not_found_tips
            else -> result = R.string.str_share_not_support_tips
        }
        MethodCollector.o(88436)
        return result
    }

    /**
     * Views must be bound before the share list and listeners are set on them, so this order
     * matters.
     */
    protected override fun initContent(parent: FrameLayout, savedInstanceState: Bundle?) {
        MethodCollector.i(88433)
        ivContent = findViewById(R.id.iv_brush_share_content)
        shareView = findViewById(R.id.view_brush_share)
        btnReturn = findViewById(R.id.btn_brush_share_return)
        btnTakePhoto = findViewById(R.id.btn_brush_share_take_photo)
        btnBrushMore = findViewById(R.id.btn_brush_share_brush_more)
        shareView.setShareItemList(buildShareItems())
        val intent = intent
        if (intent != null) {
            filePath = intent.getStringExtra("file_path") ?: ""
            brushEnterFrom = intent.getStringExtra("brush_enter_from") ?: ""
            // An empty or unreadable path makes decodeFile return null, which leaves the image
            // view blank instead of failing.
            val bit = BitmapFactory.decodeFile(filePath)
            ivContent.setImageBitmap(bit)
        }
        shareView.setShareClickListener(object : ShareListView.ShareClickListener{
            override fun onClick(shareType: ShareType, shareHandler: ShareHandler) {
                MethodCollector.i(88442)
                // Support is checked before connectivity, so a missing app shows its own tip even
                // when offline.
                if (!shareHandler.isSupported(this@BrushShareActivity)) {
                    showToast(getShareErrorTip(shareType))
                    MethodCollector.o(88442)
                    return
                }

                val isConnected = NetworkUtils.isConnected()
                if (!isConnected) {
                    ToastUtils.makeText(this@BrushShareActivity, getString(R.string.str_login_error_tips), Toast.LENGTH_SHORT).show()
                    MethodCollector.o(88442)
                    return
                }

                //#Ulike + 话题#
                val topic: String

                // Aweme gets a topic tied to the active filter and reports "share_douyin"; every
                // other target gets "#" + localized topic + "#" and its report name from
                // PictureShareReporter.
                if(shareType == ShareType.SHARE_TYPE_AWEME){
                    topic = getAwemeTopic()
                    GraffitiReport.reportShareWhere("share_douyin")
                } else {
                    topic = "#" + getString(R.string.str_brush_share_topic) + "#"
                    val shareWhere = PictureShareReporter().getShareWhere(shareType)
                    GraffitiReport.reportShareWhere(shareWhere)
                }

                // The full-size file and a small preview bitmap are both passed; the preview may
                // be null if the file cannot be decoded.
                shareHandler.shareImage(ShareParams.create(this@BrushShareActivity, filePath, topic, "", getShareBitmap()))
                MethodCollector.o(88442)
            }

        })
        // Shows the share list right away, without waiting for another trigger.
        shareView.showInstantly()
        // Return closes the page without setting a result code.
        btnReturn.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                MethodCollector.i(88443)
                finish()
                MethodCollector.o(88443)
            }

        })
        // Tells the caller to open the camera through the result code from BrushConfig, then
        // closes.
        btnTakePhoto.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                MethodCollector.i(88444)
                GraffitiReport.reportButtonClick("camera")
                setResult(BrushConfig.accessor.getTakePhotoResultCode())
                finish()
                MethodCollector.o(88444)
            }

        })
        btnBrushMore.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                MethodCollector.i(88445)
                GraffitiReport.reportButtonClick("replay")
                // Entry source is set to "replay" before finishing, so the next doodle session
                // reports where it came from.
                GraffitiReport.setEnterFrom("replay")
                setResult(BrushConfig.accessor.getBrushMoreResultCode())
                finish()
                MethodCollector.o(88445)
            }

        })
        // Shown on every initContent, including recreation, as a centered long message that the
        // photo was saved.
        val toast = Toast.makeText(this, R.string.str_photo_save_success, Toast.LENGTH_LONG)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
        MethodCollector.o(88433)
    }

    protected override fun getContentLayoutId(): Int {
        return R.layout.activity_brush_share
    }

    /**
     * Builds a small preview: decode the file, scale it to 200 px high keeping the aspect ratio,
     * compress it to JPEG, and decode the bytes back into a Bitmap.
     */
    protected fun getShareBitmap(): Bitmap? {
        // 分享时支持图文，需要同步传个小图
        MethodCollector.i(88434)
        // Skips decoding when no path was passed in.
        if (MiscUtils.isEmptyString(filePath)) {
            MethodCollector.o(88434)
            return null
        }
        val bitmap = BitmapFactory.decodeFile(filePath)
        if (bitmap != null) {
            // Scaling is applied to a mutable ARGB_8888 copy, not to the decoded bitmap.
            val copyBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)

            // 设定目标size
            val size = 200.0
            // Ratio of the source height to 200; for a 1080x1920 image it is 9.6.
            val multiple = bitmap.height.toFloat() / size.toFloat()
            // 目标宽高
            val height = size.toInt()
            // Width keeps the aspect ratio and truncates: 1080 / 9.6 = 112.5 gives 112, so the
            // preview is 112x200.
            val width = (bitmap.width / multiple).toInt()
            // 对copyBitmap进行缩放
            val voteBitmap = BitmapUtils.scaleBitmap(copyBitmap, width.toDouble(), height.toDouble())
            // Compresses as JPEG with 30 * 1024 bytes and 0 as the size range bounds.
            val smallImageData = BitmapUtils.compressToSizeRange(voteBitmap,
                    Bitmap.CompressFormat.JPEG, 30 * 1024, 0)
            // Decoding the compressed bytes returns a Bitmap that carries JPEG compression.
            val shareImage = BitmapFactory.decodeByteArray(smallImageData, 0, smallImageData.size)
            MethodCollector.o(88434)
            return shareImage
        }
        MethodCollector.o(88434)
        return null
    }

    /**
     * Starts from appTag, replaces it with the topic of the active effect for the current filter,
     * and falls back to appTag again if that topic is empty.
     */
    protected fun getAwemeTopic(): String {
        MethodCollector.i(88435)
        var topic = getDefaultTopic()
        // The !! requires the storage to return a filter id; a null here throws.
        val filterId = SelectedFilterStorage.getInstance().getFilterIdOrStyle(15)!!
        val effectInfo: AwemeShareTipEntity.AwemeShareEffectInfo? = AwemeShareFacade.getInstance()
                .getActiveEffect(filterId)
        val tag = effectInfo?.topic
        // Example: an active effect with topic "#glow#" yields "#glow#"; no active effect, or one
        // with a null topic, keeps "Ulike".
        if (effectInfo != null && tag != null) {
            topic = tag
        }
        if (TextUtils.isEmpty(topic)) {
            topic = getDefaultTopic()
        }
        MethodCollector.o(88435)
        return topic
    }

    private fun getDefaultTopic(): String {
        return appTag
    }

    /**
     * Error tips use a custom centered layout, unlike the plain toast from the network check.
     */
    protected fun showToast(stringId: Int) {
        MethodCollector.i(88437)
        val toast = Toast(this)
        val goalView = View.inflate(this, R.layout.toast_share, null)
        val tvToast = goalView.findViewById<TextView>(R.id.tv_toast)
        tvToast.setText(stringId)
        toast.setView(goalView)
        toast.setDuration(Toast.LENGTH_LONG)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
        MethodCollector.o(88437)
    }

    companion object {
        /**
         * Runs the framework onStop first, then, only when EnterTransitionCrashOptimizer has a
         * context, asks the decor view's tree observer to dispatch a pre-draw pass. Any Throwable
         * from that pass is swallowed so stopping always completes.
         */
        @TargetClass("android.app.Activity")
        @Insert("onStop")
        @JvmStatic
        fun dispatchPreDrawOnStop(activity: BrushShareActivity) {
            MethodCollector.i(88439)
            activity.callSuperOnStop()
            if (EnterTransitionCrashOptimizer.getContext() != null) {
                val window = activity.window
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        window.decorView.viewTreeObserver.dispatchOnPreDraw()
                    } catch (ignore: Throwable) {
                    }

                }
            }
            MethodCollector.o(88439)
        }
    }

    /**
     * Lets the static hook reach Activity.onStop, which it cannot call as super itself.
     */
    fun callSuperOnStop() {
        MethodCollector.i(88441)
        super.onStop()
        MethodCollector.o(88441)
    }

    /**
     * Routes the lifecycle call through the companion hook, which in turn calls super.onStop.
     */
    protected override fun onStop() {
        MethodCollector.i(88440)
        dispatchPreDrawOnStop(this)
        MethodCollector.o(88440)
    }
}
