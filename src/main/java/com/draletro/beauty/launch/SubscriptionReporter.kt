/*
 * Builds and sends the "subscription_screen_shot" event describing the path the user took to
 * subscription. reportFromCurrentActivity uses the externally set screenType when the foreground
 * activity is MainActivity or GalleryActivity, and 4 otherwise. buildReportParams combines the
 * screen type with FreeTrialDialog's selected looks or filter and its selected VIP types to
 * produce way, looks, filter and status. An empty way becomes "others" and forces no_subscription.
 */
package com.draletro.beauty.launch

import android.app.Activity
import com.lemon.faceu.common.core.ForegroundTracker as FuActivityLifeCallbacks
import com.draletro.beauty.albumimport.GalleryActivity
import com.draletro.beauty.report2.EventReporter
import com.draletro.beauty.mainpage.MainActivity
import com.draletro.beauty.subscribe.ui.dialog.FreeTrialDialog
import java.util.HashMap

/**
 * 订阅相关的打点
 */
object SubscriptionReporter {
    /**
     * 0表示拍照界面（take_looks / take_filter）
     * 1表示人像（portrait）
     * 2表示相册（album_looks / album_filter）
     * 3表示影集（video_album）
     * 4表示其他
     */
    var screenType = 0

    fun reportFromCurrentActivity() {
        val activity: Activity? = FuActivityLifeCallbacks.getInstance().currentActivity
        // Any other activity, including null when nothing is in the foreground, maps to 4.
        val curScreenType = if (activity is MainActivity){
            screenType
        } else if (activity is GalleryActivity) {
            screenType
        } else {
            4
        }
        report(curScreenType)
    }

    // 参数：way（以英文逗号分隔的步骤）、looks、filter、status（subscription / no_subscription）
    // way为空时上报others
    fun buildReportParams(screenType: Int): Map<String, String> {
        var map = HashMap<String, String>()
        var way = ""
        var filterName = ""
        var lookName = ""
        // Looks take precedence over filter, so at most one name is filled. Cases 0 to 4 overwrite
        // the comma-prefixed way, so the prefix survives only for other screen types.
        if (FreeTrialDialog.selectedLooks != null) {
            way += ",album_looks"
            lookName = FreeTrialDialog.selectedLooks?.remarkName ?: ""
        } else if (FreeTrialDialog.selectedFilter != null) {
            way += ",album_filter"
            filterName = FreeTrialDialog.selectedFilter?.remarkName ?: ""
        }
        // Starts true; cases 0 and 2 replace it with the looks or filter trial check unless VIP
        // type 2 is selected, while cases 1 and 3 leave it true.
        var status = true
        when (screenType) {
            0 -> {
                var trialStatus = false
                // Example: looks selected with VIP type 4 but not 2 gives way "take_looks" and
                // status true; no selection with type 2 gives way ",reshape".
                way = if (FreeTrialDialog.selectedLooks != null) {
                    trialStatus = FreeTrialDialog.isVipTypeSelected(4)
                    "take_looks"
                } else if (FreeTrialDialog.selectedFilter != null) {
                    trialStatus = FreeTrialDialog.isVipTypeSelected(5)
                    "take_filter"
                } else {
                    way
                }
                way = if (FreeTrialDialog.isVipTypeSelected(2)) {
                    "$way,reshape"
                } else {
                    status = trialStatus
                    way
                }
            }
            1 -> {
                way = "portrait"
            }
            2 -> {
                var trialStatus = false
                way = if (FreeTrialDialog.selectedLooks != null) {
                    trialStatus = FreeTrialDialog.isVipTypeSelected(4)
                    "album_looks"
                } else if (FreeTrialDialog.selectedFilter != null) {
                    trialStatus = FreeTrialDialog.isVipTypeSelected(5)
                    "album_filter"
                } else {
                    way
                }
                way = if (FreeTrialDialog.isVipTypeSelected(2)) {
                    "$way,reshape"
                } else {
                    status = trialStatus
                    way
                }
            }
            3 -> {
                way = "video_album"
                way = if (FreeTrialDialog.selectedLooks != null) {
                    "$way,album_looks"
                } else if (FreeTrialDialog.selectedFilter != null) {
                    "$way,album_filter"
                } else {
                    way
                }
                way = if (FreeTrialDialog.isVipTypeSelected(2)) {
                    "$way,reshape"
                } else {
                    way
                }
            }
            4 -> {
                way = ""
                status = false
            }
            else -> {
                status = false
            }
        }
        // An empty way, as on screen 4 or screen 0 with no selection and no type 2, reports
        // "others" with empty names and no_subscription.
        if (way == "") {
            way = "others"
            lookName = ""
            filterName = ""
            status = false
        }

        map["way"] = way
        map["looks"] = lookName
        map["filter"] = filterName
        map["status"] = if (status) {"subscription"} else {"no_subscription"}

        return map
    }
    fun report(screenType: Int){
        EventReporter.report("subscription_screen_shot", buildReportParams(screenType))
    }
}
