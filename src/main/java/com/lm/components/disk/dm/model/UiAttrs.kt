/*
 * Holds a display name, an icon Uri and a description; only iconUri may be null.
 */
package com.lm.components.disk.dm.model

import android.net.Uri

data class UiAttrs(
        val name: String,
        val iconUri: Uri?,
        val description: String
)
