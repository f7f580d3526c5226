package kotlinx.android.synthetic.main.activity_subscribe

import android.app.Activity
import android.widget.TextView
import com.lorsavia.liteinternational.R

/**
 * Views of the activity_subscribe layout, looked up by id on the activity that shows it.
 */
val Activity.tips_for_kr_tv: TextView
    get() = findViewById<TextView>(R.id.tips_for_kr_tv)
