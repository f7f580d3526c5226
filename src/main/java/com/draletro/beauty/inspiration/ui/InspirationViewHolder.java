/*
 * Holds the views of one list item and sets their visibility and icon alpha to show a loading,
 * failed, ready or not-yet-downloaded state. updateState maps an integer code to one of these
 * display methods and logs the failure and not-downloaded codes. Selection is shown separately
 * through showSelected and hideSelected. Each display method sets only some of the views, so any
 * view it leaves out keeps its previous state.
 */
package com.draletro.beauty.inspiration.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsavia.liteinternational.R;
import com.draletro.beauty.uiwidget.view.TwoFaceIcon;
import com.draletro.beauty.uiwidget.view.loading.AVLoadingIndicatorView;

import com.lm.components.log.Logger;

public final class InspirationViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout contentLayout;
    public TwoFaceIcon iconView;
    public ImageView refreshIcon;
    public ImageView selectedIcon;
    public ImageView startLoadIcon;
    public AVLoadingIndicatorView loadingIndicator;

    /**
     * The casts assume the item layout has these ids with these view types; an id missing from the
     * layout leaves its field null.
     */
    public InspirationViewHolder(View rootView) {
        super(rootView);
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.rl_filter_item_content);
        iconView = (TwoFaceIcon) rootView.findViewById(R.id.iv_filter_item_icon);
        selectedIcon = (ImageView) rootView.findViewById(R.id.iv_filter_item_icon_sel);
        refreshIcon = (ImageView) rootView.findViewById(R.id.iv_filter_item_icon_refresh);
        loadingIndicator = (AVLoadingIndicatorView) rootView.findViewById(R.id.av_indicator);
        startLoadIcon = (ImageView) rootView.findViewById(R.id.iv_filter_item_icon_start_load);
    }

    /**
     * Unlike the other states, this leaves iconView untouched, and it also hides the selection
     * mark.
     */
    public final void showIconFailed() {
        loadingIndicator.setVisibility(View.GONE);
        selectedIcon.setVisibility(View.GONE);
        refreshIcon.setVisibility(View.VISIBLE);
        startLoadIcon.setVisibility(View.GONE);
    }

    /**
     * Keeps the icon visible but dimmed to 0.4 alpha and shows the refresh icon; the selection
     * mark is left as it was.
     */
    public final void showResourceFailed() {
        iconView.setVisibility(View.VISIBLE);
        iconView.setAlpha(0.4f);
        loadingIndicator.setVisibility(View.GONE);
        refreshIcon.setVisibility(View.VISIBLE);
        startLoadIcon.setVisibility(View.GONE);
    }

    public final void showIconReady() {
        iconView.setVisibility(View.VISIBLE);
        iconView.setAlpha(1.0f);
        loadingIndicator.setVisibility(View.GONE);
        refreshIcon.setVisibility(View.GONE);
        startLoadIcon.setVisibility(View.GONE);
    }

    /**
     * The only state that also makes the content layout visible; the icon is dimmed to 0.4 while
     * the indicator runs.
     */
    public final void showLoading() {
        iconView.setVisibility(View.VISIBLE);
        refreshIcon.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.VISIBLE);
        iconView.setAlpha(0.4f);
        startLoadIcon.setVisibility(View.GONE);
    }

    public void showNotDownloaded() {
        iconView.setVisibility(View.VISIBLE);
        iconView.setAlpha(1.0f);
        loadingIndicator.setVisibility(View.GONE);
        refreshIcon.setVisibility(View.GONE);
        startLoadIcon.setVisibility(View.VISIBLE);
    }

    public void showSelected() {
        selectedIcon.setVisibility(View.VISIBLE);
    }

    public void hideSelected() {
        selectedIcon.setVisibility(View.GONE);
    }

    /**
     * Code 1 loads, 3 and 4 are the failure states, 5 is ready and 6 is not downloaded. Code 2
     * only logs and changes no view, and any other value does nothing. For example, updateState(4)
     * logs resource_failed and then shows the dimmed icon with the refresh icon.
     */
    public void updateState(int state) {
        switch (state) {
            case 1:
                showLoading();
                break;
            case 2:
                Logger.log("FilterViewHolder", "icon_success");
                break;
            case 3:
                Logger.log("FilterViewHolder", "icon_failed");
                showIconFailed();
                break;
            case 4:
                Logger.log("FilterViewHolder", "resource_failed");
                showResourceFailed();
                break;
            case 5:
                showIconReady();
                break;
            case 6:
                Logger.log("FilterViewHolder", "resource_not_download");
                showNotDownloaded();
                break;
        }
    }
}
