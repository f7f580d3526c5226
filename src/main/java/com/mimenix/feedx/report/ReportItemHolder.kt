/*
 * Holds the reason text view of one report list row, looked up once when the holder is created.
 */
package com.mimenix.feedx.report

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mimenix.feedx.Res

class ReportItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val reportName: TextView = itemView.findViewById<View>(Res.id.reportName) as TextView
}
