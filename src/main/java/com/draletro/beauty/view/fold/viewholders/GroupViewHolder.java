/*
 * Base holder for group rows in a foldable RecyclerView. The constructor makes this holder the
 * row's click handler, and each click passes the holder's adapter position to the listener given
 * through setListener. Clicks before a listener is set are dropped. onExpanded and onCollapsed are
 * empty hooks that subclasses may override.
 */
package com.draletro.beauty.view.fold.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.draletro.beauty.view.fold.listener.FoldClickListener;

/**
 * 抽象 RecyclerView.ViewHolder，用于在 RecyclerView 中展示组组件。
 * 组组件以此类作为基类，点击 Item 时把当前位置交给监听器处理。
 *
 */
public abstract class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private FoldClickListener listener;

    /**
     * 构造GroupViewHolder类对象
     *
     * @param itemView Item视图
     */
    public GroupViewHolder(View itemView) {
        super(itemView);
        // Any click listener that a subclass later sets on itemView replaces this one and stops
        // the forwarding.
        itemView.setOnClickListener(this);
    }

    /**
     * 设置点击Item事件的监听器
     *
     * @param clickListener Item点击事件的监听器
     */
    public void setListener(FoldClickListener clickListener){
        this.listener = clickListener;
    }

    /**
     * 组展开时调用，子类可按需重写。
     */
    public void onExpanded() {
    }

    /**
     * 组折叠时调用，子类可按需重写。
     */
    public void onCollapsed() {
    }

    /**
     * 视图点击回调函数
     *
     * @param view View
     */
    @Override
    public void onClick(View view) {
        if (null != listener) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is not
            // bound to an adapter position, and that value is passed on unchanged.
            listener.onItemClick(getAdapterPosition());
        }
    }
}
