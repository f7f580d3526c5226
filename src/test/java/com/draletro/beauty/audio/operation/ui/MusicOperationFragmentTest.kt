package com.draletro.beauty.audio.operation.ui

import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.draletro.beauty.audio.importmuisc.preview.SelectedMusic
import com.draletro.beauty.bootstrap2.AudioModuleInitializer
import com.draletro.beauty.uiwidget.view.FaceModeLevelAdjustBar
import com.lemon.faceu.common.core.FuCore
import com.lorsavia.liteinternational.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MusicOperationFragmentTest {

    @Test
    fun eachVolumeBarChangesItsOwnVolume() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        FuCore.setApplication(activity.application)
        FuCore.initialize(activity.application)
        AudioModuleInitializer().registerModules(activity)
        val fragment = MusicOperationFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val changes = mutableListOf<String>()
        fragment.callback = object : MusicOperationListener {
            override fun onMusicSelected(music: SelectedMusic) {}
            override fun onPlayStateChanged(isPlaying: Boolean, percent: Int) {}
            override fun onOriginalVolumeChanged(percent: Float) { changes.add("original $percent") }
            override fun onMusicVolumeChanged(percent: Float) { changes.add("music $percent") }
            override fun onConfirm() {}
            override fun onCancel() {}
        }

        fragment.requireView().findViewById<FaceModeLevelAdjustBar>(R.id.barMusic).onLevelChangeListener.onValueChanged(30)
        fragment.requireView().findViewById<FaceModeLevelAdjustBar>(R.id.barOrigin).onLevelChangeListener.onValueChanged(80)

        assertEquals(listOf("music 0.3", "original 0.8"), changes)
    }
}
