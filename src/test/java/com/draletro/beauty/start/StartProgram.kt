package com.draletro.beauty.start

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The README's start command runs this (it is no test of the suite): the program starts, goes
 * through consent to MainActivity, prints what the screen shows and saves a screenshot where
 * Robolectric draws real pixels (-Drobolectric.graphicsMode=NATIVE).
 */
@RunWith(RobolectricTestRunner::class)
class StartProgram {

    @Test
    fun start() {
        val activity = StartFlow.launch { println("[start] $it") }
        val screen = StartFlow.describe(activity)
        println("[screen] ----")
        screen.lines.forEach { println("[screen] $it") }
        println("[screen] camera page shown: ${StartFlow.cameraPageShown(activity)}")
        val png = File("target/start/${activity.javaClass.simpleName}.png")
        if (StartFlow.screenshot(activity, png)) {
            println("[screen] screenshot: ${png.absolutePath}")
        } else {
            println("[screen] no screenshot: Robolectric's native graphics are off or not built for this machine")
        }
    }
}
