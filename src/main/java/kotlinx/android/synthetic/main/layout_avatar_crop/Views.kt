package kotlinx.android.synthetic.main.layout_avatar_crop

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.lorsavia.liteinternational.R
import com.mimenix.feedx.information.widget.AvatarCropView

/**
 * Views of the layout_avatar_crop layout, looked up by id on the activity that shows it.
 */
val Activity.cl_crop_layout: View
    get() = findViewById<View>(R.id.cl_crop_layout)!!

val Activity.avatarCropIv: AvatarCropView
    get() = findViewById<AvatarCropView>(R.id.avatarCropIv)!!

val Activity.confirm: TextView
    get() = findViewById<TextView>(R.id.confirm)!!

val Activity.close: ImageView
    get() = findViewById<ImageView>(R.id.close)!!

val Activity.gallery_container: FrameLayout
    get() = findViewById<FrameLayout>(R.id.gallery_container)!!
