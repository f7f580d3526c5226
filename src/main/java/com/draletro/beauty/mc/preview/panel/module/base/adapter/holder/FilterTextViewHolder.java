package com.draletro.beauty.mc.preview.panel.module.base.adapter.holder;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Passing null to the ViewHolder constructor throws, so this constructor cannot complete.
 */
public class FilterTextViewHolder extends RecyclerView.ViewHolder {

    protected FilterTextViewHolder() {
        super(null);
    }

}
