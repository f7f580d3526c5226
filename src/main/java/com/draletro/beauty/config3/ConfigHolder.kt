/*
 * Holds two feature flags and hooks with fixed results. The action factories return lambdas that
 * do nothing, the bitmap and scale checks accept everything, and the properties give false, empty
 * strings and 0.0f.
 */
package com.draletro.beauty.config3

import android.graphics.Bitmap

object ConfigHolder {
    var enabled = false
    var secondaryEnabled = false

    open fun createPhotoAction(filepath : String, scene : Int, bizType : Int,
                          take_photo : String, hasUserPage : Boolean, shareInfoHistory : String): () -> Unit {
        return {}
    }

    open fun createShareAction(path: String, s: String, showFacebook: Boolean, shareInfoHistory: String) : () -> Unit {
        return {}
    }

    open fun reportInfo(filePath : String,
                   info : String) {
    }

    fun acceptsBitmap(bitmap: Bitmap) : Boolean {
        return true
    }

    /**
     * No scale is checked, so every value, including zero or negative, returns true.
     */
    open fun isValidScale(scale: Float) : Boolean {
        return true
    }

    fun attachProcessor(processor : Processor) {

    }

    open val isFeatureEnabled : Boolean
        get() {
        return false
    }

    open val defaultInfo : String
        get() {
            return ""
        }

    open val defaultPath : String
        get() {
            return ""
        }

    /**
     * ReportTagger writes this value as draft_space, so every report gets 0.0.
     */
    val draftSpace : Float
        get() {
            return 0.0f
        }
}
