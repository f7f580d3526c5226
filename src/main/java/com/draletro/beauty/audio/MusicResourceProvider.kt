package com.draletro.beauty.audio

import android.content.Context
import java.util.ArrayList

/**
 * The host implements this; it is reached through AudioComponent.getAudioProcessor.
 */
interface MusicResourceProvider {

    fun initialize(context: Context)

    fun getDuration(path: String): Int;

    fun getWaveData(path: String, size: Int): FloatArray;

    fun extractResource(inFile: String, targetDir: String, outFiles: ArrayList<String>): Boolean
}
