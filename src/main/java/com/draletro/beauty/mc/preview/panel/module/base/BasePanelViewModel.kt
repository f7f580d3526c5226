/*
 * Holds the shared state and plumbing for a preview panel's view model, with the panel's data and
 * effect types supplied by subclasses. init must run first. It builds the data provider through
 * the createDataModel, createDataProvider, createProvider chain and reads the effect types through
 * createFilterTypes, getTabIds, getEffectTypes. It also registers the event bus and account
 * listeners that onCleared later removes. Selection, data loading and incoming panel events become
 * key and value pairs pushed on the main thread through panelLiveState or uiLiveState, each
 * reusing one mutable PostureKeyValue.
 */
package com.draletro.beauty.mc.preview.panel.module.base

import com.lorsavia.lite.creator.bean.PanelType
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bytedance.effect.data.EffectInfo
import com.bytedance.effect.data.EffectInfo2
import com.draletro.beauty.event.FilterEventData
import com.draletro.beauty.event.ScreenSingleTagEvent
import com.draletro.beauty.event.base.BaseEvent
import com.draletro.beauty.event.base.EventBus
import com.draletro.beauty.event.base.EventListener
import com.draletro.beauty.mc.preview.panel.module.DownloadParamsCache
import com.draletro.beauty.mc.preview.panel.module.bean.FaceModelData
import com.draletro.beauty.mc.preview.panel.module.base.storage.SelectedFilterStorage
import com.draletro.beauty.mc.preview.panel.module.pose.PostureKeyValue
import com.draletro.beauty.mc.preview.panel.module.pure.FilterSelectAssist
import com.draletro.beauty.panel.report.PanelReporter
import com.lemon.dataprovider.filter.FilterStrengthDictionary
import com.lemon.faceu.common.core.FuCore
import com.lm.components.passport.PassportListener
import com.lm.components.passport.PassportManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.lemon.dataprovider.DataProvider as GlobalDataProvider

abstract class BasePanelViewModel<T> : ViewModel() {

    /**
     * Set by init from createDataModel; reading it before init throws because it is lateinit.
     */
    lateinit var mDataModel: DataProvider<T>
        protected set
    /**
     * Filled by init; loadFilterList makes one load call per entry.
     */
    private lateinit var filterType: IntArray
    /**
     * Last id chosen by selectByType or setSelectedId; 0 or less means nothing is selected, and
     * refreshFaceBar then does nothing.
     */
    private var selectedId: Long = 0L
    /**
     * Cleared by eventListener whenever it is checked against an event.
     */
    var dirty = false
    var faceBarVisible = false
    @JvmField
    val panelState: PostureKeyValue = PostureKeyValue("", "")
    @JvmField
    val panelLiveState: MutableLiveData<PostureKeyValue> = MutableLiveData()
    @JvmField
    val uiLiveState: MutableLiveData<PostureKeyValue> = MutableLiveData()
    @JvmField
    val uiState: PostureKeyValue = PostureKeyValue("", "")
    val sceneName = MutableLiveData<String>()
    /**
     * Built in init and removed in onCleared, so onCleared needs init to have run.
     */
    private var mAccountListener: PassportListener? = null

    /**
     * Put in front of the selected id in the face model key that selectByType emits.
     */
    protected open val keyPrefix: String = ""

    companion object

    fun storePanelValue(panelKey: PanelType, key: String, value: Any) {
        PanelRegistry.dispatchEvent(panelKey, key, value)
    }

    open fun onFirstShow() {}

    protected fun applyEffectInfo(effectInfo: EffectInfo?) {
        mDataModel.applyEffectInfo(effectInfo)
    }

    fun isAssistMainScene(): Boolean {
        // A null scene name counts as not the main assist scene.
        return sceneName.value?.contentEquals("assist_module_scene_main") ?: false
    }

    fun getSceneRole(): String {
        return if (isAssistMainScene()) "inviter" else "none"
    }

    open fun onPanelData(key: String?, bundle: Bundle) {
        handleDeepLink(key, bundle)
    }

    /**
     * A deep link's arguments for this panel, as the style panel names onPanelData.
     */
    open fun handleDeepLink(tabStr: String?, extra: Bundle) {}

    protected fun handleDownloadStatus(effectInfo: EffectInfo) {
        // Status 2 or 0 asks the global provider to prepare the resource and remembers its id and
        // detail type; status 3 clears the remembered params; any other status changes nothing.
        if (effectInfo.downloadStatus == 2 || effectInfo.downloadStatus == 0) {
            GlobalDataProvider.getInstance().prepareResource(effectInfo.effectId.toLong())
            DownloadParamsCache.setLastDownloadParams(DownloadParamsCache.DownloadParams(effectInfo.effectId.toLong(), effectInfo.detailType))
        } else {
            if (effectInfo.downloadStatus == 3) {
                DownloadParamsCache.clearLastDownloadParams()
            }
        }
    }

    fun getUiState(): LiveData<PostureKeyValue> {
        return uiLiveState
    }

    fun getPanelState(): LiveData<PostureKeyValue> {
        return panelLiveState
    }

    open fun postFilterEvent(panelId: Int, isOn: Boolean, resId: Int, tag: String?) {
        // Without a tag no event is posted.
        if (tag == null) {
            return
        }
        val filterEventData = FilterEventData().apply {
            // The panel id goes into the timestamp field, and filterId holds the text of the given
            // string resource.
            timestamp = panelId.toLong()
            filterName = tag
            enabled = isOn
            filterId = FuCore.getCore().context.getString(resId)
        }
        EventBus.getInstance().post(filterEventData)
    }

    fun handleEffect(info: EffectInfo, bundle: Bundle) {

    }

    open fun hideFaceBar() {
        faceBarVisible = false
        // Clears the flag and tells the UI through uiLiveState to hide the bar.
        emitUIState("show_adjust_face_bar", false)
    }

    /**
     * The panel's data; each panel makes it under the name it uses.
     */
    open fun createDataModel(): DataProvider<T>? = createDataProvider()

    open fun createDataProvider(): DataProvider<T>? = createProvider()

    open fun createProvider(): DataProvider<T>? = null

    fun getDataProvider(): DataProvider<T> = mDataModel

    /**
     * The effect types the panel loads; each panel names them its own way.
     */
    open fun createFilterTypes(): IntArray = getTabIds()

    open fun getTabIds(): IntArray = getEffectTypes()

    open fun getEffectTypes(): IntArray = intArrayOf()

    /**
     * The user picked this effect in the panel.
     */
    open fun onEffectSelected(info: T) {}

    open fun onEffectSelected(effectId: Long) {
        // Looks up the id in the data model and forwards the info to the typed overload; an id
        // with no info does nothing.
        mDataModel.getEffectInfo(effectId)?.let { onEffectSelected(it) }
    }

    open fun onResume() {}

    open fun onPause() {}

    open fun init() {
        mAccountListener = object : PassportListener {
            override fun onAccountSessionExpired() {

            }

            override fun onLoginSuccess() {
                this@BasePanelViewModel.onLoginSuccess()
            }

            override fun onLoginFailure() {
            }

            override fun onLogout() {
                 this@BasePanelViewModel.onLogout()
            }

            override fun onAccountRefresh() {

            }
        }
        // The provider chain returns null unless a subclass overrides one of its steps, and this
        // line then throws.
        mDataModel = createDataModel()!!
        EventBus.getInstance().register(ScreenSingleTagEvent.ID, eventListener)
        PassportManager.addAccountListener(mAccountListener!!)
        filterType = createFilterTypes()
    }

    protected open fun onLoginSuccess() {

    }

    protected open fun onLogout() {

    }

    private val eventListener = object : EventListener {
        override fun matches(event: BaseEvent): Boolean {
            // Every check clears dirty and reports no match.
            dirty = false
            return false
        }
    }

    override fun onCleared() {
        EventBus.getInstance().unregister(ScreenSingleTagEvent.ID, eventListener)
        PassportManager.removeAccountListener(mAccountListener!!)
        super.onCleared()
    }

    open fun hidePanel(type:String?){
        PanelReporter.reportPanelPutawayByButton(type)
        // Reports the close by button before asking the UI to hide the panel.
        emitUIState("hide_panel", true)
    }

    fun selectByType(type: Int): Long? {
        // Example: for type 5 with no selection in the data model, the last stored filter id is
        // used instead.
        selectedId = mDataModel.getSelectedId(type)
        if (type == 5 && selectedId <= 0) {
            selectedId = SelectedFilterStorage.getInstance().lastFilterId
        }
        if (selectedId > 0) {
            // If the info is an EffectInfo2 that is not valid, the face bar is shown with its
            // default strength, except for type 5 while FilterSelectAssist is enabled, which hides
            // it; missing, other-typed or valid info hides the bar.
            val effectInfo = mDataModel.getEffectInfo(selectedId) as? EffectInfo2
            if (effectInfo != null && !effectInfo.isValid()) {
                if (type == 5) {
                    if (FilterSelectAssist.getInstance().isEnabled) {
                        emitUIState("show_adjust_face_bar", false)
                    } else {
                        emitUIState("set_default_value", FilterStrengthDictionary.getInstance().getDefaultStrength(effectInfo.effectId, effectInfo.detailType))
                        emitUIState("show_adjust_face_bar", true)
                    }
                } else {
                    emitUIState("set_default_value", FilterStrengthDictionary.getInstance().getDefaultStrength(effectInfo.effectId, effectInfo.detailType))
                    emitUIState("show_adjust_face_bar", true)
                }
            } else {
                emitUIState("show_adjust_face_bar", false)
            }
            // With an empty keyPrefix and id 42 the face model key is "42".
            emitUIState("set_face_model_level", FaceModelData("$keyPrefix$selectedId", 0, 0L, 0))
        }
        // Returns the id even when it is 0 or negative; it is never null.
        return selectedId
    }

    fun getSelectedId(): Long {
        return selectedId
    }

    open fun setSelectedId(id: Long) {
        selectedId = id
    }

    fun emitPanelState(eventName: String, data: Any) {
        // Runs on the main dispatcher so the LiveData value is set on the main thread; setting the
        // same object again still notifies observers.
        viewModelScope.launch(Dispatchers.Main) {
            panelState.key = eventName
            panelState.value = data
            panelLiveState.value = panelState
        }
    }

    /**
     * An event that another panel sent through PanelRegistry; it reaches this panel's observers
     * as panel state.
     */
    open fun handleEvent(eventKey: String, eventValue: Any) {
        emitPanelState(eventKey, eventValue)
    }

    fun emitUiState(eventName: String, data: Any) = emitUIState(eventName, data)

    fun emitUIState(eventName: String, data: Any = Any()) {
        // Same pattern as emitPanelState, with the shared uiState object and uiLiveState.
        viewModelScope.launch(Dispatchers.Main) {
            uiState.key = eventName
            uiState.value = data
            uiLiveState.value = uiState
        }
    }

    fun loadFilterList() {
        // An empty filterType, the default, loads nothing; each result is emitted on its own as
        // on_data_list_update.
        for (type in filterType) {
            mDataModel.loadData(object : DataProvider.Callback {
                override fun onResult(result: DataProvider.PageResult<*>) {
                    emitPanelState("on_data_list_update", result)
                }
            }, type)
        }
    }

    fun refreshFaceBar() {
        if (selectedId > 0) {
            val effectById = mDataModel.getEffectInfo(selectedId)
            // Shows the bar only when the selected info is an EffectInfo2 that is downloadable;
            // any other info hides it.
            emitUIState("show_adjust_face_bar", (effectById as? EffectInfo2)?.isDownloadable() ?: false)
        }
    }

    fun request() {
        mDataModel.request()
    }
}
