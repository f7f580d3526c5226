package com.lemon.faceu.common.creatorstyle

/**
 * Where the style packages being edited in the creator are kept, by package name.
 */
interface StylePackageEditStorage {

    fun queryPackage(packageName: String?): StyleEditPackageInfo?

    fun deletePackage(packageName: String?)
}
