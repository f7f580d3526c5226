/*
 * Click listener for a first-level cell. It captures the adapter, item and holder when created,
 * and on each click hands them with the clicked view to the static
 * BeautyPanelAdapter.onGroupClickHandler, which does the handling.
 */
package com.draletro.beauty.mc.preview.panel.module.beauty;

import android.view.View;

import com.draletro.beauty.mc.preview.panel.module.base.adapter.holder.FilterGroupViewHolder;

/**
 * 分组单击事件Listener
 */
public final class GroupClickListener implements View.OnClickListener {
    private final BeautyPanelAdapter adapter;
    private final BeautyItem item;
    private final FilterGroupViewHolder holder;

    public GroupClickListener(BeautyPanelAdapter beautyPanelAdapter, BeautyItem beautyItem, FilterGroupViewHolder filterGroupViewHolder) {
        this.adapter = beautyPanelAdapter;
        this.item = beautyItem;
        this.holder = filterGroupViewHolder;
    }

    @Override
    public final void onClick(View view) {
        BeautyPanelAdapter.onGroupClickHandler(this.adapter, this.item, this.holder, view);
    }
}
