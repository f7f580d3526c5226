/*
 * Captures an adapter, an effect item and its view holder, and answers a long press with whatever
 * StyleAdapter._lambda$wKapQa8luuIiaFfLmhNNnDi4b1k returns for those three and the pressed view.
 */
package com.draletro.beauty.mc.preview.panel.module.style;

import android.view.View;

import com.bytedance.effect.data.EffectInfo2;
import com.draletro.beauty.mc.preview.panel.module.base.adapter.FilterViewHolder;

public final class StyleItemLongClickListener implements View.OnLongClickListener {
    private final StyleAdapter adapter;
    private final EffectInfo2 item;
    private final FilterViewHolder holder;

    public StyleItemLongClickListener(
            StyleAdapter adapter,
            EffectInfo2 item,
            FilterViewHolder holder
    ) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        // That boolean becomes the long-click result Android receives.
        return StyleAdapter._lambda$wKapQa8luuIiaFfLmhNNnDi4b1k(adapter, item, holder, view);
    }
}
