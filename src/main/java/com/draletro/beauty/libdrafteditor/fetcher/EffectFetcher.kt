/*
 * Declares suspending lookups that turn lists of ids into effect resources, one of them also
 * taking a combo id.
 */
package com.draletro.beauty.libdrafteditor.fetcher

import com.draletro.beauty.libdrafteditor.entity.EffectResource

interface EffectFetcher {
    suspend fun queryFragments(flach_ids: List<String>, modelComboId:String): List<EffectResource>

    suspend fun queryFragmentsByIds(flach_ids: List<String>): List<EffectResource>
}
