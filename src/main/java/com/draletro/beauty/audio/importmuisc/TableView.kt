/*
 * A selectable tab made of an icon, a label and a divider, with the icon and label read from XML
 * attributes. On a click, needStoragePermissionListener can block it first. Otherwise an
 * unselected tab selects itself, or hands the click to tableClickListener, which can deselect its
 * siblings. A non-null id from bindRelativeView is then reported. The selected state drives the
 * icon and label and shows or hides the bound relative view, which is inflated on first use when
 * it is a ViewStub.
 */
package com.draletro.beauty.audio.importmuisc

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.lorsavia.liteinternational.R
import com.draletro.beauty.audio.AudioReporter

class TableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var iconView: ImageView? = null
    private var nameView: TextView? = null
    private var dividerView: View? = null
    var needStoragePermissionListener: (() -> Boolean)? = null
    var tableClickListener: TableClickListener? = null
    private var relativeView: View? = null
    private var inflatedView: View? = null
    @JvmField
    var id: String? = null

    init {
        val itemView = LayoutInflater.from(context).inflate(R.layout.layout_table_view, this)
        iconView = itemView.findViewById(R.id.iv_icon)
        nameView = itemView.findViewById(R.id.tv_icon)
        dividerView = itemView.findViewById(R.id.table_divider)

        attrs?.let { attrSet ->
            val a = context.obtainStyledAttributes(
                attrSet, intArrayOf(
                    R.attr.table_icon,
                    R.attr.table_name
                )
            )
            // If table_icon is missing, the link-download drawable is used; if table_name is
            // missing, the label is set to null.
            val icon =
                a.getResourceId(0, R.drawable.bg_table_link_download)
            iconView?.setImageResource(icon)
            val name = a.getString(1)
            nameView?.text = name
            a.recycle()
        }

        // Starts selected. No relative view is bound yet, so only the icon and label change here.
        setSelectedState(true)
        setOnClickListener {
            // A true result consumes the click, skipping both selection and reporting.
            if (needStoragePermissionListener?.invoke() == true) {
                return@setOnClickListener
            }

            // Clicking an already selected tab changes nothing but still reports the id.
            if (!selected) {
                if (tableClickListener == null) {
                    setSelectedState(true)
                } else {
                    tableClickListener?.onSelected(this, false)
                }
            }

            id?.let {
                AudioReporter.importWay = it
                AudioReporter.reportImportWayClick()
            }
        }
    }

    @JvmField
    var selected: Boolean = false // 是否选定


    fun setSelectedState(state: Boolean, force: Boolean = false) {
        // Setting the same state does nothing unless force is true, which reapplies the visuals.
        if (selected != state || force) {
            selected = state
            iconView?.isSelected = selected
            nameView?.isSelected = selected
            if (selected) {
                // 选中
                if (inflatedView == null && relativeView is ViewStub) {
                    inflatedView = (relativeView as ViewStub).inflate()
                }
                inflatedView?.run {
                    visibility = View.VISIBLE
                }
            } else {
                inflatedView?.run {
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * The first table of a row shows no divider before it.
     */
    fun showDivider(show: Boolean) {
        dividerView?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun bindRelativeView(
        relativeView: View,
        id: String
    ) {
        this.id = id
        this.relativeView = relativeView
        // A non-stub view is used directly, but its visibility is only updated on the next state
        // change.
        if (relativeView !is ViewStub) {
            inflatedView = relativeView
        }
    }

    interface TableClickListener {
        fun onSelected(
            tableView: TableView,
            force: Boolean = false
        )
    }
}
