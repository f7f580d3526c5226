package com.draletro.beauty.view.fold.adapter;

import com.draletro.beauty.mc.preview.panel.module.base.PanelItemList;

/**
 * Hears a group row of a FoldRecyclerViewAdapter being opened or folded by the user.
 */
public interface OnGroupFoldListener {

    void onExpand(PanelItemList<?> group);

    void onCollapse(PanelItemList<?> group);
}
