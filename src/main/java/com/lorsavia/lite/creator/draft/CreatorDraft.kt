package com.lorsavia.lite.creator.draft

import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.creatorstyle.StylePackageDb
import com.lm.components.log.Logger2

/**
 * The creator's access to the edited style packages behind its drafts.
 */
class CreatorDraft {

    /**
     * A locked style was unlocked and saved (the unlock-save event): its package, found by the
     * style's local resource id, is marked unlocked so its draft opens without the lock.
     */
    fun queryDraft(styleId: Long) {
        val storage = FuCore.getCore().stylePackageEditStorage as? StylePackageDb ?: return
        val packageInfo = storage.queryAll().firstOrNull { it.getLocalResourceId() == styleId }
        if (packageInfo == null) {
            Logger2.w(TAG, "queryDraft: no package for style $styleId")
            return
        }
        packageInfo.setUnlockState(UNLOCK_STATE_UNLOCKED)
        storage.savePackage(packageInfo)
    }

    companion object {
        private const val TAG = "CreatorDraft"
        private const val UNLOCK_STATE_UNLOCKED = 1
    }
}
