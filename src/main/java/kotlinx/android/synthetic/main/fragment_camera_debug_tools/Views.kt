package kotlinx.android.synthetic.main.fragment_camera_debug_tools

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lorsavia.liteinternational.R

/**
 * Views of the fragment_camera_debug_tools layout, looked up by id in the fragment's view.
 */
val Fragment.debug_tools_rv: RecyclerView
    get() = requireView().findViewById<RecyclerView>(R.id.debug_tools_rv)
