/*
 * Registers an AppContext core proxy that forwards requests for context, account storage, work
 * thread and preferences to FuCore. Readiness is reported through FuCore.isSupported.
 */
package com.lemon.faceu.common.core

import android.content.Context
import android.content.SharedPreferences
import android.os.HandlerThread
import com.draletro.beauty.libstorage.storage.AccountStorage
import com.draletro.beauty.libstorage.utils.AppContext

object StorageInitializer {
    fun initStorage() {
        // Each getter calls FuCore.getCore() when it is invoked rather than at registration, so it
        // returns whatever core is current at that moment.
        AppContext.setCoreProxy(object : AppContext.CoreProxy {
            override fun getContext(): Context {
                return FuCore.getCore().context
            }

            override fun getStorage(): AccountStorage {
                return FuCore.getCore().storage
            }

            override fun getHandlerThread(): HandlerThread {
                return FuCore.getCore().workThread
            }

            override fun isReady(): Boolean {
                return FuCore.isSupported()
            }

            override fun getPreferences(): SharedPreferences {
                return FuCore.getCore().prefs
            }
        })
    }
}
