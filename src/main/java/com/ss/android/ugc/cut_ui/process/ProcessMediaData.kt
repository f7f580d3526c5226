/*
 * Carries two MediaItem lists through intent extras. processItems is always written, and allItems
 * only when it is non-null. Creator reverses writeToIntent, and it rejects missing or empty
 * process items.
 */
package com.ss.android.ugc.cut_ui.process

import android.content.Intent

import com.ss.android.ugc.cut_ui.MediaItem

class ProcessMediaData(val processItems: ArrayList<MediaItem>, val allItems: ArrayList<MediaItem>? = null) : ICutMediaData {

    companion object {
        const val ARG_DATA_PROCESS_ITEMS = "arg_data_process_items"
        const val ARG_DATA_ALL_ITEMS = "arg_data_all_items"
    }

    override fun writeToIntent(intent: Intent): Intent {
        return intent.apply {
            putParcelableArrayListExtra(ARG_DATA_PROCESS_ITEMS, processItems)
            if (allItems != null) {
                // When allItems is null nothing is written, so the reader gets null for it.
                putParcelableArrayListExtra(ARG_DATA_ALL_ITEMS, allItems)
            }
        }
    }

    class Creator : ICutMediaData.Creator {
        override fun readFromIntent(intent: Intent): ProcessMediaData? {
            val processItems = intent.getParcelableArrayListExtra<MediaItem>(ARG_DATA_PROCESS_ITEMS)
            val allItems = intent.getParcelableArrayListExtra<MediaItem>(ARG_DATA_ALL_ITEMS)

            // For example, an object written with an empty processItems list reads back as null
            // rather than an empty ProcessMediaData.
            if (processItems.isNullOrEmpty()) return null

            return ProcessMediaData(processItems, allItems)
        }
    }
}
