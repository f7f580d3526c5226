package com.draletro.beauty.start

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(StartRunner::class)
class StartTest {

    @Test
    fun launchGoesThroughConsentToTheCameraPage() {
        val activity = StartFlow.launch {}
        assertEquals("com.draletro.beauty.data.FuApplication", StartFlow.application().javaClass.name)
        assertEquals(StartFlow.MAIN_ACTIVITY, activity.javaClass.name)
        assertTrue(StartFlow.cameraPageShown(activity))
    }
}
