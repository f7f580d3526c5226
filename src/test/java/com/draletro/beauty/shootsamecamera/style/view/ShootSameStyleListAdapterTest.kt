package com.draletro.beauty.shootsamecamera.style.view

import android.app.Application
import android.os.Looper
import com.bytedance.effect.data.replicate.ItemResp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShootSameStyleListAdapterTest {

    @Test
    fun theLoadingFlagIsClearedOnceAPageIsAppended() {
        val loading = mutableListOf<Boolean>()
        val adapter = ShootSameStyleListAdapter()
        adapter.setOnItemListener(object : ShootSameStyleListAdapter.OnItemListener {
            override fun onItemClick(itemIndex: Int, item: ItemResp) {}
            override fun onItemBind(item: ItemResp, itemIndex: Int) {}
            override fun onLoadMore() {}
            override fun setLoading(isLoading: Boolean) { loading.add(isLoading) }
        })
        adapter.updateData(listOf(ItemResp()))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, adapter.itemCount)
        assertEquals(false, loading.last())
    }
}
