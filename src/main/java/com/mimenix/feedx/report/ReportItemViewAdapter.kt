/*
 * Shows a list of report reasons as rows of text. Tapping a row passes that reason's type to the
 * listener, and a null type is sent as 0. Items added through addItems are appended without
 * notifying the adapter, so the caller has to refresh it.
 */
package com.mimenix.feedx.report

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mimenix.feedx.Res
import com.mimenix.feedx.report.bean.ReportItem

/**
 * A null items list gives zero rows and ignores any additions.
 */
class ReportItemViewAdapter(private var items: MutableList<ReportItem>? = mutableListOf(), private val listener: (Int) -> Unit) : RecyclerView.Adapter<ReportItemHolder>() {

    fun addItems(newItems: List<ReportItem>) {
        items?.addAll(newItems)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportItemHolder {
        return ReportItemHolder(LayoutInflater.from(parent.context).inflate(Res.layout.holder_report_item, parent, false))
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: ReportItemHolder, position: Int) {
        items?.get(position)?.let { item ->
            val reasonType = item.reasonType ?: 0
            holder.reportName.also {
                it.text = item.text
            }
                .setOnClickListener {
                    listener.invoke(reasonType)
                }
        }
    }
}
