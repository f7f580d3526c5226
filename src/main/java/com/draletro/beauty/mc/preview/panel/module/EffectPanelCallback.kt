package com.draletro.beauty.mc.preview.panel.module

import com.bytedance.effect.data.EffectInfo2

/**
 * Implemented by the effect panel host so modules can query and drive panel state.
 */
interface EffectPanelCallback {
    /**
     * 资源加载结束
     */
    fun onEffectLoaded(info: EffectInfo2)

    /**
     * 资源选中
     */
    fun onEffectSelected(info: EffectInfo2)

    /**
     * Whether the panel serves the assist scene; the panel then reports its source as "inviter".
     */
    fun isAssistScene(): Boolean

    /**
     *设置效果是否可用
     */
    fun setPanelEnabled(enabled: Boolean)

    /**
     * 设置当前页签
     */
    fun setPanelTab(position: Int)

    /**
     * 设置当前滤镜路径
     */
    fun setFilterPath(filterPath: String)

    /**
     * 根据position来刷新Item
     */
    fun onItemChanged(detailType: Int, effectId: Long)

    /**
     * 根据Id来刷新Item
     */
    fun onItemChangedById(effectId: Long, level: Int)

    /**
     * A brand banner was clicked: its app link, tried first, and its deep link.
     */
    fun onBannerClick(applink: String, deeplink: String)

    /**
     * The beauty panel's compare-with-original button is pressed (true) or released (false).
     */
    fun setOriginalPressed(pressed: Boolean)

    /**
     * 设置面板位置
     */
    fun setPanelPosition(position: Int)
}
