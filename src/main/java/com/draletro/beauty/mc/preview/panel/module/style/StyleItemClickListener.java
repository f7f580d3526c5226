/*
 * Holds one style item's adapter, effect data, view holder and position, and on a click hands all
 * four, plus the clicked view, to StyleAdapter._lambda$Ty_TcHkRnKASVg4cIjeQEhrlKcA.
 */
package com.draletro.beauty.mc.preview.panel.module.style;

import android.view.View;

import com.bytedance.effect.data.EffectInfo2;
import com.draletro.beauty.mc.preview.panel.module.base.adapter.FilterViewHolder;

public final class StyleItemClickListener implements View.OnClickListener {
    private final StyleAdapter adapter;
    private final EffectInfo2 item;
    private final FilterViewHolder holder;
    /**
     * Captured once at construction, so this listener always reports the position it was built
     * with.
     */
    private final int position;

    public StyleItemClickListener(
            StyleAdapter adapter,
            EffectInfo2 item,
            FilterViewHolder holder,
            int position
    ) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        StyleAdapter._lambda$Ty_TcHkRnKASVg4cIjeQEhrlKcA(adapter, item, holder, position, view);
    }
}
