/*
 * Holds one storage rule for a relative path and resolves that path to a file under the app's
 * internal or external data directory.
 */
package com.lm.components.disk.dm.model.policy

data class Policy constructor(
    val id: String,
    val name: String?,
    val path: String,
    val internal: Boolean,
    val level: DeleteLevel,
    val category: String,
    val description: String,
    val tips: String,
    val unit: ManageUnit,
    val intent: String? = null,
    val extra: String = ""
) {
    fun toFile(context: android.content.Context): java.io.File? {
        return if (internal) {
            java.io.File(context.cacheDir.parentFile, path)
        } else {
            // Returns null when external storage is unavailable, because externalCacheDir can be
            // null.
            context.externalCacheDir?.let { java.io.File(it.parentFile, path) }
        }
    }
}
