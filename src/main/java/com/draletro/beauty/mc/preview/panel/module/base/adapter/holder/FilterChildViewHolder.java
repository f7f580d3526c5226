/*
 * Drives the look of one second-level filter cell. The constructor looks up each child view once,
 * and the show*State methods switch which of the icon, refresh icon, start-load icon and loading
 * spinner are visible. updateIconState maps an integer status code onto one of those methods, so
 * callers usually report a code rather than toggling views themselves. The other setters send the
 * click listener, background, text color and description to the content layout or name text. The
 * end dot and red point are toggled apart from the icon state.
 */
package com.draletro.beauty.mc.preview.panel.module.base.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.lemon.faceu.common.core.FuCore;
import com.draletro.beauty.uiwidget.view.TwoFaceIcon;
import com.draletro.beauty.uiwidget.view.loading.AVLoadingIndicatorView;
import com.draletro.beauty.view.fold.viewholders.ChildViewHolder;
import com.lm.components.log.Logger;
import com.lm.components.utils.ViewReportHelper;

/**
 * 二级分类Holder
 */
public class FilterChildViewHolder extends ChildViewHolder {

    public RelativeLayout contentLayout;
    public TwoFaceIcon iconView;
    public ImageView startLoadIcon;
    public ImageView vipIcon;
    public ImageView refreshIcon;
    public TextView nameText;
    private ImageView endDotView;
    public AVLoadingIndicatorView loadingIndicator;
    private ImageView redPointView;

    private int theme;

    /**
     * Each findViewById result is cast to the type the layout is expected to hold, so a layout
     * with a different view under one of these ids fails here with a ClassCastException.
     */
    public FilterChildViewHolder(View view, int theme) {
        super(view);
        MethodCollector.i(82153);
        this.theme = theme;
        contentLayout = (RelativeLayout) view.findViewById(R.id.rl_filter_item_content);
        iconView = (TwoFaceIcon) view.findViewById(R.id.iv_filter_item_icon);
        startLoadIcon = (ImageView) view.findViewById(R.id.iv_filter_item_icon_start_load);
        vipIcon = (ImageView) view.findViewById(R.id.iv_filter_item_icon_vip);
        refreshIcon = (ImageView) view.findViewById(R.id.iv_filter_item_icon_refresh);
        nameText = (TextView) view.findViewById(R.id.tv_filter_item_name);
        loadingIndicator = (AVLoadingIndicatorView) view.findViewById(R.id.av_indicator);
        endDotView = (ImageView) view.findViewById(R.id.iv_end_dot);
        redPointView = (ImageView) view.findViewById(R.id.iv_red_point);
        MethodCollector.o(82153);
    }

    /**
     * The icon is hidden with INVISIBLE rather than GONE, so it still takes up its space in the
     * layout while only the refresh icon shows.
     */
    public void showRefreshState() {
        MethodCollector.i(82157);
        iconView.setVisibility(View.INVISIBLE);
        loadingIndicator.setVisibility(View.GONE);
        refreshIcon.setVisibility(View.VISIBLE);
        startLoadIcon.setVisibility(View.GONE);
        MethodCollector.o(82157);
    }

    /**
     * Alpha is forced back to 1 so any dimming applied earlier to this icon view is undone before
     * it is shown as ready.
     */
    public void showIconState() {
        MethodCollector.i(82158);
        iconView.setVisibility(View.VISIBLE);
        iconView.setAlpha(1f);
        loadingIndicator.setVisibility(View.GONE);
        refreshIcon.setVisibility(View.GONE);
        startLoadIcon.setVisibility(View.GONE);
        MethodCollector.o(82158);
    }

    public void showIconRefreshState() {
        MethodCollector.i(82159);
        iconView.setVisibility(View.VISIBLE);
        iconView.setAlpha(1f);
        loadingIndicator.setVisibility(View.GONE);
        refreshIcon.setVisibility(View.VISIBLE);
        startLoadIcon.setVisibility(View.GONE);
        MethodCollector.o(82159);
    }

    public void showStartLoadState() {
        MethodCollector.i(82160);
        iconView.setVisibility(View.VISIBLE);
        iconView.setAlpha(1f);
        loadingIndicator.setVisibility(View.GONE);
        refreshIcon.setVisibility(View.GONE);
        startLoadIcon.setVisibility(View.VISIBLE);
        MethodCollector.o(82160);
    }

    /**
     * Unlike the group holder's version, the icon view is left untouched here, so the spinner
     * appears alongside whatever the icon currently shows. The content layout is also made
     * visible.
     */
    public void showLoadingState() {
        MethodCollector.i(82156);
        refreshIcon.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.VISIBLE);
        startLoadIcon.setVisibility(View.GONE);
        MethodCollector.o(82156);
    }

    /**
     * Codes: 1 spinner, 3 refresh icon only, 4 icon plus refresh, 5 plain icon, 6 icon plus
     * start-load icon. Code 2 only logs and leaves the views as they are, and any other value does
     * nothing. For example, a resource failure reported as 4 keeps the icon visible and adds the
     * refresh marker.
     */
    public void updateIconState(int iconState) {
        MethodCollector.i(82154);
        switch (iconState) {
            case 1:
                showLoadingState();
                break;
            case 2:
                Logger.i("FilterChildViewHolder","icon_success");
                break;
            case 3:
                Logger.i("FilterChildViewHolder","icon_failed");
                showRefreshState();
                break;
            case 4:
                Logger.i("FilterChildViewHolder","resource_failed");
                showIconRefreshState();
                break;
            case 5:
                showIconState();
                break;
            case 6:
                Logger.i("FilterChildViewHolder","resource_not_download");
                showStartLoadState();
                break;
            default:
                break;
        }
        MethodCollector.o(82154);
    }

    public void setRedPointVisible(boolean visible) {
        MethodCollector.i(82165);
        redPointView.setVisibility(visible ? View.VISIBLE : View.GONE);
        MethodCollector.o(82165);
    }

    /**
     * The dot drawable is reloaded only when the dot is being shown: highLight picks the white
     * variant, otherwise the red one. For INVISIBLE or GONE the old background stays and only the
     * visibility changes. The drawable is resolved against the application context from FuCore,
     * not the item view's context.
     */
    public void setEndDotState(boolean highLight, int visibility) {
        MethodCollector.i(82155);
        if (visibility == View.VISIBLE) {
            int enbaleId = R.drawable.drawable_red_dot;
            if (highLight) {
                enbaleId = R.drawable.drawable_red_dot_white;
            }
            endDotView.setBackground(ContextCompat.getDrawable(FuCore.getInstance().getContext(), enbaleId));
        }
        endDotView.setVisibility(visibility);
        MethodCollector.o(82155);
    }

    /**
     * The value goes to setBackgroundResource, so callers pass a drawable or color resource id
     * rather than an ARGB color.
     */
    public void setBackgroundResource(int backgroundColor) {
        MethodCollector.i(82161);
        contentLayout.setBackgroundResource(backgroundColor);
        MethodCollector.o(82161);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        MethodCollector.i(82163);
        contentLayout.setOnClickListener(onClickListener);
        MethodCollector.o(82163);
    }

    /**
     * The argument goes straight to TextView.setTextColor(int), which treats it as an ARGB color
     * value. No resource lookup happens here.
     */
    public void setTextColor(int textColorId) {
        MethodCollector.i(82162);
        nameText.setTextColor(textColorId);
        MethodCollector.o(82162);
    }

    public void setContentDesc(String desc) {
        MethodCollector.i(82164);
        ViewReportHelper.setViewDescription(contentLayout, desc);
        MethodCollector.o(82164);
    }
}
