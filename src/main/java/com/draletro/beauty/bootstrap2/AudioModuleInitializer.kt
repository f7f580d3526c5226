/*
 * Wires the audio module at startup: registerModules installs an AudioModuleProvider built on the
 * given context as the host, then a callback stub.
 */
package com.draletro.beauty.bootstrap2

import android.content.Context
import com.draletro.beauty.audio.AudioCallback
import com.draletro.beauty.audio.AudioEnvironment

class AudioModuleInitializer : BaseModuleInit() {

    override fun registerModules(context: Context) {
        AudioEnvironment.setHost(AudioModuleProvider(context))
        AudioEnvironment.setCallback(AudioEventListenerStub())
    }

    /**
     * Declares no members, so it adds nothing beyond what AudioCallback itself provides.
     */
    class AudioEventListenerStub : AudioCallback
}
