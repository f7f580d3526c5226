package com.draletro.beauty.audio.importmuisc.preview

import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.draletro.beauty.audio.AudioComponent
import com.draletro.beauty.audio.AudioEnvironment
import com.draletro.beauty.audio.importmuisc.download.ExtractMusic
import com.draletro.beauty.audio.utils.LVDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrimInfoResolverTest {

    /** The audio module reaches the app only for its context here. */
    private class Host(override val context: Context) : AudioComponent {
        override fun getAudioProcessor() = throw UnsupportedOperationException()
        override fun getLogger() = throw UnsupportedOperationException()
        override fun getTracker() = throw UnsupportedOperationException()
        override fun getFetcher() = throw UnsupportedOperationException()
        override fun getViewFactory() = throw UnsupportedOperationException()
        override val appId = ""
        override val channel = ""
        override val linkConfig get() = throw UnsupportedOperationException()
        override val isDebugMode = false
    }

    @Test
    fun aPickedSongKeepsItsTrimAndIsStoredWithIt() {
        val context: Context = RuntimeEnvironment.getApplication()
        AudioEnvironment.setHost(Host(context))
        val music = ExtractMusic(filePath = "/music/a.mp3", name = "a", duration = 60000L)

        // nothing trimmed yet: the whole song
        assertEquals(Pair(0f, 1f), music.trimInfo)

        TrimInfoResolver.saveTrim(music, TrimInfo(15000, 45000))
        assertEquals(Pair(0.25f, 0.75f), music.trimInfo)

        TrimInfoResolver.sendSelection(context, music, "local_music")
        val stored = LVDatabase.getInstance().selectedMusicDao().getAll()
        assertEquals(1, stored.size)
        assertEquals("/music/a.mp3", stored[0].filePath)
        assertEquals(15000, stored[0].trimIn)
        assertEquals(45000, stored[0].trimOut)
        assertEquals("local_music", stored[0].way)
    }
}
