package com.draletro.beauty

import androidx.lifecycle.ViewModel
import org.junit.Assert.assertSame
import org.junit.Test
import javax.inject.Provider

class ViewModelFactoryTest {

    class SampleViewModel : ViewModel()

    @Test
    fun createBuildsTheModelFromItsProvider() {
        val model = SampleViewModel()
        val factory = ViewModelFactory(mapOf(SampleViewModel::class.java to Provider<ViewModel> { model }))

        assertSame(model, factory.create(SampleViewModel::class.java))
    }
}
