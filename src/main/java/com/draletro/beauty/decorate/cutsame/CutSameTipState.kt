/*
 * Reads whether the tip was already shown from SysConfigStorage, where a stored 1 means shown.
 */
package com.draletro.beauty.decorate.cutsame

import com.draletro.beauty.libstorage.storage.SysConfigStorage

object CutSameTipState {
    private val userHadShownTip: Boolean = SysConfigStorage.getInstance()
        .getInt("USER_HAD_SHOWED_CUT_SAME_TIP", 0) == 1
    private var cutSameEnabled = false
    /**
     * Evaluated once, when the object initializes. Later changes to cutSameEnabled do not change
     * this value.
     */
    val showTip = cutSameEnabled and !userHadShownTip
}
