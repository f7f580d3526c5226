package com.mimenix.feedx.report

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.mimenix.feedx.report.widget.ReportDialog
import com.mimenix.feedx.server.FeedServer
import com.lorsavia.liteinternational.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/**
 * Job 45: the report dialog loads its reasons from the feed server, and the picked reason is
 * posted as a report of the template; a report that names nothing is refused with the retry toast.
 */
@RunWith(StartRunner::class)
class ReportDialogStartTest {

    @Test
    fun reasonsLoadAndThePickedOneIsReported() {
        val server = FeedServer.startForRun()
        val activity = StartFlow.launch {}
        val before = server.reports().size

        val dialog = ReportDialog(activity, 5002L, 1)
        dialog.init()
        StartFlow.waitFor("the reasons") { dialog.isShowing }
        val list = dialog.findViewById<RecyclerView>(R.id.reportTypeRv)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        assertEquals(3, list.adapter!!.itemCount)
        val second = list.findViewHolderForAdapterPosition(1)!!.itemView as TextView
        assertEquals("Copyright", second.text.toString())

        second.performClick()
        StartFlow.waitFor("the report") { server.reports().size > before }
        val report = server.reports().last()
        assertEquals(5002L, report.get("id").asLong)
        assertEquals(2, report.get("reason_type").asInt)
        assertFalse(dialog.isShowing)
        StartFlow.waitFor("the toast") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.report_success), ShadowToast.getTextOfLatestToast())
    }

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
