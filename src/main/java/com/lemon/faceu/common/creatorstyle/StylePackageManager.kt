package com.lemon.faceu.common.creatorstyle

/**
 * Hands out the style package draft left in the creator and keeps the packages' states in
 * [StylePackageDb].
 */
class StylePackageManager(private val db: StylePackageDb) {

    /**
     * Gives the callback the most recently edited package still in an unpublished active state
     * (1 or 5), or null when there is none.
     */
    fun requestStylePackage(resultCallBack: (StyleEditPackageInfo?) -> Unit) {
        val draft = db.queryAll().firstOrNull { it.isActiveState() && !it.isPublished() }
        resultCallBack(draft)
    }

    /**
     * Stores the package's changed state; false when it could not be written.
     */
    fun validateStylePackage(styleEditPackageInfo: StyleEditPackageInfo): Boolean {
        return db.savePackage(styleEditPackageInfo)
    }
}
