/*
 * Contract for forwarding report parameters and creator-page entry. Callers of enterCreatorPage
 * may omit every argument except from.
 */
package com.draletro.beauty.panel.report

interface EngineReporter {
    fun reportParams(params: Map<String, String>)
    fun enterCreatorPage(
        from: String,
        id: Long = -1L,
        looksName: String = "",
        flag: Boolean = false,
        source: String? = null,
        sourceId: String? = null
    )
}
