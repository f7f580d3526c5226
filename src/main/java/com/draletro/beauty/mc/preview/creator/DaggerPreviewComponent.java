/*
 * Builds and wires the controller graph for the camera preview. ComponentBuilder takes a required
 * CameraHandle, build() creates the component, and initialize() turns each PreviewModule factory
 * into a provider. Every public inject overload hands its target to a private helper, which takes
 * controllers from those providers and sets them through static injector classes such as
 * PageInjector or ShutterInjector. Because the controller providers are wrapped in DoubleCheck,
 * the page and every component injected by one DaggerPreviewComponent get the same controller
 * instances, while a second component gets its own set. Each method is bracketed by a
 * MethodCollector.i/o pair that uses one matching number.
 */
package com.draletro.beauty.mc.preview.creator;

import com.bytedance.corecamera.scene.CameraHandle;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.autosave.PreviewBinder;
import com.draletro.beauty.mc.preview.autosave.AutoSavePhotoController;
import com.draletro.beauty.mc.preview.autosave.AutoSavePhotoControllerImpl;
import com.draletro.beauty.mc.preview.autotest.AutoTestController;
import com.draletro.beauty.mc.preview.autotest.AutoTestInjector;
import com.draletro.beauty.mc.preview.autotest.AutoTestTarget;
import com.draletro.beauty.mc.preview.base.FilterPanelInjector;
import com.draletro.beauty.mc.preview.base.PreviewCallbackController;
import com.draletro.beauty.mc.preview.base.PreviewStageController;
import com.draletro.beauty.mc.preview.bridge.ComposeCallback;
import com.draletro.beauty.mc.preview.bridge.LooksBridgeController;
import com.draletro.beauty.mc.preview.bridge.PreviewComponentInjector;
import com.draletro.beauty.mc.preview.camerabg.CameraBgComponent;
import com.draletro.beauty.mc.preview.camerabg.CameraBgController;
import com.draletro.beauty.mc.preview.camerabg.CameraPanelInjector;
import com.draletro.beauty.mc.preview.control.CameraApiComponent;
import com.draletro.beauty.mc.preview.control.ICameraApiController;
import com.draletro.beauty.mc.preview.control.PreviewInjector;
import com.draletro.beauty.mc.preview.deeplink.ChildEventHandler;
import com.draletro.beauty.mc.preview.deeplink.CreatorDeepLinkController;
import com.draletro.beauty.mc.preview.deeplink.HudPanelInjector;
import com.draletro.beauty.mc.preview.di.module.PreviewAutoTestFactory;
import com.draletro.beauty.mc.preview.di.module.PreviewEventBusFactory;
import com.draletro.beauty.mc.preview.di.module.PreviewCallbacksFactory;
import com.draletro.beauty.mc.preview.di.module.PreviewControllerFactory;
import com.draletro.beauty.mc.preview.di.module.PreviewFilterFactory;
import com.draletro.beauty.mc.preview.di.module.PreviewLayoutFactory;
import com.draletro.beauty.mc.preview.di.module.PreviewModule;
import com.draletro.beauty.mc.preview.di.module.PreviewOrientationFactory;
import com.draletro.beauty.mc.preview.di.module.PreviewRecorderFactory;
import com.draletro.beauty.mc.preview.di.module.PreviewSessionFactory;
import com.draletro.beauty.mc.preview.di.module.PreviewSettingsFactory;
import com.draletro.beauty.mc.preview.di.module.PreviewShutterFactory;
import com.draletro.beauty.mc.preview.di.module.PreviewTouchHandlerFactory;
import com.draletro.beauty.mc.preview.exposure.ExposureComponent;
import com.draletro.beauty.mc.preview.exposure.ExposureController;
import com.draletro.beauty.mc.preview.exposure.ExposureHolderInjector;
import com.draletro.beauty.mc.preview.page.CreatorPreviewPage;
import com.draletro.beauty.mc.preview.page.PageInjector;
import com.draletro.beauty.mc.preview.binding.filter.FilterInjector;
import com.draletro.beauty.mc.preview.binding.filter.PermissionController;
import com.draletro.beauty.mc.preview.binding.filter.PreviewPermissionController;
import com.draletro.beauty.mc.preview.report.FilterReportController;
import com.draletro.beauty.mc.preview.report.ReportListener;
import com.draletro.beauty.mc.preview.report.StateInjector;
import com.draletro.beauty.mc.preview.setting.PreviewSettingPresenter;
import com.draletro.beauty.mc.preview.setting.SettingFieldInjector;
import com.draletro.beauty.mc.preview.setting.SettingView;
import com.draletro.beauty.mc.preview.shutter.ShutterController;
import com.draletro.beauty.mc.preview.shutter.module.control.ShutterInjector;
import com.draletro.beauty.mc.preview.shutter.module.creator.ShutterComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Implements CreatorComponent with one inject overload per target type. Each overload only
 * delegates to its private helper and drops the helper's return value, which is the same object it
 * received.
 */
public final class DaggerPreviewComponent implements CreatorComponent {
    /**
     * Set once in initialize and never reassigned. DoubleCheck wrapping makes creation lazy: a
     * factory runs on the first get() from any helper, and later calls reuse that object. So the
     * order in which targets are injected decides which helper triggers creation, but not which
     * instance a target sees.
     */
    private Provider<ExposureController> exposureControllerProvider;
    private Provider<ReportListener> reportListenerProvider;
    private Provider<AutoTestController> autoTestControllerProvider;
    private Provider<ShutterController> shutterControllerProvider;
    private Provider<CameraBgController> cameraBgControllerProvider;
    private Provider<SettingView> settingViewProvider;
    private Provider<ICameraApiController> cameraApiControllerProvider;
    private Provider<PreviewStageController> previewStageControllerProvider;
    private Provider<ComposeCallback> composeCallbackProvider;
    private Provider<AutoSavePhotoController> autoSavePhotoControllerProvider;
    private Provider<PermissionController> permissionControllerProvider;
    private Provider<ChildEventHandler> childEventHandlerProvider;
    /**
     * Wraps the handle given to the builder so it can be passed as a Provider to
     * PreviewSessionFactory. No inject helper reads it directly.
     */
    private Provider<CameraHandle> cameraHandleProvider;

    /**
     * Private, so instances come only from ComponentBuilder.build, which has already rejected a
     * missing CameraHandle. initialize must finish here because every helper dereferences the
     * provider fields without null checks.
     */
    private DaggerPreviewComponent(PreviewModule previewModule, final CameraHandle cameraHandle) {
        MethodCollector.i(82732);
        initialize(previewModule, cameraHandle);
        MethodCollector.o(82732);
    }

    /**
     * Returns a fresh builder on each call. Its CameraHandle must be set through sceneConfig
     * before build(), otherwise build() throws.
     */
    public static CreatorComponent.Builder builder() {
        MethodCollector.i(82733);
        ComponentBuilder componentBuilder = new ComponentBuilder();
        MethodCollector.o(82733);
        return componentBuilder;
    }

    /**
     * The public overloads differ only in target type and MethodCollector number; each overload
     * here uses one number for both its i and its o call, and edits should keep that pairing.
     */
    @Override
    public void inject(CreatorPreviewPage creatorPreviewPage) {
        MethodCollector.i(82735);
        injectCreatorPreviewPage(creatorPreviewPage);
        MethodCollector.o(82735);
    }

    @Override
    public void inject(CameraApiComponent cameraApiComponent) {
        MethodCollector.i(82736);
        injectCameraApi(cameraApiComponent);
        MethodCollector.o(82736);
    }

    @Override
    public void inject(AutoSavePhotoControllerImpl autoSavePhotoController) {
        MethodCollector.i(82737);
        injectAutoSavePhotoController(autoSavePhotoController);
        MethodCollector.o(82737);
    }

    @Override
    public void inject(ShutterComponent shutterComponent) {
        MethodCollector.i(82738);
        injectShutter(shutterComponent);
        MethodCollector.o(82738);
    }

    @Override
    public void inject(ExposureComponent exposureComponent) {
        MethodCollector.i(82739);
        injectExposure(exposureComponent);
        MethodCollector.o(82739);
    }

    @Override
    public void inject(PreviewSettingPresenter previewSettingPresenter) {
        MethodCollector.i(82740);
        injectSettingPresenter(previewSettingPresenter);
        MethodCollector.o(82740);
    }

    @Override
    public void inject(CameraBgComponent cameraBgComponent) {
        MethodCollector.i(82741);
        injectCameraBg(cameraBgComponent);
        MethodCollector.o(82741);
    }

    @Override
    public void inject(PreviewCallbackController previewCallbackController) {
        MethodCollector.i(82742);
        injectPreviewCallback(previewCallbackController);
        MethodCollector.o(82742);
    }

    @Override
    public void inject(PreviewPermissionController previewPermissionController) {
        MethodCollector.i(82744);
        injectPermission(previewPermissionController);
        MethodCollector.o(82744);
    }

    @Override
    public void inject(LooksBridgeController looksBridgeController) {
        MethodCollector.i(82743);
        injectLooksBridge(looksBridgeController);
        MethodCollector.o(82743);
    }

    @Override
    public void inject(CreatorDeepLinkController creatorDeepLinkController) {
        MethodCollector.i(82745);
        injectCreatorDeepLink(creatorDeepLinkController);
        MethodCollector.o(82745);
    }

    @Override
    public void inject(FilterReportController filterReportController) {
        MethodCollector.i(82746);
        injectFilterReport(filterReportController);
        MethodCollector.o(82746);
    }

    @Override
    public void inject(AutoTestTarget autoTestTarget) {
        MethodCollector.i(82747);
        injectAutoTest(autoTestTarget);
        MethodCollector.o(82747);
    }
    /**
     * Creates one provider per dependency, but no controller is built here, since DoubleCheck
     * defers each factory call until the first get(). Every factory except PreviewSessionFactory
     * depends only on previewModule.
     */
    private void initialize(PreviewModule previewModule, final CameraHandle cameraHandle) {
        MethodCollector.i(82734);
        // Field names follow the supplied types, not the factory names. For example, the
        // ShutterController provider comes from PreviewShutterFactory, but the CameraBgController
        // provider comes from PreviewCallbacksFactory and the SettingView provider comes from
        // PreviewSettingsFactory.
        this.shutterControllerProvider = DoubleCheck.provider(PreviewShutterFactory.create(previewModule));
        this.cameraBgControllerProvider = DoubleCheck.provider(PreviewCallbacksFactory.create(previewModule));
        this.settingViewProvider = DoubleCheck.provider(PreviewSettingsFactory.create(previewModule));
        // Must be assigned before the next line, because PreviewSessionFactory.create receives
        // this provider; if the order were swapped, that factory would be handed null instead of
        // the handle's provider.
        this.cameraHandleProvider = InstanceFactory.create(cameraHandle);
        this.cameraApiControllerProvider = DoubleCheck.provider(PreviewSessionFactory.create(previewModule, this.cameraHandleProvider));
        this.previewStageControllerProvider = DoubleCheck.provider(PreviewTouchHandlerFactory.create(previewModule));
        this.composeCallbackProvider = DoubleCheck.provider(PreviewControllerFactory.create(previewModule));
        // The AutoSavePhotoController provider comes from PreviewEventBusFactory and the
        // PermissionController provider from PreviewOrientationFactory. When tracing where an
        // instance is made, check the factory, not the field name.
        this.autoSavePhotoControllerProvider = DoubleCheck.provider(PreviewEventBusFactory.create(previewModule));
        this.permissionControllerProvider = DoubleCheck.provider(PreviewOrientationFactory.create(previewModule));
        // Likewise, the ChildEventHandler provider comes from PreviewFilterFactory, the
        // ExposureController provider from PreviewRecorderFactory, and the ReportListener provider
        // from PreviewLayoutFactory.
        this.childEventHandlerProvider = DoubleCheck.provider(PreviewFilterFactory.create(previewModule));
        this.exposureControllerProvider = DoubleCheck.provider(PreviewRecorderFactory.create(previewModule));
        this.reportListenerProvider = DoubleCheck.provider(PreviewLayoutFactory.create(previewModule));
        this.autoTestControllerProvider = DoubleCheck.provider(PreviewAutoTestFactory.create(previewModule));
        MethodCollector.o(82734);
    }

    /**
     * Sets twelve controllers on the page, one from every provider except cameraHandleProvider, so
     * the page holds the same instances that the components get. The SettingView goes in through
     * setSettingController and the PreviewStageController through setCommonMcController.
     */
    private CreatorPreviewPage injectCreatorPreviewPage(CreatorPreviewPage creatorPreviewPage) {
        MethodCollector.i(82748);
        PageInjector.setShutterController(creatorPreviewPage, this.shutterControllerProvider.get());
        PageInjector.setCameraBgController(creatorPreviewPage, this.cameraBgControllerProvider.get());
        PageInjector.setSettingController(creatorPreviewPage, this.settingViewProvider.get());
        PageInjector.setCameraApiController(creatorPreviewPage, this.cameraApiControllerProvider.get());
        PageInjector.setCommonMcController(creatorPreviewPage, this.previewStageControllerProvider.get());
        PageInjector.setComposeCallback(creatorPreviewPage, this.composeCallbackProvider.get());
        PageInjector.setAutoSavePhotoController(creatorPreviewPage, this.autoSavePhotoControllerProvider.get());
        PageInjector.setPermissionController(creatorPreviewPage, this.permissionControllerProvider.get());
        PageInjector.setChildEventHandler(creatorPreviewPage, this.childEventHandlerProvider.get());
        PageInjector.setExposureController(creatorPreviewPage, this.exposureControllerProvider.get());
        PageInjector.setReportController(creatorPreviewPage, this.reportListenerProvider.get());
        PageInjector.setAutoTestController(creatorPreviewPage, this.autoTestControllerProvider.get());
        MethodCollector.o(82748);
        return creatorPreviewPage;
    }

    /**
     * Gives CameraApiComponent nine controllers. It gets neither the ICameraApiController itself
     * nor the AutoSavePhotoController or the AutoTestController. ComposeCallback arrives as the
     * bridge controller and ChildEventHandler as the deep-link controller.
     */
    private CameraApiComponent injectCameraApi(CameraApiComponent cameraApi) {
        MethodCollector.i(82749);
        PreviewInjector.injectShutterController(cameraApi, this.shutterControllerProvider.get());
        PreviewInjector.injectCommonMcController(cameraApi, this.previewStageControllerProvider.get());
        PreviewInjector.injectSettingController(cameraApi, this.settingViewProvider.get());
        PreviewInjector.injectCameraBgController(cameraApi, this.cameraBgControllerProvider.get());
        PreviewInjector.injectBridgeController(cameraApi, this.composeCallbackProvider.get());
        PreviewInjector.injectPermissionController(cameraApi, this.permissionControllerProvider.get());
        PreviewInjector.injectDeepLinkController(cameraApi, this.childEventHandlerProvider.get());
        PreviewInjector.injectExposureController(cameraApi, this.exposureControllerProvider.get());
        PreviewInjector.injectReportController(cameraApi, this.reportListenerProvider.get());
        MethodCollector.o(82749);
        return cameraApi;
    }

    /**
     * Sets four controllers through PreviewBinder on the object the caller passed in; this object
     * is not taken from autoSavePhotoControllerProvider.
     */
    private AutoSavePhotoControllerImpl injectAutoSavePhotoController(AutoSavePhotoControllerImpl autoSavePhotoController) {
        MethodCollector.i(82750);
        PreviewBinder.setCameraApiController(autoSavePhotoController, this.cameraApiControllerProvider.get());
        PreviewBinder.setSettingController(autoSavePhotoController, this.settingViewProvider.get());
        PreviewBinder.setReportController(autoSavePhotoController, this.reportListenerProvider.get());
        PreviewBinder.setCommonMcController(autoSavePhotoController, this.previewStageControllerProvider.get());
        MethodCollector.o(82750);
        return autoSavePhotoController;
    }

    /**
     * ShutterComponent receives six controllers but not the ShutterController, which the page,
     * CameraApiComponent and others get from shutterControllerProvider.
     */
    private ShutterComponent injectShutter(ShutterComponent shutterComponent) {
        MethodCollector.i(82751);
        ShutterInjector.setCameraApiController(shutterComponent, this.cameraApiControllerProvider.get());
        ShutterInjector.setReportController(shutterComponent, this.reportListenerProvider.get());
        ShutterInjector.setBridgeController(shutterComponent, this.composeCallbackProvider.get());
        ShutterInjector.setCommonMcController(shutterComponent, this.previewStageControllerProvider.get());
        ShutterInjector.setSettingController(shutterComponent, this.settingViewProvider.get());
        ShutterInjector.setCameraBgController(shutterComponent, this.cameraBgControllerProvider.get());
        MethodCollector.o(82751);
        return shutterComponent;
    }

    /**
     * Exposure needs only the camera API controller and the shared PreviewStageController, which
     * is passed as the common controller.
     */
    private ExposureComponent injectExposure(ExposureComponent exposureComponent) {
        MethodCollector.i(82752);
        ExposureHolderInjector.setCameraApiController(exposureComponent, this.cameraApiControllerProvider.get());
        ExposureHolderInjector.setCommonMcController(exposureComponent, this.previewStageControllerProvider.get());
        MethodCollector.o(82752);
        return exposureComponent;
    }

    /**
     * Binds seven controllers through SettingFieldInjector's bind methods. This target gets no
     * SettingView, ReportListener, ComposeCallback, AutoSavePhotoController or AutoTestController.
     */
    private PreviewSettingPresenter injectSettingPresenter(PreviewSettingPresenter previewSettingPresenter) {
        MethodCollector.i(82753);
        SettingFieldInjector.bindCameraBgController(previewSettingPresenter, this.cameraBgControllerProvider.get());
        SettingFieldInjector.bindShutterController(previewSettingPresenter, this.shutterControllerProvider.get());
        SettingFieldInjector.bindCameraApiController(previewSettingPresenter, this.cameraApiControllerProvider.get());
        SettingFieldInjector.bindPermissionController(previewSettingPresenter, this.permissionControllerProvider.get());
        SettingFieldInjector.bindCommonMcController(previewSettingPresenter, this.previewStageControllerProvider.get());
        SettingFieldInjector.bindDeepLinkController(previewSettingPresenter, this.childEventHandlerProvider.get());
        SettingFieldInjector.bindExposureController(previewSettingPresenter, this.exposureControllerProvider.get());
        MethodCollector.o(82753);
        return previewSettingPresenter;
    }

    /**
     * CameraBgComponent is given only the camera API and setting controllers, not the
     * CameraBgController held in cameraBgControllerProvider.
     */
    private CameraBgComponent injectCameraBg(CameraBgComponent cameraBgComponent) {
        MethodCollector.i(82754);
        CameraPanelInjector.setCameraApiController(cameraBgComponent, this.cameraApiControllerProvider.get());
        CameraPanelInjector.setSettingController(cameraBgComponent, this.settingViewProvider.get());
        MethodCollector.o(82754);
        return cameraBgComponent;
    }

    /**
     * Sets five controllers through FilterPanelInjector. The CameraBgController and ReportListener
     * here are the same instances the page and CameraApiComponent receive.
     */
    private PreviewCallbackController injectPreviewCallback(PreviewCallbackController previewCallbackController) {
        MethodCollector.i(82755);
        FilterPanelInjector.injectSettingController(previewCallbackController, this.settingViewProvider.get());
        FilterPanelInjector.injectShutterController(previewCallbackController, this.shutterControllerProvider.get());
        FilterPanelInjector.injectCameraApiController(previewCallbackController, this.cameraApiControllerProvider.get());
        FilterPanelInjector.injectCameraBgController(previewCallbackController, this.cameraBgControllerProvider.get());
        FilterPanelInjector.injectReportController(previewCallbackController, this.reportListenerProvider.get());
        MethodCollector.o(82755);
        return previewCallbackController;
    }

    /**
     * LooksBridgeController and the page are the only targets given the AutoSavePhotoController.
     */
    private LooksBridgeController injectLooksBridge(LooksBridgeController looksBridgeController) {
        MethodCollector.i(82756);
        PreviewComponentInjector.injectCommonMcController(looksBridgeController, this.previewStageControllerProvider.get());
        PreviewComponentInjector.injectShutterController(looksBridgeController, this.shutterControllerProvider.get());
        PreviewComponentInjector.injectSettingController(looksBridgeController, this.settingViewProvider.get());
        PreviewComponentInjector.injectAutoSavePhotoController(looksBridgeController, this.autoSavePhotoControllerProvider.get());
        PreviewComponentInjector.injectCameraBgController(looksBridgeController, this.cameraBgControllerProvider.get());
        MethodCollector.o(82756);
        return looksBridgeController;
    }

    /**
     * PreviewPermissionController needs nothing but the shared PreviewStageController, set through
     * FilterInjector.
     */
    private PreviewPermissionController injectPermission(PreviewPermissionController previewPermissionController) {
        MethodCollector.i(82757);
        FilterInjector.setCommonMcController(previewPermissionController, this.previewStageControllerProvider.get());
        MethodCollector.o(82757);
        return previewPermissionController;
    }

    /**
     * CreatorDeepLinkController and the page are the only targets given the AutoTestController.
     */
    private CreatorDeepLinkController injectCreatorDeepLink(CreatorDeepLinkController creatorDeepLinkController) {
        MethodCollector.i(82758);
        HudPanelInjector.injectCommonMcController(creatorDeepLinkController, this.previewStageControllerProvider.get());
        HudPanelInjector.injectAutoTestController(creatorDeepLinkController, this.autoTestControllerProvider.get());
        MethodCollector.o(82758);
        return creatorDeepLinkController;
    }

    /**
     * FilterReportController reads only the setting and camera API controllers, set through
     * StateInjector.
     */
    private FilterReportController injectFilterReport(FilterReportController filterReportController) {
        MethodCollector.i(82759);
        StateInjector.setSettingController(filterReportController, this.settingViewProvider.get());
        StateInjector.setCameraApiController(filterReportController, this.cameraApiControllerProvider.get());
        MethodCollector.o(82759);
        return filterReportController;
    }

    /**
     * Like PreviewPermissionController, AutoTestTarget receives only the shared
     * PreviewStageController.
     */
    private AutoTestTarget injectAutoTest(AutoTestTarget autoTestTarget) {
        MethodCollector.i(82760);
        AutoTestInjector.setCommonMcController(autoTestTarget, this.previewStageControllerProvider.get());
        MethodCollector.o(82760);
        return autoTestTarget;
    }

    /**
     * Collects the build inputs. cameraHandle is filled only by setCameraContext, and
     * previewModule only by build() itself.
     */
    private static final class ComponentBuilder implements CreatorComponent.Builder {
        /**
         * Required; it stays null until sceneConfig or setCameraContext is called.
         */
        private CameraHandle cameraHandle;
        /**
         * Optional; it stays null until build() puts a default in its place.
         */
        private PreviewModule previewModule;

        private ComponentBuilder() {
        }

        @Override
        public CreatorComponent.Builder sceneConfig(CameraHandle cameraHandle) {
            MethodCollector.i(82731);
            ComponentBuilder builder = setCameraContext(cameraHandle);
            MethodCollector.o(82731);
            return builder;
        }

        /**
         * Preconditions.checkNotNull throws NullPointerException on null, so a null handle fails
         * here rather than in build(). A later call replaces the earlier handle.
         */
        public ComponentBuilder setCameraContext(CameraHandle cameraHandle) {
            MethodCollector.i(82729);
            this.cameraHandle = Preconditions.checkNotNull(cameraHandle);
            MethodCollector.o(82729);
            return this;
        }

        @Override
        public CreatorComponent build() {
            MethodCollector.i(82730);
            // Falls back to a no-argument PreviewModule. Because the default is stored in the
            // field, repeated build() calls on one builder share that module object while each
            // gets new providers.
            if (this.previewModule == null) {
                this.previewModule = new PreviewModule();
            }
            // Throws IllegalStateException naming CameraHandle when no handle was set. Since the
            // setter already rejects null, this fires only if sceneConfig was never called.
            Preconditions.checkBuilderRequirement(this.cameraHandle, CameraHandle.class);
            CreatorComponent component = new DaggerPreviewComponent(this.previewModule, this.cameraHandle);
            MethodCollector.o(82730);
            return component;
        }
    }
}
