package com.lm.components.disk.dm.ui.databinding

import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.lm.components.disk.dm.model.Entity
import com.lm.components.disk.dm.model.ScanAttrs
import com.lm.components.disk.dm.model.policy.DeleteLevel
import com.lm.components.disk.dm.model.policy.ManageUnit
import com.lm.components.disk.dm.model.policy.Policy
import com.lm.components.disk.dm.ui.detail.DetailListViewHolder
import com.lm.components.disk.dm.ui.model.EntityState
import com.lm.components.disk.dm.ui.model.EntityStateData
import com.lm.components.disk.dm.ui.viewmodel.StorageViewModel
import com.lorsavia.liteinternational.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ListDetailBindingTest {

    private fun inflateInStartedActivity(): ListDetailBinding {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val binding: ListDetailBinding =
            DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.list_detail, null, false)
        activity.setContentView(binding.root)
        binding.lifecycleOwner = activity
        return binding
    }

    @Test
    fun theListHidesWhileTheViewModelIsBusy() {
        val binding = inflateInStartedActivity()
        binding.viewmodel = StorageViewModel()
        EntityStateData.busy.value = true
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, binding.nestedRecyclerView.visibility)

        EntityStateData.busy.value = false
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, binding.nestedRecyclerView.visibility)
    }

    @Test
    fun theIncludedBottomBarsSelectAllChecksEveryEntity() {
        val binding = inflateInStartedActivity()
        val viewModel = StorageViewModel()
        val policy = Policy("p", null, "cache", true, DeleteLevel.USER_CONFIRM, "cache", "", "", ManageUnit.CURRENT)
        val states = listOf(
            EntityState(Entity("a", policy, ScanAttrs(10, 0))),
            EntityState(Entity("b", policy, ScanAttrs(20, 0)))
        )
        viewModel.entityStateList.value = states
        binding.viewmodel = viewModel
        binding.executePendingBindings()

        binding.root.findViewById<View>(R.id.btn_select_all).performClick()

        assertTrue(states.all { it.checked })
    }

    @Test
    fun aPageBoundToAnotherPolicyStopsFollowingTheFirst() {
        val binding = inflateInStartedActivity()
        val activity = binding.lifecycleOwner as ComponentActivity
        val holder = DetailListViewHolder(binding)
        val cache = Policy("p", null, "cache", true, DeleteLevel.USER_CONFIRM, "cache", "", "", ManageUnit.CURRENT)
        holder.bind(cache, activity)
        holder.bind(cache.copy(id = "q"), activity)

        val first = ViewModelProvider(activity).get("p", StorageViewModel::class.java)
        assertFalse(first.totalBytes.hasObservers() || first.entityStateList.hasObservers())
    }

    @Test(expected = IllegalArgumentException::class)
    fun aViewFromAnotherLayoutIsRefused() {
        val view = FrameLayout(Robolectric.buildActivity(ComponentActivity::class.java).get())
        view.tag = "layout/list_detail_0"
        FragmentSummaryBinding.bind(view)
    }
}
