/*
 * Decides whether a control command may be sent by comparing the elapsed-realtime clock with the
 * time of the last accepted command. Primary and secondary commands keep separate timestamps. The
 * object also holds gesture and frame timing settings. The frame rate drives defaultClickDuration,
 * which is the default throttle window, and setFrameRate recomputes it.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.control

import android.os.SystemClock
import com.lemon.faceu.plugin.vecamera.log.LogFacade

private const val TAG = "CommandSamplingManager"

/**
 * 负责控制命令发送的限时策略（Throttling）
 * 帧率配置管理
 * 参数配置管理
 */
object FeatureConfig {

    // 上次发送命令的时间
    private var lastCommandTime = 0L
    // 上次发送次级命令的时间
    private var lastSecondaryCommandTime = 0L

    private var frameRate = 0
    private var defaultClickDuration = 0L

    /**
     * Properties and init run in textual order, so this block sets frameRate to 30 and
     * defaultClickDuration to 60 before clickDuration and sampleInterval copy it. Those copies
     * keep 60 after any later setFrameRate call.
     */
    init {
        frameRate = 30
        // 至少两帧的命令发送时间
        defaultClickDuration = (frameRate * 2).toLong()
    }

    /**
     * 短按间隔
     */
    var shortPressDuration = 120L
        private set

    /**
     * 点击间隔
     */
    var clickDuration = defaultClickDuration
        private set

    /**
     * 长按时长限制
     */
    var longPressDuration = 400L
        private set

    /**
     * 拖拽时长
     */
    private var dragDuration = 160L

    /**
     * 移动距离阈值
     */
    var moveThreshold = 100L
        private set


    /**
     * 描述: 控制命令采样的间隔时长
     */
    private var sampleInterval = clickDuration

    /**
     * 帧间隔
     */
    private var frameInterval = (frameRate * 1).toLong()

    /**
     * The default is read on every call, so it follows setFrameRate. Example: with a last time of
     * 1000 and a threshold of 60, now 1050 is throttled, while now 1061 passes and becomes the new
     * last time. An exact 60 ms gap is still throttled.
     */
    fun isThrottled(thresholdMs: Long = defaultClickDuration): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastCommandTime > thresholdMs) {
            lastCommandTime = now
            return false
        } else if (now - lastCommandTime < 0) { // 时间回退时重置
            lastCommandTime = 0
        }
        return true
    }

    fun isSecondaryThrottled(thresholdMs: Long): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastSecondaryCommandTime > thresholdMs) {
            lastSecondaryCommandTime = now
            return false
        } else if (now - lastSecondaryCommandTime  < 0) { // 时间回退时重置
            lastSecondaryCommandTime = 0
        }
        return true
    }


    /**
     * Non-positive rates are ignored; a rate of 60 gives a 120 ms default window.
     */
    fun setFrameRate(value: Int) {
        if (value <= 0) {
            return
        }
        frameRate = value
        defaultClickDuration = (frameRate * 2).toLong() // 至少两帧的命令发送时间
        LogFacade.d(TAG, "setCameraFrameRate frameRate = $value, defaultClickDuration: $defaultClickDuration ")
    }


}
