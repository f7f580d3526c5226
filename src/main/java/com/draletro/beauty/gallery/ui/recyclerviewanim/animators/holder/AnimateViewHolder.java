package com.draletro.beauty.gallery.ui.recyclerviewanim.animators.holder;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView的ViewHolder, 用以定制Animations
 */

public abstract class AnimateViewHolder extends RecyclerView.ViewHolder {

    /**
     * Passes the subclass's item view to the parent constructor.
     */
    protected AnimateViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 定制 removal_animation, 比较常用的是添加一些 custom views
     */
    public void prepareRemoveAnimation() {

    }

    /**
     * 添加 removal_animation
     *
     * @param holder removal_animation后的回调
     */
    public abstract void animateRemove(ViewPropertyAnimatorListener holder);

    /**
     * 定制 addition_animation, 或者隐藏viewHolder的一些child views
     */
    public void prepareAddAnimation() {

    }

    /**
     * 添加 addition_animation
     *
     * @param holder addition_animation后的回调
     */
    public abstract void animateAdd(ViewPropertyAnimatorListener holder);
}
