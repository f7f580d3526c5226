/*
 * Turns accelerometer samples into a one-shot signal that the device has settled after moving and,
 * while the rear camera has had no marked activity for over two seconds, asks the camera helper to
 * update its preview layout. startListening registers an anonymous listener whose callback drops
 * samples while recording, wipes the motion state while paused, and otherwise passes accelerometer
 * events to handleSensorEvent. That method compares each sample with the previous one and moves
 * between the none, still and moving states. markActivity restarts the idle clock that
 * requestRestartIfIdle checks.
 */
package com.bytedance.corecamera.camera.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.SystemClock
import com.bytedance.corecamera.camera.basic.helper.CameraHelper
import com.bytedance.frameworks.apm.trace.MethodCollector

/**
 * 晃动检测器：通过加速度传感器检测手机由晃动转为静止，静止后通知相机。
 * - Movement above the threshold marks the device as moving.
 * - Once the device stays still for the hold window, the camera helper is notified once.
 */
class ShakeDetector(
    private val cameraHelper: CameraHelper?,
    private var sensorManager: SensorManager?,
    private var enabled: Boolean
) {
    /**
     * While true, samples are dropped without touching state, so the first sample after recording
     * is compared with the last one taken before it.
     */
    var recording = false

    // State for stillness detection
    private var STATUS_NONE = 0
    private var lastZ: Int = 0
    /**
     * Starts at STATUS_NONE; resetState returns it there so the next sample is taken as a fresh
     * baseline.
     */
    private var state = STATUS_NONE                 // current motion state
    private var lastX: Int = 0
    private var lastY: Int = 0
    private val accelerometer: Sensor?
    private var settling = false
    /**
     * Set from elapsedRealtime when motion stops and read only while settling is true.
     */
    private var stillSinceMs = 0L
    // Tuning parameters
    private val STATE_STILL = 1
    private val STATE_MOVING = 2
    /**
     * Used for two limits: stillness must last more than 300 ms, and triggers must be more than
     * 300 * 10 = 3000 ms apart.
     */
    private val holdDurationMs = 300

    /**
     * Starts at 0, so the first trigger is held back only if the device booted less than 3 s
     * earlier.
     */
    private var lastTriggerMs = 0L               // rate limit for triggers
    /**
     * Wall-clock time of construction or the last markActivity; volatile so a write on one thread
     * is seen by reads on another.
     */
    @Volatile private var lastActivityMs: Long
    var paused = false

    private val sensorListener: SensorEventListener

    init {
        MethodCollector.i(72996)
        accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        lastActivityMs = System.currentTimeMillis()

        sensorListener = object : SensorEventListener {
            override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
                MethodCollector.i(72990)
                MethodCollector.o(72990)
            }

            override fun onSensorChanged(event: SensorEvent) {
                MethodCollector.i(72989)
                if (event.sensor == null) {
                    MethodCollector.o(72989)
                    return
                }
                if (recording) {
                    MethodCollector.o(72989)
                    return
                }
                // Resetting on every paused sample means that, after resuming, the first sample
                // becomes a new baseline and no earlier settling carries over.
                if (paused) {
                    // 暂停时清空状态
                    resetState()
                    MethodCollector.o(72989)
                    return
                }
                when (event.sensor.type) {
                    Sensor.TYPE_ACCELEROMETER -> handleSensorEvent(event)
                }
                MethodCollector.o(72989)
            }
        }
        MethodCollector.o(72996)
    }

    /** Notify the camera helper if idle long enough. */
    private fun requestRestartIfIdle() {
        MethodCollector.i(72994)
        // Only the rear camera is handled; for example, activity at t and a trigger at t + 2500 ms
        // gives an idle time of 2500 > 2000, so the layout is updated.
        if (cameraHelper != null && !cameraHelper.isFrontCamera()) {
            val idle = System.currentTimeMillis() - lastActivityMs
            if (idle > 2000L) {
                cameraHelper?.updatePreviewLayout()
            }
        }
        MethodCollector.o(72994)
    }

    /** Register accelerometer listener. */
    fun startListening() {
        MethodCollector.i(72991)
        // Does nothing when the device has no accelerometer or the detector was built with enabled
        // set to false.
        if (accelerometer != null && enabled) {
            sensorManager?.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL)
        }
        MethodCollector.o(72991)
    }

    /** Unregister accelerometer listener. */
    fun stopListening() {
        MethodCollector.i(72992)
        // Same guard as startListening, so unregistering happens only in the cases where
        // registering could have.
        if (accelerometer != null && enabled) {
            sensorManager?.unregisterListener(sensorListener, accelerometer)
        }
        MethodCollector.o(72992)
    }

    /** Reset internal state snapshot. */
    fun resetState() {
        // Keeps stillSinceMs and lastTriggerMs, so the 3 s spacing between triggers holds across a
        // pause.
        state = STATUS_NONE
        settling = false
        lastX = 0
        lastY = 0
        lastZ = 0
    }

    /**
     * Detect "settling" then still for a fixed hold window to trigger.
     */
    fun handleSensorEvent(event: SensorEvent) {
        MethodCollector.i(72995)
        // Readings are truncated to whole m/s², so any change of less than one unit on an axis is
        // lost.
        val x = event.values[0].toInt()
        val y = event.values[1].toInt()
        val z = event.values[2].toInt()
        val now = SystemClock.elapsedRealtime()

        if (state != STATUS_NONE) {
            val absX = Math.abs(lastX - x)
            val absY = Math.abs(lastY - y)
            val absZ = Math.abs(lastZ - z)
            // On whole-number deltas, (1,0,0) gives 1 and counts as still, while (1,1,0) gives √2
            // ≈ 1.414 > 1.4 and counts as moving.
            val magSq = absX * absX + absY * absY + absZ * absZ
            val magnitude = Math.sqrt(magSq.toDouble())

            if (magnitude > 1.4) {
                // currently moving
                state = STATE_MOVING
            } else {
                // possibly still
                if (state == STATE_MOVING) {
                    // The first still sample after a moving one starts the hold window.
                    stillSinceMs = now
                    settling = true
                }
                // Later still samples leave stillSinceMs at the time of the transition until the
                // hold passes.
                if (settling) {
                    val stillDur = now - stillSinceMs
                    // For example, a transition at 10 000 ms and a sample at 10 350 ms give 350 >
                    // 300; the trigger fires if the last one was before 7 350 ms, and if it does
                    // not, settling stays true so a later still sample can fire.
                    if (stillDur > holdDurationMs) {
                        // ensure minimal interval since the previous trigger
                        if (now - lastTriggerMs > holdDurationMs * 10 && !paused) {
                            lastTriggerMs = now
                            settling = false
                            // trigger once the device has settled
                            requestRestartIfIdle()
                        }
                    }
                }
                state = STATE_STILL
            }
        } else {
            // first sample, mark still
            stillSinceMs = now
            // A first sample has nothing to compare with, so it only sets the baseline; settling
            // stays false, so no trigger can fire until movement is seen.
            state = STATE_STILL
        }
        // Each sample, moving or still, becomes the baseline for the next comparison.
        lastX = x
        lastY = y
        lastZ = z
        MethodCollector.o(72995)
    }

    /** Mark some interaction to reset the idle timer. */
    fun markActivity(reset: Boolean) {
        MethodCollector.i(72993)
        // Restarts the idle clock read by requestRestartIfIdle.
        lastActivityMs = System.currentTimeMillis()
        MethodCollector.o(72993)
    }

    /** Flag recording start. */
    fun startRecording() {
        recording = true
    }

    /** Flag recording end. */
    fun stopRecording() {
        recording = false
    }
}
