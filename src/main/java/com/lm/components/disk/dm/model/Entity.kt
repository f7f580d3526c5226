/*
 * Ties a path to its Policy and ScanAttrs; uiAttrs is optional and cleanState defaults to EXISTS.
 */
package com.lm.components.disk.dm.model

import com.lm.components.disk.dm.model.policy.Policy

data class Entity(
        val path: String,
        val policy: Policy,
        val scanAttrs: ScanAttrs,
        val uiAttrs: UiAttrs? = null,
        val cleanState: CleanState = CleanState.EXISTS
)
