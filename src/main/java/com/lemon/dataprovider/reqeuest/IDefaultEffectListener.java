/*
 * Callback receiving a list of EffectInfo2 and an int-to-long SparseLongArray together.
 */
package com.lemon.dataprovider.reqeuest;

import android.util.SparseLongArray;

import com.bytedance.effect.data.EffectInfo2;

import java.util.List;

public interface IDefaultEffectListener {
    void onUpdate(List<EffectInfo2> specialEffectResult, SparseLongArray localCategoryId);
}
