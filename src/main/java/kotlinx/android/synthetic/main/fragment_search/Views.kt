package kotlinx.android.synthetic.main.fragment_search

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lorsavia.liteinternational.R
import com.mimenix.feedx.base.DispatchTouchFrameLayout

/**
 * Views of the fragment_search layout, looked up by id in the fragment's view.
 */
val Fragment.input: EditText
    get() = requireView().findViewById(R.id.input)

val Fragment.historyListView: RecyclerView
    get() = requireView().findViewById(R.id.historyListView)

val Fragment.searchContainer: DispatchTouchFrameLayout
    get() = requireView().findViewById(R.id.searchContainer)

val Fragment.clear: View
    get() = requireView().findViewById(R.id.clear)

val Fragment.cancel: View
    get() = requireView().findViewById(R.id.cancel)
