package com.draletro.beauty.mc.preview.creator

import android.app.Application
import android.view.SurfaceView
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.plugin.vecamera.service.style.ComponentScene
import com.lemon.faceu.plugin.vecamera.service.style.StyleEngineManager
import com.lemon.faceu.plugin.vecamera.service.style.StyleModel
import com.lemon.faceu.plugin.vecamera.service.style.draft.AppInfo
import com.lorsavia.lite.creator.callback.MessageForwarder
import com.lorsavia.lite.creator.callback.StyleCallback
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainCallback
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainManager
import com.lemon.faceu.plugin.vecamera.service.style.draft.ProjectDraftManager
import com.lorsavia.lite.creator.callback.CameraEventDispatcher
import com.lorsavia.lite.creator.manager.StyleProjectManager
import com.ss.android.vesdk.VERecorder
import com.ss.android.vesdk.render.VERenderSurfaceView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreatorStyleHelperTest {

    @Test
    fun theCreatorBuildsTheModelAndTheCameraStyleEngines() {
        val app = RuntimeEnvironment.getApplication()
        FuCore.setApplication(app)
        FuCore.initialize(app)
        // what the start's AppInitializer.initVeCamera sets up for the style engines
        StyleModel().init(app, StyleCallback(), MessageForwarder(), AppInfo("35", "1.0", "test", "robolectric"))
        val worker = CameraEventDispatcher()
        StyleEngineManager.clearEngines()
        StyleEngineManager.injectCreatorWorkHandler(worker)
        val project = StyleProjectManager(null, worker)
        project.prepareDraftPath { project.setDraftManager(ProjectDraftManager(it)) }
        val recorder = VERecorder(app.filesDir.absolutePath, app, VERenderSurfaceView(SurfaceView(app)))
        val helper = CreatorStyleHelper(recorder, app, project)

        val results = mutableListOf<Boolean>()
        ChainManager().addChain(helper.buildStyleService()).setListener(object : ChainCallback {
            override fun onSuccess() {
                results.add(true)
            }

            override fun onFailed() {
                results.add(false)
            }
        }).start()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(true), results)
        assertTrue(StyleEngineManager.hasService(ComponentScene.CAMERA_SCENE))
        assertTrue(StyleEngineManager.hasService(ComponentScene.MODEL_IMAGE_SCENE))
        assertTrue(helper.cameraStyleEngine != null && helper.modelImageStyleEngine != null)
        StyleEngineManager.clearEngines()
        worker.quit()
    }
}
