/*
 * Binds the camera settings panel's views and tags them for view reporting, then offers helpers
 * that change alpha, selection, visibility and click listeners while ignoring a null view. The
 * constructor stores the content view and looks up every field at once, so the fields stay fixed
 * after construction. Views inside the panel are found from the content view. The settings button,
 * red points, camera setting button, auto-save and HQ switches with their containers, light switch
 * and guide tip are found from the window's root view, so they may sit outside the panel's own
 * subtree.
 */
package com.draletro.beauty.mc.preview.setting.module.more;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.corecamera.ui.view.ControlButton;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.util.view.EffectsButton;
import com.lorsavia.liteinternational.R;
import com.draletro.beauty.uiwidget.view.EffectsButtonStatus;
import com.lm.components.utils.ViewReportHelper;

public class CameraSettingPanel {

    /**
     * Any of these fields holds null when its id is not in the hierarchy that was searched, which
     * is why the helper methods below check for null.
     */
    protected RelativeLayout cameraSettingContent;
    protected ImageView contentArrow;
    protected EffectsButton compositionButton;
    protected EffectsButton touchButton;
    protected EffectsButtonStatus timeLapseButton;
    protected EffectsButton settingsButton;

    protected TextView compositionText;
    protected TextView touchText;
    protected TextView timeLapseText;
    protected TextView settingText;
    protected ControlButton cameraSettingButton;
    protected ImageView redPoint;
    protected ImageView settingsRedPoint;
    protected LinearLayout settingContentLayout;
    protected LinearLayout actionToolLayout;
    protected SwitchLightLayout switchLightLayout;

    protected ImageButton autoSaveSwitchButton;
    protected ImageButton hqSwitchButton;
    protected ViewGroup autoSaveContent;
    protected ViewGroup hqContent;
    protected TextView guideTipsText;

    /**
     * The view passed to the constructor; every lookup not made on the root view starts here,
     * including the public findViewById.
     */
    private View mContentView;

    public CameraSettingPanel(View view) {
        MethodCollector.i(82997);
        mContentView = view;
        initViews();
        MethodCollector.o(82997);
    }

    private void initViews() {
        MethodCollector.i(82998);
        // The root view of the window that holds the panel; lookups made through it reach views
        // beyond the panel subtree.
        final View rootLayout = mContentView.getRootView();

        cameraSettingContent = mContentView.findViewById(R.id.rl_camera_setting_content);
        contentArrow = mContentView.findViewById(R.id.iv_camera_setting_content_arrow);
        actionToolLayout = mContentView.findViewById(R.id.ll_camera_setting_action_tool);
        settingContentLayout = mContentView.findViewById(R.id.ll_camera_setting_content);
        timeLapseButton = mContentView.findViewById(R.id.btn_camera_time_lapse);
        compositionButton = mContentView.findViewById(R.id.btn_composition);
        touchButton = mContentView.findViewById(R.id.btn_camera_touch);
        settingsButton = rootLayout.findViewById(R.id.btn_camera_settings);
        // This call has no null check, so the root hierarchy must already contain
        // btn_camera_settings when the panel is built.
        settingsButton.setClickable(false);
        redPoint = rootLayout.findViewById(R.id.iv_red_point);
        touchText = mContentView.findViewById(R.id.tv_camera_touch);
        compositionText = mContentView.findViewById(R.id.tv_composition);
        timeLapseText = mContentView.findViewById(R.id.tv_camera_time_lapse);
        settingText = mContentView.findViewById(R.id.tv_camera_setting);
        cameraSettingButton = rootLayout.findViewById(R.id.btn_camera_setting);
        settingsRedPoint = rootLayout.findViewById(R.id.iv_settings_red_point);
        autoSaveSwitchButton = rootLayout.findViewById(R.id.switch_auto_save_btn);
        hqSwitchButton = rootLayout.findViewById(R.id.switch_hq_btn);
        switchLightLayout = rootLayout.findViewById(R.id.rl_switch_light);
        hqContent = rootLayout.findViewById(R.id.hq_content);
        guideTipsText = rootLayout.findViewById(R.id.setting_guide_tips);
        autoSaveContent = rootLayout.findViewById(R.id.auto_save_content);

        // These calls run after every lookup so that each view is already resolved; no null check
        // comes before them.
        ViewReportHelper.setViewDescription(settingsButton, "main_settings_button_more_settings");
        ViewReportHelper.setViewDescription(touchButton, "main_settings_button_screen_touch");
        ViewReportHelper.setViewDescription(timeLapseButton, "main_settings_button_time_lapse");
        ViewReportHelper.setViewDescription(compositionButton, "main_settings_button_composition");
        ViewReportHelper.setViewDescription(switchLightLayout, "main_settings_button_switch_light");

        ViewReportHelper.setViewDescription(cameraSettingButton, "main_button_settings");
        ViewReportHelper.setViewDescription(autoSaveSwitchButton, "main_settings_button_auto_save");
        ViewReportHelper.setViewDescription(hqSwitchButton, "main_settings_button_switch_hq");
        MethodCollector.o(82998);
    }

    /**
     * Searches only beneath the content view, not the root, so ids that initViews finds through
     * the root view may return null here.
     */
    public View findViewById(int id) {
        MethodCollector.i(82999);
        View view = mContentView.findViewById(id);
        MethodCollector.o(82999);
        return view;
    }

    /**
     * Each helper from here on does nothing for a null view, so callers can pass fields whose
     * lookup found nothing.
     */
    public void setAlpha(View view, float alpha) {
        MethodCollector.i(83001);
        if (view != null) {
            view.setAlpha(alpha);
        }
        MethodCollector.o(83001);
    }

    /**
     * Replaces the button's effect click listener; a null listener is passed on unchanged.
     */
    public void setEffectClickListener(EffectsButton button, EffectsButton.ClickEffectListener listener) {
        MethodCollector.i(83000);
        if (button != null) {
            button.setOnClickEffectButtonListener(listener);
        }
        MethodCollector.o(83000);
    }

    /**
     * Returns false both for a view that is not selected and for a null view, so callers cannot
     * tell the two apart.
     */
    public boolean isViewSelected(View view) {
        MethodCollector.i(83004);
        boolean selected = view != null && view.isSelected();
        MethodCollector.o(83004);
        return selected;
    }

    public void setViewSelected(View view, boolean selected) {
        MethodCollector.i(83003);
        if (view != null) {
            view.setSelected(selected);
        }
        MethodCollector.o(83003);
    }

    public void setViewVisibility(View view, int visibility) {
        MethodCollector.i(83002);
        if (view != null) {
            view.setVisibility(visibility);
        }
        MethodCollector.o(83002);
    }
}
