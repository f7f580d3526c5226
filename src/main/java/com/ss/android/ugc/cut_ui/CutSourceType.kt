package com.ss.android.ugc.cut_ui

/** Where a template comes from: a local path, a url, or a saved workspace id. */
enum class CutSourceType {
    PATH,
    URL,
    WORKSPACE
}
