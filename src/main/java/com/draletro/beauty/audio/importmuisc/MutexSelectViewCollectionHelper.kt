/*
 * Keeps a group of TableViews mutually exclusive. Registering a view makes this helper its click
 * listener. Selecting one view marks it selected and deselects every other registered view,
 * records its position in currentIndex and reports it through AudioReporter.
 */
package com.draletro.beauty.audio.importmuisc

import com.draletro.beauty.audio.AudioReporter
import com.lm.components.log.Logger

class MutexSelectViewCollectionHelper : TableView.TableClickListener {
    private val TAG = "MutexSelectViewCollectionHelper"
    private val tableViews = ArrayList<TableView>()
    var currentIndex = 0
        private set

    fun selectIndex(index: Int = 0, force: Boolean = false) {
        // With two views registered, index 3 throws IllegalArgumentException; a negative index
        // passes this check and fails on the list access.
        if (tableViews.size > index) {
            onSelected(tableViews[index], force)
        } else {
            throw IllegalArgumentException("selectIndex is out of size!")
        }
    }

    fun addTableView(tableView: TableView) {
        tableViews.add(tableView)
        tableView.tableClickListener = this
    }

    /**
     * force goes only to the matching view, so it redraws even when already selected; the others
     * are deselected without force.
     */
    override fun onSelected(tableView: TableView, force: Boolean) {
        tableViews.forEachIndexed { index, view ->
            if (view == tableView) {
                view.setSelectedState(true, force)
                trackSelection(index)
                currentIndex = index
            } else {
                view.setSelectedState(false)
            }
        }
    }

    /**
     * Positions 0, 1 and 2 map to report labels, other positions report nothing, and reporting
     * exceptions are logged instead of thrown.
     */
    fun trackSelection(index: Int) {
        try {
            when (index) {
                0 -> {
                    AudioReporter.reportAudioAddClick("click_link")
                }
                1 -> {
                    AudioReporter.reportAudioAddClick("click_extract")
                }
                2 -> {
                    AudioReporter.reportAudioAddClick("click_local")
                }
            }
        } catch (e: Exception) {
            Logger.e(TAG, "AudioAdd with exception:$e")
        }
    } // trackSelection
}
