/*
 * Shows a creator's avatar and name on the camera screen and opens that creator's profile when
 * tapped. While stopped is true, setCreatorInfo, show and hide do nothing. show also does nothing
 * during recording. Both show and setCreatorInfo hide the view when no creator is set. A tap shows
 * a centered toast instead of opening the profile when AttributeModel.filterSource equals
 * "inviter". Otherwise openCreatorHome launches LynxActivity with the creator fields as extras.
 */
package com.draletro.beauty.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.lorsavia.lite.consumer.lynx.ui.LynxActivity
import com.lorsavia.lite.consumer.lynx.utils.LynxSchemaHelper
import com.lorsavia.liteinternational.R
import com.draletro.beauty.CreatorInfoManager
import com.draletro.beauty.launch.EffectApplyTracker as AttributeModel
import com.draletro.beauty.toast.CenterToast
import com.lemon.faceu.common.core.ForegroundTracker as FuActivityLifeCallbacks
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.units.ImageLoader
import com.lm.components.log.Logger
import org.json.JSONObject

class CreatorInfoView : RelativeLayout {
    /**
     * The last value passed to setCreatorInfo. Null means there is nothing to show or open.
     */
    private var creatorInfo: CreatorInfo? = null
    /**
     * Changed only by setStop.
     */
    private var stopped: Boolean = false

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        // Because inflate is given this as root, it returns this. The click listener therefore
        // covers the whole view.
        LayoutInflater.from(context).inflate(R.layout.layout_camera_creator_info, this)
            .setOnClickListener {
                if (AttributeModel.filterSource == "inviter") {
                    CenterToast.showCenterToast(
                        context,
                        R.string.assist_camera_support_creator_info
                    )
                    return@setOnClickListener
                }
                openCreatorHome()
            }
    }

    companion object

    /**
     * Clearing the flag does not restore visibility, so show or setCreatorInfo must be called
     * again afterwards.
     */
    fun setStop(stop: Boolean) {
        stopped = stop
    }

    fun hide() {
        if (stopped) {
            return
        }
        visibility = GONE
    }

    fun show() {
        if (stopped) {
            return
        }
        // While recording, the view keeps whatever visibility it already has.
        if (CreatorInfoManager.isRecording()) {
            return
        }
        if (creatorInfo != null) {
            visibility = VISIBLE
            Logger.d("CreatorInfoView", "show creator info")
        } else {
            visibility = GONE
        }
    }

    fun setCreatorInfo(creatorInfo: CreatorInfo?) {
        if (stopped) {
            return
        }
        this.creatorInfo = creatorInfo
        // A failed view lookup or image load is only logged. The info is already stored, and
        // visibility is still updated below.
        runCatching {
            if (creatorInfo != null) {
                findViewById<RoundedImageView>(R.id.creatorAvatar)?.let {
                    ImageLoader.loadUri(it, creatorInfo.creatorAvatar, 8f, 0, null)
                }
                findViewById<TextView>(R.id.creatorName)?.let {
                    it.text = creatorInfo.creatorName
                }
            }
        }.onFailure { throwable ->
            Logger.e("CreatorInfoView", "setCreatorInfo error, message: ${throwable.message}")
        }
        // For example, setCreatorInfo(null) stores null and hides the view, and any later show()
        // call also keeps it gone.
        if (creatorInfo == null) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
    }

    fun openCreatorHome() {
        runCatching {
            // Does nothing when no creator has been set.
            creatorInfo?.let {creator->
                val activity = FuActivityLifeCallbacks.getInstance().currentActivity
                val context = FuCore.getCore().context
                val intent = Intent(context, LynxActivity::class.java).apply {
                    val schema = LynxSchemaHelper.get("user.profile", "ulike://lynxview/?channel=image_lynx_ulike_user&bundle=pages%2Fprofile%2Ftemplate.js")
                    putExtra("schema", schema)
                    putExtra("enter_from_page", creator.enterFromPage)
                    putExtra("enter_from_tab", creator.enterFromTab)
                    putExtra("page_type", creator.pageType)
                    putExtra("from_page_type", creator.fromPageType)
                    putExtra("message", creator.message)
                    putExtra("message_id", creator.messageId)
                    // The user extra is a JSON string holding only the uid, for example
                    // {"uid":"42"}.
                    putExtra("user", JSONObject().apply { put("uid", creator.uid) }.toString())
                    putExtra("show_feed_entry", creator.showFeedEntry)
                    putExtra("looks_create_source", creator.looksCreateResource)
                    // This flag is passed as the string "1", while show_feed_entry is passed as a
                    // Boolean.
                    putExtra("hide_nav_bar", "1")
                }
                activity.startActivity(intent)
            }
        }.onFailure { throwable ->
            Logger.e("CreatorInfoView", "go creator home error", throwable.message)
        }
    }
}
