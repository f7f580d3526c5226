/*
 * Shows a report dialog that fetches a list of report reasons from the server and sends the picked
 * reason back. The caller must call init() first: it creates the API factory and the adapter and
 * starts loading the reasons. When loading succeeds, the reasons go into the adapter and show() is
 * called; that first show triggers onCreate, which attaches the adapter. Tapping a reason sends
 * the report and closes the dialog, and results arrive as toasts.
 */
package com.mimenix.feedx.report.widget

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.mimenix.core.net.ApiRequest
import com.mimenix.feedx.R
import com.mimenix.feedx.api.ApiServiceFactory
import com.mimenix.feedx.report.ReportItemViewAdapter
import com.mimenix.feedx.report.bean.ReportItem
import com.lm.components.utils.ToastUtils as ToastUtil
import com.mimenix.infrastructure.base.ResourceUtil
import com.mimenix.ui.dialog.BaseDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * reportId and reportType are nullable and are copied as-is into the request JSON.
 */
class ReportDialog(context: Context, private val reportId: Long?, private val reportType: Int?) : BaseDialog(context) {

    /**
     * Stays null until initAdapter runs, so the list is attached empty if the dialog is shown
     * before init().
     */
    private var reportAdapter: ReportItemViewAdapter? = null

    private lateinit var onReportItemClickListener: (itemId: Int) -> Unit

    private lateinit var apiServiceFactory: ApiServiceFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.dialog_report)
        initViews()
    }

    /**
     * The factory must exist before loadReportReasons, because the load coroutine reads it.
     */
    fun init() {
        initApiService()
        initAdapter()
        loadReportReasons()
    }

    private fun initApiService() {
        apiServiceFactory = ApiServiceFactory()
    }

    private fun initAdapter() {
        // The dialog closes right after the report request starts, without waiting for the server
        // reply.
        onReportItemClickListener = { reportItemId: Int ->
            report(reportItemId)
            dismiss()
        }
        reportAdapter = ReportItemViewAdapter(listener = onReportItemClickListener)
    }

    private fun initViews() {
        findViewById<RecyclerView>(R.id.reportTypeRv).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.reportTypeRv).adapter = reportAdapter
        findViewById<TextView>(R.id.reportCancel).setOnClickListener {
            dismiss()
        }
    }

    private fun loadReportReasons() {
        // Network work runs on IO; results are posted to Main because the toasts and adapter
        // updates touch the UI.
        GlobalScope.launch(Dispatchers.IO) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("report_type", reportType)
            val call = apiServiceFactory.createReportApiService().fetchReportReasonList(
                ApiRequest(jsonObject.toString())
            )
            try {
                val apiResponse = call.akc().akK()
                GlobalScope.launch(Dispatchers.Main) {
                    // Only ret "0" counts as success; any other value shows the retry toast.
                    if (apiResponse.ret != "0") {
                        ToastUtil.show(ResourceUtil.getString(R.string.report_failed_please_retry))
                    } else {
                        reportAdapter?.run {
                            // If the cast fails, an empty list is added, so the dialog still
                            // appears with no reasons.
                            addItems((apiResponse.data.reasonList as? MutableList<ReportItem>) ?: mutableListOf())
                            notifyDataSetChanged()
                            show()
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception from building or running the call ends in the same retry toast.
                GlobalScope.launch(Dispatchers.Main) {
                    ToastUtil.show(ResourceUtil.getString(R.string.report_failed_please_retry))
                }
            }
        }
    }

    /**
     * reasonType is the item id passed back by the adapter's click listener.
     */
    private fun report(reasonType: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("report_type", reportType)
            jsonObject.addProperty("id", reportId)
            jsonObject.addProperty("reason_type", reasonType)
            val call = apiServiceFactory.createReportApiService().report(ApiRequest(jsonObject.toString()))
            try {
                val apiResponse = call.akc().akK()
                GlobalScope.launch(Dispatchers.Main) {
                    if (apiResponse.ret != "0") {
                        ToastUtil.show(R.string.report_failed_please_retry)
                    } else {
                        ToastUtil.show(R.string.report_success)
                        // The click handler has usually dismissed the dialog already, so this
                        // second call repeats it.
                        dismiss()
                    }
                }
            } catch (e: Exception) {
                GlobalScope.launch(Dispatchers.Main) {
                    ToastUtil.show(ResourceUtil.getString(R.string.report_failed_please_retry))
                }
            }
        }
    }

    companion object
}
