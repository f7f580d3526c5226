/*
 * Links the effect UI and device sensors to an attached EffectEditor. Sensor readings, touches and
 * parameter changes are forwarded to effectServer, and each call on it does nothing until
 * attachEffectServer is called. onEffectResult and cancelEffect keep appliedEffects, which holds
 * one record per detail type, and then apply the record's tags fetched from
 * EffectConfigHolder.effectFetcher. Analyze types set unzipReady, which changes how the stored
 * beautyType record is applied. For that reason a change to an analyze type re-applies the
 * beautyType record, and it also re-applies or clears the saved bodyType record held in
 * currentRecord.
 */
package com.bytedance.effect

import android.content.Context
import android.os.Handler
import androidx.lifecycle.LifecycleOwner
import com.bytedance.effect.callback.EffectViewCallback
import com.bytedance.effect.data.EffectInfo2
import com.bytedance.effect.senor.SensorCallback
import com.bytedance.effect.senor.SensorListener
import com.bytedance.effect.senor.presenter.ARSenorPresenter
import com.bytedance.effect2.CommonEffectConfig
import com.bytedance.effect.adjust2.EffectEditor
import com.bytedance.util.Logger
import com.bytedance.util.ResourceManager
import com.bytedance.util.a.CameraConfig
import com.ss.android.vesdk.VERecorder
import com.ss.android.vesdk.VETouchPointer

class EffectPresenter(private val context: Context, private val handler: Handler) :
    EffectViewCallback, SensorCallback {

    /**
     * Stays null until bindLifecycle first runs, so stopSensor does nothing before then.
     */
    private var senorPresenter: ARSenorPresenter? = null
    var effectServer: EffectEditor? = null
    private var currentRecord: EffectRecord? = null
    /**
     * Writes in onEffectResult and cancelEffect take synchronized(this).
     */
    private val appliedEffects = LinkedHashMap<Int, EffectRecord>()
    /**
     * Set true only when an analyze-type record with a non-empty unzip path is applied. It is
     * cleared by cancelling an analyze type or by applying one that has an empty path.
     */
    private var unzipReady = false

    private val sensorListener: SensorListener = object : SensorListener {
        override fun onDeviceRotation(quaternion: FloatArray, timestamp: Double) {
            effectServer?.setDeviceRotation(quaternion, timestamp)
        }

        override fun onRotation(roll: Float, pitch: Float, yaw: Float) {
            effectServer?.updateRotation(roll, pitch, yaw)
        }
    }

    override fun getSensorListener(): SensorListener {
        return sensorListener
    }

    fun stopSensor() {
        senorPresenter?.unRegister()
    }

    fun bindLifecycle(lifecycleOwner: LifecycleOwner) {
        // The sensor presenter is created once. Later calls keep the first lifecycle owner and
        // only call register again.
        if (senorPresenter == null) {
            senorPresenter = ARSenorPresenter(
                context,
                lifecycleOwner,
                true,
                this,
                handler
            )
        }
        senorPresenter?.register()
    }

    fun attachEffectServer(effectServer: EffectEditor) {
        this.effectServer = effectServer
    }

    fun onTouch(touchPointer: VETouchPointer, pointerCount: Int) {
        effectServer?.onTouch(touchPointer, pointerCount)
    }

    /**
     * onLimitCountResult sets count to the limit and then asks for paragraph content using the
     * same callback. Each onContentResult adds the length of the first string and reports the
     * running total. For example, a limit of 10 followed by the content "abc" reports 13, and a
     * null or empty array adds 0.
     */
    fun registerLengthCallback(lengthCallback: ((length: Int) -> Unit)) {
        val textCallback: VERecorder.OnARTextCallback = object : VERecorder.OnARTextCallback {
            private var count = 0
            override fun onContentResult(ss: Array<String>?) {
                Logger.instance.d("EffectPresenter", "onContentResult ${ss?.firstOrNull()?.length ?: 0}")
                count += (ss?.firstOrNull()?.length ?: 0)
                lengthCallback.invoke(count)
            }

            override fun onLimitCountResult(count: Int) {
                Logger.instance.d("EffectPresenter", "onLimitCountResult $count")
                this.count = count
                effectServer?.requestTextParagraphContent(this)
            }

        }
        // If no effectServer is attached, the callback is never passed on and lengthCallback never
        // fires.
        effectServer?.requestTextLimitCount(textCallback)
    }

    override fun updateAccelerometer(accX: Double, accY: Double, accZ: Double, timestamp: Double) {
        effectServer?.setAccelerometer(accX, accY, accZ, timestamp)
    }

    override fun updateGyroscope(gyrX: Double, gyrY: Double, gyrZ: Double, timestamp: Double) {
        effectServer?.setGyroscope(gyrX, gyrY, gyrZ, timestamp)
    }

    override fun updateSensorAvailability(isGyroOrRotationAvailable: Boolean, isGravityAvailable: Boolean, isMagnetometerAvailable: Boolean, isCoreMotionAvailable: Boolean) {
        effectServer?.setSensorAvailability(isGyroOrRotationAvailable, isGravityAvailable, isMagnetometerAvailable, isCoreMotionAvailable)
    }

    override fun updateGravity(graX: Double, graY: Double, graZ: Double, timestamp: Double) {
        effectServer?.setGravity(graX, graY, graZ, timestamp)
    }

    override fun updateRotationMatrix(array: DoubleArray, timestamp: Double) {
        effectServer?.onPoseUpdate(array, timestamp)
    }


    fun updateEffectParam(detailID: Int, tag: String, intensity: Float) {
            effectServer?.applyWithHalfBonus(detailID, tag, intensity)
    }

    fun updateIntensity(enabled: Boolean, intensity: Float) {
        effectServer?.setBlurEnabled(enabled, intensity)
    }

    fun setMaleMakeupState(state: Boolean) {
        Logger.instance.e("setMaleMakeupState", "state = $state")
        effectServer?.setMaleMakeupState(state)
    }

    fun setFaceFlag(enabled: Boolean){
        effectServer?.setBeautyEnabled(enabled)
    }

    override fun onEffectResult(info: EffectInfo2) {
        Logger.instance.i(
            "EffectPresenter", "apply effect, id:${info.effectId}" +
                    ", type:${info.detailType}" +
                    ", name:${info.displayName}" +
                    ", path:${info.unzipPath}"
        )
        val effect = EffectRecord(info.displayName, info.effectId, info.detailType, info.unzipPath)
        synchronized(this) {
            if(info.unzipPath.isNotEmpty()){
                // Removing the key before putting it moves the type to the end of the
                // LinkedHashMap's insertion order, which a plain put would not do.
                if(appliedEffects.containsKey(info.detailType)){
                    appliedEffects.remove(info.detailType)
                }
                appliedEffects[info.detailType] = effect
            }else {
                // An empty unzip path drops the type's record, but the record is still applied
                // below with that empty path.
                appliedEffects.remove(info.detailType)
            }
        }
        applyEffectRecord(effect)
        updateCurrentRecord(info.detailType, info.unzipPath, info.effectId)
        // A change to an analyze type re-applies the stored beautyType record, whose path depends
        // on unzipReady.
        reapplyFaceRecord(info.detailType)
    }

    override fun cancelEffect(detailType: Int) {
        Logger.instance.d("EffectPresenter", "unApplyEffect: type:$detailType")
        // Clears the type on the editor by passing an empty path, before any bookkeeping is done.
        effectServer?.applyEffect(detailType, "")
        if (appliedEffects.containsKey(detailType)) {
            synchronized(this) { appliedEffects.remove(detailType) }
        }
        if (CommonEffectConfig.instance.isAnalyzeType(detailType)) {
            // Resetting this flag makes the beautyType record, re-applied below, take the plain
            // path and tags branch.
            unzipReady = false
        }
        // Because the effectId is empty, cancelling bodyType leaves currentRecord unchanged. For
        // an analyze type, a saved currentRecord is re-applied.
        updateCurrentRecord(detailType, "", "")
        reapplyFaceRecord(detailType)
    }

    fun updateSetPercentage(type: Int, effectId: Long) {
        Logger.instance.e("EffectPresenter", "updateSetPercentage type: $type, effectId: $effectId")
        // A type of -1 is only logged; no params are fetched.
        if (type == -1) {
            Logger.instance.e("EffectPresenter", "EffectInfo can't obtainDetailId!!")
            return
        }

        val params = EffectConfigHolder.effectFetcher.fetchRecommendEffects(type, effectId)
        params.forEach {
            // For type 4, each param's type is sent as the effect id through applyBeautyEffect.
            // Other types send the type, tag and level through setTaggedIntensity.
            if(type == 4){
                effectServer?.applyBeautyEffect(it.type.toLong(), it.levelValue)
            }else {
                effectServer?.setTaggedIntensity(it.type, it.tag, it.levelValue)
            }
        }
    }

    fun setEffectPercentage(effectId: Long, percent: Int) {
        // Converts the percentage to a fraction, so 75 becomes 0.75.
        effectServer?.applyBeautyEffect(effectId, percent / 100f)
    }

    fun updateOffset(x: Float, y: Float) {
        effectServer?.addPoint(x, y)
    }

    fun setTilt(degree: Float) {
        effectServer?.setTilt(degree)
    }


    private fun applyEffectRecord(record: EffectRecord) {
        // If fetchEffects returns null, nothing is applied, not even the path.
        val tags = EffectConfigHolder.effectFetcher.fetchEffects(record.detailType, record.effectId.toLong())
        Logger.instance.i(
            "EffectPresenter", "internalApplyEffect, id:${record.effectId}" +
                    ", type:${record.detailType}" +
                    ", name:${record.displayName}, tagList = ${tags}"
        )
        tags?.let {
            // The three arrays run in parallel: index i holds one tag's name, its level and its
            // default value.
            val effects = Array(it.size) { "" }
            val values = FloatArray(it.size)
            val defaultValues = FloatArray(it.size)
            var i = 0
            for (d in it) {
                effects[i] = d.tag
                values[i] = d.levelValue
                defaultValues[i] = d.defaultVal
                i++
            }

            // Analyze types record whether their resource is present; the beautyType branch below
            // needs that flag.
            if (CommonEffectConfig.instance.isAnalyzeType(record.detailType)){
                // For analyze types this runs on every apply, so applying a record with an empty
                // path clears the flag.
                unzipReady = record.unzipPath.isNotEmpty()
            }

            var path = record.unzipPath

            // With unzipReady, beautyType swaps to a built-in face path and a single
            // parameter, but still passes the full defaultValues array.
            if(unzipReady && record.detailType == CommonEffectConfig.instance.beautyType){
                path = ResourceManager.getPathCallback().getExternalDir()
                // A config bitrate value above 1 selects the alternate face path.
                if (CameraConfig.getBitrate() > 1) {
                    path = ResourceManager.getPathCallback().getTempDir()
                }
                val newEffects: Array<String> = arrayOf("Internal_Deform_Face")
                val newValues = floatArrayOf(CameraConfig.getZoomLevel())

                effectServer?.applyEffect(record.detailType, path, newEffects, newValues, defaultValues)
            }else {
                effectServer?.applyEffect(record.detailType, path, effects, values, defaultValues)
            }

        }
    }

    /**
     * Does nothing unless the type is an analyze type and a beautyType record is stored.
     */
    private fun reapplyFaceRecord(detailType: Int) {
        if (CommonEffectConfig.instance.isAnalyzeType(detailType)) {
            val record: EffectRecord =
                appliedEffects[CommonEffectConfig.instance.beautyType] ?: return
            applyEffectRecord(record)
        }
    }

    private fun updateCurrentRecord(detailType: Int, unzipPath: String, effectId: String) {
        // currentRecord only changes for bodyType with a non-empty id; an empty path
        // clears it.
        if (CommonEffectConfig.instance.bodyType == detailType && effectId.isNotEmpty()) {
            // For example, a bodyType result with id "7" and path "/x" saves the stored record,
            // while the same id with an empty path sets currentRecord to null.
            currentRecord = if (unzipPath.isEmpty()) null else appliedEffects[detailType]
        }
        // When an analyze type is cleared, the saved bodyType record is re-applied; when one is
        // set, bodyType is cleared.
        if (CommonEffectConfig.instance.isAnalyzeType(detailType)) {
            if (null != currentRecord) {
                if (unzipPath.isEmpty()) {
                    // Setting an analyze type with an empty path brings back the saved bodyType
                    // record.
                    applyEffectRecord(currentRecord!!)
                } else {
                    effectServer?.applyEffect(CommonEffectConfig.instance.bodyType, "")
                }
            }
        }
    }

    /**
     * A data class, so records with equal fields compare equal.
     */
    data class EffectRecord(
        val displayName: String,
        val effectId: String,
        val detailType: Int,
        val unzipPath: String
    )
}
