package com.draletro.beauty.draftbox.ui.activity

import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.draletro.beauty.report2.EventReporter
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.creatorstyle.StyleEditPackageInfo
import com.lemon.faceu.common.creatorstyle.StylePackageDb
import com.lorsavia.liteinternational.R

/**
 * The draft box: the style packages the creator has saved (the style_package table), the most
 * recently edited first, each with its name and the time it was last edited; a line says so when
 * there are none. Opened by name from the camera page's type list and panels and by the "draft"
 * route, with the page it came from in enter_from_page / from_page_type (and the camera type
 * list's scene).
 */
class MainPageActivity : AppCompatActivity() {

    var drafts: List<StyleEditPackageInfo> = emptyList()
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_draft_box)
        findViewById<View>(R.id.draft_box_close).setOnClickListener { finish() }
        EventReporter.reportKeyValue("enter_draft_page", "enter_from_page",
            "${intent.getStringExtra("enter_from_page")}/${intent.getStringExtra("from_page_type") ?: intent.getStringExtra("scene")}")
    }

    override fun onResume() {
        super.onResume()
        showDrafts()
    }

    private fun showDrafts() {
        drafts = (FuCore.getCore().stylePackageEditStorage as? StylePackageDb)?.queryAll().orEmpty()
        val lines = drafts.map { draft ->
            val name = draft.getDisplayName().ifEmpty { draft.getStylePackageName().orEmpty() }
            "$name  ${DateFormat.format("yyyy-MM-dd HH:mm", draft.getEditLastTimestamp())}"
        }
        val list = findViewById<ListView>(R.id.draft_box_list)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, lines)
        findViewById<TextView>(R.id.draft_box_empty).visibility = if (lines.isEmpty()) View.VISIBLE else View.GONE
    }
}
