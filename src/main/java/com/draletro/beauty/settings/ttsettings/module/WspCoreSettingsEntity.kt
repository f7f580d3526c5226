/*
 * Holds the settings read under the "wsp_core_settings" key as two optional groups, each with a
 * readable toString. Outside code can read downloader and core but cannot assign them.
 */
package com.draletro.beauty.settings.ttsettings.module

import androidx.annotation.Keep

@SettingsEntity(key = "wsp_core_settings")
@Keep
class WspCoreSettingsEntity {
    var downloader: Downloader? = null
        private set
    var core: Core? = null
        private set

    @Keep
    class Downloader {
        var auto_remove_callback: Boolean = false

        override fun toString(): String {
            return "Downloader(auto_remove_callback=$auto_remove_callback)"
        }
    }

    @Keep
    class Core {
        /**
         * Nullable, so an absent value stays distinct from false, unlike auto_remove_callback,
         * which defaults to false.
         */
        var is_parallel_init: Boolean? = null

        override fun toString(): String {
            return "Core(is_parallel_init=$is_parallel_init)"
        }
    }

    override fun toString(): String {
        return "WspCoreSettingsEntity(downloader=$downloader, core=$core)"
    }
}
