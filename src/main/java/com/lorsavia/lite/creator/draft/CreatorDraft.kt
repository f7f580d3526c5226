package com.lorsavia.lite.creator.draft

import com.bytedance.effect.data.replicate.StyleResp
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.creatorstyle.StyleEditPackageInfo
import com.lemon.faceu.common.creatorstyle.StylePackageDb
import com.lemon.faceu.common.utils.file.IoUtil
import com.lemon.faceu.plugin.vecamera.service.style.draft.DraftResult
import com.lm.components.log.Logger
import java.io.File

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
            Logger.w(TAG, "queryDraft: no package for style $styleId")
            return
        }
        packageInfo.setUnlockState(UNLOCK_STATE_UNLOCKED)
        storage.savePackage(packageInfo)
    }

    /**
     * A shared style the author allows to be modified (shoot same's unlock button) becomes a draft
     * of the user's own: its downloaded package ([unzipPath]) is copied into the draft's project
     * folder and a package named [draftId], shown as [draftName], is stored unlocked with the
     * style as its origin. Fails with -7 when the style's package is not downloaded and -11 when
     * it can't be copied or stored.
     */
    fun unlock(style: StyleResp, draftId: String, draftName: String, unzipPath: String): DraftResult<UnlockResult> {
        val source = File(unzipPath)
        if (unzipPath.isEmpty() || !source.isDirectory) {
            return DraftResult(false, errorMessage = "style ${style.id} not downloaded", errorType = -7)
        }
        val storage = FuCore.getCore().stylePackageEditStorage as? StylePackageDb
            ?: return DraftResult(false, errorMessage = "no style package storage", errorType = -11)
        // The folder StyleProjectManager opens a package's draft in.
        val projectDir = File(FuCore.getCore().context.filesDir, "creator_project${File.separator}$draftId")
        try {
            IoUtil.copyRecursively(source.absolutePath, projectDir.absolutePath)
        } catch (e: Exception) {
            Logger.e(TAG, "unlock: copy of ${source.absolutePath} failed", e)
            return DraftResult(false, errorMessage = e.message ?: "copy failed", errorType = -11)
        }
        val now = System.currentTimeMillis()
        val packageInfo = StyleEditPackageInfo(
            stylePackageName = draftId,
            styleDisplayName = draftName,
            localResourceId = now,
            editLastTimestamp = now,
            effectJson = style.effectJson
        ).apply {
            markAllDirty()
            setUnlockState(UNLOCK_STATE_UNLOCKED)
            setOriginLooksId(style.id.toString())
            setOriginLooksName(style.title)
        }
        if (!storage.savePackage(packageInfo)) {
            return DraftResult(false, errorMessage = "package $draftId not stored", errorType = -11)
        }
        // The creator reads the style's resources from the draft's copy.
        val paths = mutableMapOf(source.absolutePath to projectDir.absolutePath)
        return DraftResult(true, UnlockResult(packageInfo, paths))
    }

    /**
     * An unlocked style: the draft's package and where the style's resources now stand.
     */
    class UnlockResult(val creatorStyle: StyleEditPackageInfo, val extras: MutableMap<String, String>)

    companion object {
        private const val TAG = "CreatorDraft"
        private const val UNLOCK_STATE_UNLOCKED = 1
    }
}
