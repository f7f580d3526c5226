/*
 * Holds force-insert lists that are loaded on first read and then kept. Reading
 * looksForceInsertList for the first time fetches a ForceInsert value from DataPlatformClient and
 * copies its list. It then sorts the copy by labelId and then by location and stores it; later
 * reads return the stored list. The filter set and list getters only set their own initialized
 * flag on first read.
 */
package com.lemon.dataprovider.reqeuest

import com.bytedance.dataplatform.DataPlatformClient

object ForceInsertABManager {
    val filterForceInsertSet: HashSet<String> = HashSet()
        get() {
            if (!hasInitializeFilter) {
                initFilterForceInsert()
            }
            return field
        }
    val filterForceInsertList: List<ForceInsertItem> = ArrayList()
        get() {
            if (!hasInitializeFilter) {
                initFilterForceInsert()
            }
            return field
        }
    /**
     * The setter and getter pass this map by reference, so every caller shares one map instance.
     */
    private var filterCategoryStartPosMap: HashMap<String, Int> = HashMap()
    var looksForceInsertList: List<ForceInsertItem> = ArrayList()
        get() {
            if (!hasInitializeLooks) {
                initLooksForceInsert()
            }
            return field
        }
        private set
    private var hasInitializeFilter: Boolean = false
    private var hasInitializeLooks: Boolean = false

    fun setFilterCategoryStartPosMap(map: HashMap<String, Int>) {
        filterCategoryStartPosMap = map
    }

    fun getFilterCategoryStartPosMap(): HashMap<String, Int> {
        return filterCategoryStartPosMap
    }

    /**
     * Joins ids with a bare comma and no spaces, e.g. ["a","b"] becomes "a,b".
     */
    fun joinTotalEffectItemIds(list: List<String>): String {
        return list.joinToString(",")
    }

    private fun initFilterForceInsert() {
        hasInitializeFilter = true
    }

    private fun initLooksForceInsert() {
        val forceInsertObject = DataPlatformClient.getValue(
            "copy_looks_to_location_01",
            ForceInsert::class.java,
            ForceInsert(),
            true,
            true
        )

        // A null list leaves looksForceInsertList as its empty default. Otherwise the sorted copy
        // replaces it; for example (labelId, location) items (b,1), (a,5), (a,2) become (a,2),
        // (a,5), (b,1).
        forceInsertObject.list?.toMutableList().apply {
            this?.sortWith(compareBy(ForceInsertItem::labelId, ForceInsertItem::location))
        }?.also {
            looksForceInsertList = it
        }

        // The flag is set even when no list came back, so the fetch never runs again in this
        // process.
        hasInitializeLooks = true
    }

}
