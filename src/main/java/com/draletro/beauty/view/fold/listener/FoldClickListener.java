package com.draletro.beauty.view.fold.listener;

/**
 * 组Item点击事件的监听器
 */
public interface FoldClickListener {

    /**
     * @param position adapter position of the clicked group
     */
    void onItemClick(int position);
}
