/*
 * Builds ShootSameCameraPresenter instances for Dagger, pulling a camera handle and fifteen
 * controllers from javax.inject providers captured at construction. createComponent gets the
 * handle first, since the presenter constructor needs it, then writes each controller in through
 * injector setters; get, the Factory entry point, only delegates to it. The static create skips
 * the providers and returns a presenter holding only its handle. Provider.get is called on every
 * build, so whether controllers are shared across presenters depends on the providers passed in.
 */
package com.draletro.beauty.shootsamecamera.controller;

import com.bytedance.corecamera.scene.CameraHandle;
import com.draletro.beauty.mc.preview.base.PreviewStageController;
import com.draletro.beauty.mc.preview.bridge.ComposeCallback;
import com.draletro.beauty.mc.preview.business.BusinessController;
import com.draletro.beauty.mc.preview.camerabg.CameraBgController;
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController;
import com.draletro.beauty.mc.preview.control.PreviewInjector;
import com.draletro.beauty.mc.preview.deeplink.ChildEventHandler;
import com.draletro.beauty.mc.preview.exposure.ExposureController;
import com.draletro.beauty.mc.preview.binding.panel.UserGuideController;
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel;
import com.draletro.beauty.mc.preview.panel.FilterPanelController;
import com.draletro.beauty.mc.preview.binding.filter.PermissionController;
import com.draletro.beauty.mc.preview.report.ReportListener;
import com.draletro.beauty.mc.preview.setting.SettingView;
import com.draletro.beauty.mc.preview.shutter.ShutterController;
import com.draletro.beauty.mc.preview.sidebar.SideBarController;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a ShootSameCameraPresenter with its camera handle and fifteen controllers, each from the
 * provider the constructor takes.
 */
public final class PreviewModuleFactory implements Factory {
    /**
     * Field names do not follow the types they supply: filterProvider yields the ReportListener,
     * sizeProvider the MusicPanel, previewProvider the UserGuideController and zoomProvider the
     * PermissionController. Pair them by type when changing the wiring.
     */
    private Provider<ShutterController> shutterProvider;
    private Provider<PreviewStageController> flowProvider;
    private Provider<SettingView> settingProvider;
    private Provider<CameraBgController> controllerProvider;
    private Provider<ComposeCallback> parameterProvider;
    private Provider<PermissionController> zoomProvider;
    private Provider<ChildEventHandler> focusProvider;
    private Provider<ExposureController> exposureProvider;
    private Provider<ReportListener> filterProvider;
    private Provider<FilterPanelController> panelProvider;
    private Provider<BusinessController> businessProvider;
    private Provider<CameraTypeController> cameraTypeProvider;
    private Provider<UserGuideController> previewProvider;
    private Provider<MusicPanel> sizeProvider;
    private Provider<SideBarController> sidebarProvider;
    private Provider<CameraHandle> coreProvider;

    /**
     * The sixteen providers are stored as given, without null checks; a null one fails only when
     * createComponent calls get on it.
     */
    public PreviewModuleFactory(Provider<ShutterController> shutterProvider, Provider<PreviewStageController> flowProvider,
                                Provider<SettingView> settingProvider, Provider<CameraBgController> controllerProvider,
                                Provider<ComposeCallback> parameterProvider, Provider<PermissionController> zoomProvider,
                                Provider<ChildEventHandler> focusProvider, Provider<ExposureController> exposureProvider,
                                Provider<ReportListener> filterProvider, Provider<FilterPanelController> panelProvider,
                                Provider<BusinessController> businessProvider, Provider<CameraTypeController> cameraTypeProvider,
                                Provider<UserGuideController> previewProvider, Provider<MusicPanel> sizeProvider,
                                Provider<SideBarController> sidebarProvider, Provider<CameraHandle> coreProvider) {
        this.shutterProvider = shutterProvider;
        this.flowProvider = flowProvider;
        this.settingProvider = settingProvider;
        this.controllerProvider = controllerProvider;
        this.parameterProvider = parameterProvider;
        this.zoomProvider = zoomProvider;
        this.focusProvider = focusProvider;
        this.exposureProvider = exposureProvider;
        this.filterProvider = filterProvider;
        this.panelProvider = panelProvider;
        this.businessProvider = businessProvider;
        this.cameraTypeProvider = cameraTypeProvider;
        this.previewProvider = previewProvider;
        this.sizeProvider = sizeProvider;
        this.sidebarProvider = sidebarProvider;
        this.coreProvider = coreProvider;
    }

    /**
     * Bypasses the providers: the returned presenter holds the given handle but none of the
     * controllers, so a caller must inject them before relying on those fields.
     */
    public static ShootSameCameraPresenter create(CameraHandle cameraHandle) {
        MethodCollector.i(84609);
        ShootSameCameraPresenter previewModule = new ShootSameCameraPresenter(cameraHandle);
        MethodCollector.o(84609);
        return previewModule;
    }

    /**
     * A new controller is made on each call. Fields shared with the base are set through
     * PreviewInjector, and the preview-only ones through PreviewModuleInjector.
     */
    public ShootSameCameraPresenter createComponent() {
        MethodCollector.i(84608);
        // The handle comes first because the presenter's constructor takes it; each controller
        // below comes from a separate Provider.get call.
        ShootSameCameraPresenter previewModule = new ShootSameCameraPresenter(this.coreProvider.get());
        // Because of the single-type import above, PreviewInjector here names the
        // mc.preview.control class, which takes precedence over the same-package PreviewInjector;
        // its setters receive these nine controllers.
        PreviewInjector.injectShutterController(previewModule, this.shutterProvider.get());
        PreviewInjector.injectCommonMcController(previewModule, this.flowProvider.get());
        PreviewInjector.injectSettingController(previewModule, this.settingProvider.get());
        PreviewInjector.injectCameraBgController(previewModule, this.controllerProvider.get());
        PreviewInjector.injectBridgeController(previewModule, this.parameterProvider.get());
        PreviewInjector.injectPermissionController(previewModule, this.zoomProvider.get());
        PreviewInjector.injectDeepLinkController(previewModule, this.focusProvider.get());
        PreviewInjector.injectExposureController(previewModule, this.exposureProvider.get());
        PreviewInjector.injectReportController(previewModule, this.filterProvider.get());
        // The remaining six controllers go through PreviewModuleInjector, which writes the
        // presenter's own fields; any setter order works, since none reads another field.
        PreviewModuleInjector.injectFilterPanelController(previewModule, this.panelProvider.get());
        PreviewModuleInjector.injectBusinessController(previewModule, this.businessProvider.get());
        PreviewModuleInjector.injectCameraTypeController(previewModule, this.cameraTypeProvider.get());
        PreviewModuleInjector.injectUserGuideController(previewModule, this.previewProvider.get());
        PreviewModuleInjector.injectMusicController(previewModule, this.sizeProvider.get());
        PreviewModuleInjector.injectSideBarController(previewModule, this.sidebarProvider.get());
        MethodCollector.o(84608);
        return previewModule;
    }

    /**
     * Every call builds and injects a new presenter, so nothing is cached between calls.
     */
    @Override
    public Object get() {
        MethodCollector.i(84610);
        ShootSameCameraPresenter createComponent = createComponent();
        MethodCollector.o(84610);
        return createComponent;
    }
}
