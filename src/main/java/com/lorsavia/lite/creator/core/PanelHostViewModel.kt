package com.lorsavia.lite.creator.core

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorsavia.lite.creator.bean.LayerItemInfo
import com.lorsavia.lite.creator.bean.PanelMsgInfo
import com.lorsavia.lite.creator.bean.PanelType

/**
 * 创作页面板宿主的共享状态：面板消息、面板展示状态、主画面是否显示图片、进入信息。
 * 进程内只有一个实例，面板与创作页通过 getInstance() 取到同一份数据。
 */
class PanelHostViewModel : ViewModel() {

    /**
     * 面板进入时的信息：作品是否锁定修改、是否来自拍同款、创作功能是否开启、进入来源。
     */
    data class PanelInitInfo(
        val isLockModify: Boolean,
        val isShootSame: Boolean,
        val featureEnabled: Boolean,
        val enterFrom: String
    )

    /**
     * 面板的展示状态：是否展开、所在分组（scene）、是否处于可操作状态。
     */
    class PanelState(private val show: Boolean, private val scene: String, private val active: Boolean) {
        fun isShow(): Boolean = show

        fun getScene(): String = scene

        fun isActive(): Boolean = active
    }

    /** 一条面板消息及其数据，数据可为空。 */
    data class PanelMessage(val info: PanelMsgInfo, val data: Any?)

    private val panelMsgData = MutableLiveData<PanelMessage>()
    private val panelStateData = MutableLiveData<PanelState?>()
    private val mainSurfaceImageState = MutableLiveData<Boolean>()
    private val initInfoData = MutableLiveData<PanelInitInfo>()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun getPanelMsgData(): MutableLiveData<PanelMessage> = panelMsgData

    fun getPanelStateData(): MutableLiveData<PanelState?> = panelStateData

    fun getMainSurfaceImageState(): MutableLiveData<Boolean> = mainSurfaceImageState

    fun getInitInfoData(): MutableLiveData<PanelInitInfo> = initInfoData

    fun setInitInfo(info: PanelInitInfo) {
        initInfoData.value = info
    }

    /**
     * 发消息给 info.panelType 的面板（PANEL_TYPE_ALL 为全部面板）。主线程上立即分发，其他线程转到主线程。
     */
    fun sendMessage(info: PanelMsgInfo, data: Any?) {
        val message = PanelMessage(info, data)
        if (Looper.myLooper() == Looper.getMainLooper()) {
            panelMsgData.value = message
        } else {
            mainHandler.post { panelMsgData.value = message }
        }
    }

    /** 总是在主线程的下一轮分发。 */
    fun postMessage(info: PanelMsgInfo, data: Any?) {
        val message = PanelMessage(info, data)
        mainHandler.post { panelMsgData.value = message }
    }

    /** 图层列表选中一个图层：通知该图层所属面板。 */
    fun selectItem(item: LayerItemInfo) {
        sendMessage(PanelMsgInfo(item.panelType, "select_item"), item)
    }

    /** 深链要求应用的特效，交给所有面板按 type 认领。 */
    fun applyDeepLink(deeplinkId: String, type: String) {
        sendMessage(PanelMsgInfo(PanelType.PANEL_TYPE_ALL, "apply_deep_link"), Pair(deeplinkId, type))
    }

    companion object {
        private val sharedInstance by lazy { PanelHostViewModel() }

        @JvmStatic
        fun getInstance(): PanelHostViewModel = sharedInstance
    }
}
