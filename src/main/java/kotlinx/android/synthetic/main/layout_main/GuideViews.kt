package kotlinx.android.synthetic.main.layout_main

import androidx.fragment.app.Fragment
import com.draletro.beauty.guidance.CreatorUserGuideView
import com.lorsavia.liteinternational.R

/**
 * The creator guide overlay of the layout_main layout.
 */
val Fragment.creatorUserGuide: CreatorUserGuideView
    get() = view!!.findViewById<CreatorUserGuideView>(R.id.creatorUserGuide)!!
