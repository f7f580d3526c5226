/*
 * Decides whether a PostureItem can be used by checking that its files are on disk, and items that
 * are not yet ready pass unchecked.
 */
package com.draletro.beauty.posture

import com.lm.components.log.Logger
import java.io.File

/**
 *  姿势数据的合法性判断
 */
class PostureInfoLegalHelper {

    /**
     * Because the companion is named, Kotlin code calls isValid on the class itself without an
     * instance, while Java reaches it through PostureInfoChecker.
     */
    companion object PostureInfoChecker {
        /**
         * 检查文件是否存在
         */
        private fun checkFileExist(filePath: String?): Boolean {
            Logger.i(
                "PostureInfoLegalHelper",
                " checkFileExist -- filePath : ${filePath}"
            )

            // A null path counts as a missing file rather than causing a throw.
            if (filePath != null) {
                val postureFile = File(filePath)
                return postureFile.exists()
            }

            return false
        }

        /**
         * 未就绪的数据直接视为合法；就绪时要求缩略图和各比例的姿势文件都存在
         */
        fun isValid(postureInfo: PostureItem): Boolean {
            // The checks run in a fixed order: thumbnail, posturePathWith11, posturePathWith34,
            // then posturePathWith916. The first missing file logs which path failed and returns
            // false, so later paths are never examined. For example, a ready item whose only
            // missing file is posturePathWith34 logs the getPosturePathWith34 message and returns
            // false.
            if (postureInfo.isReady) {

                val thumbPath = postureInfo.thumbPath
                val thumbFileExist = checkFileExist(thumbPath)
                if (!thumbFileExist) {
                    Logger.i(
                        "PostureInfoLegalHelper",
                        " isValid postureInfo.getThumbPath() is not exist"
                    )
                    return false
                }

                val posturePathWith11 = postureInfo.posturePathWith11

                val posturePathWith11Exists = checkFileExist(posturePathWith11)

                if (!posturePathWith11Exists) {
                    Logger.i(
                        "PostureInfoLegalHelper",
                        " isValid postureInfo.getPosturePathWith11() is not exist"
                    )
                    return false

                }
                val posturePathWith34 = postureInfo.posturePathWith34
                val posturePathWith34Exists = checkFileExist(posturePathWith34)
                if (!posturePathWith34Exists) {
                    Logger.i(
                        "PostureInfoLegalHelper",
                        " isValid postureInfo.getPosturePathWith34() is not exist"
                    )
                    return false
                }

                val posturePathWith916 = postureInfo.posturePathWith916
                val posturePathWith916Exists = checkFileExist(posturePathWith916)
                if (!posturePathWith916Exists) {
                    Logger.i(
                        "PostureInfoLegalHelper",
                        " isValid postureInfo.getPosturePathWith916() is not exist"
                    )
                    return false
                }
            }

            // This is reached when the item is not ready, or when it is ready and all four files
            // exist.
            return true
        }
    }
}
