package com.draletro.beauty.start

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.Sandbox
import org.robolectric.shadows.ShadowProcess
import java.lang.reflect.Method

/**
 * Runs a test in the app's own process as a device would: Robolectric's process has pid 0, which
 * the app's process checks (MiscUtils.getProcessName, CoreManager's main-process check) take for
 * no process at all. The pid is set before the application is created, so the ActivityManager
 * lists the app's process under it.
 */
class StartRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        sandbox.robolectricClassLoader.loadClass(ShadowProcess::class.java.name)
            .getMethod("setPid", Int::class.javaPrimitiveType)
            .invoke(null, PID)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    companion object {
        const val PID = 4242
    }
}
