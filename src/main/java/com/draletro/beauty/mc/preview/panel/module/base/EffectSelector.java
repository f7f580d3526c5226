/*
 * Contract for moving through a list of effect ids given by setData: positioning by id or index,
 * peeking at neighbours, and applying the next or previous effect through the registered callback.
 */
package com.draletro.beauty.mc.preview.panel.module.base;

import android.content.Context;

import com.bytedance.effect.data.EffectInfo2;
import com.draletro.beauty.mc.preview.panel.module.EffectResultCallback;

import java.util.List;

public interface EffectSelector {

    void setCallback(int paneType, int subType, EffectResultCallback callback);

    void selectEffectById(long id, long groupId);

    EffectInfo2 nextEffect();

    EffectInfo2 previousEffect();

    void clearSelection();

    void resetIndex();

    void applyNextEffect();

    void applyPreviousEffect();

    void setData(List<Long> data, int type);

    void setCurrentIndex(int index);

    void setContext(Context context);
}
