package kotlinx.android.synthetic.main.fragment_two_way_slide

import androidx.fragment.app.Fragment
import com.lorsavia.liteinternational.R
import com.mimenix.feedx.base.ui.HorizontalViewPager

/**
 * Views of the fragment_two_way_slide layout, looked up by id in the fragment's view.
 */
val Fragment.viewPager: HorizontalViewPager
    get() = requireView().findViewById(R.id.viewPager)
