package com.lm.components.subscribe.config

/**
 * An item that is free for a limited time, with the text shown for it.
 */
class LimitedFreeInfo {
    var id: String = ""
    var text: String? = null
}
