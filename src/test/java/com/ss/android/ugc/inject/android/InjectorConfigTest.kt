package com.ss.android.ugc.inject.android

import android.app.Activity
import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.draletro.beauty.mc.preview.di.ActivityFragmentInjector
import com.ss.android.ugc.inject.android.config.InjectorConfig
import com.ss.android.ugc.inject.android.delegate.UgcDelegate
import com.ss.android.ugc.inject.android.register.Injectable
import com.ss.android.ugc.inject.android.support.AndroidInjectorFactory
import dagger.android.AndroidInjector
import dagger.android.HasActivityInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

class InjectedActivity : FragmentActivity(), Injectable {
    var greeting: String? = null
}

class PlainActivity : FragmentActivity() {
    var greeting: String? = null
}

/**
 * Sets injection up as FuApplication does: dispatching injectors from the component's factory
 * maps, installed by InjectorConfig with the app's ActivityFragmentInjector.
 */
class InjectingApplication : Application(), HasActivityInjector, HasSupportFragmentInjector {
    private val factories: Map<Class<*>, Provider<AndroidInjector.Factory<*>>> = mapOf(
        InjectedActivity::class.java to Provider<AndroidInjector.Factory<*>> {
            AndroidInjector.Factory<InjectedActivity> { AndroidInjector { it.greeting = "injected" } }
        }
    )
    private val activities = AndroidInjectorFactory.create<Activity>(factories, emptyMap(), setOf(UgcDelegate.Default()))
    private val fragments = AndroidInjectorFactory.create<Fragment>(emptyMap(), emptyMap(), setOf(UgcDelegate.Default()))

    override fun activityInjector(): AndroidInjector<Activity> = activities

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragments

    override fun onCreate() {
        super.onCreate()
        InjectorConfig.Builder().application(this).injector(ActivityFragmentInjector()).build()
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = InjectingApplication::class)
class InjectorConfigTest {

    @Test
    fun onlyInjectableActivitiesAreInjectedWhenCreated() {
        val injected = Robolectric.buildActivity(InjectedActivity::class.java).setup().get()
        assertEquals("injected", injected.greeting)

        val plain = Robolectric.buildActivity(PlainActivity::class.java).setup().get()
        assertNull(plain.greeting)
    }
}
