package kotlinx.android.synthetic.main.fragment_homepage

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.lorsavia.liteinternational.R
import com.mimenix.feedx.base.StateViewGroupLayout
import com.mimenix.feedx.main.widget.FollowButton

/**
 * Views of the fragment_homepage layout, looked up by id in the fragment's view.
 */
val Fragment.homePageStateView: StateViewGroupLayout
    get() = requireView().findViewById(R.id.homePageStateView)

val Fragment.appBarLayout: AppBarLayout
    get() = requireView().findViewById(R.id.appBarLayout)

val Fragment.toolBarContent: View
    get() = requireView().findViewById(R.id.toolBarContent)

val Fragment.toolBarTitle: TextView
    get() = requireView().findViewById(R.id.toolBarTitle)

val Fragment.ivMore: ImageView
    get() = requireView().findViewById(R.id.ivMore)

val Fragment.userIcon: ImageView
    get() = requireView().findViewById(R.id.userIcon)

val Fragment.userName: TextView
    get() = requireView().findViewById(R.id.userName)

val Fragment.userLvId: TextView
    get() = requireView().findViewById(R.id.userLvId)

val Fragment.userSignature: TextView
    get() = requireView().findViewById(R.id.userSignature)

val Fragment.creatorAcademy: TextView
    get() = requireView().findViewById(R.id.creatorAcademy)

val Fragment.userFollow: FollowButton
    get() = requireView().findViewById(R.id.userFollow)

val Fragment.userFollow2: FollowButton
    get() = requireView().findViewById(R.id.userFollow2)

val Fragment.userFollowLl: View
    get() = requireView().findViewById(R.id.userFollowLl)

val Fragment.userFollowCount: TextView
    get() = requireView().findViewById(R.id.userFollowCount)

val Fragment.userFanCount: TextView
    get() = requireView().findViewById(R.id.userFanCount)

val Fragment.userDouyin: TextView
    get() = requireView().findViewById(R.id.userDouyin)

val Fragment.userEdit: TextView
    get() = requireView().findViewById(R.id.userEdit)

val Fragment.userRl: View
    get() = requireView().findViewById(R.id.userRl)
