/*
 * Sticker list accessors grouped as favorites, recent, hot, new and all, plus a category name
 * lookup by int id.
 */
package com.lemon.dataprovider;

import com.bytedance.effect.data.EffectInfo2;

import java.util.List;

public interface StickerEffectSource extends EffectSource {
    List<EffectInfo2> getStickerList();
    List<EffectInfo2> getStickerFavorites();
    List<EffectInfo2> getStickerRecent();
    List<EffectInfo2> getStickerHot();
    List<EffectInfo2> getStickerNew();
    List<EffectInfo2> getStickerAll();
    String getCategoryName(int categoryId);
}
