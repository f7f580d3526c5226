/*
 * Hosts the pose panel as a BasePanelFragment with no layout of its own and an EmptyViewModel,
 * while the widgets and their state live in the PoseFragmentHelper given to create, which binds
 * it. Showing, hiding and theme changes are forwarded to that helper as commands: key_panel_show
 * with true or false, and key_change_camera_ratio with the ratio. onViewCreated shows the panel
 * right away. A load result is reported only when the panel goes from hidden to shown, posted to
 * the container's message queue.
 */
package com.draletro.beauty.mc.preview.panel.module.pose;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.launch.EffectApplyTracker;
import com.draletro.beauty.mc.preview.panel.module.base.BasePanelFragment;
import com.draletro.beauty.mc.preview.panel.module.base.BasePanelViewModel;
import com.draletro.beauty.mc.preview.panel.module.base.EmptyViewModel;
import com.draletro.beauty.mc.preview.panel.module.base.PanelCallback;
import com.lorsavia.lite.creator.bean.PanelType;
import com.draletro.beauty.monitor2.PanelLoadReporter;
import com.draletro.beauty.panel.report.EventReporter;

public final class PostureFragment extends BasePanelFragment {
    /**
     * Supplied by the caller; this fragment never constructs it or destroys it.
     */
    private PoseFragmentHelper widgetManager;

    /**
     * True from showPanel until hidePanel; it limits reportShow to a show that follows a hidden
     * state.
     */
    private boolean panelShown;
    /**
     * Set in onCreateView and never reset here; hasContentAttached returns it.
     */
    private boolean viewReady;

    /**
     * bind checks the fragment stored in the helper, not this new fragment, so binding only
     * happens here if that fragment is already added.
     */
    public static PostureFragment create(PanelCallback callback, PoseFragmentHelper widgetManager) {
        MethodCollector.i(82510);
        PostureFragment postureFragment = new PostureFragment();
        postureFragment.widgetManager = widgetManager;
        PoseFragmentHelper.bind(widgetManager);
        MethodCollector.o(82510);
        return postureFragment;
    }

    /**
     * No layout resource id; the view callbacks below stay empty because the helper owns the
     * views.
     */
    @Override
    public int getLayoutResId() {
        return 0;
    }

    @Override
    public void onBindViews() {
    }

    @Override
    protected void onInitViews(View view) {
    }

    @Override
    public void onLayoutReady() {

    }

    @Override
    public PanelType getPanelType() {
        return PanelType.PANEL_TYPE_POSTURE;
    }

    @Override
    public BasePanelViewModel createViewModel() {
        MethodCollector.i(82516);
        EmptyViewModel emptyViewModel = new EmptyViewModel();
        MethodCollector.o(82516);
        return emptyViewModel;
    }

    @Override
    public int getAdjustBarId() {
        return 0;
    }

    /**
     * executeCmd does nothing until the helper is bound. The report is posted only if the panel
     * was hidden before this call and a container exists, yet panelShown is set either way, so a
     * show without a container skips the report until the next hide.
     */
    @Override
    public void showPanel() {
        MethodCollector.i(82513);
        super.showPanel();
        EventReporter.getInstance().clearReportedSourceNames();
        EffectApplyTracker.INSTANCE.setCurrentEffectTag("pose");

        PoseFragmentHelper.executeCmd(widgetManager, "key_panel_show", true);
        if (!panelShown && getContainer() != null) {
            getContainer().post(() -> reportShow());
        }
        this.panelShown = true;
        MethodCollector.o(82513);
    }

    @Override
    public void hidePanel() {
        MethodCollector.i(82514);
        super.hidePanel();
        PoseFragmentHelper.executeCmd(widgetManager, "key_panel_show", false);
        this.panelShown = false;
        MethodCollector.o(82514);
    }

    /**
     * The ratio is passed on unchanged after the base class applies the theme; panelHeight and
     * showMc are not forwarded.
     */
    @Override
    public void applyTheme(int ratio, int panelHeight, boolean showMc) {
        MethodCollector.i(82515);
        super.applyTheme(ratio, panelHeight, showMc);
        PoseFragmentHelper.executeCmd(widgetManager, "key_change_camera_ratio", ratio);
        MethodCollector.o(82515);
    }

    private static void reportShow() {
        MethodCollector.i(82517);
        PanelLoadReporter.INSTANCE.reportLoadResult("");
        MethodCollector.o(82517);
    }

    @Override
    public boolean hasContentAttached() {
        return viewReady;
    }

    /**
     * viewReady is set before the base onCreateView runs, so hasContentAttached is already true
     * during that call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MethodCollector.i(82511);
        viewReady = true;
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        MethodCollector.o(82511);
        return onCreateView;
    }

    @Override
    public boolean isSceneEnabled() {
        return false;
    }

    /**
     * Every view creation shows the panel, including one after the view was recreated; panelShown
     * decides whether that show reports.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        MethodCollector.i(82512);
        super.onViewCreated(view, savedInstanceState);
        showPanel();
        MethodCollector.o(82512);
    }
}
