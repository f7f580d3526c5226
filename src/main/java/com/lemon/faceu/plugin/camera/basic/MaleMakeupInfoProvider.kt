/*
 * Supplies the makeup effect listener with the male makeup effect info, read from the effect
 * facade on every call.
 */
package com.lemon.faceu.plugin.camera.basic

import com.lemon.dataprovider.IEffectInfo
import com.lemon.dataprovider.EffectFacade
import com.lemon.faceu.plugin.camera.basic.sub.makeup.MakeupEffectListener

object MaleMakeupInfoProvider : MakeupEffectListener.MaleMakeupInfoSource {
    override fun getMaleMakeupEffectInfo(): IEffectInfo {
        return EffectFacade.getInstance().maleMakeupEffectInfo
    }
}
