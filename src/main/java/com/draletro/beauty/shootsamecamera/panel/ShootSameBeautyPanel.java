/*
 * Drives the entry buttons and overlays on the shoot-together preview that sit around the bottom
 * panels. The constructor looks up every view, attaches a badge to the posture button and wires
 * the touch and click handlers. Later callbacks only toggle visibility, clickability, alpha and
 * the bottom margin. onPanelShown and onPanelHidden mirror each other: the first hides the badge,
 * tool container, style list, style cover and beauty entrance, and the second brings them back. A
 * tap on the beauty entrance reaches the host as a BeautyType selection, and any touch on the
 * full-screen background runs onPanelReset.
 */
package com.draletro.beauty.shootsamecamera.panel;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.legacy.widget.Space;

import com.bytedance.corecamera.ui.view.GridStructHardCode;
import com.bytedance.corecamera.util.LayoutConfig;
import com.bytedance.corecamera.ui.view.PostureButton;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.draletro.beauty.data.AppSettings;
import com.draletro.beauty.mc.preview.panel.module.badge.PanelBadgeView;
import com.draletro.beauty.mc.preview.panel.module.base.BasePanelModule;
import com.draletro.beauty.mc.preview.panel.module.effect.EffectController;
import com.draletro.beauty.mc.preview.sidebar.callback.SidebarCallback;
import com.draletro.beauty.settings.ttsettings.module.StyleIconSettingsEntity;
import com.draletro.beauty.uiwidget.view.common.BackgroundView;
import com.lemon.dataprovider.panel.DataCacheManager;
import com.lemon.faceu.common.utils.file.DebugSwitch;

import kotlin.Unit;

/**
 * 一起拍美颜入口面板
 */
public class ShootSameBeautyPanel extends BasePanelModule {

    public ShootSameBeautyPanel(View rootView, BasePanelModule.PanelHost host, SidebarCallback callback) {
        MethodCollector.i(84580);
        this.panelHost = host;
        beautyEntranceButton = (ImageView) rootView.findViewById(R.id.btn_beauty_entrance);
        // While the sidebar is shown the entrance starts hidden, and onPanelHidden applies the
        // same rule again.
        if (AppSettings.instance.needShowSideBar()) {
            beautyEntranceButton.setVisibility(View.GONE);
        }
        postureContainer = (ViewGroup) rootView.findViewById(R.id.btn_pos_layout);
        postureButton = (PostureButton) rootView.findViewById(R.id.btn_posture);
        spaceView = (Space) rootView.findViewById(R.id.space_btn_pos);
        // The badge is keyed "top_level_pose" and bound to the posture button, offset by
        // dipToPx(0f) and dipToPx(3f).
        badgeView = new PanelBadgeView(rootView.getContext()).bindBadge(postureButton, "top_level_pose", false);
        badgeView.setGravityOffset(DebugSwitch.dipToPx(0.0f), DebugSwitch.dipToPx(3.0f), true);
        postureButton.setOnClickEffectButtonListener(posTypeAction);
        backgroundView = (BackgroundView) rootView.findViewById(R.id.full_touch_bg);
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.rl_btn_content);
        // Must run after backgroundView and beautyEntranceButton are assigned, since it registers
        // listeners on both.
        bindClickListeners();
        DataCacheManager.getInstance().updateBadge(String.valueOf(15), "user", false);

        toolContainer = rootView.findViewById(R.id.rl_tool_container);
        styleListContainer = (RelativeLayout) rootView.findViewById(R.id.shoot_same_style_list_container);
        styleCoverContainer = (RelativeLayout) rootView.findViewById(R.id.shoot_same_style_cover_container);
        // panelHost and sidebarController are the only collaborators stored. The entrance click
        // reaches the host through panelHost later.
        this.sidebarController = callback;
        MethodCollector.o(84580);
    }

    @Override
    public void applyStyleIcon(StyleIconSettingsEntity entity) {

    }

    @Override
    public void onPanelShown() {
        MethodCollector.i(84575);
        // Each view is null-checked, so a missing one does not stop the others from being hidden.
        if(badgeView != null) {
            badgeView.setVisibility(View.GONE);
        }
        if (toolContainer != null) {
            // INVISIBLE keeps the tool container's space in the layout, while the style containers
            // and the entrance use GONE and collapse.
            toolContainer.setVisibility(View.INVISIBLE);
        }
        if (styleListContainer != null) {
            styleListContainer.setVisibility(View.GONE);
        }
        if (styleCoverContainer != null) {
            styleCoverContainer.setVisibility(View.GONE);
        }
        if (beautyEntranceButton != null) {
            beautyEntranceButton.setVisibility(View.GONE);
        }
        MethodCollector.o(84575);
    }

    @Override
    public void onPanelHidden() {
        MethodCollector.i(84576);
        // The badge comes back only while the posture button itself is visible; otherwise it stays
        // hidden.
        if (null != badgeView
                && postureButton.getVisibility() == View.VISIBLE) {
            badgeView.setVisibility(View.VISIBLE);
        }
        if (toolContainer != null) {
            toolContainer.setVisibility(View.VISIBLE);
        }
        if (styleListContainer != null) {
            styleListContainer.setVisibility(View.VISIBLE);
        }
        if (styleCoverContainer != null) {
            styleCoverContainer.setVisibility(View.VISIBLE);
        }
        // 显示侧边栏时美颜图标保持隐藏
        if (beautyEntranceButton != null) {
            // The same sidebar rule as in the constructor decides whether the entrance returns.
            beautyEntranceButton.setVisibility(AppSettings.instance.needShowSideBar() ? View.GONE : View.VISIBLE);
        }
        MethodCollector.o(84576);
    }

    @Override
    public void onEffectChanged() {
        MethodCollector.i(84578);
        // An effect change blocks posture taps until the next onStyleChanged makes the button
        // clickable again.
        postureButton.setClickable(false);
        MethodCollector.o(84578);
    }

    @Override
    public void onStyleChanged() {
        MethodCollector.i(84579);
        postureButton.setClickable(true);
        MethodCollector.o(84579);
    }

    @Override
    public void setButtonsAlpha(float alpha) {
        MethodCollector.i(84577);
        // Only the posture button fades; the beauty entrance and other views keep their alpha.
        postureButton.setAlpha(alpha);
        MethodCollector.o(84577);
    }

    @Override
    public void onDataLoaded() {
    }

    @Override
    public void onPanelReset() {
        MethodCollector.i(84583);
        // A background touch reaches this through onBackgroundTouch, and the only effect here is
        // to hide that background.
        if (backgroundView.getVisibility() == View.VISIBLE) {
            backgroundView.setVisibility(View.GONE);
        }
        MethodCollector.o(84583);
    }

    public void bindClickListeners() {
        MethodCollector.i(84581);
        // Every touch on the background resets the panel, whatever the event's action.
        backgroundView.addTouchListener((view, event) -> onBackgroundTouch(view, event));
        beautyEntranceButton.setOnClickListener(view -> onBeautyEntranceClick(view));
        MethodCollector.o(84581);
    }

    /**
     * The view and event are ignored; the Kotlin-typed listener only needs a Unit result.
     */
    private Unit onBackgroundTouch(View view, MotionEvent event) {
        MethodCollector.i(84585);
        onPanelReset();
        MethodCollector.o(84585);
        return null;
    }

    private void onBeautyEntranceClick(View view) {
        MethodCollector.i(84584);
        // Without a host the tap does nothing.
        if (null != panelHost) {
            panelHost.onPosTypeChanged(EffectController.EffectItem2.BeautyType);
        }
        MethodCollector.o(84584);
    }

    @Override
    public void onModeChanged(int modeIndex) {
        MethodCollector.i(84582);
        this.modeIndex = modeIndex;
        RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        // Only mode 3 that is not a special mode adds the bottom bar height. For example, if
        // bottomBarHeight() returns 150 and dipToPx(60f) returns 180, that mode gets a margin of
        // 330 and every other mode gets 180.
        if (modeIndex == 3 && !GridStructHardCode.isSpecialMode(modeIndex)) {
            bottomParams.bottomMargin = LayoutConfig.INSTANCE.bottomBarHeight() + DebugSwitch.dipToPx(60.0f);
        } else {
            bottomParams.bottomMargin = DebugSwitch.dipToPx(60.0f);
        }
        bottomLayout.setLayoutParams(bottomParams);
        MethodCollector.o(84582);
    }

    /**
     * Views found in the constructor; the show and hide callbacks null-check each one before use.
     */
    private ImageView beautyEntranceButton;
    private View toolContainer;
    private RelativeLayout styleListContainer;
    private RelativeLayout styleCoverContainer;
}
