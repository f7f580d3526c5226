/*
 * Declares a Dagger module constructed with the Application. It adds a default UgcDelegate into a
 * Set<UgcDelegate> multibinding, which other IntoSet contributions to the graph join.
 */
package com.draletro.beauty.mc.preview.di.module

import android.app.Application
import com.ss.android.ugc.inject.android.delegate.UgcDelegate
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
class ApplicationModule(application: Application) {

    private val application: Application

    @Provides
    @IntoSet
    fun provideStartupTask(): UgcDelegate {
        return UgcDelegate.Default()
    }

    init {
        this.application = application
    }
}
