/*
 * Shows one of two bottom panels, beauty-filter or posture, in a fragment container and switches
 * between them. initPanels registers both types, and createPanelFragment builds the fragment for a
 * type and applies the display theme. selectEffectType handles every switch. When a locked effect
 * is pending it first opens an unlock dialog instead. Otherwise it hides the visible panel, marks
 * the chosen holder visible, records currentEffectType, then adds or shows the fragment in one
 * transaction. currentEffectType, panelHolders, panelHost and postureManager are shared with the
 * base class.
 */
package com.draletro.beauty.shootsamecamera.panel;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.bytedance.effect.data.EffectLockParam;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.panel.module.base.BasePanelFragment;
import com.draletro.beauty.mc.preview.panel.module.base.BasePanelSwitcher;
import com.draletro.beauty.mc.preview.panel.module.beauty.BeautyFilterFragment;
import com.draletro.beauty.mc.preview.panel.module.effect.EffectController;
import com.draletro.beauty.mc.preview.panel.module.effect.unlock.EffectUnlockDialogFactory;
import com.draletro.beauty.mc.preview.panel.module.effect.unlock.UnlockEffectManager;
import com.draletro.beauty.mc.preview.panel.module.pose.PoseFragmentHelper;
import com.draletro.beauty.mc.preview.panel.module.pose.PostureFragment;

public class PanelSwitcher extends BasePanelSwitcher {

    /**
     * Ignores every key and argument.
     */
    @Override
    public void onEvent(String key, Bundle args) {
    }

    @Override
    protected void initPanels() {
        // Registers the two panel types this switcher handles. Each MethodCollector.i call is
        // matched by an o call with the same id on every return path.
        MethodCollector.i(84588);
        ensurePanels(
                EffectController.EffectItem2.BeautyType,
                EffectController.EffectItem2.PosType
        );
        MethodCollector.o(84588);
    }

    @Override
    protected BasePanelFragment createPanelFragment(EffectController.EffectItem2 panelType) {
        MethodCollector.i(84589);
        BasePanelFragment panel = null;
        // Any type other than BeautyType and PosType leaves panel null, so no theme is applied and
        // null is returned.
        switch (panelType) {
            case BeautyType:
                BeautyFilterFragment beautyFragment = BeautyFilterFragment.newInstance(panelCallback, false);
                panel = beautyFragment;
                // Tabs are turned on for the beauty fragment only; the posture fragment is built
                // without this call.
                beautyFragment.enableTabLayout();
                break;
            case PosType:
                PostureFragment postureFragment = PostureFragment.create(panelCallback, postureManager);
                panel = postureFragment;
                break;

        }
        if (null != panel) {
            // Both fragment kinds get their theme from the switcher's displayMode, panelHeight and
            // isFullScreen as they stand when the fragment is created.
            panel.applyTheme(displayMode, panelHeight, isFullScreen);
        }
        MethodCollector.o(84589);
        return panel;
    }

    @Override
    public boolean isPanelReady() {
        MethodCollector.i(84591);
        boolean isReady = super.isPanelReady();
        MethodCollector.o(84591);
        return isReady;
    }

    /**
     * Runs the full selection again for currentEffectType, so a pending locked effect can still
     * turn it into an unlock dialog.
     */
    @Override
    public void reselectCurrentType() {
        MethodCollector.i(84590);
        selectEffectType(currentEffectType);
        MethodCollector.o(84590);
    }

    @Override
    public void selectEffectType(EffectController.EffectItem2 panelType) {
        MethodCollector.i(84587);
        // The unlock check comes before the parent check, so the dialog can appear even while the
        // parent fragment is detached, and none of the panel switch below then runs.
        if (handleEffectUnlock(panelType)) {
            // 发起解锁，直接退出
            MethodCollector.o(84587);
            return;
        }
        if (parentFragment == null || parentFragment.isDetached()) {
            MethodCollector.o(84587);
            return;
        }

        // The previously visible panel is hidden before the new one is marked visible.
        if(hasVisiblePanel()){
            hideCurrentPanel();
        }

        // A type with no holder is not recorded as current, yet the host is still told about it
        // and an empty transaction is still committed.
        if (null != panelHolders && panelHolders.containsKey(panelType)) {
            panelHolders.get(panelType).visible = true;
            currentEffectType = panelType;
        }
        if (null != panelHost) {
            panelHost.selectEffectItem(panelType, true);
        }
        BasePanelFragment panel = null;
        if (null != panelHolders && panelHolders.containsKey(panelType)) {
            panel = panelHolders.get(panelType).panelFragment;
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (null != panel) {
            // A fragment not yet added goes through replace into the container whose id is the
            // holder's state value, which removes whatever sat there. A fragment that is already
            // added is shown and told so through showPanel.
            if (!panel.isAdded()) {
                transaction.replace(panelHolders.get(panelType).state, panel);
            } else {
                transaction.show(panel);
                panel.showPanel();
            }
        }

        // commitAllowingStateLoss does not throw when the activity state has already been saved,
        // at the cost that the change may be lost on restore.
        transaction.commitAllowingStateLoss();
        if (null != panelHost) {
            panelHost.onPanelHide();
        }
        // The posture command gets false only for PosType and true for every other type.
        if (panelType == EffectController.EffectItem2.PosType) {
            PoseFragmentHelper.executeCmd(postureManager,"key_hide_posture_two_icon",false);
        }else {
            PoseFragmentHelper.executeCmd(postureManager,"key_hide_posture_two_icon",true);
        }
        MethodCollector.o(84587);
    }

    /**
     * Takes on the unlock of the selected locked effect instead of switching panels, as the main
     * camera does before the shutter (unlock type 1: the unlock dialog). True when the dialog was
     * shown.
     */
    protected boolean handleEffectUnlock(EffectController.EffectItem2 panelType) {
        // With no selected resource or no fragment manager, false lets selectEffectType carry on
        // normally.
        if (!UnlockEffectManager.isResourceSelected() || mFragmentManager == null) {
            return false;
        }
        EffectLockParam lockParam = UnlockEffectManager.getResource();
        // Only lock type 1 is handled here; any other type, or no lock data, lets the switch
        // proceed.
        if (lockParam == null || lockParam.getType() != 1) {
            return false;
        }
        EffectUnlockDialogFactory.INSTANCE.newInstance(lockParam, UnlockEffectManager.getResourceId())
                .show(mFragmentManager.beginTransaction(), "unlock");
        return true;
    }

    @Override
    public void release() {

    }

}
