/*
 * Sets each effect's file path to parentDir joined with its identityID, but only when that
 * identity is a single plain name.
 */
package com.ss.ugc.effectplatform.artistapi.util

import com.ss.ugc.effectplatform.artistapi.model.ArtistEffectModel
import c.a.d.a.d_2

object ArtistEffectPathAssigner {

    /**
     * A null list and any null entries are skipped.
     */
    fun assignFilePaths(parentDir: String, list: List<ArtistEffectModel?>?) {
        if (list != null) {
            for (ele in list) {
                if (ele != null) {
                    assignFilePath(parentDir, ele)
                }
            }
        }
    }


    fun assignFilePath(parentDir: String, effect: ArtistEffectModel) {
        val name = effect.identityID
        // Otherwise _filePath is left unchanged, so it stays empty for a blank identity.
        if (!isSingleFileName(name)) {
            return
        }
        // 文件路径 = 父目录 + 分隔符 + identityID
        effect._filePath = parentDir + d_2.gD.separator + name
    }

    /**
     * Rejects blank names, ".", "..", and any name containing a slash, a backslash or the d_2.gD
     * separator, so the name stays directly under parentDir.
     */
    private fun isSingleFileName(name: String): Boolean {
        return name.isNotBlank() && name != "." && name != ".." &&
            !name.contains('/') && !name.contains('\\') &&
            !name.contains(d_2.gD.separator)
    }
}
