/*
 * Coordinates the shoot-together preview's bottom area: the beauty entry panel, the style level
 * bar, the style switcher and a lazily built PanelSwitcher for the beauty and posture panels. init
 * wires these in a fixed order and relies on setDependencies having run first. beautyPanelActive
 * ties them together. onPanelTypeSelected sets it when beauty opens and hides the level bar and
 * style side bar. showButtons and restoreButtons clear it and show the bar again when beauty is
 * current. The host also cancels pending unlocks on a RemoveEffectEvent, may queue a VIP trial
 * dialog from togglePanel, and releases its helpers, listeners and handlers in onDestroy.
 */
package com.draletro.beauty.shootsamecamera.panel;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.event.base.BaseEvent;
import com.draletro.beauty.event.base.EventBus;
import com.draletro.beauty.event.base.EventListener;
import com.draletro.beauty.mc.preview.control.ICameraApiController;
import com.draletro.beauty.mc.preview.panel.module.base.BaseFilterPanelManager;
import com.draletro.beauty.mc.preview.panel.module.effect.EffectController;
import com.draletro.beauty.mc.preview.panel.module.effect.unlock.UnlockCancelHandler;
import com.draletro.beauty.mc.preview.panel.module.pose.PoseFragmentHelper;
import com.draletro.beauty.mc.preview.setting.SettingView;
import com.draletro.beauty.mc.preview.sidebar.callback.SidebarCallback;
import com.draletro.beauty.shootsamecamera.style.ShootSameStyleController;
import com.draletro.beauty.subscribe.event.RemoveEffectEvent;
import com.draletro.beauty.subscribe.ui.dialog.FreeTrialDialog;
import com.draletro.beauty.subscribe.vipinfo.SubscribeConfig;
import com.lm.components.passport.PassportManager;

/**
 * 一起拍底部面板业务（滤镜、姿势）切换
 */
public class ShootSamePanelHost extends BaseFilterPanelManager {
    public ShootSamePanelHost() {
        MethodCollector.i(84595);
        MethodCollector.o(84595);
    }

    @Override
    public void init(Fragment fragment, View rootView, FragmentManager fragmentManager, SidebarCallback callback) {
        MethodCollector.i(84596);
        // The beauty panel is built before super.init, receiving panelHost as it stands at
        // that moment.
        panelModule = new ShootSameBeautyPanel(rootView, panelHost, callback);

        // The base init runs only after panelModule has been assigned.
        super.init(fragment, rootView, fragmentManager, callback);

        // The level bar's isPanelShowing reads beautyPanelActive, so it follows whether the beauty
        // panel is open.
        styleLevelBarController = new StyleLevelBarController(rootView, new StyleBarListener() {
            @Override
            public boolean isPanelShowing() {
                return beautyPanelActive;
            }

            @Override
            public void onEffectLevelChanged(long value) {
                MethodCollector.i(84592);
                if (null != panelCallback) {
                    // Level changes go to panelCallback as item 15; with no callback they are
                    // dropped.
                    panelCallback.onItemChanged(15, value);
                }
                MethodCollector.o(84592);
            }
        });

        // setDependencies must be called before init, otherwise the style controller gets
        // null providers.
        styleSwitchController = new ShootSameStyleController(rootView, cameraApiController, settingController);
        styleSwitchController.init();
        MethodCollector.o(84596);
    }

    /**
     * Stores the collaborators that init passes to the style controller. Calling it after init
     * does not change the references the existing controller already received.
     */
    public void setDependencies(ICameraApiController cameraApiController, SettingView settingController) {
        this.cameraApiController = cameraApiController;
        this.settingController = settingController;
    }


    /**
     * Reads the static sameCameraFlag, so every instance gives the same answer.
     */
    public boolean isSameCameraFlagSet() {
        return sameCameraFlag;
    }

    @Override
    public void showButtons() {
        MethodCollector.i(84602);
        // With the buttons back the beauty panel counts as closed, so the level bar's
        // isPanelShowing becomes false.
        beautyPanelActive = false;
        // The bar and the style side bar come back only when beauty is the current type; with
        // posture current both keep their state.
        if(getCurrentPanelType() == EffectController.EffectItem2.BeautyType){
            if(styleLevelBarController != null) {
                styleLevelBarController.setBarVisible(true);
            }
        }
        if (getCurrentPanelType() == EffectController.EffectItem2.BeautyType) {
            if (styleSwitchController != null) {
                styleSwitchController.setSideBarVisible(true);
            }
        }
        super.showButtons();
        MethodCollector.o(84602);
    }

    @Override
    public void restoreButtons() {
        MethodCollector.i(84603);
        // Like showButtons, but the style side bar is left as it is.
        beautyPanelActive = false;
        if(getCurrentPanelType() == EffectController.EffectItem2.BeautyType){
            if(styleLevelBarController != null) {
                styleLevelBarController.setBarVisible(true);
            }
        }
        super.restoreButtons();
        MethodCollector.o(84603);
    }

    @Override
    public void onPanelShow() {
        MethodCollector.i(84606);
        super.onPanelShow();
        // Runs after the base class shows the panel, so the level bar is hidden while the beauty
        // panel is open.
        if(getCurrentPanelType() == EffectController.EffectItem2.BeautyType){
            if(styleLevelBarController != null) {
                styleLevelBarController.setBarVisible(false);
            }
        }
        MethodCollector.o(84606);
    }

    @Override
    protected boolean ensurePanelSwitcher() {
        MethodCollector.i(84597);
        // No switcher before the filter data is ready or without an attached host fragment; false
        // tells the caller nothing was set up.
        if (!filterDataReady || null == fragment || fragment.isDetached()) {
            MethodCollector.o(84597);
            return false;
        }

        // The switcher is created once; if the activity is already gone nothing is created and
        // false is returned.
        if (panelSwitcher == null) {
            if (fragment.getActivity() == null) {
                MethodCollector.o(84597);
                return false;
            }
            panelSwitcher = new PanelSwitcher();
            // The pose helper is kept in poseFragmentHelper so that onDestroy can release it.
            PoseFragmentHelper fragmentHelper = PoseFragmentHelper.create(fragment, containerView, modeIndex);
            poseFragmentHelper = fragmentHelper;
            if (fragment.getActivity() != null) {
                // The switcher receives the shade's target rect bottom height, the full-screen
                // flag and the mode index as they are at creation.
                panelSwitcher.init(downloadCallback, panelCallback, fragment, containerView, cameraShadeView.getTargetRectBottomHeight(), isFullScreen,
                        modeIndex,
                        fragmentManager, fragmentHelper);
                // downloadCallback goes to both the switcher and the pose helper.
                fragmentHelper.setPanelCallback(downloadCallback);
            }
        }
        MethodCollector.o(84597);
        return true;
    }

    private final EventListener trialListener = new EventListener() {
        @Override
        public boolean onEvent(BaseEvent baseEvent) {
            MethodCollector.i(84594);
            // Events other than RemoveEffectEvent are ignored, and every path returns false.
            if (baseEvent instanceof RemoveEffectEvent) {
                RemoveEffectEvent event = (RemoveEffectEvent) baseEvent;
                // A removing event leaves unlocks alone. Only a non-removing one cancels all
                // pending unlocks, and only once both the switcher and the callback exist.
                if (event.getRemoveEffect()) {
                    MethodCollector.o(84594);
                    return false;
                }
                if (null != panelSwitcher && panelCallback != null) {
                    unlockHelper.cancelAll(panelSwitcher, panelCallback);
                }
            }
            MethodCollector.o(84594);
            return false;
        }
    };

    @Override
    public EventListener createRemoveEffectListener() {
        // Returns the same instance on every call, so the listener onDestroy unregisters is the
        // one handed out here.
        return trialListener;
    }

    @Override
    public void setButtonsVisible(boolean visible) {
        MethodCollector.i(84604);
        super.setButtonsVisible(visible);
        // The style list starts over each time the entry buttons come back.
        if (visible && styleSwitchController != null){
            styleSwitchController.resetStyleList();
        }
        MethodCollector.o(84604);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 美颜滤镜面板切换 start
    ///////////////////////////////////////////////////////////////////////////


    @Override
    protected void onPanelTypeSelected(EffectController.EffectItem2 type) {
        MethodCollector.i(84601);
        // The base handling runs first. Then, for BeautyType only, the active flag is set and the
        // level bar and style side bar are hidden; a posture selection leaves all three untouched.
        super.onPanelTypeSelected(type);
        if (type == EffectController.EffectItem2.BeautyType){
            beautyPanelActive = true;
        }
        if(type == EffectController.EffectItem2.BeautyType){
            if(styleLevelBarController != null) {
                styleLevelBarController.setBarVisible(false);
            }
        }
        if (type == EffectController.EffectItem2.BeautyType){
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
    public boolean togglePanel(Boolean changePlace) {
        MethodCollector.i(84600);
        // Without VIP features no dialog is considered and false is returned.
        if (!SubscribeConfig.INSTANCE.isVipEnabled()) {
            MethodCollector.o(84600);
            return false;
        }
        // The dialog is posted to the main handler rather than shown here. The fragment is checked
        // again when the runnable runs because it may have detached in between.
        boolean show = FreeTrialDialog.Companion.shouldShowVipDialog();
        if (show) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(84593);
                    if (fragment == null || fragment.isDetached()) {
                        MethodCollector.o(84593);
                        return;
                    }
                    FreeTrialDialog.Companion.showDialog(fragment.requireActivity(), FreeTrialDialog.Companion.getLastVipType(), false, true, false);
                    MethodCollector.o(84593);
                }
            });
        }
        MethodCollector.o(84600);
        // True means a dialog was queued, not that it appeared, since the runnable can still
        // return early.
        return show;
    }

    /**
     * Tells the switcher's open panel it shows, or the switcher that its panel hid.
     */
    public void onPanelToggled(boolean isOpen) {
        MethodCollector.i(84599);
        // Does nothing until ensurePanelSwitcher has built the switcher.
        if (panelSwitcher != null) {
            if (isOpen) {
                panelSwitcher.onCurrentPanelShown();
            } else {
                panelSwitcher.onPanelHidden();
            }
        }
        MethodCollector.o(84599);
    }

    private StyleLevelBarController styleLevelBarController;  // 风格入口调节条
    private ShootSameStyleController styleSwitchController;   // 风格切换
    private ICameraApiController cameraApiController;
    /**
     * Static, so one value is shared by all host instances.
     */
    public static boolean sameCameraFlag;
    private SettingView settingController;

    /**
     * True from a BeautyType selection until showButtons or restoreButtons runs; the level bar
     * listener reads it.
     */
    public boolean beautyPanelActive;

    /**
     * Call only after init, which creates styleSwitchController; it is not null-checked here.
     */
    public void onStyleSelected(int index) {
        MethodCollector.i(84607);
        styleSwitchController.selectStyle(index);
        MethodCollector.o(84607);
    }

    @Override
    public void onDestroy() {
        MethodCollector.i(84598);
        // The base teardown runs first, then the pose helper, the account listener, pending
        // timeout callbacks, the removal listener and finally the beauty panel module.
        super.onDestroy();

        if (poseFragmentHelper != null) {
            poseFragmentHelper.onDestroy();
        }

        if (accountListener != null) {
            PassportManager.instance.removeListener(accountListener);
        }

        if (null != this.timeoutHandler) {
            // Removes any still-pending timeoutRunnable so it cannot run after destroy.
            timeoutHandler.removeCallbacks(timeoutRunnable);
        }

        // Unregisters, under RemoveEffectEvent's id, the same instance that
        // createRemoveEffectListener returns.
        EventBus.getInstance().unregister(RemoveEffectEvent.Companion.getID(), trialListener);
        panelModule.release();
        MethodCollector.o(84598);
    }


    @Override
    public void onDetach() {
        MethodCollector.i(84605);
        super.onDetach();
        // Assumes initViews ran before detach, as styleLevelBarController is not null-checked.
        styleLevelBarController.release();
        MethodCollector.o(84605);
    }

    /**
     * Created with the host. trialListener reads it only when an event arrives, so declaring it
     * after that listener does no harm.
     */
    public final UnlockCancelHandler unlockHelper = new UnlockCancelHandler();
}
