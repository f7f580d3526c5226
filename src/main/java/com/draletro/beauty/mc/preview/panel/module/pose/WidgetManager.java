/*
 * Loads widgets into containers found in a root view. Each widget gets the shared listener, the
 * context and the PostureViewModel, then its content view is added to the container and it is
 * registered as an observer of the fragment's lifecycle. init must run before load, which reads
 * the root view, context and inflaters it sets, and setViewModel must also come first because it
 * only updates widgets already attached. A widget with layout id zero is attached at once with no
 * content view; otherwise its layout is inflated synchronously or through AsyncLayoutInflater.
 */
package com.draletro.beauty.mc.preview.panel.module.pose;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lm.components.log.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class WidgetManager {
    /**
     * Holds only attached widgets, so a widget still inflating is missed by setViewModel; the
     * copy-on-write list lets that loop iterate over a snapshot.
     */
    private List<Widget> widgets = new CopyOnWriteArrayList<>();
    private Map<Widget, ViewGroup> widgetContainers = new HashMap<>();
    /**
     * One anonymous Widget acts as the listener for every loaded widget.
     */
    private WidgetListener emptyWidget = new Widget() {
    };

    private PostureViewModel viewModel;

    protected Fragment fragment;

    protected View rootView;

    private Context context;

    private AsyncLayoutInflater asyncInflater;

    private LayoutInflater layoutInflater;

    public WidgetManager load(int rootId, Widget widget) {
        return load(rootId, widget, true);
    }

    /**
     * The widget receives whichever model setViewModel stored last. If rootId is not found,
     * container is null, and the content view is set but never added to a parent.
     */
    public WidgetManager load(final int rootId, final Widget widget, boolean isAync) {
        Logger.i("Widget", String.format(Locale.getDefault(), "WidgetManager::load called containerId %d,Widget %s,async %b", rootId, widget.toString(), isAync));
        widget.setListener(emptyWidget);
        widget.setContext(context);
        widget.setViewModel(viewModel);

        final ViewGroup container = rootView.findViewById(rootId);

        widget.setContainer(container);
        widgetContainers.put(widget, container);

        if (widget.getLayoutId() == 0) {
            attachWidget(widget, container, null);
        } else {
            if (isAync) {
                // AsyncLayoutInflater builds the view off the main thread and calls back on the
                // main thread, where the check below decides whether to attach.
                asyncInflater.inflate(widget.getLayoutId(), container, new AsyncLayoutInflater.OnInflateFinishedListener() {
                    @Override
                    public void onInflateFinished(View view, int resid, ViewGroup parent) {
                        MethodCollector.i(82480);
                        // Result is dropped when no fragment is set or its lifecycle is destroyed,
                        // so a widget whose inflation finishes after onDestroy or detachFragment
                        // is never attached.
                        if (getLifecycle() == null || getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED){
                            MethodCollector.o(82480);
                            return;
                        }
                        attachWidget(widget, container, view);
                        MethodCollector.o(82480);
                    }
                });
            } else {
                // attachToRoot is false so that attachWidget adds the view itself, as on the async
                // path.
                View view = layoutInflater.inflate(widget.getLayoutId(), container, false);
                attachWidget(widget, container, view);
            }
        }
        return this;
    }

    /**
     * Writes to the manager argument rather than this; callers pass the same object. rootView must
     * be non-null because its context is read at once.
     */
    protected void init(View rootView, WidgetManager manager) {
        manager.rootView = rootView;
        manager.context = manager.rootView.getContext();
        manager.asyncInflater = new AsyncLayoutInflater(manager.context);
        manager.layoutInflater = LayoutInflater.from(manager.context);
    }

    /**
     * view is null for layout-less widgets. A fragment must be set here for getLifecycle to return
     * a lifecycle, and addObserver brings the widget up to the lifecycle's current state.
     */
    public void attachWidget(Widget widget, ViewGroup container, View view) {
        widget.setContentView(view);
        if (container != null && view != null){
            container.addView(view);
        }
        widgets.add(widget);
        getLifecycle().addObserver(widget);
    }

    /**
     * Updates the stored model and every widget already attached, then returns this so load calls
     * can chain, as bind does.
     */
    public WidgetManager setViewModel(PostureViewModel viewModel) {
        this.viewModel = viewModel;
        for (Widget widget : widgets) {
            widget.setViewModel(viewModel);
        }
        return this;
    }


    public boolean isNotNull(Object val) {
        return val != null;
    }

    public void detachFragment() {
        this.fragment = null;
    }

    /**
     * Null when no fragment is set, which the async callback treats the same as destroyed.
     */
    public Lifecycle getLifecycle() {
        return isNotNull(this.fragment) ? this.fragment.getLifecycle() : null;
    }

    abstract void setFragment(Fragment fragment);
}
