/*
 * A Dagger module that provides DeviceController as a new DeviceControllerImpl, marked @Singleton
 * so a component using it keeps one instance.
 */
package com.draletro.beauty.assist.mc

import com.draletro.beauty.assist.device.DeviceController
import com.draletro.beauty.assist.device.DeviceControllerImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AssistModule {

    @Provides
    @Singleton
    fun provideDevice(): DeviceController {
        return DeviceControllerImpl()
    }


}
