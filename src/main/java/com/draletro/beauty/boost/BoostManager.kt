/*
 * Switches a CPU boost on, off or back on around taking and saving photos, with each step gated by
 * an AbTestConfig flag. init gives Vboost its context on an IO coroutine, checks whether
 * CPU_FREQ_MIN is supported, and passes the result to reportCpuBoostSupport, which sends it as an
 * event later.
 */
package com.draletro.beauty.boost

import android.content.Context
import android.ss.com.vboost.BoostLevel
import android.ss.com.vboost.BoostRequest
import android.ss.com.vboost.CapabilityType
import android.ss.com.vboost.Vboost
import android.ss.com.vboost.request.RequestManager
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.draletro.beauty.abtest.AbTestConfig
import com.draletro.beauty.report2.EventReporter
import com.lm.components.log.Logger
import com.lm.components.threads.ThreadPool
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object BoostManager {

    /**
     * 设置拍照时的加速
     */
    fun boostForTakePicture() {
        MethodCollector.i(91586)
        // With the flag off nothing changes; the early return repeats the closing MethodCollector
        // call, so each exit path has one.
        if (!AbTestConfig.boostTakePicture) {
            MethodCollector.o(91586)
            return
        }

        // Any null along the camera-state chain counts as not HD, so a missing state cancels the
        // boost rather than requesting one.
        val isHd = CameraSessionManager.getCameraState()?.maxWidthTakePicture?.value ?: false
        Logger.i("BoostManager", "takePictureBoost isHd = $isHd")
        if (isHd) {
            // Only HD captures get the CPU_FREQ_MIN request at LEVEL_9; any other capture drops
            // the current boost.
            val boostRequest = BoostRequest(CapabilityType.CPU_FREQ_MIN, BoostLevel.LEVEL_9, 3000)
            RequestManager.getInstance().request(boostRequest)
        } else {
            Vboost.cancelBoost()
        }
        MethodCollector.o(91586)
    }

    /**
     * 设置存储图片时的加速
     */
    fun boostForSavePicture() {
        MethodCollector.i(91587)
        if (!AbTestConfig.boostSavePicture) {
            MethodCollector.o(91587)
            return
        }

        Logger.i("BoostManager", "savePictureBoost")
        Vboost.cancelBoost()
        MethodCollector.o(91587)
    }

    /**
     * 恢复加速
     */
    fun restoreBoost() {
        MethodCollector.i(91588)
        // This method is gated by the same boostTakePicture flag as boostForTakePicture, not by
        // boostSavePicture.
        if (!AbTestConfig.boostTakePicture) {
            MethodCollector.o(91588)
            return
        }

        Logger.i("BoostManager", "restoreBoost")
        Vboost.resumeBoost()
        MethodCollector.o(91588)
    }

    /**
     * 初始化
     */
    fun init(context: Context) {
        MethodCollector.i(91585)
        // The check runs on an IO coroutine in GlobalScope, so init returns before the support
        // check and the report have happened.
        GlobalScope.launch(Dispatchers.IO) {
            Vboost.setContext(context)
            val supportCpuBoost =
                Vboost.isSupported(CapabilityType.CPU_FREQ_MIN)
            Logger.i("BoostManager", "supportCpuBoost = $supportCpuBoost}")
            reportCpuBoostSupport(supportCpuBoost)
        }
        MethodCollector.o(91585)
    }

    fun reportCpuBoostSupport(supportCpuBoost: Boolean) {
        MethodCollector.i(91589)
        ThreadPool.postDelayed({
            MethodCollector.i(91594)
            // true is sent as "1" and false as "0", after the 5 * 1000L delay passed to
            // ThreadPool.postDelayed.
            EventReporter.reportKeyValue("boost_info_event", "support_cpu_boost", if (supportCpuBoost) "1" else "0")
            MethodCollector.o(91594)
        }, "upEvent_boost_info_event", 5 * 1000L)
        MethodCollector.o(91589)
    }
}
