/*
 * Pairs writing a payload into an intent with a Creator that reads it back.
 */
package com.ss.android.ugc.cut_ui.process

import android.content.Intent

interface ICutMediaData {

    interface Creator {
        fun readFromIntent(intent: Intent): ICutMediaData?
    }

    fun writeToIntent(intent: Intent): Intent
}
