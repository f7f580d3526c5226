/*
 * Decides whether this device's performance score clears thresholds for body and virtualize
 * effects, and holds a process-wide first-open flag. The two thresholds are read once from the
 * settings entity when the object is first used, each falling back to 9.0. getPhoneScore prefers a
 * numeric "score" from the camera debug string settings and saves it to system storage. Otherwise
 * it reuses the stored value, and a missing or unparsable score becomes 0.0. Both limit checks
 * fetch the score fresh on every call, so with the defaults and no known score they return false.
 */
package com.draletro.beauty.mc.preview.panel.module.beauty

import android.text.TextUtils
import com.bytedance.corecamera.debug.CameraDebugConfig
import com.draletro.beauty.libstorage.storage.SysConfigStorage
import com.draletro.beauty.settings.ttsettings.SettingsFacade
import com.draletro.beauty.settings.ttsettings.module.BodyVirtualizeLimitRelaxEntity
import com.lm.components.log.Logger

object BeautyPanelState {

    /** True until the beauty panel's first-open selection has run in this process. */
    var isFirstOpen = true

    private val bodyLimitScore: Double
    private val virtualizeLimitScore: Double

    /**
     * The thresholds are vals set only here, so a settings change after the first access is not
     * seen until the process restarts.
     */
    init {
        bodyLimitScore = SettingsFacade.getInstance().getEntity(
                BodyVirtualizeLimitRelaxEntity::class.java
        )?.bodyScore ?: 9.0

        virtualizeLimitScore = SettingsFacade.getInstance().getEntity(
                BodyVirtualizeLimitRelaxEntity::class.java
        )?.virtualizeScore ?: 9.0
    }

    fun isAboveBodyLimit() : Boolean {

        val curScore = getPhoneScore()

        Logger.d(
            "BodyVirtualizeRelaxUtil",
            "this phone's score is $curScore, body limit score is $bodyLimitScore"
        )

        // The comparison is strict: a score of exactly 9.0 against the default limit of 9.0
        // returns false.
        return curScore > bodyLimitScore
    }

    fun isAboveVirtualizeLimit() : Boolean {

        val curScore = getPhoneScore()

        Logger.d(
            "BodyVirtualizeRelaxUtil",
            "this phone's score is $curScore, virtualize limit score is $virtualizeLimitScore"
        )

        return curScore > virtualizeLimitScore
    }

    fun getPhoneScore() : Float {

        var curScore = CameraDebugConfig.getStringSettings()["score"]
        // An empty or non-numeric debug value, such as "fast", falls through to the stored score.
        if (TextUtils.isEmpty(curScore) || curScore?.toFloatOrNull() == null) {

            curScore = SysConfigStorage.getInstance()
                .getString("key_this_phone_score", "0.0")
            // "0.0" is both the storage default and a value treated as absent, so a stored score
            // of exactly "0.0" logs "both score is null".
            if (TextUtils.isEmpty(curScore) || curScore == "0.0") {
                Logger.d(
                    "BodyVirtualizeRelaxUtil", "both score is null"
                )
                curScore = null
            } else {
                Logger.d(
                    "BodyVirtualizeRelaxUtil", "from storage, score is $curScore"
                )
            }
        } else {
            // A valid settings score is cached so that later calls still find it once the debug
            // value is gone.
            SysConfigStorage.getInstance().setString("key_this_phone_score", curScore)

            Logger.d(
                "BodyVirtualizeRelaxUtil", "------------------------"
            )
            Logger.d(
                "BodyVirtualizeRelaxUtil", "from settings, score is $curScore"
            )

        }

        // A stored value is not checked for being numeric above, so the parse check here turns,
        // for example, "abc" into 0.0f, while "7.5" becomes 7.5f.
        return if (curScore == null || curScore == "" || curScore.toFloatOrNull() == null) 0.0f else curScore.toFloat()
    }
}
