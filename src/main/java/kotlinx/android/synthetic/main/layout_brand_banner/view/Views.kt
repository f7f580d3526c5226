package kotlinx.android.synthetic.main.layout_brand_banner.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lorsavia.liteinternational.R

/**
 * Views of the layout_brand_banner layout, looked up by id on the view that shows it.
 */
val View.brandLogo: ImageView
    get() = findViewById<ImageView>(R.id.brandLogo)!!

val View.brandLabel: TextView
    get() = findViewById<TextView>(R.id.brandLabel)!!
