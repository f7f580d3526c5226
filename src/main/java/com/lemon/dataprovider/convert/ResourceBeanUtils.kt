/*
 * Exchanges a bean's numeric resource_id and string effect_id, parsing the old effect_id into a
 * long.
 */
package com.lemon.dataprovider.convert

import com.lemon.dataprovider.reqeuest.EffectResp
import com.lm.components.utils.MiscUtils

object ResourceBeanUtils {

    @JvmStatic
    fun swapIds(resourceBean: EffectResp.CategoryBean.ResourceBean) {
        // The old resource_id is saved first because the next line overwrites it.
        val id = resourceBean.resource_id
        resourceBean.resource_id = MiscUtils.parseLongOrZero(resourceBean.effect_id)
        resourceBean.effect_id = id.toString()
    }
}
