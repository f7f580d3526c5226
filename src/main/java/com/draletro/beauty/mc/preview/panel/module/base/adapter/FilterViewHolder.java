/*
 * Holds the views of one filter item and switches them between display states. updateStatus maps
 * an int code to one private show method. Each show method sets the icon's visibility and alpha
 * and decides which of the loading indicator, retry icon and download mark is visible. Every
 * method is bracketed by MethodCollector.i and MethodCollector.o calls carrying matching ids.
 */
package com.draletro.beauty.mc.preview.panel.module.base.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.draletro.beauty.uiwidget.view.TwoFaceIcon;
import com.draletro.beauty.uiwidget.view.loading.AVLoadingIndicatorView;
import com.draletro.beauty.view.EffectUnlockView;
import com.lm.components.log.Logger;
import com.lm.components.utils.ViewReportHelper;

public final class FilterViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout contentLayout;
    public TwoFaceIcon icon;
    public ImageView iconRefresh;
    public TextView displayName;
    public ImageView vipIcon;
    protected AVLoadingIndicatorView loadingIndicator;
    protected EffectUnlockView lockView;
    public ImageView favoriteIcon;
    public ImageView badgeIcon;
    //资源未下载时展示的下载标识
    protected ImageView iconStartLoad;
    public int position;

    /**
     * findViewById returns null for an id missing from the inflated layout. isViewIncomplete
     * reports this for three of these views, and setLockVisibility tolerates a null lockView.
     */
    public FilterViewHolder(View itemView) {
        super(itemView);
        MethodCollector.i(82178);
        contentLayout = itemView.findViewById(R.id.rl_filter_item_content);
        icon = itemView.findViewById(R.id.iv_filter_item_icon);
        iconRefresh = itemView.findViewById(R.id.iv_filter_item_icon_refresh);
        displayName = itemView.findViewById(R.id.tv_display_name);
        loadingIndicator = itemView.findViewById(R.id.av_indicator);
        iconStartLoad = itemView.findViewById(R.id.iv_filter_item_icon_start_load);
        vipIcon = itemView.findViewById(R.id.iv_filter_item_icon_vip);
        lockView = itemView.findViewById(R.id.iv_filter_item_icon_lock);
        favoriteIcon = itemView.findViewById(R.id.iv_style_item_favorite_icon);
        badgeIcon = itemView.findViewById(R.id.iv_badge_icon);
        MethodCollector.o(82178);
    }

    /**
     * Dims the icon to 0.4 alpha while the indicator shows; showNormal and showNotDownloaded
     * restore full alpha.
     */
    private void showLoading() {
        MethodCollector.i(82181);
        icon.setVisibility(View.VISIBLE);
        iconRefresh.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.VISIBLE);
        icon.setAlpha(0.4f);
        iconStartLoad.setVisibility(View.GONE);
        MethodCollector.o(82181);
    }

    /**
     * Leaves the icon's visibility and alpha untouched, so an icon dimmed by showLoading stays
     * dimmed next to the retry icon.
     */
    private void showIconFailed() {
        MethodCollector.i(82182);
        loadingIndicator.setVisibility(View.GONE);
        iconRefresh.setVisibility(View.VISIBLE);
        iconStartLoad.setVisibility(View.GONE);
        MethodCollector.o(82182);
    }

    private void showNormal() {
        MethodCollector.i(82183);
        icon.setVisibility(View.VISIBLE);
        icon.setAlpha(1f);
        loadingIndicator.setVisibility(View.GONE);
        iconRefresh.setVisibility(View.GONE);
        iconStartLoad.setVisibility(View.GONE);
        MethodCollector.o(82183);
    }

    /**
     * Unlike showIconFailed, it forces the icon visible and dimmed whatever the earlier state was.
     */
    private void showResourceFailed() {
        MethodCollector.i(82184);
        icon.setVisibility(View.VISIBLE);
        icon.setAlpha(0.4f);
        loadingIndicator.setVisibility(View.GONE);
        iconRefresh.setVisibility(View.VISIBLE);
        iconStartLoad.setVisibility(View.GONE);
        MethodCollector.o(82184);
    }

    /**
     * Public, unlike the other state methods, so callers can show the download mark without going
     * through updateStatus.
     */
    public void showNotDownloaded() {
        MethodCollector.i(82185);
        icon.setVisibility(View.VISIBLE);
        icon.setAlpha(1f);
        loadingIndicator.setVisibility(View.GONE);
        iconRefresh.setVisibility(View.GONE);
        iconStartLoad.setVisibility(View.VISIBLE);
        MethodCollector.o(82185);
    }

    /**
     * Only hides the download mark and shows the favorite icon; every other view keeps its state.
     */
    public void showFavorite() {
        MethodCollector.i(82186);
        iconStartLoad.setVisibility(View.GONE);
        favoriteIcon.setVisibility(View.VISIBLE);
        MethodCollector.o(82186);
    }

    public boolean isViewIncomplete() {
        return contentLayout == null
                || icon == null
                || vipIcon == null;
    }

    /**
     * Code 2 only logs and changes no view, and any code outside 1 to 6 is ignored. For example, 4
     * calls showResourceFailed and 6 calls showNotDownloaded.
     */
    public void updateStatus(int status) {
        MethodCollector.i(82180);
        switch (status) {
            case 1:
                showLoading();
                break;
            case 2:
                Logger.i("FilterViewHolder", "icon_success");
                break;
            case 3:
                Logger.i("FilterViewHolder", "icon_failed");
                showIconFailed();
                break;
            case 4:
                Logger.i("FilterViewHolder", "resource_failed");
                showResourceFailed();
                break;
            case 5:
                showNormal();
                break;
            case 6:
                Logger.i("FilterViewHolder", "resource_not_download");
                showNotDownloaded();
                break;
            default:
        }
        MethodCollector.o(82180);
    }

    public void setLockVisibility(int visibility) {
        MethodCollector.i(82188);
        // Skips setVisibility when the view already has the requested value.
        if (lockView != null && lockView.getVisibility() != visibility) {
            lockView.setVisibility(visibility);
        }
        MethodCollector.o(82188);
    }

    /**
     * Marks the content and retry views as selected rather than enabled, so click handling is
     * unchanged.
     */
    public void setEnable(boolean enable) {
        MethodCollector.i(82179);
        contentLayout.setSelected(enable);
        iconRefresh.setSelected(enable);
        MethodCollector.o(82179);
    }

    public void setName(String name) {
        MethodCollector.i(82187);
        // The name becomes the content layout's description through ViewReportHelper; displayName
        // is not touched.
        ViewReportHelper.setViewDescription(contentLayout, name);
        MethodCollector.o(82187);
    }

}
