/*
 * Runs the same-style shooting screen. In onCreate it attaches a camera component to the page
 * controller and subscribes to UGC style events. Once the view is ready it reads the launch
 * arguments, queues a style request with StyleDataManager, reports page entry, and builds the
 * scene strategy and view holders. When the scene strategy reports a scene exit,
 * onCameraSceneAttach hooks cameraStateObserver onto the shared camera UI state, so a later value
 * finishes the host activity. onEnterCreator and resumeCameraScene switch the camera around the
 * creator flow, and onDestroy releases registrations and resets the shared style selection.
 */
package com.draletro.beauty.shootsamecamera

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bytedance.corecamera.CameraController
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.corecamera.scene.CameraHandle
import com.bytedance.corecamera.scene.SceneStateListener
import com.bytedance.corecamera.state.CameraState
import com.bytedance.corecamera.state.ValueListener
import com.bytedance.corecamera.ui.view.GridStructHardCode
import com.bytedance.effect.EffectDataManager
import com.bytedance.effect.data.replicate.ItemResp
import com.bytedance.effect.data.replicate.StyleResp
import com.lorsavia.liteinternational.R
import com.google.gson.Gson
import com.draletro.beauty.CreatorInfoManager
import com.draletro.beauty.blur.BodyVirtualizeRelaxUtil
import com.draletro.beauty.event.base.BaseEvent
import com.draletro.beauty.event.base.EventBus
import com.draletro.beauty.event.base.EventListener
import com.draletro.beauty.event.ClickStyleEvent
import com.draletro.beauty.event.CloseShootSameEvent
import com.draletro.beauty.guidance.CreatorUserGuideView
import com.draletro.beauty.guidance.GuidanceManager
import com.draletro.beauty.libstorage.storage.SysConfigStorage
import com.draletro.beauty.mc.preview.creator.CameraOperationBaseFragment
import com.draletro.beauty.mc.preview.creator.CreatorEnterListener
import com.draletro.beauty.mc.preview.page.PreviewPage
import com.draletro.beauty.mc.preview.panel.module.base.storage.SelectedFilterStorage
import com.draletro.beauty.mc.preview.panel.module.pure.FilterSelectAssist
import com.draletro.beauty.panel.report.EventReporter
import com.draletro.beauty.settings.ttsettings.SettingsFacade
import com.draletro.beauty.settings.ttsettings.module.ShootSameSlideEntity
import com.draletro.beauty.shootsamecamera.di.ShootSameCameraComponent
import com.draletro.beauty.shootsamecamera.di.ShootSameComponent
import com.draletro.beauty.shootsamecamera.di.ShootSamePage
import com.draletro.beauty.shootsamecamera.style.ShootSameUnlockViewHolder
import com.draletro.beauty.shootsamecamera.style.data.ApplyUgcStyleEvent
import com.draletro.beauty.shootsamecamera.style.data.ShootSameStyleData
import com.draletro.beauty.shootsamecamera.style.data.StyleDataManager
import com.draletro.beauty.shootsamecamera.style.data.StyleScene
import com.draletro.beauty.view.CreatorInfoView
import com.draletro.beauty.view.hdcapture.HdCaptureSwitchHelper
import com.lemon.faceu.common.utils.CameraSceneTracker
import com.lemon.faceu.common.utils.metadata.MetaDataUtil
import com.lm.components.log.Logger
import com.draletro.beauty.report2.EventReporter as ReportManager
import org.json.JSONObject

/**
 * 拍同款 ui
 */
class ShootSameUiFragment(sceneConfigRelevance: CameraHandle, initListener: PreviewPage.InitListener) : CameraOperationBaseFragment<ShootSameComponent>(sceneConfigRelevance, initListener), CreatorEnterListener {
    /**
     * Assigned only in onViewReady, so onEnterCreator and resumeCameraScene must not run before
     * the view is ready or they throw on the uninitialized property.
     */
    private lateinit var mCameraSceneStrategy: CameraSceneStrategy
    /**
     * Captured with preSessionId in onCreate from CameraSessionManager; the shown code only logs
     * them.
     */
    private var cameraSession: CameraController? = null
    private var preSessionId = ""
    /**
     * Set in onAttach and cleared by cameraStateObserver after finishing it, so a second observer
     * callback finishes nothing.
     */
    private var attachedActivity: Activity? = null
    /**
     * True when the shown style's id equals the stored selected style id; recomputed on favourite
     * changes and read in onDestroy.
     */
    private var filterSelected = false
    private var favoriteViewHolder: ShootSameFavoriteViewHolder? = null
    private lateinit var mUnlockViewHolder: ShootSameUnlockViewHolder
    private var creatorInfoView: CreatorInfoView? = null
    /**
     * Only "0" enables the favourite view; a missing bundle value becomes "", which disables it.
     */
    private var itemStatus = "0"
    /**
     * Written by applyStyleListener from the applied effect's unzip info.
     */
    private var volumeControlOn = false

    /**
     * Dispatches the deeplink bundle to the scene even when it is null, then, if present, queues a
     * deeplink style request and registers a one-shot callback that reports page entry once the
     * item loads.
     */
    private fun handleDeeplink() {
        val shootSameBundle = arguments?.getBundle("shoot_same_deeplink_bundle")
        dispatchSceneMessage("shotsame", shootSameBundle)
        shootSameBundle?.let {
            val looksId = it.getString("effect_id", "") ?: ""

            // getString with a default returns the default for a missing key or a null value, so
            // both fall back to "10004".
            val tabId = it.getString("tab_id", "10004") ?: "10004"
            val transferGid = it.getString("transfer_gid", "") ?: ""
            // Keeps transfer_gid only if it parses as a Long: "123" stays, while "abc" or ""
            // become "".
            val realGid = if (kotlin.runCatching { transferGid.toLong() }.isFailure) "" else transferGid

            val entity = SettingsFacade.getInstance().getEntity(ShootSameSlideEntity::class.java)
            val baseUrl = entity?.url ?: ""
            val param = JSONObject()
            // Requests the first page: cursor 0, 20 items, from the tab given by tabId.
            param.put("cursor", 0)
            param.put("count", 20)
            param.put("id", tabId)
            val styleData = ShootSameStyleData(null, param, baseUrl, looksId, isDeepLink = true, vid = realGid)
            EventBus.getInstance().post(ClickStyleEvent(looksId, 2))
            StyleDataManager.addPendingRequest(styleData)

            val extraParams = mutableMapOf<String, String?>()
            extraParams["enter_from_page"] = it.getString("page_type", "")
            extraParams["deeplink_type"] = it.getString("deeplink_type", "")
            extraParams["page_type"] = it.getString("page_type", "")
            extraParams["looks_id"] = looksId
            extraParams["looks"] = it.getString("looks", "")
            extraParams["from_share_channels"] = it.getString("enter_from_platform", "")
            extraParams["from_page_type"] = it.getString("from_page_type", "")
            extraParams["deeplink_type"] = it.getString("deeplink_type", "")
            // Copied last, so any ogcParams key overwrites a same-named bundle value; optString
            // turns non-string values into text.
            val otherParams = ShootSameCameraConstants.ogcParams
            otherParams?.let {
                val iterator = it.keys()
                while (iterator.hasNext()) {
                    val key = iterator.next()
                    val value = it.optString(key)
                    extraParams.put(key, value)
                }

            }
            // The callback removes itself inside onItemLoaded, so the report fires once;
            // onItemFailed leaves it registered and reports nothing.
            StyleDataManager.addCallback("shootshame_deeplink_report", object : StyleDataManager.StyleItemCallback {
                override fun onItemLoaded(resp: ItemResp) {
                    // The title is kept only when the loaded style id, as text, equals looksId;
                    // otherwise "" replaces the looks value read from the bundle.
                    val title = if ("${resp.style.id}" == looksId) resp.style?.title else ""
                    extraParams["looks"] = title
                    ReportManager.report("enter_take_page", extraParams)
                    StyleDataManager.removeCallback("shootshame_deeplink_report")
                }

                override fun onItemFailed(msg: String) {}
            })

        }
    }

    /**
     * The boolean is_deeplink argument sends launch handling fully down the deeplink path, and the
     * "shoot_same_camera" bundle is then ignored here.
     */
    private fun handleShootSameBundle() {
        if (arguments?.getBoolean("is_deeplink", false) == true) {
            handleDeeplink()
            return
        }
        val shootSameBundle = arguments?.getBundle("shoot_same_camera")

        shootSameBundle?.let {
            var dataUrlParams : JSONObject? = null
            var searchParams : JSONObject? = null
            var response : ItemResp? = null
            // A failure stops at the first bad field. A bad data_url_params leaves all three
            // values null, so no request is queued. A bad search_param keeps dataUrlParams, so the
            // request is still queued with a null response.
            kotlin.runCatching {
                // A missing key becomes "", which the JSONObject constructor rejects, so the case
                // lands in onFailure.
                dataUrlParams = JSONObject(it.getString("data_url_params") ?: "")
                searchParams = JSONObject(it.getString("search_param") ?: "")
                val itemJson = it.getString("style_resp") ?: ""
                val style : StyleResp? = Gson().fromJson(itemJson, StyleResp::class.java)
                style?.run {
                    response = ItemResp(0, this)
                }
            }.onFailure {
                Logger.e("Shop-ShootSameUiFragment", "prase data url params error! message: ${it.message}")
            }

            val dataUrl = it.getString("data_url" ,"")
            val libraryPageType = it.getString("library_page_type","")
            val enterFromTab = it.getString("enter_from_tab" ,"")
            val enterFromPage = it.getString("enter_from_page" ,"")
            val source = it.getString("source" ,"")
            val isRecommendStr = it.getString("is_recommend" ,"false")
            // Only the exact text "true" counts, so "True" or a missing value gives false.
            val isRecommend = if(isRecommendStr == "true") true else false
            // getLong returns 0 for a missing key, so resourceId is then "0".
            val resourceId = it.getLong("resource_id").toString()
            val ogcId = it.getString("ogc_id") ?: ""
            // A string flag inside the inner bundle, separate from the boolean argument checked in
            // handleShootSameBundle; it controls deeplink_type reporting and the request flag.
            val isDeeplinkStr = it.getString("is_deeplink" ,"false")
            val isDeeplink = if(isDeeplinkStr == "true") true else false
            // A request needs both a non-blank data URL and parsed URL params; without them only
            // the entry report below is sent.
            if (!dataUrl.isNullOrBlank() && dataUrlParams != null) {
                val styleData = ShootSameStyleData(response, dataUrlParams!!, dataUrl, resourceId,
                        libraryPageType, enterFromTab, enterFromPage, source, isRecommend, isDeeplink, true, "", searchParams, ogcId)
                StyleDataManager.addPendingRequest(styleData)

                Logger.d("Shop-ShootSameUiFragment", "dataUrlParam: $dataUrlParams, dataUrl: $dataUrl")
                Logger.d("Shop-ShootSameUiFragment", "libraryPageType: $libraryPageType, enterFromTab: $enterFromTab,  source: $source, isRecommend: $isRecommend, resourceID: $resourceId")
            }
            // 上报页面统计
            val extraParams = mutableMapOf<String, String?>()
            extraParams["enter_from_page"] = enterFromPage
            extraParams["page_type"] = libraryPageType
            extraParams["looks_id"] = it.getString("looks_id" ,"")
            extraParams["looks"] = it.getString("looks" ,"")
            extraParams["from_share_channels"] = it.getString("from_share_channels" ,"")
            extraParams["from_page_type"] = it.getString("from_page_type" ,"")
            if (isDeeplink) {
                extraParams.put("deeplink_type", it.getString("deeplink_type" ,""))
            }
            if (enterFromPage == "ogc_page") {
                extraParams.put("ogc_id", ogcId)
            }
            // enter_from_tab is added only when the style JSON parsed into a response.
            response?.style?.run {
                extraParams["enter_from_tab"] = reportedContentType
            }
            val otherParams = ShootSameCameraConstants.ogcParams
            otherParams?.let {
                val iterator = it.keys()
                while (iterator.hasNext()) {
                    val key = iterator.next()
                    val value = it.optString(key)
                    extraParams.put(key, value)
                }

            }
            // Sent whether or not a style request was queued above.
            ReportManager.report("enter_take_page", extraParams)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.frag_camera_shoot_same
    }

    override fun onViewReady(contentView: View, savedInstanceState: Bundle?) {
        super.onViewReady(contentView, savedInstanceState)

        // 处理extra数据
        handleShootSameBundle()
        // 开启数据追踪
        CameraSceneTracker.onShootSameSceneInit()
        // 组装数据
        val shootSameBundle = arguments?.getBundle("shoot_same_camera")
        // A missing bundle gives resourceId 0 and ratio 1, but if the bundle exists without
        // "style_ratio", getInt gives 0 instead.
        val resourceId = shootSameBundle?.getLong("resource_id") ?: 0L
        val styleRatio = shootSameBundle?.getInt("style_ratio") ?: 1
        itemStatus = shootSameBundle?.getString("item_status") ?: ""
        filterSelected = (resourceId == SelectedFilterStorage.getInstance().selectedStyleId)
        // Stores the grid type derived from the style ratio in system config before the scene
        // strategy is built from the same ratio.
        SysConfigStorage.getInstance().setInt(1016, GridStructHardCode.getGridType(styleRatio))
        mCameraSceneStrategy = CameraSceneStrategy(styleRatio)
        // A scene exit triggers onCameraSceneAttach, which attaches the UI-state observers; scene
        // entry does nothing.
        mCameraSceneStrategy.bindCameraStateWithScene(contentView, sceneConfigRelevance, object : SceneStateListener {
            override fun onSceneExit(cameraState: CameraState) {
                onCameraSceneAttach()
            }

            override fun onSceneEnter(cameraState: CameraState) {

            }
        }, true)

        mcController.setUp(requireActivity(), contentView, requireFragmentManager(), this)

        // Favourite changes recompute filterSelected against the stored selection, so onDestroy
        // sees the latest state.
        favoriteViewHolder = ShootSameFavoriteViewHolder(contentView, requireActivity(), object : ShootSameFavoriteViewHolder.StyleFavouriteCallback {
            override fun onStyleFavouriteChanged(styleId: Long) {
                filterSelected = (styleId == SelectedFilterStorage.getInstance().selectedStyleId)
            }
        }).also {
            lifecycle.addObserver(it)
            it.setEnable("0" == itemStatus)
            it.status = itemStatus
            it.registerStyleEvent()
        }
        mUnlockViewHolder = ShootSameUnlockViewHolder(contentView, requireActivity(), lifecycleScope)
        lifecycle.addObserver(mUnlockViewHolder)

        // 初始化共创入口
        creatorInfoView = contentView.findViewById(R.id.creator_info)
        // pushAndStop here is matched by popAndResume in onDestroyView.
        CreatorInfoManager.pushAndStop()
        CreatorInfoManager.bind(creatorInfoView, StyleScene.SHOOT_SAME)

        // The cast throws if the layout's guide_view is not a CreatorUserGuideView.
        val guideView = contentView.findViewById<View>(R.id.guide_view) as CreatorUserGuideView
        GuidanceManager.setGuideView(guideView)
    }

    override fun onCreateContentView(): View? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // sceneConfig must be non-null by onCreate, or the !! throws.
        mcController.attachComponent(ShootSameCameraComponent.builder().bindCoreEnv(sceneConfig!!).build())
        MetaDataUtil.enterShootSame()
        cameraSession = CameraSessionManager.cameraSession
        preSessionId = CameraSessionManager.currentSessionId

        // Matched by unregister in onDestroy, using the same listener instance.
        EventBus.getInstance().register("ApplyUGCStyleEvent", applyStyleListener)

        Logger.d("Shop-ShootSameUiFragment", "onCameraSceneCreate, preSessionId:[$preSessionId], preCameraSession:[${cameraSession?.hashCode() ?: 0}]")
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getInstance().unregister("ApplyUGCStyleEvent", applyStyleListener)
        EventBus.getInstance().post(CloseShootSameEvent())
        // The stored style selection is cleared only when this screen's style was selected and the
        // user unfavoured it; otherwise it survives.
        if (filterSelected && favoriteViewHolder?.wasUnfavored() == true) {
            SelectedFilterStorage.getInstance().clearStyleSelection()
            SelectedFilterStorage.getInstance().setSelectStyle(false)
        }
        // The fallback style id is reset on every destroy, whatever the favourite state.
        SelectedFilterStorage.getInstance().setFallbackStyleId(SelectedFilterStorage.NO_EFFECT_ID)
        // Removes the observers that onCameraSceneAttach added to the shared UI state, so they do
        // not outlive this fragment.
        CameraSessionManager.getCameraUiState()?.apply {
            this.enableEglImage?.clearObservers()
            favoriteViewHolder?.unobserveUiState(this)
        }
        mCameraSceneStrategy?.releaseScene(sceneConfigRelevance)
        CameraSceneTracker.onShootSameSceneExit()
        EventReporter.getInstance().reportEffectDuration(8, false)
        MetaDataUtil.exitShootSame()
        GuidanceManager.dismiss()
        GuidanceManager.clearAndReset()
    }

    /**
     * Undoes the creator-info binding and push made in onViewReady.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        CreatorInfoManager.unbind()
        CreatorInfoManager.popAndResume()
        GuidanceManager.reset()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Finishes the host activity after the base back handling.
        requireActivity().finish()
    }

    /**
     * Records volume control for each ApplyUGCStyleEvent as a side effect and returns false on
     * every call; a null event leaves volumeControlOn unchanged.
     */
    private val applyStyleListener = object : EventListener {
        override fun matches(baseEvent: BaseEvent?): Boolean {
            if (baseEvent != null) {
                val event = baseEvent as ApplyUgcStyleEvent
                volumeControlOn = EffectDataManager.getEffectById(event.resourceID.toString())?.unzipInfo?.volumeControl == 1
            }
            return false
        }
    }

    /**
     * HD capture strategy is applied only while an activity is attached, since requireContext
     * would throw otherwise.
     */
    private val sceneListener = object : ShootSamePage.Listener {
        override fun onResultHandled() {
            if (attachedActivity != null) {
                HdCaptureSwitchHelper.applyHdCaptureStrategy(requireContext())
            }
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so sceneListener
     * above is already set when it is passed to the page here.
     */
    init {
        mcController = ShootSamePage(initListener).also {
            it.setListener(sceneListener)
        }
    }

    /**
     * Any value, true or false, clears EGL observers, ends scene tracking and finishes the
     * attached activity once.
     */
    private val cameraStateObserver = object : ValueListener<Boolean> {
        override fun onValue(value: Boolean) {
            CameraSessionManager.getCameraUiState()?.apply {
                this.enableEglImage?.clearObservers()
            }
            CameraSceneTracker.onShootSameSceneExit()
            attachedActivity?.finish()
            attachedActivity = null
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        attachedActivity = activity
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed when it closes a visible login prompt; otherwise the base handling
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && favoriteViewHolder?.hideLoginIfShown() == true) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Called from the scene-exit callback; both attachments are skipped when no camera UI state
     * exists.
     */
    fun onCameraSceneAttach() {
        val uiState = CameraSessionManager.getCameraUiState()
        uiState?.apply {
            this.enableEglImage?.addObserver(cameraStateObserver)
        }

        uiState?.let {
            favoriteViewHolder?.observeUiState(it)
        }
        Logger.d(TAG, "onCameraSceneAttach: uiState = $uiState")
        // Refreshes the side bar after the observers are attached.
        mcController.commonMcController.onSideBarRefresh()
    }

    /**
     * Hides the camera and stops shooting-scene tracking, then cancels the scene without beauty;
     * resumeCameraScene performs the matching steps in reverse.
     */
    override fun onEnterCreator(isEnter: Boolean) {
        setInScreen(false)
        mcController.setCameraVisible(false)
        CameraSceneTracker.onShootSameSceneExit()
        mCameraSceneStrategy.cancelWithoutBeauty()
        mcController.cameraApiController.setCameraEnabled(true)
    }

    /**
     * Restores visibility, reloads the scene and settings, and refreshes the camera API before
     * toggling the camera flag back.
     */
    fun resumeCameraScene() {
        setInScreen(true)
        mcController.setCameraVisible(true)
        mCameraSceneStrategy.reloadScene(sceneConfigRelevance)
        mcController.applySettings()
        mcController.cameraApiController.refresh()
        // Clears any forced body virtualization when the camera scene returns.
        BodyVirtualizeRelaxUtil.isVirtualizeForced = false
        mcController.cameraApiController.setCameraEnabled(false)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume; markEffectStart pairs with reportEffectDuration in onDestroy.
        CreatorInfoManager.register()
        EventReporter.getInstance().markEffectStart()
    }

    companion object {
        private const val TAG = "Shop-ShootSameUiFragment"
    }
}
