/*
 * Hosts the publish camera screen. onAttach requires the host activity to implement
 * PublishCameraActivityContract. onCreate reads the launch arguments to choose a camera ratio and
 * effect, then attaches a component built from them to the PublishCameraPage controller.
 * onViewReady binds the scene strategy, whose exit callback enters preview and watches the
 * session's close flag to finish with RESULT_CANCELED. Decorate results for request codes 20 and
 * 21 finish with RESULT_OK, and onDestroy unblocks volume keys and clears the stored music for
 * three publish scenes.
 */
package com.draletro.beauty.publishcamera

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.corecamera.scene.CameraHandle
import com.bytedance.corecamera.scene.CameraSceneStrategy
import com.bytedance.corecamera.scene.SceneStateListener
import com.bytedance.corecamera.state.CameraState
import com.bytedance.corecamera.state.ValueListener
import com.bytedance.corecamera.ui.view.MusicBtnView
import com.bytedance.effect.EffectDataManager
import com.lorsavia.liteinternational.R
import com.draletro.beauty.mc.preview.creator.CameraOperationBaseFragment
import com.draletro.beauty.mc.preview.volume.core.VolumeKeyState
import com.draletro.beauty.mc.preview.page.PreviewPage
import com.draletro.beauty.mc.preview.panel.module.base.storage.SelectedFilterStorage
import com.draletro.beauty.publishcamera.provider.PublishCameraComponent
import com.draletro.beauty.publishcamera.provider.PublishCameraPage
import com.draletro.beauty.publishcamera.mc.PublishCameraProvider
import com.draletro.beauty.publishcamera.longvideo.PublishCameraApiController
import com.draletro.beauty.publishcamera.longvideo.LongVideoShutterModule
import com.draletro.beauty.shootsamecamera.panel.StyleLevelHelper
import com.draletro.beauty.subscribe.event.RemoveEffectEvent
import com.draletro.beauty.subscribe.ui.dialog.FreeTrialDialog
import com.draletro.beauty.event.base.EventBus
import com.lm.components.log.Logger
import com.lemon.faceu.common.utils.metadata.MetaDataUtil
import com.lemon.faceu.common.utils.metadata.Scene

class PublishCameraUiFragment(
  sceneConfigRelevance: CameraHandle,
  initListener: PreviewPage.InitListener? = null
) : CameraOperationBaseFragment<PublishCameraComponent>(sceneConfigRelevance, initListener) {
  /**
   * Starts at 1. initBundle replaces it only with 0, 1, 2 or 3, and it then feeds both the scene
   * strategy and the component's scene id.
   */
  private var cameraRatio = 1 // int camera ratio
  private var effectId = 5000000L // long effect id
  /**
   * Assigned only inside initBundle's arguments block, so null arguments leave it uninitialized
   * when onViewReady reads it.
   */
  private lateinit var mCameraScene: String // params scene name
  private lateinit var mCameraSceneStrategy: CameraSceneStrategy
  private var openCameraForCopyright: Boolean = false
  /**
   * When true, the session's auto-save value is left as it is on scene exit.
   */
  var ignoreInitialState: Boolean = false
  private var styleHasMusic: Boolean = false

  /**
   * Set in onAttach and used to return results and finish the host.
   */
  lateinit var activityContract: PublishCameraActivityContract

  init {
    // Assigned at construction, so the controller exists before onCreate attaches its component.
    mcController = PublishCameraPage(initListener)
  }

  private fun initBundle() {
    arguments?.let {
      // getInt falls back to the current cameraRatio, so a missing key keeps 1.
      val ratio = it.getInt("key_camera_ratio", cameraRatio)
      // A missing key gives 0, which still goes through the validity check below.
      val bundleEffectId = it.getLong("key_effect_id")

      val styleSettings =
          it.getString("BUNDLE_KEY_STYLE_SETTING", "")
      mCameraScene = it.getString("key_scene_open_publish_camera", "publish_camera")
      openCameraForCopyright = it.getBoolean("key_open_camera_for_copyright", false)
      styleHasMusic = it.getBoolean("key_style_has_music", false)

      Logger.d(TAG, "initBundle ratio: $ratio")

      // For example, ratio 4 fails this check and cameraRatio stays 1, while ratio 3 is accepted.
      if (setOf(0, 3, 1, 2).contains(ratio)) {
        cameraRatio = ratio
      }

      if (isEffectValid(bundleEffectId)) {
        Logger.d(
            TAG,
            "initBundle: is valid, effectId:[$bundleEffectId], style path url: ${EffectDataManager.getEffectById(
                bundleEffectId.toString()
            )?.unzipPath}}"
        )
        // Only an effect found in EffectDataManager becomes the fallback style and gets its style
        // settings applied.
        SelectedFilterStorage.getInstance().setFallbackStyleId(bundleEffectId)
        effectId = bundleEffectId
        styleSettings?.run {
          StyleLevelHelper.applySettings(bundleEffectId, this)
        }
      } else {
        Logger.e(
            TAG,
            "initBundle, onCall: resourceId:[$bundleEffectId], is invalid, check effectInfo in EffectPool"
        )
      }
      if (openCameraForCopyright) {
        effectId = 0
      }
    }
  }

  private fun isEffectValid(effectId: Long) =
      EffectDataManager.getEffectById(effectId.toString()) != null

  override fun dispatchVisible() {
    super.dispatchVisible()
    Logger.d("jdoe", "publishCameraUiFragment onFragmentVisible")

    if (openCameraForCopyright) {
      ((mcController as PublishCameraPage).cameraApiController as PublishCameraApiController).disableFilterPanel()
      (mcController as PublishCameraPage).cameraTypeController.showFirstLaunchDraftGuide()
      (mcController as PublishCameraPage).filterPanelController.setPanelHidden(true)
      (mcController as PublishCameraPage).shutterController.selectVideoMode()
      ((mcController as PublishCameraPage).shutterController as LongVideoShutterModule).shutterBtnController
          ?.run {
            this.setStatus(1)
          }
    }
  }

  override fun onViewReady(contentView: View, bundle: Bundle?) {
    super.onViewReady(contentView, bundle)
    // onCreate has already run initBundle, so cameraRatio is settled here.
    mCameraSceneStrategy = PublishCameraSceneStrategy(cameraRatio)
    if (mCameraScene == "publish_camera_copyright") {
      (mCameraSceneStrategy as PublishCameraSceneStrategy).setSceneName(mCameraScene)
    }
    // This registers cameraStateListener, whose onSceneExit drives preview entry, close handling
    // and the auto-save reset.
    mCameraSceneStrategy.bindCameraStateWithScene(contentView, sceneConfigRelevance, cameraStateListener, true)
    mcController.setUp(requireActivity(), contentView, requireFragmentManager(), this)
    // A style that carries its own music disables the music button.
    if (styleHasMusic) {
      contentView.findViewById<MusicBtnView>(R.id.btn_music)?.apply {
        isEnabled = false
      }
    }
  }

  override fun getLayoutId(): Int {
    return R.layout.frag_camera_publish
  }

  /**
   * This property is initialized at construction, so it is ready before onViewReady hands it to
   * the strategy.
   */
  private val cameraStateListener = object : SceneStateListener {
    override fun onSceneEnter(cameraState: CameraState) {
      Logger.d(TAG, "onCameraStateCreate")
    }

    override fun onSceneExit(cameraState: CameraState) {
      Logger.d(TAG, "onCameraStateAttached")
      mcController.commonMcController.enterPreview()
      // getCameraUiState may return null; the safe calls then skip both the close observer and the
      // auto-save reset.
      CameraSessionManager.getCameraUiState().apply {
        Logger.d(TAG, "initObservableData, uiState: $this")
        Logger.d(
            TAG,
            "initObservableData, sessionId: ${CameraSessionManager.currentSessionId}"
        )
        this?.close?.addObserver(object : ValueListener<Boolean> {
          override fun onValue(value: Boolean) {
            handleCloseNotify(value)
          }

          fun handleCloseNotify(value: Boolean) {
            Logger.d(TAG, "receive close notify, value: $value")
            // Only a true close value finishes the activity; false is just logged.
            if (value) {
              // When the VIP dialog condition holds, RemoveEffectEvent(false) is posted before the
              // activity closes.
              if (FreeTrialDialog.shouldShowVipDialog()) {
                EventBus.getInstance().post(RemoveEffectEvent(false))
              }
              activityContract.setResult(Activity.RESULT_CANCELED)
              activityContract.finish()
            }
          }
        })
      }.also { uiState ->
        // reset auto save unless the initial state is to be kept
        if (!ignoreInitialState) {
          // Setting ignoreInitialState before attach keeps the session's existing auto-save switch
          // instead of clearing it.
          uiState?.autoSaveEnabled?.updateValue(false, false)
        }
      }
    }
  }

  override fun onBackPressed() {
    super.onBackPressed()
    // The activity is finished after the base handling, whatever that handling did.
    requireActivity().finish()
  }

  /**
   * Reads the shared VolumeKeyState, which onDestroy resets to unblocked.
   */
  override val isVolumeKeyBlocked: Boolean
    get() = VolumeKeyState.isBlocked()

  /**
   * Returning null leaves the view to the layout given by getLayoutId.
   */
  override fun onCreateContentView(): View? {
    return null
  }

  override fun onAttach(activity: Activity) {
    super.onAttach(activity)
    // A host without the contract makes the fragment fail at attach time instead of at its first
    // result.
    activityContract = activity as? PublishCameraActivityContract
      ?: throw IllegalArgumentException("Attached activity must implement PublishCameraActivityContract")
  }

  override fun onCreate(bundle: Bundle?) {
    super.onCreate(bundle)
    // This must run before the builder below, which reads cameraRatio and effectId.
    initBundle()
    mcController.attachComponent(
        PublishCameraProvider.builder()
            .setCameraHandle(sceneConfig!!)
            .setSceneId(cameraRatio)
            .setSessionId(effectId)
            .build()
    )
  }

  override fun onFragmentResult(
    requestCode: Int,
    resultCode: Int,
    data: Bundle?,
    resultData: Bundle?
  ) {
    super.onFragmentResult(requestCode, resultCode, data, resultData)
    // Other request codes get only the base handling.
    if (requestCode == 20 || requestCode == 21) {
      Logger.d(TAG, "handle decorate pic result, resultCode: $resultCode")
      if (resultCode == 1) {
        // With resultCode 1 but null resultData, no result is set, the activity stays open and
        // preview resumes.
        resultData?.let {
          val data = Intent()
          data.putExtras(it)
          activityContract.setResult(Activity.RESULT_OK, data)
          activityContract.finish()
        }
        Logger.d(TAG, "arg bundle: ${data?.toString()}")
        Logger.d(TAG, "bundle: ${resultData?.toString()}")
      }
      // This runs for codes 20 and 21 whatever the result, so preview resumes after a cancelled
      // decorate.
      mcController.commonMcController.enterPreview()
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Clears the shared block so screens opened later are not left with volume keys blocked.
    VolumeKeyState.blocked = false
    clearPublishMetadata()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  companion object {
    private const val TAG = "PublishCameraUiFragment"
  }

  /**
   * Music choices are removed for the camera, gallery and decorate publish scenes so later
   * sessions start without one.
   */
  private fun clearPublishMetadata() {
    MetaDataUtil.removeSelectedMusic(Scene.PUBLISH_CAMERA)
    MetaDataUtil.removeSelectedMusic(Scene.PUBLISH_GALLERY)
    MetaDataUtil.removeSelectedMusic(Scene.PUBLISH_DECORATE)
  }
}
