/*
 * Relays creator-page reporting to an EngineReporter and fills publish details from a
 * LooksOuterAbility, both registered from outside and held in nullable fields. Until a
 * collaborator is registered, the calls that use it do nothing for it. The edit-restore events
 * bypass both collaborators and go straight to the shared report manager through reportEvent,
 * which also logs each event. A later setEngineReporter or setOuterAbility call replaces the
 * earlier one.
 */
package com.draletro.beauty.panel.report

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.draletro.beauty.report2.EventReporter as ReportManager
import com.lm.components.log.Logger

object EffectStatsSink : EngineReporter {
    private var engineReporter: EngineReporter? = null
    private var outerAbility: LooksOuterAbility? = null

    private fun reportEvent(event: String, params: Map<String, String>) {
        MethodCollector.i(75385)
        Logger.d("CreatorCameraReporter", "onEvent onCall: event:[${event}], params:${params}")
        ReportManager.getInstance().reportMapEventDefault(event, params)
        MethodCollector.o(75385)
    }

    override fun reportParams(params: Map<String, String>) {
        MethodCollector.i(75383)
        engineReporter?.reportParams(params)
        MethodCollector.o(75383)
    }

    fun fillPublishInfo(id: Long, params: MutableMap<String, String>) {
        MethodCollector.i(75384)
        // With no outer ability the status falls back to 0, so is_publish becomes "0". Any status
        // other than 0 or 1, for example 2, leaves is_publish unset.
        val publishStatus = outerAbility?.getPublishStatus(id) ?: 0
        if (publishStatus == 1) {
            params["is_publish"] = "1"
        } else if (publishStatus == 0) {
            params["is_publish"] = "0"
        }
        // The create source is copied only when the outer ability returns a non-null string.
        outerAbility?.getCreateSource(id)?.apply {
            params["looks_create_source"] = this
        }
        MethodCollector.o(75384)
    }

    fun setOuterAbility(customOuterAbility: LooksOuterAbility) {
        MethodCollector.i(75379)
        this.outerAbility = customOuterAbility
        MethodCollector.o(75379)
    }

    fun setEngineReporter(engineReporter: EngineReporter) {
        MethodCollector.i(75378)
        this.engineReporter = engineReporter
        MethodCollector.o(75378)
    }

    override fun enterCreatorPage(from: String, id: Long, looksName: String, flag: Boolean, source: String?, sourceId: String?) {
        MethodCollector.i(75380)
        engineReporter?.enterCreatorPage(from, id, looksName, flag, source, sourceId)
        MethodCollector.o(75380)
    }

    fun reportEditRestoreShow() {
        MethodCollector.i(75381)
        reportEvent("looks_edit_restore_show", mutableMapOf())
        MethodCollector.o(75381)
    }

    fun reportEditRestoreClick(isRestore: Boolean) {
        MethodCollector.i(75382)
        val type = if (isRestore) "restore" else "cancel"
        reportEvent("click_looks_edit_restore_option", mapOf("click_type" to type))
        MethodCollector.o(75382)
    }
}
