/*
 * Opens the VIP subscription page at most once per process for non-VIP users after enough counted
 * triggers. countGuideShow must run in this process before showGuideIfAllowed can open the page,
 * because readiness lives only in memory while the count is persisted.
 */
package com.draletro.beauty.subscribe

import android.content.Context
import com.draletro.beauty.libbaseuicomponent.popup.InteractionGuard
import com.draletro.beauty.subscribe.vipinfo.SubscribeConfig
import com.draletro.beauty.subscribe.gifloader.SubLog
import com.draletro.beauty.subscribe.gifloader.SubscribeStateManager
import com.draletro.beauty.subscribe.ui.SubDetailActivity
import com.lemon.faceu.common.utils.flags.GuideFlags
import com.lemon.faceu.common.utils.storage.GlobalStorage
import com.lm.components.subscribe.SubscribeManager

object VipGuide {
    private val minGuideCount = 4
    private val maxGuideCount = 1000

    // 本次是否能够显示会员引导（一次检查机会，只弹一次）
    private var guideAllowed = true

    // 多次检查，是否能够引导
    private var readyToGuide = false

    //开发日志统一前缀
    private const val TAG = "SubscribeGuide"

    // 统计会员引导触发次数
    fun countGuideShow() {
        // Stored 3 becomes 4, meeting the minimum of 4, so the guide becomes ready; once the count
        // reaches 1000, later calls never set ready again.
        val count = GlobalStorage.getInt("USER_VIP_GUIDE_COUNT", 0)
        val guideCount = count + 1
        //准备好显示引导，达成条件后只会显示一次
        if (guideCount >= minGuideCount && count < maxGuideCount) {
            readyToGuide = true
        }

        GlobalStorage.setInt("USER_VIP_GUIDE_COUNT", guideCount)
    }

    fun disableGuide() {
        guideAllowed = false
    }

    // 显示会员引导（如果满足条件）
    fun showGuideIfAllowed(context: Context) {
        SubLog.i(TAG,"isAllow:" + guideAllowed + " isReadyCount" + readyToGuide)
        if(!SubscribeConfig.isVipEnabled()){
            return
        }

        // VIP or cancelled users get the count pushed to the maximum, so later processes never
        // become ready.
        if (SubscribeManager.instance.database.userVipInfo.isVipUser
                || SubscribeManager.instance.database.userVipInfo.isCancelSubscribe
        ) {
            //会员不再弹出
            GlobalStorage.setInt("USER_VIP_GUIDE_COUNT", maxGuideCount)
            return
        }

        // Clearing guideAllowed and saving the maximum count stop this firing again now or in
        // later processes.
        if (guideAllowed && readyToGuide && !InteractionGuard.instance.isBlocking()) {
            guideAllowed = false
            GuideFlags.guideShown = true
            SubDetailActivity.start(context)
            GlobalStorage.setInt("USER_VIP_GUIDE_COUNT", maxGuideCount)
            SubscribeStateManager.instance.setWay("new_user")
            SubscribeStateManager.instance.setFromGuide(true)
        }
    }
}
