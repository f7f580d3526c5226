/* Stand-in for SmartRefreshLayout (obfuscated names): how a header moves while pulled. */
package com.scwang.smartrefresh.layout.b

class c private constructor(val name: String) {
    companion object {
        /** Moves with the content. */
        @JvmField
        val eeg = c("Translate")
    }
}
