package kotlinx.android.synthetic.main.activity_smart_beauty_guide_v3

import android.app.Activity
import android.widget.TextView
import com.draletro.beauty.smartbeauty.RecognitionV3View
import com.lorsavia.liteinternational.R

/**
 * Views of the activity_smart_beauty_guide_v3 layout, looked up by id on the activity that shows it.
 */
val Activity.rvv_v3: RecognitionV3View
    get() = findViewById<RecognitionV3View>(R.id.rvv_v3)

val Activity.tv_tips: TextView
    get() = findViewById<TextView>(R.id.tv_tips)
