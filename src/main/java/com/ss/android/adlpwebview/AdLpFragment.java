/*
 * Hosts the ad landing page in an AdLpWebView placed inside a slot of its layout, and exposes
 * itself to the module registry through an inner host object. onCreateView inflates the layout,
 * and onViewCreated creates the web view, adds it to the body slot and builds the bridge manager.
 * The base class's onActivityCreated then reads getWebView and calls initBridgeModules, which
 * relies on the manager already existing. The inner host forwards web view, context, finishing
 * state, availability, view lookup, view model creation and closing to this fragment and its
 * activity.
 */
package com.ss.android.adlpwebview;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.ss.android.adlpwebview.ctx.host.PlaceholderWebHost;
import com.ss.android.adlpwebview.extension.JsbExtension;
import com.ss.android.adlpwebview.jsb.bridge.AdLpBridgeMethods;
import com.ss.android.adlpwebview.jsb.bridge.BridgeModuleManager;
import com.ss.android.adlpwebview.web.AdLpWebView;

import java.util.HashSet;
import java.util.Set;

public class AdLpFragment extends BaseAdLpFragment {
    private AdLpWebView webView;
    /**
     * Set in onViewCreated and tied to the fragment lifecycle. initBridgeModules uses it, so it
     * must run after the view is created.
     */
    protected BridgeModuleManager bridgeModuleManager;

    @Override
    protected void initBridgeModules() {
        MethodCollector.i(969);
        bridgeModuleManager.registerModule(new AdLpBridgeMethods());
        // The bridge names step is skipped when no JsbExtension handler has been registered.
        JsbExtension jsbExtension = getModuleRegistry().getHandler(JsbExtension.class);
        if (jsbExtension != null) {
            HashSet<String> bridgeNames = new HashSet<>();
            // Subclasses fill the set through collectBridgeNames. It stays empty by default.
            collectBridgeNames(bridgeNames);
            jsbExtension.unregisterJsbMethods(bridgeNames, bridgeNames, bridgeNames);
        }
        MethodCollector.o(969);
    }

    /**
     * Lets subclasses add the names of the JS bridge methods to register.
     */
    protected void collectBridgeNames(Set<String>bridgeNames) {

    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    protected PlaceholderWebHost createHostContext() {
        MethodCollector.i(972);
        FragmentHostContext hostContext = new FragmentHostContext();
        MethodCollector.o(972);
        return hostContext;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        MethodCollector.i(968);
        super.onActivityCreated(savedInstanceState);
        MethodCollector.o(968);
    }

    /**
     * An overriding layout must contain an adlp_slot_body view, because onViewCreated looks it up
     * and adds the web view to it.
     */
    protected int getLayoutId() {
        return R.layout.adlp_fragment_adlp;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        MethodCollector.i(966);
        // Not attached to the container here; the fragment system attaches the returned view
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        MethodCollector.o(966);
        return view;
    }

    @Override
    public void onDestroy() {
        MethodCollector.i(971);
        super.onDestroy();
        MethodCollector.o(971);
    }

    @Override
    public void onDestroyView() {
        MethodCollector.i(970);
        super.onDestroyView();
        MethodCollector.o(970);
    }

    /**
     * Hook for subclasses to supply their own web view. The base class hooks its clients only when
     * it is an AdLpWebView.
     */
    protected AdLpWebView createWebView(Context context) {
        MethodCollector.i(973);
        AdLpWebView adLpWebView = new AdLpWebView(context);
        MethodCollector.o(973);
        return adLpWebView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        MethodCollector.i(967);
        super.onViewCreated(view, savedInstanceState);
        final ViewGroup body = view.findViewById(R.id.adlp_slot_body);
        // Created only when none exists yet, so a later onViewCreated call reuses the same web
        // view.
        if (webView == null) {
            webView = createWebView(view.getContext());
        }
        body.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A new manager is built each time the view is created, bound to the current web view and
        // the fragment's lifecycle.
        this.bridgeModuleManager = new BridgeModuleManager(webView, getLifecycle());
        MethodCollector.o(967);
    }

    /**
     * Host handed to the context manager. Every call reads the fragment's current state, so
     * results change as the fragment attaches, detaches or loses its view.
     */
    private class FragmentHostContext extends PlaceholderWebHost {

        @Override
        public WebView getWebView() {
            MethodCollector.i(963);
            WebView hostWebView = AdLpFragment.this.getWebView();
            MethodCollector.o(963);
            return hostWebView;
        }

        @Override
        public Context getContext() {
            MethodCollector.i(962);
            Context context = AdLpFragment.this.getContext();
            MethodCollector.o(962);
            return context;
        }

        @Override
        public boolean isFinishing() {
            MethodCollector.i(960);
            FragmentActivity activity = AdLpFragment.this.getActivity();
            // A detached fragment, which has no activity, also counts as finishing.
            boolean finishing = activity == null || activity.isFinishing();
            MethodCollector.o(960);
            return finishing;
        }

        @Override
        public boolean isAvailable() {
            MethodCollector.i(959);
            // True only while the fragment's view exists, between onCreateView and onDestroyView.
            boolean available = AdLpFragment.this.getView() != null;
            MethodCollector.o(959);
            return available;
        }

        @Override
        public <T extends ViewModel> T createViewModel(Class<T> modelClass, @Nullable ViewModelProvider.Factory factory) {
            MethodCollector.i(964);
            if (modelClass.equals(AdLpViewModel.class)) {
                // Without a factory, one is built from the fragment arguments. Because the model
                // is scoped to this fragment, an instance already created in onCreate is returned
                // and the factory goes unused.
                if (factory == null) {
                    Bundle arguments = AdLpFragment.this.getArguments();
                    factory = new AdLpViewModel.Factory(arguments);
                }
                ViewModel viewModel = ViewModelProviders.of(AdLpFragment.this, factory).get(modelClass);
                MethodCollector.o(964);
                return (T) viewModel;
            }
            // Any other view model class goes through the default factory, scoped to this
            // fragment.
            T viewModel = ViewModelProviders.of(AdLpFragment.this).get(modelClass);
            MethodCollector.o(964);
            return viewModel;
        }

        @Override
        public void close() {
            MethodCollector.i(961);
            FragmentActivity activity = AdLpFragment.this.getActivity();
            if (activity != null) {
                // Closing finishes the whole hosting activity, and does nothing once the fragment
                // is detached.
                activity.finish();
            }
            MethodCollector.o(961);
        }

        @Override
        public <T extends View> T findViewById(@IdRes int id) {
            MethodCollector.i(965);
            // Returns null when the fragment has no view. It searches the fragment's view first
            // and falls back to the activity's views when the id is not found there.
            if (!isAvailable()) {
                MethodCollector.o(965);
                return null;
            }
            View viewInFragment = null;
            final View view = AdLpFragment.this.getView();
            if (view != null) {
                T v = view.findViewById(id);
                viewInFragment = v;
            }
            if (viewInFragment == null) {
                FragmentActivity activity = AdLpFragment.this.getActivity();
                if (activity != null) {
                    viewInFragment = activity.findViewById(id);
                }
            }
            MethodCollector.o(965);
            return (T) viewInFragment;
        }
    }
}
