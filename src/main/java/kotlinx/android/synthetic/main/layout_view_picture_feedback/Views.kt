package kotlinx.android.synthetic.main.layout_view_picture_feedback

import android.app.Activity
import com.lm.components.componentfeedback.ui.view.FeedbackZoomImageView
import com.lorsavia.liteinternational.R

/**
 * Views of the layout_view_picture_feedback layout, looked up by id on the activity that shows it.
 */
val Activity.iv_view_picture: FeedbackZoomImageView
    get() = findViewById<FeedbackZoomImageView>(R.id.iv_view_picture)
