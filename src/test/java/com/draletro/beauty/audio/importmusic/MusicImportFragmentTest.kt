package com.draletro.beauty.audio.importmusic

import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.draletro.beauty.audio.AudioComponent
import com.draletro.beauty.audio.AudioEnvironment
import com.draletro.beauty.audio.AudioLog
import com.draletro.beauty.audio.EventTracker
import com.draletro.beauty.audio.MusicResourceProvider
import com.draletro.beauty.audio.RealLinkConfig
import com.draletro.beauty.audio.UrlFetcher
import com.draletro.beauty.audio.ViewFactory
import com.draletro.beauty.audio.importmuisc.preview.SelectedMusic
import com.lemon.faceu.common.core.FuCore
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.io.InputStream

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MusicImportFragmentTest {

    private class Host(override val context: Context) : AudioComponent {
        override fun getAudioProcessor(): MusicResourceProvider = throw UnsupportedOperationException()
        override fun getLogger(): AudioLog = object : AudioLog {
            override fun logInfo(tag: String, msg: String) {}
            override fun logError(tag: String, msg: String) {}
        }
        override fun getTracker(): EventTracker = object : EventTracker {
            override fun trackEvent(name: String, params: Map<String, String>) {}
            override fun trackDownload(from: String, id: String, name: String, downloadTime: Long, resourceSize: Long,
                                       way: String, result: Boolean, failReason: String?) {}
            override fun trackParams(params: Map<String, String>) {}
        }
        override fun getFetcher(): UrlFetcher = object : UrlFetcher {
            override fun openStream(url: String): InputStream = throw UnsupportedOperationException()
            override fun postJson(url: String, body: JSONObject): String = ""
        }
        override fun getViewFactory(): ViewFactory = object : ViewFactory {
            override fun createView(context: Context): View = View(context)
        }
        override val appId = context.filesDir.path + "/"
        override val channel = context.filesDir.path + "/audio/"
        override val linkConfig = RealLinkConfig()
        override val isDebugMode = false
    }

    @Test
    fun importTabsReachTheCameraListenerThroughTheSelectAndDeleteBroadcasts() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        FuCore.setApplication(activity.application)
        AudioEnvironment.setHost(Host(activity))
        val selected = mutableListOf<Long>()
        val deleted = mutableListOf<Long>()
        val fragment = MusicImportFragment()
        fragment.listener = object : MusicImportFragment.ImportListener {
            override fun onMusicSelected(music: SelectedMusic, fromExtract: Int) { selected += music.id }
            override fun onMusicDeleted(id: Long) { deleted += id }
            override fun onPanelStateChanged(show: Boolean, animate: Boolean) {}
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()

        val broadcasts = LocalBroadcastManager.getInstance(activity)
        broadcasts.sendBroadcastSync(Intent("action.music.select").putExtra("music_data", SelectedMusic(id = 7L)))
        broadcasts.sendBroadcastSync(Intent("action.music.select").putExtra("is_delete", true).putExtra("music_id", 9L))

        assertEquals(listOf(7L), selected)
        assertEquals(listOf(9L), deleted)
    }
}
