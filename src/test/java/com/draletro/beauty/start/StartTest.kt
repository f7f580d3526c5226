package com.draletro.beauty.start

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(StartRunner::class)
@Ignore("FuApplication's start chain is not in the build yet")
class StartTest {

    @Test
    fun launchGoesThroughConsentToTheCameraPage() {
        val activity = StartFlow.launch {}
        assertEquals("com.draletro.beauty.data.FuApplication", StartFlow.application().javaClass.name)
        assertEquals(StartFlow.MAIN_ACTIVITY, activity.javaClass.name)
        assertTrue(StartFlow.cameraPageShown(activity))
    }
}
