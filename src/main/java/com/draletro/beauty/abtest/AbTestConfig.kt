/*
 * Exposes nine Boolean experiment switches read from DataPlatformClient, plus six public mutable
 * flags that this object never reads or writes itself. Each switch pairs a private lazy delegate
 * that holds the fetch with a public getter that reads the delegate's value. The remote lookup
 * therefore runs on the first getter call, and later calls return the stored result. Every fetch,
 * every getter and the object's own initialization sit between a MethodCollector.i call and an o
 * call with the same number. Every switch except hdVideoImport logs its fetched value.
 */
package com.draletro.beauty.abtest

import com.bytedance.dataplatform.DataPlatformClient
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lm.components.log.Logger

// Experiment switches; each remote value is fetched once on first access.
object AbTestConfig {
    /**
     * Opens the 77040 pair. Kotlin runs object initializers from top to bottom, so every flag and
     * lazy-delegate initializer below runs before the final init block closes this pair.
     */
    init {
        MethodCollector.i(77040)
    }

    /**
     * These start false each time the object is initialized and only callers change them.
     */
    var flagA: Boolean = false
    var flagB: Boolean = false
    var flagC: Boolean = false
    var flagD: Boolean = false
    var flagE: Boolean = false
    var flagF: Boolean = false

    /**
     * Across switches, the call differs only in the key and the third argument, which is false
     * here.
     */
    private val hdVideoImportLazy = lazy {
        MethodCollector.i(77008)
        // Unlike the other switches, this result is not logged.
        val result = DataPlatformClient.getExperimentValue("enable_hd_video_import", Boolean::class.java, false, true, true)
        MethodCollector.o(77008)
        result
    }

    val hdVideoImport: Boolean
        get() {
            MethodCollector.i(77031)
            // The first read runs the lazy block, so the 77008 pair nests inside this getter's
            // 77031 pair. Kotlin's default lazy is synchronized, so concurrent first readers cause
            // a single fetch. If the fetch throws, nothing is stored and the next read tries
            // again.
            val enabled = hdVideoImportLazy.value
            MethodCollector.o(77031)
            return enabled
        }

    private val cameraExposeLazy = lazy {
        MethodCollector.i(77005)
        val result = DataPlatformClient.getExperimentValue("camera_expose", Boolean::class.java, false, true, true)
        // This switch logs under the tag AbTestResult, while the others use abTest, so a log
        // filter on one tag misses the other.
        Logger.i("AbTestResult", "camera_expose: ${result}")
        MethodCollector.o(77005)
        result
    }

    val cameraExpose: Boolean
        get() {
            MethodCollector.i(77032)
            val enabled = cameraExposeLazy.value
            MethodCollector.o(77032)
            return enabled
        }

    private val reduceCameraFpsLazy = lazy {
        MethodCollector.i(77023)
        val result = DataPlatformClient.getExperimentValue("reduce_camera_fps", Boolean::class.java, false, true, true)
        Logger.i("abTest", "reduce_camera_fps: ${result}")
        MethodCollector.o(77023)
        result
    }

    val reduceCameraFps: Boolean
        get() {
            MethodCollector.i(77033)
            val enabled = reduceCameraFpsLazy.value
            MethodCollector.o(77033)
            return enabled
        }

    private val boostTakePictureLazy = lazy {
        MethodCollector.i(77029)
        val result = DataPlatformClient.getExperimentValue("enable_boost_take_picture", Boolean::class.java, false, true, true)
        Logger.i("abTest", "enable_boost_take_picture: ${result}")
        MethodCollector.o(77029)
        result
    }

    val boostTakePicture: Boolean
        get() {
            MethodCollector.i(77034)
            val enabled = boostTakePictureLazy.value
            MethodCollector.o(77034)
            return enabled
        }

    private val boostSavePictureLazy = lazy {
        MethodCollector.i(77026)
        val result = DataPlatformClient.getExperimentValue("enable_boost_save_picture", Boolean::class.java, false, true, true)
        Logger.i("abTest", "enable_boost_save_picture: ${result}")
        MethodCollector.o(77026)
        result
    }

    val boostSavePicture: Boolean
        get() {
            MethodCollector.i(77035)
            val enabled = boostSavePictureLazy.value
            MethodCollector.o(77035)
            return enabled
        }

    private val preSavePictureLazy = lazy {
        MethodCollector.i(77020)
        val result = DataPlatformClient.getExperimentValue("enable_pre_save_picture", Boolean::class.java, false, true, true)
        Logger.i("abTest", "enable_pre_save_picture: ${result}")
        MethodCollector.o(77020)
        result
    }

    val preSavePicture: Boolean
        get() {
            MethodCollector.i(77036)
            val enabled = preSavePictureLazy.value
            MethodCollector.o(77036)
            return enabled
        }

    private val picturePreloadLazy = lazy {
        MethodCollector.i(77017)
        // The third argument is true here, where most switches pass false; galleryCopy also passes
        // true.
        val result = DataPlatformClient.getExperimentValue("picture_import_preload", Boolean::class.java, true, true, true)
        Logger.i("abTest", "picture_import_preload: ${result}")
        MethodCollector.o(77017)
        result
    }

    val picturePreload: Boolean
        get() {
            MethodCollector.i(77037)
            val enabled = picturePreloadLazy.value
            MethodCollector.o(77037)
            return enabled
        }

    private val gallerySaveLazy = lazy {
        MethodCollector.i(77014)
        val result = DataPlatformClient.getExperimentValue("gallery_picture_save", Boolean::class.java, false, true, true)
        Logger.i("abTest", "gallery_picture_save: ${result}")
        MethodCollector.o(77014)
        result
    }

    val gallerySave: Boolean
        get() {
            MethodCollector.i(77038)
            val enabled = gallerySaveLazy.value
            MethodCollector.o(77038)
            return enabled
        }

    private val galleryCopyLazy = lazy {
        MethodCollector.i(77011)
        // This switch passes true as the third argument, matching picturePreload.
        val result = DataPlatformClient.getExperimentValue("gallery_picture_copy", Boolean::class.java, true, true, true)
        Logger.i("abTest", "gallery_picture_copy: ${result}")
        MethodCollector.o(77011)
        result
    }

    val galleryCopy: Boolean
        get() {
            MethodCollector.i(77039)
            val enabled = galleryCopyLazy.value
            MethodCollector.o(77039)
            return enabled
        }

    /**
     * Closes the 77040 pair opened by the first init block. It must stay after every property
     * declaration, or the initializers that follow it would run outside the pair.
     */
    init {
        MethodCollector.o(77040)
    }
}
