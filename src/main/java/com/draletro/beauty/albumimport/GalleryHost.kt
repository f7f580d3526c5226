/*
 * Gives gallery code its fragment and effect manager, and applies an effect with a reporting flag.
 */
package com.draletro.beauty.albumimport

import com.bytedance.effect.data.EffectInfo2

interface GalleryHost {

    fun getGalleryFragment(): GalleryFragment

    fun getEffectManager(): GalleryEffectManager

    fun applyEffect(effectInfo2: EffectInfo2, needReport: Boolean)
}
