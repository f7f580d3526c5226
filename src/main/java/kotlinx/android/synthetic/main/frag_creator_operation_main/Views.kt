package kotlinx.android.synthetic.main.frag_creator_operation_main

import android.view.View
import androidx.fragment.app.Fragment
import com.lorsavia.liteinternational.R

/**
 * Views of the frag_creator_operation_main layout, looked up by id on the fragment that shows it.
 */
val Fragment.creator_publish_login_container: View
    get() = view!!.findViewById<View>(R.id.creator_publish_login_container)!!
