package com.lemon.dataprovider.reqeuest

import java.util.ArrayList

/**
 * 全部特效请求
 */
class EntiretyEffectRequester : BaseEffectRequester() {

    private var panelList = ArrayList<String>()

    /**
     * These are the panels requested by default, in this order.
     */
    init {
        //初始化要请求的面板信息
        panelList.add("default")
        panelList.add("beauty")
        panelList.add("filter2")
        panelList.add("makeup")
        panelList.add("body")
    }

    fun start(needEffectDefault: Boolean, listener: IFetchEntiretyEffect) {
        val panels = ArrayList(panelList)
        if (!needEffectDefault) {
            // The removal changes only a copy of this instance's list, so later starts on the same
            // instance still include "default" when asked.
            panels.remove("default")
        }
        super.start(panels, listener)
    }

    companion object
}
