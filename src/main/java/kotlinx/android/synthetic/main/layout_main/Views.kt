package kotlinx.android.synthetic.main.layout_main

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.lorsavia.liteinternational.R

/**
 * Views of the layout_main layout, looked up by id on the fragment that shows it.
 */
val Fragment.loginContainer: FrameLayout
    get() = view!!.findViewById<FrameLayout>(R.id.loginContainer)!!
