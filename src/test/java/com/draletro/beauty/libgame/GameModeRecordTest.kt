package com.draletro.beauty.libgame

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.os.Looper
import android.view.SurfaceView
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProviders
import com.bef.effectsdk.message.MessageCenter
import com.draletro.beauty.libgame.api.GameStartCallback
import com.draletro.beauty.libgame.api.HostGameService
import com.draletro.beauty.libgame.api.model.CacheStrategy
import com.draletro.beauty.libgame.api.model.CompileExtraParam
import com.draletro.beauty.libgame.api.model.CompileResult
import com.draletro.beauty.libgame.api.model.GameOutputResult
import com.draletro.beauty.libgame.controller.GameController
import com.draletro.beauty.libgame.model.RecordMode
import com.draletro.beauty.libgame.model.viewmodel.RecordContextViewModel
import com.draletro.beauty.libgame.recorder.GameCamera
import com.draletro.beauty.libgame.view.RecordView
import com.lemon.faceu.common.core.FuCore
import com.ss.android.ugc.effectmanager.effect.listener.IEffectDownloadProgressListener
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.vesdk.TERecorder
import com.ss.android.vesdk.VERecorder
import org.jcodec.api.FrameGrab
import org.jcodec.common.io.NIOUtils
import org.jcodec.common.model.ColorSpace
import org.jcodec.common.model.Picture
import org.jcodec.scale.ColorUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File
import java.time.Duration

/**
 * Game mode as a host uses the library: the game's effect messages start and stop a recorded
 * segment, and each game's joined clip, score and last frame reach the host's callback.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [GameModeRecordTest.ClipDecoder::class])
class GameModeRecordTest {

    /**
     * The device's decoder for the clips the recorder stand-in writes: as the app opens a clip, its
     * duration and its last frame (decoded with jcodec) are registered for it in Robolectric's retriever.
     */
    @Implements(MediaMetadataRetriever::class)
    class ClipDecoder : ShadowMediaMetadataRetriever() {
        @Implementation
        override fun setDataSource(path: String) {
            val grab = FrameGrab.createFrameGrab(NIOUtils.readableChannel(File(path)))
            val durationMs = (grab.videoTrack.meta.totalDuration * 1000).toLong()
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, durationMs.toString())
            ShadowMediaMetadataRetriever.addFrame(path, durationMs * 1000, bitmap(frames(path).last()))
            super.setDataSource(path)
        }
    }

    /** What reached the host's callback: one (forced, result) per game end. */
    private val ends = mutableListOf<Pair<Boolean, GameOutputResult?>>()

    private val callback = object : GameStartCallback {
        override fun onGameStart(activity: FragmentActivity) {}
        override fun onGameReset(activity: FragmentActivity) {}
        override fun onGameUpdate(activity: FragmentActivity, score: Int) {}
        override fun onGameCompileStart(activity: FragmentActivity, compileDialog: AlertDialog?, score: Int, gameId: String) {}
        override fun onGameEnd(activity: FragmentActivity, isForceClose: Boolean, gameResult: GameOutputResult?, compileResult: CompileResult?) {
            ends += isForceClose to gameResult
        }
    }

    /** The host's game service: starting a game hands the library its callback. */
    private val host = object : HostGameService {
        override fun prefetchGameResource(listener: IEffectDownloadProgressListener) {}
        override fun startPlayGame(context: Context, musicPath: String?, recordAudio: Boolean, extraParam: CompileExtraParam?,
                                   entryId: String, cacheStrategy: CacheStrategy?, callback: GameStartCallback) {
            GameModule.setGameStartCallback(callback)
        }
        override fun compileVideo(musicPath: String, resultData: String?, compileExtraParam: CompileExtraParam,
                                  onProgress: ((Int) -> Unit)?, onCompileFinished: (Int, CompileResult?, Throwable?) -> Unit) {}
        override fun adaptFullScreen(activity: Activity, adaptView: View, preNavigationHeight: Int) {}
        override fun getVideoFrame(videoPath: String, resultData: IntArray, lenSize: Int, onGetVideoFrame: (Bitmap) -> Unit) {}
    }

    @Test
    fun eachGameHandsItsOwnJoinedClipScoreAndLastFrameToTheHost() {
        val app = RuntimeEnvironment.getApplication()
        FuCore.setApplication(app)
        FuCore.initialize(app)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = Fragment()
        activity.supportFragmentManager.beginTransaction().add(page, "game").commitNow()
        val preview = SurfaceView(activity)
        val recordView = object : RecordView {
            override val fragment: Fragment = page
            override val lifecycleOwner: LifecycleOwner = page
            override val surfaceView: SurfaceView = preview
            override fun isViewReady() = true
            override fun updateCameraState(cameraOpened: Boolean) {}
            override fun refreshRecordUi() {}
        }
        // the game page: game mode and the game's effect are in the record context before the controller
        ViewModelProviders.of(page).get(RecordContextViewModel::class.java).recordContext.apply {
            mode = RecordMode.MODE_GAME
            effect = Effect().apply { effectId = "game-7"; unzipPath = File(app.filesDir, "game-7").path }
        }
        val controller = GameController(recordView)
        preview.holder.addCallback(controller)
        controller.openRecorder()
        // the preview's surface is up (Robolectric's holder calls no callback of its own)
        controller.surfaceCreated(preview.holder)
        idle()
        val game = gameMessages(controller)

        host.startPlayGame(activity, null, false, null, "test", null, callback)
        // a stop before any start is the harmless mistake: ignored, nothing reaches the host and the games after it run as usual
        game.onMessageReceived(50, 5, 0, "")
        idle()
        assertEquals(0, ends.size)

        val first = play(game, seconds = 1, score = 120)
        host.startPlayGame(activity, null, false, null, "test", null, callback)
        val second = play(game, seconds = 2, score = 80)

        assertEquals(listOf(false, false), ends.map { it.first })
        assertEquals(listOf(120, 80), listOf(first.gameScore, second.gameScore))
        assertEquals(listOf("game-7", "game-7"), listOf(first.effectId, second.effectId))
        // each game's clip joins only its own segment: 30 frames a second recorded
        assertEquals(30, frames(first.concatVideoData.videoPath).size)
        assertEquals(60, frames(second.concatVideoData.videoPath).size)
        // the last frame: the clip's, saved as a picture of the clip's size beside it
        for (result in listOf(first, second)) {
            assertEquals(File(result.concatVideoData.videoPath).parentFile, File(result.lastFrame).parentFile)
            val frame = BitmapFactory.decodeFile(result.lastFrame)
            val clip = frames(result.concatVideoData.videoPath).last()
            assertEquals(clip.croppedWidth to clip.croppedHeight, frame.width to frame.height)
            assertEquals(result.lastFrame, result.shareCoverFrame)
        }
    }

    /** One game: the effect's start message, [seconds] of play, its stop message with the score. */
    private fun play(game: MessageCenter.Listener, seconds: Long, score: Int): GameOutputResult {
        val before = ends.size
        game.onMessageReceived(49, 0, 0, "")
        idle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        game.onMessageReceived(50, score, 0, "")
        idle()
        assertEquals(before + 1, ends.size)
        return ends.last().second!!
    }

    /** The listener the game's effect sends its messages to, as the engine holds it. */
    private fun gameMessages(controller: GameController): MessageCenter.Listener {
        val camera = GameController::class.java.getDeclaredField("gameCamera").apply { isAccessible = true }.get(controller) as GameCamera
        val engine = VERecorder::class.java.getDeclaredField("mRecorder").apply { isAccessible = true }.get(camera.recorder) as TERecorder
        return TERecorder::class.java.getDeclaredField("effectMessageListener").apply { isAccessible = true }.get(engine) as MessageCenter.Listener
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}

/** The clip's decoded frames: their count, and the last is the clip's last frame (jcodec may reuse one buffer). */
private fun frames(path: String): List<Picture> {
    val grab = FrameGrab.createFrameGrab(NIOUtils.readableChannel(File(path)))
    return generateSequence { grab.nativeFrame }.toList()
}

/** A decoded frame as a bitmap of its visible size. */
private fun bitmap(frame: Picture): Bitmap {
    val rgb = Picture.create(frame.width, frame.height, ColorSpace.RGB)
    ColorUtil.getTransform(frame.color, ColorSpace.RGB).transform(frame, rgb)
    val data = rgb.getPlaneData(0)
    val pixels = IntArray(frame.croppedWidth * frame.croppedHeight) { i ->
        val at = (i / frame.croppedWidth * frame.width + i % frame.croppedWidth) * 3
        Color.rgb(data[at] + 128, data[at + 1] + 128, data[at + 2] + 128)
    }
    return Bitmap.createBitmap(pixels, frame.croppedWidth, frame.croppedHeight, Bitmap.Config.ARGB_8888)
}
