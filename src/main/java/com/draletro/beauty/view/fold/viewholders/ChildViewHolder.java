package com.draletro.beauty.view.fold.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView.ViewHolder 的子类，用于在 RecyclerView 中展示子组件。
 * 子组件以此类作为基类。
 *
 */
public class ChildViewHolder extends RecyclerView.ViewHolder {

    /**
     * 构造ChildViewHolder类对象
     *
     * @param itemView Item视图
     */
    public ChildViewHolder(View itemView) {
        // Adds no click handling, unlike GroupViewHolder; subclasses bind their own content.
        super(itemView);
    }
}
