/*
 * Declares the root Dagger component, with Singleton scope, built from an Application instance and
 * an ApplicationModule. It injects FuApplication and hands out the builder for McComponent.
 */
package com.draletro.beauty.mc.preview.di.component

import android.app.Application
import com.draletro.beauty.data.FuApplication
import com.draletro.beauty.mc.preview.di.module.ApplicationModule
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Component(modules = [ApplicationModule::class])
@Singleton
interface PreviewComponent {
    @Component.Builder
    interface PreviewComponentFactory {
        fun build(): PreviewComponent

        fun applicationModule(applicationModule: ApplicationModule): PreviewComponentFactory

        @BindsInstance
        fun application(application: Application): PreviewComponentFactory
    }

    fun inject(application: FuApplication?)

    /**
     * Each read returns a fresh builder, so every build yields a separate McComponent with its own
     * McScope instances.
     */
    val previewSubcomponentFactory: McComponent.PreviewSubcomponentFactory
}
