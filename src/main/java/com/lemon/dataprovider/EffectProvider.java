/*
 * Joins the beauty, makeup, filter, sticker and extra sources into one interface.
 */
package com.lemon.dataprovider;

public interface EffectProvider extends BeautyEffectSource, MakeupEffectSource, FilterEffectSource, StickerEffectSource, ExtraEffectSource {
}
