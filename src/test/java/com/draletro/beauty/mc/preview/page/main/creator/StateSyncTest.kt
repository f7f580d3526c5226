package com.draletro.beauty.mc.preview.page.main.creator

import com.bytedance.corecamera.state.ObservableValue
import com.bytedance.corecamera.state.ObservableParam
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class StateSyncTest {

    @Test
    fun aSyncedValueForwardsWhatItEmitsToItsTarget() {
        val source = ObservableValue(false)
        val target = ObservableValue(false)
        source.syncValueTo(target)
        source.setAndNotify(true)
        assertEquals(true, target.value)
    }

    @Test
    fun aSyncedValue2PassesTheSyncFlagOn() {
        val source = ObservableParam(0)
        val target = ObservableParam(0)
        source.syncValueTo(target)
        source.setValueAndNotify(3, false)
        assertEquals(3, target.getValue())
        assertFalse(target.isActive())
    }
}
