package com.lm.components.crash

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CrashMonitorTest {

    @Test
    fun aCrashMatchingADescriptionIsCaughtAndReportedWhileOthersGoOn() {
        val before = Thread.getDefaultUncaughtExceptionHandler()
        val passedOn = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> passedOn.add(e) }
        try {
            val reported = mutableListOf<CrashDesc>()
            val desc = CrashDesc().apply {
                className = "android.app.ActivityThread"
                methodName = "handleTrimMemory"
                throwableClassName = ArrayIndexOutOfBoundsException::class.java.name
                updateVersion = "41000"
            }
            CrashMonitor.start(RuntimeEnvironment.getApplication(), "4.1.0", 41000, mutableListOf(desc), object : CrashCallback {
                override fun onCrash(crashDesc: CrashDesc) {
                    reported.add(crashDesc)
                }
            })
            val known = ArrayIndexOutOfBoundsException("3").apply {
                stackTrace = arrayOf(StackTraceElement("android.app.ActivityThread", "handleTrimMemory", "ActivityThread.java", 1))
            }
            val other = ArrayIndexOutOfBoundsException("4")

            val handler = Thread.getDefaultUncaughtExceptionHandler()!!
            handler.uncaughtException(Thread.currentThread(), known)
            handler.uncaughtException(Thread.currentThread(), other)

            assertEquals(listOf<Throwable>(other), passedOn)
            assertEquals("handleTrimMemory", reported.single().methodName)
            assertEquals("41000", reported.single().updateVersion)
            assertEquals(null, reported.single().osVersion)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
    }
}
