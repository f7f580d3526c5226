package com.bytedance.corecamera.state

import com.bytedance.corecamera.config.data.CoreSettingsHandler
import com.bytedance.corecamera.config.storage.CameraStorageHolder
import com.bytedance.corecamera.util.ErrorLogger
import com.bytedance.corecamera.util.ScreenInfo
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.ss.android.vesdk.VESize
import org.json.JSONObject

/**
 * 相机状态合集类。包括所有UI的UI开关状态以及预览大小等信息。
 *
 */
class CameraOptionStore {

    /**
     * Both preview sizes start at the screen size read when the store is built.
     */
    private val previewSizeState = ObservableValue(
        VESize(
            ScreenInfo.screenWidth, ScreenInfo.screenHeight
        )
    )
    val previewSize = ObservableValue(
        VESize(
            ScreenInfo.screenWidth, ScreenInfo.screenHeight
        )
    )

    val flagOne = ObservableValue(false)

    private val extraFlagOne = ObservableValue(false)

    val flagTwo = ObservableValue(false)

    val flagThree = ObservableValue(false)

    val flagFour = ObservableValue(false)

    val flagFive = ObservableValue(false)

    val flagSix = ObservableValue(false)

    val flagSeven = ObservableValue(false)

    val flagEight = ObservableValue(false)

    val flagNine = ObservableValue(false)

    val flagTen = ObservableValue(false)


    val intState = ObservableValue<Int>(0)

    val flagEleven = ObservableValue(false)

    val flagTwelve = ObservableValue(false)

    val flagThirteen = ObservableValue(false)

    /**
     * 从配置存储中读取，无配置或读取失败时为 true
     */
    val lazyFlag: ObservableValue<Boolean> by lazy {
        MethodCollector.i(73379)
        // No stored string gives true. Malformed JSON throws and also gives true. Stored JSON
        // without the flag key gives false through optBoolean.
        val value = try {
            val optValue = CameraStorageHolder.getStorage()[CoreSettingsHandler.CAMERA_SETTINGS_KEY]
            val jsonObject = optValue?.let { JSONObject(it) }
            ObservableValue<Boolean>(
                jsonObject?.optBoolean(
                    CoreSettingsHandler.CAMERA_SETTINGS_FLAG_KEY
                ) ?: true
            )

        } catch (throwable: Throwable) {
            ErrorLogger.handleThrowable(throwable)
            ObservableValue<Boolean>(true)
        }
        MethodCollector.o(73379)
        value
    }

    val flagFourteen = ObservableValue(false)

    var flagFifteen = ObservableValue(false)
        private set

    private var settingsFlag = ObservableValue(CoreSettingsHandler.getSettingsFlag())

    val flagSixteen = ObservableValue(false)

    val flagSeventeen = ObservableValue(false)

    val flagEighteen = ObservableValue(false)

    private val extraFlagTwo = ObservableValue(false)

    val intStateTwo = ObservableValue(0)

    val intStateThree = ObservableValue<Int>(1280)

    val flagNineteen = ObservableValue(false)

    val flagTwenty = ObservableValue(true)

    val flagTwentyOne = ObservableValue(false)

    val flagTwentyTwo = ObservableValue(true)

    /**
     * Listing lazyFlag here reads it, so the storage read runs when the store is built, not on
     * first use. flagNineteen to flagTwentyTwo are not listed, so resetAll keeps their observers.
     */
    private val observables: List<ObservableValue<*>> = listOf(
        previewSizeState,
        previewSize,
        flagOne,
        extraFlagOne,
        flagTwo,
        flagThree,
        flagFour,
        flagFive,
        flagSix,
        flagSeven,
        flagEight,
        flagNine,
        flagTen,
        intState,
        flagEleven,
        flagTwelve,
        lazyFlag,
        flagFourteen, flagFifteen,
        settingsFlag,
        flagSixteen,
        extraFlagTwo,
        flagEighteen,
        flagSeventeen,
        intStateTwo,
        intStateThree,
        flagThirteen
    )

    /**
     * Removes observers only. Current values stay unchanged.
     */
    fun resetAll() {
        MethodCollector.i(73382)
        observables.forEach {
            it.clearObservers()
        }
        MethodCollector.o(73382)
    }
}
