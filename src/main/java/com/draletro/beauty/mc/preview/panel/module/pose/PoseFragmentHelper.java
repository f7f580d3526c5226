/*
 * Builds the pose panel's panel, image and loading-status widgets and connects them to a
 * PostureViewModel, so that fragment commands can be forwarded as key/value puts. create builds
 * the helper with one layout resource id shared by all three widgets, then init stores the root
 * view, context and inflaters. bind must come after create and only takes effect once the fragment
 * is added: it inflates the posture ViewStub, obtains the view model and loads each widget into
 * its container. executeCmd and the image widget's none click both write into that view model, so
 * they do nothing until bind has set it, while setProgress and setPanelCallback go to the widgets
 * directly.
 */
package com.draletro.beauty.mc.preview.panel.module.pose;

import android.view.View;
import android.view.ViewStub;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.draletro.beauty.mc.preview.panel.download.DownloadCallback;
import com.draletro.beauty.mc.preview.panel.module.pose.widgets.ImageWidget;
import com.draletro.beauty.mc.preview.panel.module.pose.widgets.LoadingStatusWidget;
import com.draletro.beauty.mc.preview.panel.module.pose.widgets.PosturePanelWidget;
import com.lm.components.log.Logger;

/**
 * 构造View组件，处理View逻辑
 * 代理ViewModel命令执行
 */
public class PoseFragmentHelper extends WidgetManager {
    private PosturePanelWidget panelWidget;
    private ImageWidget imageWidget;
    private LoadingStatusWidget loadingWidget;
    public PostureViewModel postureViewModel;

    /**
     * Private, so instances come only from create; setFragment runs before initWidgets, and the
     * widgets built here are not placed in any container until bind loads them.
     */
    private PoseFragmentHelper(Fragment fragment, int layoutResId) {
        MethodCollector.i(82472);
        this.setFragment(fragment);
        this.initWidgets(layoutResId);
        MethodCollector.o(82472);
    }

    public static PoseFragmentHelper create(Fragment fragment, View rootView, int rootResId) {
        MethodCollector.i(82473);
        PoseFragmentHelper helper = new PoseFragmentHelper(fragment, rootResId);
        // init writes rootView, context and both inflaters onto the manager passed as its second
        // argument, here the helper itself; the load calls in bind read all of them, so create has
        // to finish before bind runs.
        helper.init(rootView, helper);
        MethodCollector.o(82473);
        return helper;
    }

    public static void bind(PoseFragmentHelper manager) {
        MethodCollector.i(82474);
        // Binding is skipped when the fragment is null, not added, or its parent manager is
        // destroyed. postureViewModel then stays null, so executeCmd and the "none" click do nothing.
        if (manager.fragment == null || !manager.fragment.isAdded() || manager.fragment.getParentFragmentManager().isDestroyed()) {
            MethodCollector.o(82474);
            return;
        }

        // When rootView is null or holds no vs_posture view, the stub step is skipped and loading
        // goes on with the root view as it is.
        View cameraTypeSelectorContainer = null;
        if (manager.rootView != null) {
            cameraTypeSelectorContainer = manager.rootView.findViewById(R.id.vs_posture);
        }

        if (cameraTypeSelectorContainer != null) {
            // Inflation happens before the load calls below, which look up their container ids in
            // rootView; the cast assumes vs_posture is a ViewStub.
            ViewStub vs = (ViewStub) cameraTypeSelectorContainer;
            vs.inflate();
        }

        // The view model comes from obtain, scoped to the fragment's ViewModelProvider.
        PostureViewModel viewModel = PostureViewModel.Companion.obtain(ViewModelProviders.of(manager.fragment), manager.fragment);
        manager.postureViewModel = viewModel;

        // setViewModel runs first so each widget receives the model inside load; widgets join the
        // list and the lifecycle when attached, and async inflation can finish them in a different
        // order than image, panel, loading.
        manager.setViewModel(viewModel)
                .load(R.id.fl_image, manager.imageWidget)
                .load(R.id.fl_panel, manager.panelWidget)
                .load(R.id.fl_loading, manager.loadingWidget);
        MethodCollector.o(82474);
    }

    /**
     * Forwards a command as postureViewModel.put(key, value), and a null manager returns at once;
     * for example showPanel's key_panel_show with true becomes put("key_panel_show", true).
     */
    public static void executeCmd(PoseFragmentHelper manager, String key, Object value) {
        MethodCollector.i(82475);
        if (manager == null) {
            MethodCollector.o(82475);
            return;
        }

        if (manager.postureViewModel != null) {
            Logger.i("Widget", "PostureWidgetManager executeCmd:" + key);
            manager.postureViewModel.put(key, value);
        }
        MethodCollector.o(82475);
    }

    private void initWidgets(int rootResId) {
        MethodCollector.i(82477);
        this.panelWidget = new PosturePanelWidget(rootResId);
        // The game click does nothing here; only the none click is forwarded, as
        // key_posture_original_click set to true.
        this.imageWidget = new ImageWidget(rootResId, new ImageWidget.PostureActionListener() {
            @Override
            public void onGameClicked() {

            }

            @Override
            public void onNoneClicked() {
                MethodCollector.i(82471);
                // Clicks that arrive before bind sets postureViewModel are dropped.
                if (postureViewModel != null) {
                    postureViewModel.put("key_posture_original_click", true);
                }
                MethodCollector.o(82471);
            }
        });
        this.loadingWidget = new LoadingStatusWidget(rootResId);
        MethodCollector.o(82477);
    }

    /**
     * The panel widget exists from construction, so the callback can be set before or after bind.
     */
    public void setPanelCallback(DownloadCallback downloadCallback) {
        MethodCollector.i(82479);
        if (panelWidget != null) {
            panelWidget.setUiChangeListener(downloadCallback);
        }
        MethodCollector.o(82479);
    }

    /**
     * The same value goes to the panel widget as its initial ratio and to the loading widget as
     * its camera ratio.
     */
    public void setProgress(int progress){
        MethodCollector.i(82476);
        if (panelWidget != null) {
            panelWidget.setInitialRatio(progress);
        }

        if (loadingWidget != null) {
            loadingWidget.setCameraRatio(progress);
        }
        MethodCollector.o(82476);
    }

    /**
     * Only stores the fragment; getLifecycle reads it later when widgets are attached and when
     * async inflation finishes.
     */
    @Override
    void setFragment(Fragment fragment){
        this.fragment = fragment;
    }


    /**
     * Clearing the fragment makes getLifecycle return null, so inflations still pending are
     * dropped instead of attached; the panel widget is the one widget told to destroy itself here.
     */
    public void onDestroy() {
        MethodCollector.i(82478);
        fragment = null;
        panelWidget.onDestroy();
        MethodCollector.o(82478);
    }

}
