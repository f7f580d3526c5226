/*
 * Validates an EffectConfig as soon as a validator is constructed: init calls validate, which
 * throws IllegalArgumentException at the first missing setting and may create the cache directory.
 * Every exit from validate calls MethodCollector.o with the number passed to MethodCollector.i.
 */
package com.ss.ugc.effectplatform

import com.bytedance.frameworks.apm.trace.MethodCollector
import common.foundation.io.file.FileManager

open class EffectConfigValidator<T : EffectConfig>(config: T) {

    init {
        MethodCollector.i(4931)
        // A subclass override of validate runs here, before that subclass's own initializers.
        validate(config)
        MethodCollector.o(4931)
    }

    protected open fun validate(config: T?) {
        MethodCollector.i(4930)
        if (config == null) {
            MethodCollector.o(4930)
            throw IllegalArgumentException("Not set configuration")
        }

        // isBlank also rejects whitespace-only values such as "  ".
        if (config.getHost().isBlank()) {
            MethodCollector.o(4930)
            throw IllegalArgumentException("Not set host !!!")
        }

        if (config.getJsonConfig().jsonHelper == null) {
            MethodCollector.o(4930)
            throw IllegalArgumentException("Not set json convert")
        }

        if (config.getCacheDir().isBlank()) {
            MethodCollector.o(4930)
            throw IllegalArgumentException("Cache directory error")
        }

        // Create the cache directory if it is missing, then check it again
        if (!FileManager.exists(config.getCacheDir())) {
            FileManager.createDirectory(config.getCacheDir(), true)
            // The directory is checked again after createDirectory.
            if (!FileManager.exists(config.getCacheDir())) {
                MethodCollector.o(4930)
                throw IllegalArgumentException("Cache directory error")
            }
        }

        MethodCollector.o(4930)
    }
}
