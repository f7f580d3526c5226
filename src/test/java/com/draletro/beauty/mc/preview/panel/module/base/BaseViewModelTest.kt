package com.draletro.beauty.mc.preview.panel.module.base

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import com.draletro.beauty.mc.preview.panel.module.pose.PostureKeyValue
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseViewModelTest {

    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle(): Lifecycle = registry
    }

    private class Recorder : Observer<PostureKeyValue> {
        val values = mutableListOf<Any>()
        override fun onChanged(t: PostureKeyValue) {
            values.add(t.value)
        }
    }

    @Test
    fun aValuePutBeforeSubscribingReachesOnlyObserversThatTakeStaleValuesLaterOnesReachAll() {
        val viewModel = object : BaseViewModel() {}
        val owner = Owner()
        viewModel.put("show_adjust_face_bar", true)

        val takesStale = Recorder()
        val onlyNew = Recorder()
        viewModel.observe(owner, "show_adjust_face_bar", takesStale, true)
        viewModel.observe(owner, "show_adjust_face_bar", onlyNew, false)
        viewModel.put("show_adjust_face_bar", false)

        assertEquals(listOf<Any>(true, false), takesStale.values)
        assertEquals(listOf<Any>(false), onlyNew.values)
    }

    @Test
    fun eachKeyReachesOnlyItsOwnObservers() {
        val viewModel = object : BaseViewModel() {}
        val owner = Owner()
        val filter = Recorder()
        viewModel.observe(owner, "pure_move_center", filter, false)
        viewModel.put("hide_panel", true)
        viewModel.put("pure_move_center", 4)

        assertEquals(listOf<Any>(4), filter.values)
    }

    @Test
    fun removingOneObserverOfAKeyLeavesTheOtherOnIt() {
        val viewModel = object : BaseViewModel() {}
        val owner = Owner()
        val stays = Recorder()
        val leaves = Recorder()
        viewModel.observe(owner, "key_item_move_center", stays, false)
        viewModel.observe(owner, "key_item_move_center", leaves, false)
        viewModel.removeObserver(leaves, "key_item_move_center")
        viewModel.put("key_item_move_center", 2)

        assertEquals(listOf<Any>(2), stays.values)
        assertEquals(listOf<Any>(), leaves.values)
    }
}
