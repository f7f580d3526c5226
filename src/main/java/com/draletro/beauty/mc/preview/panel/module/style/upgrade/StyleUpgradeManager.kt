/*
 * Sends upgrade-dialog analytics through EventReporter. The showing, install and cancel events
 * carry the effect id and name from buildParams, and the install event also adds type
 * "main_looks". reportPrompt sends only a type value.
 */
package com.draletro.beauty.mc.preview.panel.module.style.upgrade

import com.draletro.beauty.report2.EventReporter

object StyleUpgradeManager {

    private val effectIdKey = "effect_id"

    private val effectNameKey = "effect_name"

    private val typeKey = "type"

    private val showWindowEvent: String = "show_upgrade_windows"

    private val installEvent: String = "upgrade_install_app"

    private val cancelEvent: String = "upgrade_cancel_dialog"

    private val promptEvent: String = "upgrade_install_app_prompt_windows"

    fun reportInstall(effectId: String, effectName: String) {
        EventReporter.reportMapEvent(
            installEvent, buildParams(
                effectId,
                effectName
            ).apply {
                put(
                    typeKey,
                    "main_looks"
                )
            }
        )
    }

    fun reportCancel(effectId: String, effectName: String) {
        EventReporter.reportMapEvent(
            cancelEvent, buildParams(
                effectId,
                effectName
            )
        )
    }

    fun reportShowWindow(effectId: String, effectName: String) {
        EventReporter.reportMapEvent(
            showWindowEvent, buildParams(
                effectId,
                effectName
            )
        )
    }

    fun buildParams(effectId: String, effectName: String): MutableMap<String, String> {
        // Returns a new mutable map on each call, so reportInstall can add its type entry without
        // touching the maps of other events.
        return mutableMapOf<String, String>().apply {
            this[effectIdKey] = effectId
            this[effectNameKey] = effectName
        }
    }

    fun reportPrompt(type: String) {
        // Uses the literal "type" key, the same string as typeKey.
        EventReporter.reportMapEvent(promptEvent, mapOf("type" to type))
    }
}
