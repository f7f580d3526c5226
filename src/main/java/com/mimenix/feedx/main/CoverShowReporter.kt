package com.mimenix.feedx.main

import com.mimenix.feedx.EventReporter
import com.mimenix.feedx.main.bean.FeedItem

/**
 * Tracks whether a list item's cover was drawn while the item was on screen, and reports it when
 * the item leaves the screen: "draw" once the cover showed, else the status the holder gives.
 */
class CoverShowReporter {

    private var coverShown = false
    private var shownSince = 0L

    /** The item came on screen. */
    fun onResumeShow() {
        shownSince = System.currentTimeMillis()
    }

    /** The cover is loading (false) or showing (true). */
    fun setCoverShown(shown: Boolean) {
        coverShown = shown
    }

    fun report(item: FeedItem, reportId: String, isTutorial: Boolean, notDrawnStatus: String) {
        EventReporter.report(
            if (isTutorial) "tutorial_cover_show" else "template_cover_show",
            mapOf(
                "template_id" to item.id.toString(),
                "category_id" to reportId,
                "status" to if (coverShown) "draw" else notDrawnStatus,
                "duration" to (if (shownSince > 0) System.currentTimeMillis() - shownSince else 0L).toString()
            )
        )
    }
}
