package com.draletro.beauty.shootsamecamera.panel;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.panel.module.base.BasePanelFragment;
import com.draletro.beauty.mc.preview.panel.module.base.BasePanelSwitcher;
import com.draletro.beauty.mc.preview.panel.module.beauty.BeautyFilterFragment;
import com.draletro.beauty.mc.preview.panel.module.effect.EffectController;
import com.draletro.beauty.mc.preview.panel.module.pose.PoseFragmentHelper;
import com.draletro.beauty.mc.preview.panel.module.pose.PostureFragment;

/**
 * Switches between the beauty filter and posture panels of the shoot-together camera; only these
 * two types are registered.
 */
public class PanelSwitcher extends BasePanelSwitcher {

    @Override
    public void onPanelResult(String s, Bundle bundle) {
    }

    @Override
    protected void initPanels() {
        MethodCollector.i(84588);
        registerPanels(
                EffectController.EffectItem2.BeautyType,
                EffectController.EffectItem2.PosType
        );
        MethodCollector.o(84588);
    }

    @Override
    protected BasePanelFragment createPanelFragment(EffectController.EffectItem2 panelType) {
        MethodCollector.i(84589);
        BasePanelFragment panel = null;
        switch (panelType) {
            case BeautyType:
                BeautyFilterFragment beautyFragment = BeautyFilterFragment.newInstance(filterAction, false);
                panel = beautyFragment;
                // The beauty fragment is created with its tab layout turned on.
                beautyFragment.enableTabLayout();
                break;
            case PosType:
                PostureFragment postureFragment = PostureFragment.newInstance(filterAction, poseController);
                panel = postureFragment;
                break;

        }
        if (null != panel) {
            panel.onPanelSizeChanged(modeIndex, panelWidth, fullScreen);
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

    @Override
    public void reopenCurrentPanel() {
        MethodCollector.i(84590);
        showPanel(currentType);
        MethodCollector.o(84590);
    }

    @Override
    public void showPanel(EffectController.EffectItem2 panelType) {
        MethodCollector.i(84587);
        if (handleEffectUnlock(panelType)) {
            // 发起解锁，直接退出
            MethodCollector.o(84587);
            return;
        }
        if (hostFragment == null || hostFragment.isDetached()) {
            MethodCollector.o(84587);
            return;
        }

        // The open panel is closed first so only one panel is selected and shown at a time.
        if(hasOpenPanel()){
            closeCurrentPanel();
        }

        if (null != panelMap && panelMap.containsKey(panelType)) {
            panelMap.get(panelType).selected = true;
            currentType = panelType;
        }
        if (null != callback) {
            callback.notifyPanelChange(panelType, true);
        }
        BasePanelFragment panel = null;
        if (null != panelMap && panelMap.containsKey(panelType)) {
            panel = panelMap.get(panelType).panel;
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (null != panel) {
            // A fragment not yet added is placed into its container by replace; an added one is
            // only shown, and then gets onPanelShow itself since no new lifecycle runs.
            if (!panel.isPanelAdded()) {
                transaction.replace(panelMap.get(panelType).containerId, panel);
            } else {
                transaction.show(panel);
                panel.onPanelShow();
            }
        }

        // State-loss-tolerant commit so switching does not throw after the host saved its state.
        transaction.commitAllowingStateLoss();
        if (null != callback) {
            callback.onPanelSwitched();
        }
        // The second posture icon is shown only while the posture panel is current and hidden for
        // every other panel.
        if (panelType == EffectController.EffectItem2.PosType) {
            PoseFragmentHelper.setFlag(poseController,"key_hide_posture_two_icon",false);
        }else {
            PoseFragmentHelper.setFlag(poseController,"key_hide_posture_two_icon",true);
        }
        MethodCollector.o(84587);
    }

    @Override
    public void release() {

    }

}
