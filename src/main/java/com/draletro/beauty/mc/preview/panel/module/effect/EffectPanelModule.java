/*
 * Manages the effect filter panel. It builds an EffectPanel as its panel module, creates the
 * fragment switcher and the pose helper only once filter data is ready, and lets the panel toggle
 * only when VIP is enabled, posting the free-trial dialog when that dialog should show. A
 * RemoveEffectEvent listener, active only in the normal camera scene, hands unlock cancellation to
 * unlockManager. The dialog field keeps at most one trial dialog open at a time, and onDestroy
 * releases the listeners, the switcher, the module and the helper.
 */
package com.draletro.beauty.mc.preview.panel.module.effect;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bytedance.corecamera.camera.basic.helper.CameraMode;
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.panel.module.FilterFragmentManager;
import com.draletro.beauty.mc.preview.panel.module.base.BaseFilterPanelManager;
import com.draletro.beauty.mc.preview.panel.module.base.BasePanelSwitcher;
import com.draletro.beauty.mc.preview.panel.module.effect.unlock.UnlockCancelDispatcher;
import com.draletro.beauty.mc.preview.panel.module.effect.unlock.UnlockFilterCallback;
import com.draletro.beauty.mc.preview.panel.module.pose.PoseFragmentHelper;
import com.draletro.beauty.mc.preview.sidebar.callback.SidebarCallback;
import com.draletro.beauty.subscribe.event.RemoveEffectEvent;
import com.draletro.beauty.subscribe.ui.dialog.FreeTrialDialog;
import com.draletro.beauty.subscribe.vipinfo.SubscribeConfig;
import com.draletro.beauty.event.base.BaseEvent;
import com.draletro.beauty.event.base.EventBus;
import com.draletro.beauty.event.base.EventListener;
import com.lm.components.passport.PassportManager;

public class EffectPanelModule extends BaseFilterPanelManager {
    /**
     * Static, so one value is shared by every instance. isFreeTrialShown simply returns it.
     */
    public static boolean freeTrialShown;
    public final UnlockCancelDispatcher unlockManager = new UnlockCancelDispatcher();
    private final EventListener subscribeListener;
    /**
     * Non-null while a trial dialog is open, and cleared by its dismiss listener.
     */
    private Dialog dialog;

    public EffectPanelModule() {
        MethodCollector.i(82071);
        this.subscribeListener = new EventListener() {
            @Override
            public boolean onEvent(BaseEvent baseEvent) {
                MethodCollector.i(82070);
                // Every path returns false. Events outside the normal scene are ignored, as is a
                // RemoveEffectEvent whose getRemoveEffect is true.
                if (CameraSessionManager.INSTANCE.getCurrentSceneType() != CameraMode.NORMAL) {
                    MethodCollector.o(82070);
                    return false;
                }
                if (baseEvent instanceof RemoveEffectEvent) {
                    if (((RemoveEffectEvent) baseEvent).getRemoveEffect()) {
                        MethodCollector.o(82070);
                        return false;
                    }
                    // The cast requires the current panelSwitcher to implement
                    // UnlockFilterCallback.
                    unlockManager.handleCancel((UnlockFilterCallback) panelSwitcher, panelCallback);
                }
                MethodCollector.o(82070);
                return false;
            }
        };
        MethodCollector.o(82071);
    }

    private void onDialogDismiss(DialogInterface dialogInterface) {
        this.dialog = null;
    }

    private void showFreeTrialDialog() {
        MethodCollector.i(82077);
        // Calls made before init sets the fragment, or while a dialog is already open, do nothing,
        // so repeated toggles cannot stack dialogs.
        if (this.fragment != null && this.dialog == null) {
            this.dialog = FreeTrialDialog.Companion.showDialog(this.fragment.requireActivity(), FreeTrialDialog.Companion.getLastVipType(), false, false, false);
            this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public final void onDismiss(DialogInterface dialogInterface) {
                    onDialogDismiss(dialogInterface);
                }
            });
        }
        MethodCollector.o(82077);
    }

    @Override
    public void init(Fragment fragment, View view, FragmentManager fragmentManager, SidebarCallback sidebarCallback) {
        MethodCollector.i(82072);
        // The module is built before super.init, so it already exists when the base setup runs.
        this.panelModule = new EffectPanel(view, this.panelHost, sidebarCallback);
        super.init(fragment, view, fragmentManager, sidebarCallback);
        MethodCollector.o(82072);
    }

    public boolean isFreeTrialShown() {
        return freeTrialShown;
    }

    @Override
    protected boolean ensurePanelSwitcher() {
        MethodCollector.i(82073);
        // Returns false until filter data is ready. After that the switcher and pose helper are
        // created once and reused on later calls.
        if (!this.filterDataReady) {
            MethodCollector.o(82073);
            return false;
        }
        if (this.panelSwitcher == null) {
            this.panelSwitcher = new FilterFragmentManager();
            // The pose helper has to exist before panelSwitcher.init because it is passed in as an
            // argument. Its callback is set afterwards.
            this.poseFragmentHelper = PoseFragmentHelper.create(this.fragment, this.containerView, this.modeIndex);
            this.panelSwitcher.init(this.downloadCallback, this.panelCallback, this.fragment, this.containerView, this.cameraShadeView.getTargetRectBottomHeight(), this.isFullScreen, this.modeIndex, this.fragmentManager, this.poseFragmentHelper);
            this.poseFragmentHelper.setPanelCallback(this.downloadCallback);
        }
        MethodCollector.o(82073);
        return true;
    }

    @Override
    public EventListener createRemoveEffectListener() {
        // The same instance is returned on every call, and onDestroy removes this instance under
        // RemoveEffectEvent's id.
        return this.subscribeListener;
    }

    @Override
    public boolean togglePanel(Boolean bool) {
        MethodCollector.i(82075);
        // With VIP disabled this always returns false. Otherwise it returns whether the dialog
        // should show, and the dialog itself appears later through the main handler.
        if (!SubscribeConfig.INSTANCE.isVipEnabled()) {
            MethodCollector.o(82075);
            return false;
        }
        boolean shouldShow = FreeTrialDialog.Companion.shouldShowVipDialog();
        if (shouldShow) {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showFreeTrialDialog();
                }
            });
        }
        MethodCollector.o(82075);
        return shouldShow;
    }

    public void setPanelVisible(boolean visible) {
        MethodCollector.i(82076);
        BasePanelSwitcher filterFragmentManager = this.panelSwitcher;
        if (filterFragmentManager != null) {
            // Before the switcher exists this does nothing. Passing false hides every icon.
            filterFragmentManager.setAllIconsHidden(!visible);
        }
        MethodCollector.o(82076);
    }

    @Override
    public void onDestroy() {
        MethodCollector.i(82074);
        // The base class is torn down first, then the local resources. panelModule.release is
        // called without a null check, so init must have run.
        super.onDestroy();
        if (this.operationView != null) {
            this.operationView.cancel();
        }
        if (this.accountListener != null) {
            PassportManager.INSTANCE.removeListener(this.accountListener);
        }
        EventBus.getInstance().removeListener(RemoveEffectEvent.Companion.getID(), this.subscribeListener);
        BasePanelSwitcher filterFragmentManager = this.panelSwitcher;
        if (filterFragmentManager != null) {
            filterFragmentManager.release();
        }
        this.panelModule.release();
        PoseFragmentHelper poseFragmentHelper = this.poseFragmentHelper;
        if (poseFragmentHelper != null) {
            poseFragmentHelper.onDestroy();
        }
        MethodCollector.o(82074);
    }
}
