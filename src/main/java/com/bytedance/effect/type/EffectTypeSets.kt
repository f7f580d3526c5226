package com.bytedance.effect.type

/**
 * Effect type ids and category names.
 */
class EffectTypeSets {
    companion object {
        /** Effect type ids. */
        val typeIds: Set<Int> = hashSetOf(3, 4, 13, 14, 17, 20, 2000, 22, 23, 64)

        /** Effect type ids as strings. */
        val typeIdStrings: Set<String> = setOf(
            "3", "4", "5", "13", "9", "6", "7", "8", "14",
            "15", "17", "20", "2000", "24", "30", "10", "19", "22", "23",
            "21", "10", "11", "12", "16", "2", "60", "61", "62", "64",
            "65"
        )

        /**
         * The ids here overlap the string set above, and 10 is listed twice there, so its set has
         * one fewer element than its listed entries.
         */
        val filterTypeIds: List<Int> = listOf(6, 7, 8, 9, 10, 19)

        val stickerTypeIds: List<Int> = listOf(4, 3, 22, 23, 20, 14, 17, 64)

        /** Category names, in this order. */
        val categoryNames: List<String> = listOf(
            "creator-filter", "creator-sticker", "sticker-face", "sticker-follow", "creator-effects",
            "creator-makeup", "fonts", "flower", "creator-face"
        )

        /**
         * Private and not read in this file, so changing it affects only code inside this class.
         */
        private val featuredTypeIds: HashSet<Int> = hashSetOf(3, 4, 21, 23, 24)

        /**
         * Overlaps stickerTypeIds at 23 and 64, so an id can be a sticker type and still be
         * excluded.
         */
        val excludedTypeIds: HashSet<Int> = hashSetOf(23, 21, 60, 62, 64)

        /** The creator panels effects are looked up in by default. */
        fun defaultTypes(): List<String> = categoryNames

        /** The effect types a camera restores after a restart. */
        fun whiteListTypes(): Set<Int> = featuredTypeIds

        /** Panels kept out of sight, whose effects download from their zip path like shapes. */
        fun getHidePanels(): Set<String> = emptySet()

        /** Effect types of the beauty panel's categories (as the beauty provider loads them). */
        val beautyTypes: Set<Int> = setOf(3, 4, 14, 17, 20, 22, 23, 60, 61, 62, 64, 65)

        /** Effect types of the makeup panel's categories. */
        val makeupTypes: Set<Int> = setOf(6, 7, 8, 9, 10, 19)

        /** Category names as a set for lookup. */
        val categoryNameSet: Set<String> = categoryNames.toSet()
    }
}
