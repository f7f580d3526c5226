/*
 * Decides when one operation popup is shown and hands it to a listener. init asks OperationModel
 * for a pick. If there is one, a delayed task loads its image; otherwise a settings listener
 * retries when settings change. The loaded image goes to show, which posts a ShowTask to the main
 * thread that calls the listener method for the picked level. onDestroy drops the settings
 * listener and any delayed task that has not run yet.
 */
package com.draletro.beauty.operation.popup

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import com.bytedance.services.apm.api.ApmHelper
import com.bytedance.util.PrefManager
import com.lemon.faceu.common.core.FuCore
import com.lm.components.log.Logger
import com.draletro.beauty.libbaseuicomponent.popup.InteractionGuard
import com.draletro.beauty.operation.popup.model.OperationVO
import com.draletro.beauty.settings.ttsettings.SettingsFacade
import com.draletro.beauty.settings.ttsettings.module.operation.OperationBaseEntity
import com.draletro.beauty.settings.ttsettings.module.operation.OperationDialogEntity
import com.draletro.beauty.settings.ttsettings.module.operation.OperationTipsEntity

class OperationDialogManager {

    var model = OperationModel()
    /**
     * Set only on the settings path once it starts a fetch. Later settings callbacks then return
     * early and leave the listener registered until onDestroy.
     */
    var isShown = false
    var appContext: Context? = null
        private set
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    private var listener: OperationDialogListener? = null
    private var pendingTask: Runnable? = null
    private val settingsListener = object : SettingsFacade.SettingsListener {
        override fun onSettingsChanged() {
            Logger.d(TAG, "setting update listener")
            // Reruns prepare with the context saved in init. The listener is registered only after
            // appContext is set, so requireNotNull holds.
            val vo = model.prepare(requireNotNull(appContext))
            if (isShown) {
                return
            }

            if (vo != null) {
                isShown = true
                fetchData(FuCore.getAppContext(), vo)
            }

            // Reached only when nothing has been shown yet, so the listener is dropped after this
            // attempt even when vo was null.
            SettingsFacade.getInstance().removeListener(this)
        }
    }

    fun setListener(listener: OperationDialogListener) {
        this.listener = listener
    }

    fun init(context: Context) {
        appContext = context.applicationContext
        val vo = model.prepare(requireNotNull(appContext)) ?: run {
            // No operation yet: wait for the settings update
            SettingsFacade.getInstance().addListener(settingsListener)
            return
        }
        // Kept so that onDestroy can cancel the fetch while it is still waiting out the 200 ms
        // delay.
        pendingTask = DelayedInit(context, vo)
        mainHandler.postDelayed(pendingTask, 200)
    }

    fun onDestroy() {
        SettingsFacade.getInstance().removeListener(settingsListener)

        pendingTask?.let {
            mainHandler.removeCallbacks(it)
            pendingTask = null
        }
    }

    fun fetchData(context: Context, vo: OperationVO) {
        Logger.i(TAG, "fetch data: $vo")
        // When preImage is empty, loadImage returns at once and this callback never runs, so
        // nothing is shown.
        model.loadImage(context, vo.preImage) {
            InteractionGuard.checkMainPageExpired()
            Logger.i(TAG, "fetch image finish, current: ${vo.level}")
            show(vo, it)
        }
    }

    fun show(vo: OperationVO, bitmap: Bitmap) {
        // Without a listener set by the time the image arrives, the loaded image is dropped.
        val _listener = listener ?: return
        val entity = vo.entity
        Logger.d(TAG, "show level: ${vo.level}")

        PrefManager.getInstance().getBoolean("has_show_scene_guide", true)

        // Posting to the main looper makes the listener calls run on the main thread, whatever
        // thread the image callback used.
        mainHandler.post(ShowTask(vo, entity, _listener, bitmap))
    }

    private class ShowTask(
        private val vo: OperationVO,
        private val entity: OperationBaseEntity,
        private val listener: OperationDialogListener,
        private val bitmap: Bitmap
    ) : Runnable {
        override fun run() {
            // A level outside 1 to 3, or an entity of the wrong type for its level, shows nothing.
            when (vo.level) {
                1 -> {
                    if (entity is OperationDialogEntity) {
                        listener.showDialog(entity)
                    }
                }
                2 -> {
                    try {
                        // The tips listener receives a copy of the loaded bitmap. copy may return
                        // null or throw, and either case skips showTips.
                        val image = bitmap.copy(bitmap.config, bitmap.isMutable)
                        if (image != null && entity is OperationTipsEntity) {
                            listener.showTips(entity, image)
                        }
                    } catch (e: Throwable) {
                        Logger.e(TAG, "show second operation fail, bitmap copy fail, vo = $vo, message = ${e.message}")
                        ApmHelper.ensureNotReachHere(e, "show second operation fail, bitmap copy fail, vo = $vo")

                    }
                }
                3 -> {
                    if (entity is OperationDialogEntity) {
                        listener.showPersistentDialog(entity)
                    }
                }
            }
        }
    }

    private inner class DelayedInit(
        private val context: Context,
        private val vo: OperationVO
    ) : Runnable {

        override fun run() {
            fetchData(context, vo)
        }
    }

    companion object {
        private const val TAG = "OperationManager"
    }

}
