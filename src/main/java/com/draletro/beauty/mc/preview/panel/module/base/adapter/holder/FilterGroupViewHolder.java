/*
 * Drives the look of one first-level filter cell. It has the same icon, refresh, start-load and
 * spinner states as the child holder, plus a selected background, start dot, red point and a badge
 * anchored on the icon. updateIconState turns an integer status code into one of the show*State
 * calls. bindUnavailable and resetState share the disabled flag: bindUnavailable dims the icon,
 * disables the root and content layouts and makes setTextColor ignore its argument. resetState
 * clears the flag and re-enables both layouts, but the grey text stays until setTextColor is
 * called again.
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
import com.draletro.beauty.mc.preview.panel.module.badge.PanelBadgeView;
import com.draletro.beauty.mc.preview.panel.module.beauty.BeautyIconResolver;
import com.draletro.beauty.uimodule.view.TwoFaceImageView;
import com.draletro.beauty.uiwidget.view.loading.AVLoadingIndicatorView;
import com.draletro.beauty.view.fold.viewholders.GroupViewHolder;
import com.lm.components.log.Logger;
import com.lm.components.utils.ViewReportHelper;

/**
 * 一级分类Holder
 */
public class FilterGroupViewHolder extends GroupViewHolder {

    private RelativeLayout rootLayout;
    public RelativeLayout contentLayout;
    public TwoFaceImageView iconView;
    public ImageView startLoadIcon;
    public ImageView refreshIcon;
    public TextView nameText;
    public ImageView vipIcon;
    private ImageView selectedBgView;
    private ImageView startDotView;
    private ImageView redPointView;
    private AVLoadingIndicatorView loadingIndicator;
    private PanelBadgeView badgeView;

    private int theme;
    /**
     * Set by bindUnavailable and cleared by resetState. While it is true, setTextColor applies
     * R.color.text_disable whatever it is passed.
     */
    private boolean disabled;

    /**
     * The root view is cast directly, so it must itself be a RelativeLayout.
     */
    public FilterGroupViewHolder(View view, int theme) {
        super(view);
        MethodCollector.i(82137);
        rootLayout = (RelativeLayout) view;
        this.theme = theme;
        contentLayout = (RelativeLayout) view.findViewById(R.id.rl_filter_item_content);
        iconView = (TwoFaceImageView) view.findViewById(R.id.iv_filter_item_icon);
        startLoadIcon = (ImageView) view.findViewById(R.id.iv_filter_item_icon_start_load);
        refreshIcon = (ImageView) view.findViewById(R.id.iv_filter_item_icon_refresh);
        nameText = (TextView) view.findViewById(R.id.tv_filter_item_name);
        loadingIndicator = (AVLoadingIndicatorView) view.findViewById(R.id.av_indicator);
        selectedBgView = (ImageView) view.findViewById(R.id.iv_selected_bg);
        startDotView = (ImageView) view.findViewById(R.id.iv_start_dot);
        redPointView = (ImageView) view.findViewById(R.id.iv_red_point);
        vipIcon = view.findViewById(R.id.iv_beauty_item_icon_vip);
        // contentLayout must already be assigned here, because its context is read through
        // getContentLayout(). The badge is created once per holder and attached to the icon view
        // with empty text.
        badgeView = new PanelBadgeView(getContentLayout().getContext()).bindBadge(iconView, "", false);
        badgeView.setGravityOffset(0f, 10f, true);
        MethodCollector.o(82137);
    }

    public RelativeLayout getContentLayout() {
        return contentLayout;
    }

    public void showRefreshState() {
        MethodCollector.i(82141);
        iconView.setVisibility(View.INVISIBLE);
        refreshIcon.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);
        startLoadIcon.setVisibility(View.GONE);
        MethodCollector.o(82141);
    }

    public void showIconState() {
        MethodCollector.i(82142);
        iconView.setVisibility(View.VISIBLE);
        iconView.setAlpha(1f);
        loadingIndicator.setVisibility(View.GONE);
        refreshIcon.setVisibility(View.GONE);
        startLoadIcon.setVisibility(View.GONE);
        MethodCollector.o(82142);
    }

    public void showIconRefreshState() {
        MethodCollector.i(82143);
        iconView.setVisibility(View.VISIBLE);
        iconView.setAlpha(1f);
        loadingIndicator.setVisibility(View.GONE);
        refreshIcon.setVisibility(View.VISIBLE);
        startLoadIcon.setVisibility(View.GONE);
        MethodCollector.o(82143);
    }

    public void showStartLoadState() {
        MethodCollector.i(82144);
        iconView.setVisibility(View.VISIBLE);
        iconView.setAlpha(1f);
        loadingIndicator.setVisibility(View.GONE);
        refreshIcon.setVisibility(View.GONE);
        startLoadIcon.setVisibility(View.VISIBLE);
        MethodCollector.o(82144);
    }

    /**
     * Unlike the child holder's version, the icon is set GONE, so it takes no layout space while
     * the spinner shows.
     */
    public void showLoadingState() {
        MethodCollector.i(82140);
        iconView.setVisibility(View.GONE);
        refreshIcon.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.VISIBLE);
        startLoadIcon.setVisibility(View.GONE);
        MethodCollector.o(82140);
    }

    /**
     * Undoes bindUnavailable's flag, enabled state and alpha. The icon image, selection and text
     * color that bindUnavailable changed are left for the next bind to set.
     */
    public void resetState() {
        MethodCollector.i(82145);
        disabled = false;
        contentLayout.setEnabled(true);
        rootLayout.setEnabled(true);
        iconView.setAlpha(1f);
        MethodCollector.o(82145);
    }

    /**
     * Same mapping as the child holder: 1 spinner, 3 refresh only, 4 icon plus refresh, 5 icon, 6
     * icon plus start-load. Code 2 only logs, and other values do nothing.
     */
    public void updateIconState(int iconState) {
        MethodCollector.i(82138);
        switch (iconState) {
            case 1:
                showLoadingState();
                break;
            case 2:
                Logger.i("FilterGroupViewHolder","icon_success");
                break;
            case 3:
                Logger.i("FilterGroupViewHolder","icon_failed");
                showRefreshState();
                break;
            case 4:
                Logger.i("FilterGroupViewHolder","resource_failed");
                showIconRefreshState();
                break;
            case 5:
                showIconState();
                break;
            case 6:
                Logger.i("FilterGroupViewHolder","resource_not_download");
                showStartLoadState();
                break;
            default:
                break;
        }
        MethodCollector.o(82138);
    }

    public void bindUnavailable(long itemEffectId, boolean currentUseLabel) {
        MethodCollector.i(82146);
        // The flag is set first so that the setTextColor call below takes the disabled branch and
        // uses R.color.text_disable instead of the id passed in.
        disabled = true;
        contentLayout.setSelected(false);
        int enableId = BeautyIconResolver.getIconResId(itemEffectId, currentUseLabel);
        // Clearing the bitmap first drops any bitmap left on this reused icon view. The resource
        // id then comes from BeautyIconResolver for this effect id and label flag.
        iconView.setImageBitmap(null);
        iconView.setImageResource(enableId);
        iconView.setAlpha(0.5f);

        setTextColor(R.color.effect_text_disable);
        // A disabled view does not run its click listener, so the listener set through
        // setOnClickListener stops firing until resetState re-enables the layout.
        contentLayout.setEnabled(false);
        rootLayout.setEnabled(false);
        MethodCollector.o(82146);
    }

    public void setRedPointVisible(boolean visible) {
        MethodCollector.i(82152);
        redPointView.setVisibility(visible ? View.VISIBLE : View.GONE);
        MethodCollector.o(82152);
    }

    public void setSelectedBgVisible(boolean visible) {
        MethodCollector.i(82149);
        selectedBgView.setVisibility(visible ? View.VISIBLE : View.GONE);
        MethodCollector.o(82149);
    }

    public void setBadgeVisible(boolean visible) {
        MethodCollector.i(82151);
        badgeView.setBadgeNumber(visible ? -1 : 0);
        MethodCollector.o(82151);
    }

    /**
     * As with the child holder's end dot, the drawable is reloaded only when visibility is
     * VISIBLE, with the white variant chosen when highLight is true.
     */
    public void setStartDotState(boolean highLight, int visibility) {
        MethodCollector.i(82139);
        if (visibility == View.VISIBLE) {
            int enbaleId = R.drawable.drawable_red_dot;
            if (highLight) {
                enbaleId = R.drawable.drawable_red_dot_white;
            }
            startDotView.setBackground(ContextCompat.getDrawable(FuCore.getInstance().getContext(), enbaleId));
        }
        startDotView.setVisibility(visibility);
        MethodCollector.o(82139);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        MethodCollector.i(82148);
        contentLayout.setOnClickListener(onClickListener);
        MethodCollector.o(82148);
    }

    /**
     * When disabled, the argument is ignored and the disabled color resource is resolved through
     * the text view's resources. Otherwise the argument is used directly as an ARGB color value.
     */
    public void setTextColor(int textColorId) {
        MethodCollector.i(82147);
        if (disabled) {
            nameText.setTextColor(nameText.getResources().getColor(R.color.text_disable));
        } else {
            nameText.setTextColor(textColorId);
        }
        MethodCollector.o(82147);
    }

    public void setContentDesc(String desc) {
        MethodCollector.i(82150);
        ViewReportHelper.setViewDescription(contentLayout, desc);
        MethodCollector.o(82150);
    }

}
