/*
 * Refreshes content when the app moves between background and foreground. Each time the app comes
 * to the foreground, it initializes DataCenter and CoreCamera with the core context, asks
 * DataProvider for fresh data, and starts the effect and pose timers in EventReporter. Each time
 * it goes to the background, it reports those two durations. init calls start() and then resets
 * stored config values if FuCore reports a version change.
 */
package com.draletro.beauty.startup

import com.bytedance.corecamera.CoreCamera
import com.lemon.dataprovider.DataProvider
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.core.Initializable
import com.lemon.faceu.common.utils.util.AppForegroundWatcher as AppStateListener
import com.draletro.beauty.data.DataCenter
import com.draletro.beauty.libstorage.storage.SysConfigStorage
import com.draletro.beauty.panel.report.EventReporter
import com.lm.components.log.Logger

class EffectSubCore : AppStateListener(), Initializable {

    companion object {
        /**
         * Builds a new instance on every call, with no caching.
         */
        fun newInstance(): EffectSubCore {
            return EffectSubCore()
        }
    }

    /**
     * The count argument is not used, so every return to the foreground repeats the full set of
     * init and request calls.
     */
    override fun onForeground(count: Int) {
        Logger.i("EffectSubCore", "从后台切换到了前台，尝试拉新贴纸信息")
        DataCenter.init(FuCore.getCore().context)
        CoreCamera.init(FuCore.getCore().context)
        DataProvider.getInstance().request()
        EventReporter.getInstance().markEffectStart()
        EventReporter.getInstance().markPoseStart()
    }

    /**
     * These reports close the timing spans that onForeground opened with markEffectStart and
     * markPoseStart.
     */
    override fun onBackground() {
        EventReporter.getInstance().reportEffectDuration(5, false)
        EventReporter.getInstance().reportPoseDuration(3)
    }

    override fun init() {
        // start() runs before the version check, whether or not the version changed.
        start()
        if (FuCore.getCore().isVersionChanged) {
            //在版本更换的情况下，将上一个版本的这些值重置，保证一个纯净的起点
            SysConfigStorage.getInstance().let {
                it.setLong(20204, 0L)
                it.setLong(20205, 0L)
                it.setLong(20210, 0L)
                it.setInt(20214, 0)
                it.setInt(20215, 0)
                it.setInt(20213, 0)
                // The three Long keys and three Int keys above are reset to zero, but these three
                // keys are set to 1.
                it.setInt(1011, 1)
                it.setInt(1012, 1)
                it.setInt(1013, 1)
            }
        }
    }
}
