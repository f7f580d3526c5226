package com.mimenix.feedx.report

import androidx.recyclerview.widget.RecyclerView
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.mimenix.feedx.report.widget.ReportDialog
import com.mimenix.feedx.server.FeedServer
import com.lorsavia.liteinternational.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/**
 * The comment report's error path: a report that names nothing is refused with the retry toast and reaches no
 * report on the server. The report itself, from a comment's menu, is in FeedCommentStartTest.
 */
@RunWith(StartRunner::class)
class ReportDialogStartTest {

    @Test
    fun aReportNamingNothingIsRefused() {
        val server = FeedServer.startForRun()
        val activity = StartFlow.launch {}
        val before = server.reports().size

        val dialog = ReportDialog(activity, null, 1)
        dialog.init()
        StartFlow.waitFor("the reasons") { dialog.isShowing }
        val list = dialog.findViewById<RecyclerView>(R.id.reportTypeRv)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        StartFlow.waitFor("the toast") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.report_failed_please_retry), ShadowToast.getTextOfLatestToast())
        assertEquals(before, server.reports().size)
    }
}
