package com.mimenix.feedx.base.repository

import android.app.Application
import com.mimenix.feedx.api.ApiServiceFactory
import com.mimenix.feedx.result.Result
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.ServerSocket

/**
 * The template screen's templates come as a Result: an unreachable feed server is an error (the
 * screen shows its network-failure view), never a throw out of the view model's coroutine.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TemplateRepositoryTest {

    private val previousHost: String? = System.getProperty(ApiServiceFactory.HOST_SETTING)

    @After
    fun restore() {
        if (previousHost == null) System.clearProperty(ApiServiceFactory.HOST_SETTING) else System.setProperty(ApiServiceFactory.HOST_SETTING, previousHost)
    }

    @Test
    fun anUnreachableServerIsAnError() {
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty(ApiServiceFactory.HOST_SETTING, "http://127.0.0.1:$closedPort")
        val repository = TemplateRepository()

        assertTrue(repository.getTemplates(301, 50) is Result.Error)
        assertTrue(repository.getTemplatesByIds(arrayOf(6003L)) is Result.Error)
    }
}
