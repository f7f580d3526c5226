/*
 * Applies the current test case's effect in the gallery and then triggers saving, reporting
 * failures to EffectRepository and finishing the gallery fragment. onReadyToApply chooses the
 * path. Default-type cases set feature values directly. Other cases use a locally extracted
 * resource when the case has one, and otherwise the downloaded effect, which is first fetched
 * through DataProvider while a listener waits. onEffectApplied replays screen taps and schedules
 * the save.
 */
package com.draletro.beauty.albumimport.autotest

import android.os.Handler
import android.os.Looper
import com.bytedance.effect.EffectDataManager
import com.bytedance.effect.data.EffectInfo2
import com.lemon.dataprovider.DataProvider
import com.lemon.dataprovider.EffectListener
import com.lemon.dataprovider.ResourceStatusManager
import com.draletro.beauty.albumimport.GalleryHost
import com.draletro.beauty.albumimport.EffectApplyMonitor
import com.lm.components.log.Logger
import com.lm.components.utils.MiscUtils

class TestFirstApplyController(private val callback: GalleryHost): EffectApplyMonitor {

    private val TAG = "TestFirstApply"
    /**
     * Stays at -1 until a download is requested. The listener only acts on updates for this id.
     */
    private var pendingEffectId:Long = -1

    // applies the pending effect once its download has finished
    private val effectListener = object: EffectListener {
        override fun onEffectListUpdate(priority: Int) {
        }

        override fun onRequestFailure() {
            Logger.i(getTAG(), "onRequestFailure")
            ResourceStatusManager.getInstance().removeListener(this)
            EffectRepository.reportError("prepare effect resource failed")
            getCallback().getGalleryFragment().onFinish()
        }

        override fun onEffectUpdate(effectInfo: EffectInfo2) {
            // Updates for other effects, and updates before downloadStatus reaches 3, are ignored.
            // The listener therefore stays registered until the pending effect is ready.
            if (getPendingEffectId() == effectInfo.effectId.toLong()
                && effectInfo.downloadStatus == 3
            ) {
                getCallback().applyEffect(effectInfo, effectInfo.detailType == 4)
                ResourceStatusManager.getInstance().removeListener(this)
            }
        }

    }

    /**
     * For default-type cases, sets every mapped feature value and then finishes through onEffectApplied.
     * Returns true when the case was handled, including after a reported null. Returns false for
     * other types. It stops at the first null, and features set before it stay applied.
     */
    private fun applyFeaturesIfTypeMatches(): Boolean {
        if (EffectRepository.getCurrentType() == EffectKeys.getDefaultType()) {
            for (features in EffectRepository.getCurrentFeatures()) {
                // A feature id missing from the map counts as null: 903 maps to slot 9, but 999
                // reports "found null value". Values are truncated by toInt, so 42.9 is sent as
                // 42.
                val second: Int? = EffectKeys.getFeatureIdToIndex()[features.featureId]
                val first = features.value
                if (second != null && first != null) {
                    callback.getEffectManager().updateSelectedValue(second, first.toInt())
                } else {
                    EffectRepository.reportError("found null value")
                    callback.getGalleryFragment().onFinish()
                    return true
                }
            }
            onEffectApplied()
            return true
        }
        return false
    }

    override fun onReadyToApply() {
        if(applyFeaturesIfTypeMatches()) {
            return
        }
        // 应用正常特效
        val effectInfo = EffectDataManager.getEffectById(
            "" + EffectRepository.getCurrentEffectId())
        // The effect is looked up by the id's decimal string, and an unknown id ends the case
        // here.
        if (effectInfo == null) {
            EffectRepository.reportError("can not find any effect by id " + EffectRepository.getCurrentEffectId())
            callback.getGalleryFragment().onFinish()
            return
        }
        var unzipPath: String? = null
        // unzipIfNeeded can throw, for example when the case points at a .zip that does not exist.
        // That ends the case with a report.
        try {
            unzipPath = EffectRepository.getCurrentUnzippedPath()
        } catch (e: Exception) {
            EffectRepository.reportError("unzip effect res has exception")
            callback.getGalleryFragment().onFinish()
            return
        }
        if (MiscUtils.isEmptyString(unzipPath)) {
            if (effectInfo.downloadStatus == 3) {
                callback.applyEffect(effectInfo, effectInfo.detailType == 4)
            } else {
                // The id is stored before the listener is registered, so the first matching update
                // is already recognized.
                pendingEffectId = effectInfo.effectId.toLong()
                ResourceStatusManager.getInstance().addListener(effectListener)
                DataProvider.getInstance().prepareResource(pendingEffectId)
            }
        } else {
            // The new EffectInfo2 carries the looked-up effect's id, name and detail type but
            // points at the extracted folder.
            val info = EffectInfo2(
                effectInfo.effectId,
                "",
                effectInfo.displayName,
                effectInfo.detailType, -1, -1,
                "1", "default", -1
            )
            info.updateUnzipPath(unzipPath!!)
            callback.applyEffect(info, effectInfo.detailType == 4)
        }
    }

    override fun onEffectApplied() {
        if (EffectRepository.getCurrentCase().tapScreen > 0) {
            var clickCount = EffectRepository.getCurrentCase().tapScreen
            // tapScreen 3 adds three points at (0.5, 0.5); 0 or a negative value adds none.
            while (clickCount >= 1) {
                callback.getEffectManager().getEffectRenderer().addPoint(0.5f, 0.5f)
                clickCount --
            }
        }
        // Saving is posted to the main looper 1500 ms later, whatever thread calls this.
        Handler(Looper.getMainLooper()).postDelayed(object: Runnable {
            override fun run() {
                getCallback().getGalleryFragment().startSaving(false)
            }
        }, 1500);
    }

    /**
     * The output image path for the current case.
     */
    override fun getOutputImagePath(): String {
        return EffectRepository.buildOutputImagePath()
    }

    fun getPendingEffectId(): Long {
        return pendingEffectId
    }

    fun getCallback(): GalleryHost {
        return callback
    }

    fun getTAG(): String {
        return TAG
    }

}
