package com.ss.android.ugc.cut_ui

import java.io.Serializable

/** A template to play or cut: the path, url or workspace id in value, told apart by type. */
data class CutSource(val value: String, val type: CutSourceType) : Serializable
