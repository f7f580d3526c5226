package com.draletro.beauty.shootsamecamera.panel;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.event.base.BaseEvent;
import com.draletro.beauty.event.base.EventBus;
import com.draletro.beauty.event.base.EventListener;
import com.draletro.beauty.mc.preview.control.CameraApiController2;
import com.draletro.beauty.mc.preview.panel.module.base.BasePanelModule2;
import com.draletro.beauty.mc.preview.panel.module.effect.EffectController;
import com.draletro.beauty.mc.preview.panel.module.effect.unlock.UnlockCancelHandler;
import com.draletro.beauty.mc.preview.panel.module.pose.PoseFragmentHelper;
import com.draletro.beauty.mc.preview.setting.SettingView;
import com.draletro.beauty.mc.preview.sidebar.callback.SidebarCallback;
import com.draletro.beauty.shootsamecamera.style.ShootSameStyleController;
import com.draletro.beauty.subscribe.SubscribeManager;
import com.draletro.beauty.subscribe.event.RemoveEffectEvent;
import com.draletro.beauty.subscribe.ui.dialog.FreeTrialDialog;
import com.lm.components.passport.PassportManager;

/**
 * 一起拍底部面板业务（滤镜、姿势）切换
 */
public class ShootSamePanelHost extends BasePanelModule2 {
    /**
     * Drives the shoot-together bottom panels (filter and pose) and the style level bar and style
     * switcher around them.
     */
    public ShootSamePanelHost() {
        MethodCollector.i(84595);
        MethodCollector.o(84595);
    }

    @Override
    public void initViews(Fragment fragment, View rootView, FragmentManager fragmentManager, SidebarCallback callback) {
        MethodCollector.i(84596);
        // The beauty panel is built before super.initViews, receiving panelHost as it stands at
        // that moment.
        beautyPanel = new ShootSameBeautyPanel(rootView, panelHost, callback);

        super.initViews(fragment, rootView, fragmentManager, callback);

        posterFeatureController = new StyleLevelBarController(rootView, new StyleBarListener() {
            @Override
            public boolean isPanelShowing() {
                // The level bar treats the panel as showing only while the beauty type has been
                // selected and not yet shown or hidden again.
                return beautyPanelActive;
            }

            @Override
            public void onEffectLevelChanged(long value) {
                MethodCollector.i(84592);
                if (null != listener) {
                    // Level changes are reported under type 15, the same number the beauty panel
                    // records as usage.
                    listener.notifyLevelChanged(15, value);
                }
                MethodCollector.o(84592);
            }
        });

        // setDependencies must be called before initViews, otherwise the style controller gets
        // null providers.
        styleSwitchController = new ShootSameStyleController(rootView, effectConfig, settingsProvider);
        styleSwitchController.init();
        MethodCollector.o(84596);
    }

    public void setDependencies(CameraApiController2 effectProvider, SettingView settingProvider) {
        this.effectConfig = effectProvider;
        this.settingsProvider = settingProvider;
    }


    @Override
    public boolean isSameCameraFlagSet() {
        return sameCameraFlag;
    }

    @Override
    public boolean onPanelShown() {
        MethodCollector.i(84602);
        // Showing or hiding clears beautyPanelActive; only onEffectTypeSelected with the beauty
        // type sets it again.
        beautyPanelActive = false;
        if(getCurrentType() == EffectController.EffectItem2.BeautyType){
            if(posterFeatureController != null) {
                posterFeatureController.setBarVisible(true);
            }
        }
        if (getCurrentType() == EffectController.EffectItem2.BeautyType) {
            if (styleSwitchController != null) {
                styleSwitchController.setSideBarVisible(true);
            }
        }
        boolean shown = super.onPanelShown();
        MethodCollector.o(84602);
        return shown;
    }

    @Override
    public boolean onPanelHidden() {
        MethodCollector.i(84603);
        beautyPanelActive = false;
        if(getCurrentType() == EffectController.EffectItem2.BeautyType){
            if(posterFeatureController != null) {
                posterFeatureController.setBarVisible(true);
            }
        }
        boolean hidden = super.onPanelHidden();
        MethodCollector.o(84603);

        return hidden;
    }

    @Override
    public void onPanelReopened() {
        MethodCollector.i(84606);
        // On reopen with the beauty type the level bar is hidden again, matching the state after
        // the beauty type is selected.
        super.onPanelReopened();
        if(getCurrentType() == EffectController.EffectItem2.BeautyType){
            if(posterFeatureController != null) {
                posterFeatureController.setBarVisible(false);
            }
        }
        MethodCollector.o(84606);
    }

    @Override
    protected boolean initTrialPanel() {
        MethodCollector.i(84597);
        // No trial panel without the trial switch or an attached host fragment; false tells the
        // caller nothing was set up.
        if (!trialEnabled || null == hostFragment || hostFragment.isDetached()) {
            MethodCollector.o(84597);
            return false;
        }

        // The switcher is created once; if the activity is already gone it stays created but
        // uninitialised, and true is still returned.
        if (panelSwitcher == null) {
            panelSwitcher = new PanelSwitcher();
            PoseFragmentHelper fragmentHelper = PoseFragmentHelper.create(hostFragment, fragmentManager, modeIndex);
            if (hostFragment.getActivity() != null) {
                panelSwitcher.init(callback, listener, hostFragment, fragmentManager, modeIndex, fullScreen,
                        panelLayout.getTargetRectBottomHeight(),
                        safeArea, fragmentHelper);
                // The pose helper is attached only after the switcher was initialised with it.
                fragmentHelper.attach(callback);
            }
        }
        MethodCollector.o(84597);
        return true;
    }

    private final EventListener trialListener = new EventListener() {
        @Override
        public boolean onEvent(BaseEvent baseEvent) {
            MethodCollector.i(84594);
            // A remove-effect event with getRemoveEffect true is ignored; otherwise all pending
            // unlocks are cancelled. The listener always returns false.
            if (baseEvent instanceof RemoveEffectEvent) {
                RemoveEffectEvent event = (RemoveEffectEvent) baseEvent;
                if (event.getRemoveEffect()) {
                    MethodCollector.o(84594);
                    return false;
                }
                if (null != panelSwitcher && listener != null) {
                    unlockHelper.cancelAll(panelSwitcher, listener);
                }
            }
            MethodCollector.o(84594);
            return false;
        }
    };

    @Override
    public EventListener getTrialListener() {
        return trialListener;
    }

    @Override
    public void showAllViews() {
        MethodCollector.i(84604);
        super.showAllViews();
        if (styleSwitchController != null){
            styleSwitchController.resetStyleList();
        }
        MethodCollector.o(84604);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 美颜滤镜面板切换 start
    ///////////////////////////////////////////////////////////////////////////


    @Override
    protected void onEffectTypeSelected(EffectController.EffectItem2 effectItem2) {
        MethodCollector.i(84601);
        super.onEffectTypeSelected(effectItem2);
        // Selecting the beauty type marks the panel active and hides the level bar and the style
        // sidebar while it is open.
        if (effectItem2 == EffectController.EffectItem2.BeautyType){
            beautyPanelActive = true;
        }
        if(effectItem2 == EffectController.EffectItem2.BeautyType){
            if(posterFeatureController != null) {
                posterFeatureController.setBarVisible(false);
            }
        }
        if (effectItem2 == EffectController.EffectItem2.BeautyType){
            if (styleSwitchController != null){
                styleSwitchController.setSideBarVisible(false);
            }
        }
        MethodCollector.o(84601);
    };

    ///////////////////////////////////////////////////////////////////////////
    // 美颜滤镜面板切换 end
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public boolean checkFreeTrial(Boolean changePlace) {
        MethodCollector.i(84600);
        // If the subscription check fails no dialog is considered and false is returned.
        if (!SubscribeManager.instance.check(changePlace, false)) {
            MethodCollector.o(84600);
            return false;
        }
        boolean show = FreeTrialDialog.instance.shouldShow();
        if (show) {
            // The dialog is posted so it opens after the current call; the host is checked again
            // then because it may have detached meanwhile.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(84593);
                    if (hostFragment == null || hostFragment.isDetached()) {
                        MethodCollector.o(84593);
                        return;
                    }
                    FreeTrialDialog.instance.show(hostFragment.requireActivity(), FreeTrialDialog.instance.getTrialType(), false, true, false, "take");
                    MethodCollector.o(84593);
                }
            });
        }
        MethodCollector.o(84600);
        return show;
    }

    @Override
    public void onPanelToggled(boolean isOpen) {
        MethodCollector.i(84599);
        if (panelSwitcher != null) {
            panelSwitcher.onPanelToggled(isOpen);
        }
        MethodCollector.o(84599);
    }

    private StyleLevelBarController posterFeatureController;  // 风格入口调节条
    private ShootSameStyleController styleSwitchController;   // 风格切换
    private CameraApiController2 effectConfig;
    public static boolean sameCameraFlag;
    private SettingView settingsProvider;

    public boolean beautyPanelActive;

    public void onStyleSelected(int index) {
        MethodCollector.i(84607);
        // Assumes initViews has run, since styleSwitchController is used without a null check.
        styleSwitchController.selectStyle(index);
        MethodCollector.o(84607);
    }

    @Override
    public void onDestroy() {
        MethodCollector.i(84598);
        super.onDestroy();

        if (trialPanel != null) {
            trialPanel.onDestroy();
        }

        if (passportListener != null) {
            PassportManager.instance.removeListener(passportListener);
        }

        if (null != this.delayHandler) {
            delayHandler.removeCallbacks(hideRunnable);
        }

        // Unregisters the trial listener under the same remove-effect event ID so no callbacks
        // reach this host after destruction.
        EventBus.getInstance().unregister(RemoveEffectEvent.Companion.getID(), trialListener);
        beautyPanel.release();
        MethodCollector.o(84598);
    }


    @Override
    public void onDetach() {
        MethodCollector.i(84605);
        super.onDetach();
        // Assumes initViews ran before detach, as posterFeatureController is not null-checked.
        posterFeatureController.release();
        MethodCollector.o(84605);
    }

    public final UnlockCancelHandler unlockHelper = new UnlockCancelHandler();
}
