package com.draletro.beauty.start

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.io.File

/**
 * The README's start command runs this (it is no test of the suite): the program starts, goes
 * through consent to MainActivity, prints what the screen shows and saves a screenshot, drawn by
 * Robolectric's native graphics.
 */
@RunWith(StartRunner::class)
class StartProgram {

    @Test
    fun start() {
        println("[start] feed server: ${com.mimenix.feedx.server.FeedServer.startForRun().baseUrl()}")
        val activity = StartFlow.launch { println("[start] $it") }
        println("[screen] ----")
        StartFlow.describe(activity).forEach { println("[screen] $it") }
        val cameraPage = StartFlow.cameraPageShown(activity)
        println("[screen] camera page shown: $cameraPage")
        val png = File("target/start/${activity.javaClass.simpleName}.png")
        if (StartFlow.screenshot(activity, png)) {
            println("[screen] screenshot: ${png.absolutePath}")
        } else {
            println("[screen] no screenshot: the window has no size or Robolectric draws no pixels")
        }
        assertTrue("MainActivity's camera page is not on screen", cameraPage)
    }
}
