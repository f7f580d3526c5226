/*
 * Wraps the Npth crash SDK so callers work with CrashCallback, UserDataProvider and CrashCategory
 * instead of the SDK's own types. Each register or add call wraps the caller's object in an
 * anonymous SDK object, records it in a concurrent map keyed by the caller's object, and hands it
 * to Npth with the category converted to a CrashType. Conversion in both directions matches enum
 * names against category type strings and falls back to ALL. Log collection setup passes the path
 * and two adapters straight to Npth.enableALogCollector.
 */
package com.lm.components.crash.alog

import com.bytedance.crash.AttachUserData
import com.bytedance.crash.CrashType
import com.bytedance.crash.ICrashCallback
import com.bytedance.crash.Npth
import com.bytedance.crash.NpthBus
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lm.components.crash2.AlogUploadStrategy
import com.lm.components.crash2.CrashCallback
import com.lm.components.crash2.CrashCategory
import com.lm.components.crash2.UserDataProvider
import java.util.concurrent.ConcurrentHashMap

class NpthBridge : AlogUploader {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this block and
     * the one after the maps bracket map creation with a matching MethodCollector pair.
     */
    init {
        MethodCollector.i(4459)
    }

    /**
     * Adding the same caller object again replaces its stored wrapper with the new one.
     */
    private val crashCallbackMap = ConcurrentHashMap<CrashCallback, ICrashCallback>()
    private val userDataMap = ConcurrentHashMap<UserDataProvider, AttachUserData>()

    init {
        MethodCollector.o(4459)
    }

    fun setDeviceId(deviceId: String) {
        MethodCollector.i(4453)
        NpthBus.getSettingManager().setDeviceId(deviceId)
        MethodCollector.o(4453)
    }

    fun addAttachUserData(attachUserData: UserDataProvider, type: CrashCategory) {
        MethodCollector.i(4455)
        val attach = object : AttachUserData {
            // This parameter shadows the registration category, so the CrashType that Npth passes
            // on each call decides what the provider receives.
            override fun getUserData(type: CrashType): Map<String, String> {
                MethodCollector.i(4452)
                return attachUserData.collectUserData(toCategory(type)).toMap().also {
                    MethodCollector.o(4452)
                }
            }
        }
        userDataMap[attachUserData] = attach
        Npth.addAttachUserData(attach, toCrashType(type))
        MethodCollector.o(4455)
    }

    fun registerCrashCallback(crashCallback: CrashCallback, type: CrashCategory) {
        MethodCollector.i(4454)
        val callback = object : ICrashCallback {
            override fun onCrash(type: CrashType, message: String, thread: Thread) {
                MethodCollector.i(4451)
                // As with user data, the CrashType reported by Npth, not the registration
                // category, picks the CrashCategory.
                crashCallback.onCrash(toCategory(type), message, thread)
                MethodCollector.o(4451)
            }
        }
        crashCallbackMap[crashCallback] = callback
        Npth.registerCrashCallback(callback, toCrashType(type))
        MethodCollector.o(4454)
    }

    override fun crashAlogUploaderConfig(alogFilePath: String, flushAlogDataToFile: () -> Unit, alogUploadStrategy: AlogUploadStrategy) {
        MethodCollector.i(4456)
        Npth.enableALogCollector(alogFilePath, FlushCallbackAdapter(flushAlogDataToFile),
                LogCollectorAdapter(alogUploadStrategy))
        MethodCollector.o(4456)
    }

    fun toCategory(type: CrashType): CrashCategory {
        MethodCollector.i(4457)
        // Branches are tried in order and the first type string equal to the SDK name wins; for
        // example, a name equal to CrashCategory.OOM.type gives OOM, and an unmatched name gives
        // ALL.
        return when (type.name) {
            CrashCategory.LAUNCH.type -> CrashCategory.LAUNCH
            CrashCategory.JAVA.type -> CrashCategory.JAVA
            CrashCategory.NATIVE.type -> CrashCategory.NATIVE
            CrashCategory.ASAN.type -> CrashCategory.ASAN
            CrashCategory.TSAN.type -> CrashCategory.TSAN
            CrashCategory.ANR.type -> CrashCategory.ANR
            CrashCategory.BLOCK.type -> CrashCategory.BLOCK
            CrashCategory.ENSURE.type -> CrashCategory.ENSURE
            CrashCategory.DART.type -> CrashCategory.DART
            CrashCategory.GAME.type -> CrashCategory.GAME
            CrashCategory.CUSTOM_JAVA.type -> CrashCategory.CUSTOM_JAVA
            CrashCategory.OOM.type -> CrashCategory.OOM
            else -> CrashCategory.ALL
        }.also {
            MethodCollector.o(4457)
        }
    }

    private fun toCrashType(category: CrashCategory): CrashType {
        MethodCollector.i(4458)
        // This mirrors toCategory: the category's type string is compared with each CrashType
        // name, and no match gives ALL.
        return when (category.type) {
            CrashType.LAUNCH.name -> CrashType.LAUNCH
            CrashType.JAVA.name -> CrashType.JAVA
            CrashType.NATIVE.name -> CrashType.NATIVE
            CrashType.ASAN.name -> CrashType.ASAN
            CrashType.TSAN.name -> CrashType.TSAN
            CrashType.ANR.name -> CrashType.ANR
            CrashType.BLOCK.name -> CrashType.BLOCK
            CrashType.ENSURE.name -> CrashType.ENSURE
            CrashType.DART.name -> CrashType.DART
            CrashType.GAME.name -> CrashType.GAME
            CrashType.CUSTOM_JAVA.name -> CrashType.CUSTOM_JAVA
            CrashType.OOM.name -> CrashType.OOM
            else -> CrashType.ALL
        }.also {
            MethodCollector.o(4458)
        }
    }
}
