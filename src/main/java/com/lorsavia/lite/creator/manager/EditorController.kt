/*
 * Owns a video editor and the effect editor built on top of it. start builds the EditorServer from
 * engine settings and the surface. setPlaying must follow start, because it uses editorServer to
 * create the effect editor and attach its effect config and the male makeup filter listener. Both
 * properties are lateinit, so each getter throws until its setup method has run.
 */
package com.lorsavia.lite.creator.manager

import android.content.Context
import android.view.SurfaceView
import com.bytedance.corecamera.VESdkManager
import com.bytedance.corecamera.camera.basic.makeup.MaleMakeupEffectController
import com.bytedance.corecamera.camera.basic.makeup.MaleMakeupEffectController.MakeupEffectProvider
import com.bytedance.effect2.CommonEffectConfig
import com.bytedance.effect.adjust2.EffectEditor
import com.bytedance.effect.adjust2.EffectEditorFactory
import com.bytedance.effect.video.EditorServer
import com.bytedance.effect.video.VideoEditor
import com.bytedance.effect.data.EffectInfo2
import com.draletro.beauty.libstorage.storage.SysConfigStorage
import com.draletro.beauty.settings.ttsettings.SettingsFacade
import com.lemon.faceu.common.ttsettings.module.EffectEngineEntity
import com.lemon.dataprovider.DataProvider as EffectFacade

class EditorController {

    private lateinit var editorServer: VideoEditor
    private lateinit var editorEffectServer: EffectEditor

    fun start(context: Context, surfaceView: SurfaceView) {
        val config = SettingsFacade.getInstance()
            .getEntity(EffectEngineEntity::class.java)
        // Both render options default to on. They change only when the settings entity exists: a
        // flag equal to 1 enables the option, and any other value disables it.
        var enableP3Render = true
        var enableLosslessRender = true

        if (config != null) {
            enableLosslessRender = config.open == 1
            enableP3Render = config.enable_p3_render == 1
        }

        editorServer = EditorServer(
            VESdkManager.getFilesDirPath(context),
            surfaceView,
            enableLosslessRender,
            enableP3Render
        )
    }

    fun getEditorServer() = editorServer

    fun getEditorEffectServer() = editorEffectServer

    /**
     * 设置播放状态
     */
    fun setPlaying(playing: Boolean) {
        if (playing) {
            editorServer.play()
        }

        // A fresh effect editor is created on every call, whether playing is true or false, and it
        // replaces the previous one.
        editorEffectServer =
            EffectEditorFactory.createEditor(editorServer)

        editorEffectServer.setEffectUtil(CommonEffectConfig)
        // Makeup is disabled when the stored flag is 1, which is also the default when the key is
        // absent.
        MaleMakeupEffectController.setDisabled(SysConfigStorage.getInstance()
            .getInt(
                "sys.delete.makeup.flag",
                1
            ) == 1)
        editorEffectServer.setFilterListener(MaleMakeupEffectController(
            editorEffectServer,
            MaleMakeupInfoProvider
        ))
    }

    private object MaleMakeupInfoProvider : MakeupEffectProvider {
        override fun getMaleMakeupEffectInfo(): EffectInfo2? {
            return EffectFacade.getInstance().getMaleMakeupEffectInfo()
        }
    }
}
