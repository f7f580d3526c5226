package kotlinx.android.synthetic.main.layout_extract_music.view

import android.view.View
import com.draletro.beauty.uiwidget.view.SlideRecyclerView
import com.lorsavia.liteinternational.R

/**
 * Views of the layout_extract_music layout, looked up by id under the view that inflated it.
 */
val View.btnExtractMusic: View
    get() = findViewById<View>(R.id.btnExtractMusic)

val View.rvExtra: SlideRecyclerView
    get() = findViewById<SlideRecyclerView>(R.id.rvExtra)
