/*
 * Carries an audio duration as an Int, 4000 when none is given.
 */
package com.ss.android.ugc.util

data class AudioMetaDataInfo(val duration: Int = 4000)
