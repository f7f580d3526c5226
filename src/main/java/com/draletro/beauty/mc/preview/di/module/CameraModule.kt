/*
 * Provides one AssistSceneController per McScope component, built directly with a no-argument
 * constructor.
 */
package com.draletro.beauty.mc.preview.di.module

import com.draletro.beauty.mc.preview.assist.AssistSceneController
import com.draletro.beauty.mc.preview.di.scope.McScope
import dagger.Module
import dagger.Provides

@Module
class CameraModule {

    @McScope
    @Provides
    fun provideMiscAction() : AssistSceneController {
        return AssistSceneController();
    }
}
