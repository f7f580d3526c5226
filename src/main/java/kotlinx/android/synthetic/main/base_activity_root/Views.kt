package kotlinx.android.synthetic.main.base_activity_root

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.lorsavia.liteinternational.R

/**
 * Views of the base_activity_root layout, looked up by id on the activity that shows it.
 */
val Activity.base_activity_root: View
    get() = findViewById<View>(R.id.base_activity_root)

val Activity.base_container: FrameLayout
    get() = findViewById<FrameLayout>(R.id.base_container)

val Activity.id_fake_status_bar: View
    get() = findViewById<View>(R.id.id_fake_status_bar)
