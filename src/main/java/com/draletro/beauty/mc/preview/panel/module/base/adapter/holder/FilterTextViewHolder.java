package com.draletro.beauty.mc.preview.panel.module.base.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Passes the subclass's item view to the ViewHolder constructor.
 */
public class FilterTextViewHolder extends RecyclerView.ViewHolder {

    protected FilterTextViewHolder(View itemView) {
        super(itemView);
    }

}
