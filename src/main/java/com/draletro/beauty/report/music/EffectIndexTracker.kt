/*
 * Holds process-wide music flags and types in a singleton. The two string flags are set from
 * outside and copied into a JSON object by appendMusicFlags, while the two int types are only
 * stored and read back through their getters. The init block starts both flags empty and both
 * types at 1, so appendMusicFlags adds nothing until a setter has stored a non-empty flag.
 */
package com.draletro.beauty.report.music

import com.bytedance.frameworks.apm.trace.MethodCollector
import org.json.JSONObject

object EffectIndexTracker {
    private var originalMusicFlag: String
    private var transferMusicFlag: String
    private var originalMusicType: Int
    private var transferMusicType: Int

    fun getOriginalMusicType(): Int {
        return originalMusicType
    }

    fun getTransferMusicType(): Int {
        return transferMusicType
    }

    fun appendMusicFlags(jsonObject: JSONObject?) {
        MethodCollector.i(75376)
        // A null object is ignored. Each flag is written on its own, so one can be added without
        // the other.
        if (jsonObject != null) {
            if (originalMusicFlag != "") {
                jsonObject.put("is_original_music", originalMusicFlag)
            }
            if (transferMusicFlag != "") {
                jsonObject.put("is_transfer_music", transferMusicFlag)
            }
        }
        MethodCollector.o(75376)
    }

    fun setOriginalMusicType(originalMusicType: Int) {
        this.originalMusicType = originalMusicType
    }

    fun setTransferMusicType(transferMusicType: Int) {
        this.transferMusicType = transferMusicType
    }

    fun setOriginalMusicFlag(originalMusicFlag: String) {
        MethodCollector.i(75374)
        this.originalMusicFlag = originalMusicFlag
        MethodCollector.o(75374)
    }

    fun setTransferMusicFlag(transferMusicFlag: String) {
        MethodCollector.i(75375)
        this.transferMusicFlag = transferMusicFlag
        MethodCollector.o(75375)
    }

    init {
        MethodCollector.i(75377)
        originalMusicFlag = ""
        transferMusicFlag = ""

        originalMusicType = 1
        transferMusicType = 1
        MethodCollector.o(75377)
    }
}
