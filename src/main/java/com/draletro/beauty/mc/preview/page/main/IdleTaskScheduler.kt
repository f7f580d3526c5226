package com.draletro.beauty.mc.preview.page.main

import android.os.Handler
import android.os.Looper
import android.os.MessageQueue
import com.lorsavia.lite.creator.manager.CreatorEffectManager
import com.draletro.beauty.diskmanage.DiskRecycleModule
import com.draletro.beauty.mc.preview.panel.module.style.upgrade.StyleUpgradeManager
import com.draletro.beauty.mc.preview.setting.module.more.feedback.FeedbackInitializer
import com.draletro.beauty.passport.PassportModule
import com.draletro.beauty.secinit.ColdStartStats
import com.draletro.beauty.sdkstub.ServiceInitializer
import com.lemon.faceu.common.core.FuCore

/**
 * 空闲任务调度管理类
 * 负责主线程空闲时注册各类延迟执行的非关键任务
 */
object IdleTaskScheduler {
    private var idleRegistered = false

    /**
     * 注册主线程空闲时的任务队列
     */
    fun registerIdleTask() {
        // Guards against adding the same handler twice, which would run the cold-start work more
        // than once.
        if (idleRegistered) return
        Looper.myQueue().addIdleHandler(ColdStartIdleHandler)
        idleRegistered = true
    }

    /**
     * 冷启动空闲处理器
     */
    private object ColdStartIdleHandler : MessageQueue.IdleHandler {
        /**
         * Returning false removes this handler after its first run, so this block runs at most
         * once per registration.
         */
        override fun queueIdle(): Boolean {
            val passportModule = PassportModule()
            passportModule.init(FuCore.getAppContext())

            ColdStartStats.reportMsInfo("cold_start")

            // Handler() binds to the calling thread's looper, here the queue this handler was
            // added to, so the delayed task runs on that thread about 3000 ms later.
            val delayHandler = Handler()
            delayHandler.postDelayed(ColdStartDelayTask, 3000)

            // Service initializer
            ServiceInitializer.init(FuCore.getInstance().context)

            // App upgrade migration
            val lastVersion = FuCore.getInstance().storage.msgStorage.getInt("preAppVer", -1)
            val lastType = FuCore.getInstance().storage.msgStorage.getString("typeUpgrade", "")
            // -1 means no version was stored, so the upgrade prompt of the stored type is reported
            // only when a stored version is below 500, e.g. 420.
            if (lastVersion != -1 && lastVersion < 500) {
                StyleUpgradeManager.reportPrompt(lastType)
            }
            // Clearing the type and storing 500 makes the next cold start skip the report for the
            // same upgrade.
            FuCore.getInstance().storage.msgStorage.setString("typeUpgrade", "")
            FuCore.getInstance().storage.msgStorage.setInt("preAppVer", 500)
            CreatorEffectManager.preload()
            return false
        }

        private object ColdStartDelayTask : Runnable {
            override fun run() {
                val ctx = FuCore.getAppContext()
                val diskRecycleModule = DiskRecycleModule()
                diskRecycleModule.init(ctx)
                val feedbackInitializer = FeedbackInitializer()
                feedbackInitializer.init(ctx)
            }
        }
    }
}
