/*
 * Second makeup info source, attached once per effect server when the preview becomes visible,
 * returning the same facade male makeup info.
 */
package com.lemon.faceu.plugin.camera.basic

import com.lemon.dataprovider.IEffectInfo
import com.lemon.dataprovider.EffectFacade
import com.lemon.faceu.plugin.camera.basic.sub.makeup.MakeupEffectListener

object MaleMakeupInfoProviderAlt : MakeupEffectListener.MaleMakeupInfoSource {
    override fun getMaleMakeupEffectInfo(): IEffectInfo {
        return EffectFacade.getInstance().maleMakeupEffectInfo
    }
}
