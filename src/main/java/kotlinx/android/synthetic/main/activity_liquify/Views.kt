package kotlinx.android.synthetic.main.activity_liquify

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import com.draletro.beauty.uiwidget.view.LevelsView
import com.lorsavia.liteinternational.R

/**
 * Views of the activity_liquify layout, looked up by id on the activity that shows it.
 */
val Activity.go_back: ImageButton
    get() = findViewById<ImageButton>(R.id.go_back)

val Activity.ib_close: ImageButton
    get() = findViewById<ImageButton>(R.id.ib_close)

val Activity.ib_original: ImageButton
    get() = findViewById<ImageButton>(R.id.ib_original)

val Activity.levels: LevelsView
    get() = findViewById<LevelsView>(R.id.levels)

val Activity.container: FrameLayout
    get() = findViewById<FrameLayout>(R.id.container)

val Activity.export: View
    get() = findViewById<View>(R.id.export)
