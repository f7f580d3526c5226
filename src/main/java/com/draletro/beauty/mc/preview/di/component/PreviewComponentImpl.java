/*
 * Builds the object graph for the preview screen on Dagger's runtime helpers. An outer component
 * hands out Android activity and fragment injectors. A per-camera subcomponent creates preview
 * controllers and pushes them into objects that already exist. The outer component is made through
 * builder(), which needs an ApplicationModule and an Application before build.
 * getPreviewSubcomponentFactory then gives a fresh builder that needs a CameraHandle. Inside the
 * subcomponent, initialize wraps each module method in a lazy, once-only provider, so every inject
 * method hands its target the same shared controllers through static setter calls on helper
 * classes.
 */
package com.draletro.beauty.mc.preview.di.component;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;

import com.bytedance.corecamera.scene.CameraHandle;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.data.AppInjectors;
import com.draletro.beauty.data.FuApplication;
import com.draletro.beauty.mc.preview.assist.AssistSceneController;
import com.draletro.beauty.mc.preview.autosave.AutoSavePhotoController;
import com.draletro.beauty.mc.preview.autosave.AutoSavePhotoControllerImpl;
import com.draletro.beauty.mc.preview.autosave.PreviewBinder;
import com.draletro.beauty.mc.preview.autotest.AutoTestController;
import com.draletro.beauty.mc.preview.autotest.AutoTestInjector;
import com.draletro.beauty.mc.preview.autotest.AutoTestTarget;
import com.draletro.beauty.mc.preview.base.FilterPanelBinder;
import com.draletro.beauty.mc.preview.base.FilterPanelInjector;
import com.draletro.beauty.mc.preview.base.PreviewOverlayController;
import com.draletro.beauty.mc.preview.base.PreviewStageController;
import com.draletro.beauty.mc.preview.bridge.ComposeCallback;
import com.draletro.beauty.mc.preview.bridge.MainBridgeController;
import com.draletro.beauty.mc.preview.bridge.PreviewComponentInjector;
import com.draletro.beauty.mc.preview.bridge.PreviewSubsystemInjector;
import com.draletro.beauty.mc.preview.business.BusinessController;
import com.draletro.beauty.mc.preview.business.BusinessControllerImpl;
import com.draletro.beauty.mc.preview.business.BusinessPanelInjector;
import com.draletro.beauty.mc.preview.camerabg.CameraBgComponent;
import com.draletro.beauty.mc.preview.camerabg.CameraBgController;
import com.draletro.beauty.mc.preview.camerabg.CameraPanelInjector;
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController;
import com.draletro.beauty.mc.preview.cameratype.MainCameraTypeController;
import com.draletro.beauty.mc.preview.cameratype.CameraTypePanelInjector;
import com.draletro.beauty.mc.preview.control.CameraApiController;
import com.draletro.beauty.mc.preview.control.ICameraApiController;
import com.draletro.beauty.mc.preview.control.PreviewInjector;
import com.draletro.beauty.mc.preview.control.PreviewViewBinder;
import com.draletro.beauty.mc.preview.control.PreviewViewFactory;
import com.draletro.beauty.mc.preview.deeplink.ChildEventHandler;
import com.draletro.beauty.mc.preview.deeplink.MainDeepLinkController;
import com.draletro.beauty.mc.preview.deeplink.HudPanelBinder;
import com.draletro.beauty.mc.preview.deeplink.HudPanelInjector;
import com.draletro.beauty.mc.preview.di.module.ApplicationModule;
import com.draletro.beauty.mc.preview.di.module.CameraModule;
import com.draletro.beauty.mc.preview.di.module.McModule;
import com.draletro.beauty.mc.preview.exposure.ExposureController;
import com.draletro.beauty.mc.preview.exposure.ExposureControllerInjector;
import com.draletro.beauty.mc.preview.exposure.ExposureListener;
import com.draletro.beauty.mc.preview.h5.FilterSceneApi;
import com.draletro.beauty.mc.preview.h5.FilterSceneController;
import com.draletro.beauty.mc.preview.h5.H5Binder;
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel;
import com.draletro.beauty.mc.preview.binding.settings.MusicPanelController;
import com.draletro.beauty.mc.preview.page.FragmentMcController;
import com.draletro.beauty.mc.preview.page.PageFieldsInjector;
import com.draletro.beauty.mc.preview.page.PageInjector;
import com.draletro.beauty.mc.preview.panel.FilterPanelCallback;
import com.draletro.beauty.mc.preview.panel.FilterPanelController;
import com.draletro.beauty.mc.preview.panel.ModuleFieldSetters;
import com.draletro.beauty.mc.preview.panel.PanelFieldSetters;
import com.draletro.beauty.mc.preview.binding.filter.FilterInjector;
import com.draletro.beauty.mc.preview.binding.filter.PermissionController;
import com.draletro.beauty.mc.preview.binding.filter.PreviewPermissionController;
import com.draletro.beauty.mc.preview.report.ModeInjector;
import com.draletro.beauty.mc.preview.report.MainReportController;
import com.draletro.beauty.mc.preview.report.ReportListener;
import com.draletro.beauty.mc.preview.report.StateInjector;
import com.draletro.beauty.mc.preview.setting.PreviewSettingController;
import com.draletro.beauty.mc.preview.setting.SettingFieldBinder;
import com.draletro.beauty.mc.preview.setting.SettingFieldInjector;
import com.draletro.beauty.mc.preview.setting.SettingView;
import com.draletro.beauty.mc.preview.shutter.ShutterController;
import com.draletro.beauty.mc.preview.shutter.module.control.ShutterInjector;
import com.draletro.beauty.mc.preview.shutter.module.main.MainShutterController;
import com.draletro.beauty.mc.preview.shutter.module.main.ShutterFieldSetters;
import com.draletro.beauty.mc.preview.sidebar.SideBarController;
import com.draletro.beauty.mc.preview.sidebar.SidebarController;
import com.draletro.beauty.mc.preview.binding.panel.PanelInjector;
import com.draletro.beauty.mc.preview.binding.panel.TipsPanel;
import com.draletro.beauty.mc.preview.binding.panel.UserGuideController;
import com.draletro.beauty.operation.OperationController;
import com.draletro.beauty.operation.OperationLifecycle;
import com.draletro.beauty.operation.OperationPanelInjector;
import com.ss.android.ugc.inject.android.support.AndroidInjector;
import com.ss.android.ugc.inject.android.support.AndroidInjectorFactory;
import com.ss.android.ugc.inject.android.delegate.UgcDelegate;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Set;

import javax.inject.Provider;

/**
 * Outer component. It holds only the ApplicationModule it was built with. The injectors and
 * subcomponent builders it returns are created anew on each call, and none of them is cached in a
 * field.
 */
public final class PreviewComponentImpl implements PreviewComponent {
    /**
     * Source of the startup delegate placed in every injector's delegate set. It is assigned once
     * in the constructor and read again on each activityInjectorSet call.
     */
    private final ApplicationModule applicationModule;

    /**
     * Builder for one per-camera subcomponent. Each getPreviewSubcomponentFactory call creates a
     * new one, so a camera handle set on one builder never reaches another. As a non-static inner
     * class it also keeps a reference to the outer component.
     */
    private final class PreviewSubcomponentBuilder implements McComponent.PreviewSubcomponentFactory {
        /**
         * Required input. build fails through checkBuilderRequirement while this is still null,
         * and the setter rejects null up front.
         */
        private CameraHandle cameraContext;
        /**
         * Stays null until the first build call, which creates it. Nothing else in this class
         * assigns it.
         */
        private CameraModule cameraModule;
        private McModule previewModule;

        /**
         * Entry point from the factory interface. It delegates to setCameraContext and returns
         * this same builder, so the caller can chain build() on the result.
         */
        @Override
        public McComponent.PreviewSubcomponentFactory create(CameraHandle cameraHandle) {
            // Every method brackets its body with MethodCollector.i and MethodCollector.o,
            // carrying the same number. There is no try/finally, so an exception thrown inside a
            // body skips the matching o call.
            MethodCollector.i(83544);
            PreviewSubcomponentBuilder setCameraContext = setCameraContext(cameraHandle);
            MethodCollector.o(83544);
            return setCameraContext;
        }

        /**
         * Private, so the only way to get one is the outer component's
         * getPreviewSubcomponentFactory.
         */
        private PreviewSubcomponentBuilder() {
        }

        /**
         * checkNotNull throws NullPointerException at once for a null handle, so the failure shows
         * here rather than at build. A second call replaces the handle stored by the first.
         */
        public PreviewSubcomponentBuilder setCameraContext(CameraHandle cameraHandle) {
            MethodCollector.i(83542);
            this.cameraContext = Preconditions.checkNotNull(cameraHandle);
            MethodCollector.o(83542);
            return this;
        }

        /**
         * A repeated build on the same builder reuses the modules created by the first call,
         * because they are no longer null. It still returns a new PreviewSubcomponentImpl with its
         * own providers, so the two subcomponents hold separate controller instances.
         */
        @Override
        public McComponent build() {
            MethodCollector.i(83543);
            // The modules are created on demand. Since nothing else assigns them, every
            // subcomponent gets its own McModule and CameraModule.
            if (this.previewModule == null) {
                this.previewModule = new McModule();
            }
            if (this.cameraModule == null) {
                this.cameraModule = new CameraModule();
            }
            // Runs after the modules are filled. With no handle set, checkBuilderRequirement
            // throws IllegalStateException naming CameraHandle, and no subcomponent is created.
            Preconditions.checkBuilderRequirement(this.cameraContext, CameraHandle.class);
            PreviewSubcomponentImpl previewSubcomponentImpl = new PreviewSubcomponentImpl(this.previewModule, this.cameraModule, this.cameraContext);
            MethodCollector.o(83543);
            return previewSubcomponentImpl;
        }
    }

    /**
     * Per-camera scope. Every provider except the camera handle is wrapped in DoubleCheck. Each
     * one therefore yields a single instance for the life of this subcomponent, and every inject
     * method below receives those same instances. initialize() shows which factory backs which
     * field.
     */
    private final class PreviewSubcomponentImpl implements McComponent {
        /**
         * Every provider field is set exactly once by initialize, which the constructor calls.
         * After that the fields are only read by the inject methods. Their declaration order has
         * no effect.
         */
        private Provider<OperationLifecycle> operationControllerProvider;
        private Provider<CameraTypeController> cameraTypeControllerProvider;
        /**
         * Wraps the builder's handle in an InstanceFactory. It is the only provider here without
         * DoubleCheck, since it returns that one object on every get anyway.
         */
        private Provider<CameraHandle> cameraHandleProvider;
        private Provider<BusinessController> businessControllerProvider;
        private Provider<CameraBgController> cameraBgControllerProvider;
        private Provider<AutoSavePhotoController> autoSavePhotoControllerProvider;
        private Provider<PermissionController> permissionControllerProvider;
        private Provider<MusicPanel> musicPanelProvider;
        private Provider<ChildEventHandler> childEventHandlerProvider;
        private Provider<AutoTestController> autoTestControllerProvider;
        /**
         * Yields the shared FilterPanelController. Nearly every target in this subcomponent
         * receives it, including the music panel, sidebar, business, exposure and tips-panel
         * targets.
         */
        private Provider<FilterPanelController> panelControllerProvider;
        /**
         * Holds the engine that providePreviewEngine builds from the camera handle.
         * MainCameraTypeController is the one target that does not get this instance, because it
         * receives a freshly built CameraApiController from cameraApiController().
         */
        private Provider<ICameraApiController> cameraApiControllerProvider;
        private Provider<UserGuideController> userGuideControllerProvider;
        private Provider<ReportListener> reportListenerProvider;
        private Provider<SettingView> settingViewProvider;
        /**
         * Kept apart from cameraHandleProvider so that cameraApiController() can pass the raw
         * handle to PreviewViewFactory.create.
         */
        private final CameraHandle cameraContext;
        private Provider<AssistSceneController> assistSceneControllerProvider;
        private Provider<PreviewStageController> previewStageControllerProvider;
        private Provider<ComposeCallback> composeCallbackProvider;
        private Provider<SideBarController> sideBarControllerProvider;
        private Provider<ExposureController> exposureControllerProvider;
        private Provider<FilterSceneApi> filterSceneApiProvider;
        private Provider<ShutterController> shutterControllerProvider;

        /**
         * Does the same work as the outer inject(FuApplication). It installs freshly built
         * activity and fragment injectors from the enclosing component, so no camera-specific
         * binding reaches the application.
         */
        @Override
        public void inject(FuApplication fuApplication) {
            MethodCollector.i(83570);
            injectApplication(fuApplication);
            MethodCollector.o(83570);
        }

        /**
         * Uses PreviewComponentImpl.this because the injectors belong to the outer component. Each
         * call builds two new injectors and asks applicationModule for the startup delegate twice.
         */
        private FuApplication injectApplication(FuApplication fuApplication) {
            MethodCollector.i(83593);
            AppInjectors.injectActivity(fuApplication, PreviewComponentImpl.this.activityInjector());
            AppInjectors.injectFragment(fuApplication, PreviewComponentImpl.this.fragmentInjector());
            MethodCollector.o(83593);
            return fuApplication;
        }

        /**
         * Like every public inject method here, it delegates to a private helper and discards the
         * target that helper returns.
         */
        @Override
        public void injectAssistScene(AssistSceneController assistSceneController) {
            MethodCollector.i(83569);
            injectActivityPanel(assistSceneController);
            MethodCollector.o(83569);
        }

        /**
         * Nine setter calls, each fetching a scoped controller. The first get on any provider runs
         * its module method, so this call may create controllers that no earlier injection needed.
         * No step depends on an earlier one; only the camera API provider reads another provider,
         * and that is the handle.
         */
        private AssistSceneController injectActivityPanel(AssistSceneController assistSceneController) {
            MethodCollector.i(83592);
            // setCommonMcController receives the PreviewStageController. The same stage instance
            // reaches many other targets through setters of the same name.
            com.draletro.beauty.mc.preview.assist.PreviewInjector.setCommonMcController(assistSceneController, this.previewStageControllerProvider.get());
            com.draletro.beauty.mc.preview.assist.PreviewInjector.setCameraTypeController(assistSceneController, this.cameraTypeControllerProvider.get());
            com.draletro.beauty.mc.preview.assist.PreviewInjector.setCameraApiController(assistSceneController, this.cameraApiControllerProvider.get());
            com.draletro.beauty.mc.preview.assist.PreviewInjector.setSideBarController(assistSceneController, this.sideBarControllerProvider.get());
            com.draletro.beauty.mc.preview.assist.PreviewInjector.setShutterController(assistSceneController, this.shutterControllerProvider.get());
            com.draletro.beauty.mc.preview.assist.PreviewInjector.setSettingController(assistSceneController, this.settingViewProvider.get());
            com.draletro.beauty.mc.preview.assist.PreviewInjector.setAutoSavePhotoController(assistSceneController, this.autoSavePhotoControllerProvider.get());
            com.draletro.beauty.mc.preview.assist.PreviewInjector.setCameraBgController(assistSceneController, this.cameraBgControllerProvider.get());
            // setMusicController receives the shared MusicPanel instance.
            com.draletro.beauty.mc.preview.assist.PreviewInjector.setMusicController(assistSceneController, this.musicPanelProvider.get());
            MethodCollector.o(83592);
            return assistSceneController;
        }

        @Override
        public void inject(MusicPanelController musicPanelController) {
            MethodCollector.i(83567);
            injectMusicPanelController(musicPanelController);
            MethodCollector.o(83567);
        }

        /**
         * Five setters: camera API, filter panel, setting view, camera type and sidebar. This
         * target is not handed the MusicPanel binding.
         */
        private MusicPanelController injectMusicPanelController(MusicPanelController musicPanelController) {
            MethodCollector.i(83590);
            com.draletro.beauty.mc.preview.binding.settings.SettingsInjector.setCameraApiController(musicPanelController, this.cameraApiControllerProvider.get());
            com.draletro.beauty.mc.preview.binding.settings.SettingsInjector.setFilterPanelController(musicPanelController, this.panelControllerProvider.get());
            com.draletro.beauty.mc.preview.binding.settings.SettingsInjector.setSettingController(musicPanelController, this.settingViewProvider.get());
            com.draletro.beauty.mc.preview.binding.settings.SettingsInjector.setCameraTypeController(musicPanelController, this.cameraTypeControllerProvider.get());
            com.draletro.beauty.mc.preview.binding.settings.SettingsInjector.setSideBarController(musicPanelController, this.sideBarControllerProvider.get());
            MethodCollector.o(83590);
            return musicPanelController;
        }

        @Override
        public void inject(SidebarController sidebarController) {
            MethodCollector.i(83568);
            injectSidebarController(sidebarController);
            MethodCollector.o(83568);
        }

        /**
         * The target type SidebarController differs from the SideBarController binding, and that
         * binding is not set here. The target gets the camera API, setting view, music panel,
         * filter panel and camera background instances.
         */
        private SidebarController injectSidebarController(SidebarController sidebarController) {
            MethodCollector.i(83591);
            com.draletro.beauty.mc.preview.sidebar.SidebarFieldSetters.setCameraApiController(sidebarController, this.cameraApiControllerProvider.get());
            com.draletro.beauty.mc.preview.sidebar.SidebarFieldSetters.setSettingController(sidebarController, this.settingViewProvider.get());
            com.draletro.beauty.mc.preview.sidebar.SidebarFieldSetters.setMusicController(sidebarController, this.musicPanelProvider.get());
            com.draletro.beauty.mc.preview.sidebar.SidebarFieldSetters.setFilterController(sidebarController, this.panelControllerProvider.get());
            com.draletro.beauty.mc.preview.sidebar.SidebarFieldSetters.setCameraBgController(sidebarController, this.cameraBgControllerProvider.get());
            MethodCollector.o(83591);
            return sidebarController;
        }

        /**
         * Stores the handle before initialize runs, because cameraApiController() reads this field
         * later. Constructing the subcomponent only builds providers; no module method runs yet.
         */
        private PreviewSubcomponentImpl(McModule previewModule, CameraModule cameraModule, CameraHandle cameraHandle) {
            MethodCollector.i(83545);
            this.cameraContext = cameraHandle;
            initialize(previewModule, cameraModule, cameraHandle);
            MethodCollector.o(83545);
        }

        /**
         * Delegates to injectOperationController.
         */
        @Override
        public void inject(OperationController operationController) {
            MethodCollector.i(83566);
            injectOperationController(operationController);
            MethodCollector.o(83566);
        }

        /**
         * The order matters only for cameraHandleProvider. It must be created before
         * cameraApiControllerProvider, whose factory takes it as a dependency. Otherwise the factory
         * would capture a null provider. The other providers are independent of one another.
         */
        /**
         * One instance per subcomponent: the module method runs on the first get only.
         */
        private <T> Provider<T> scoped(Provider<T> provider) {
            // DoubleCheck locks on the first get, so concurrent callers still see one instance. If
            // the module method throws, nothing is cached and the next get tries again.
            return DoubleCheck.provider(provider);
        }

        /**
         * Builds lambdas only. The lambda for cameraApiControllerProvider reads
         * this.cameraHandleProvider when it is first evaluated, and that can only happen after
         * initialize has returned with every field set. The lambdas capture previewModule and
         * cameraModule, so both modules stay reachable for as long as the providers do.
         */
        private void initialize(McModule previewModule, CameraModule cameraModule, CameraHandle cameraHandle) {
            MethodCollector.i(83547);
            // Most of these lambdas call a McModule method with no arguments. The result is cached
            // by DoubleCheck on the first get.
            this.shutterControllerProvider = scoped(() -> previewModule.provideShutterFeature());
            this.cameraBgControllerProvider = scoped(() -> previewModule.provideCameraBg());
            this.settingViewProvider = scoped(() -> previewModule.provideSettingFeature());
            // InstanceFactory returns the given handle on every get. It also rejects null, which
            // the builder has already ruled out.
            this.cameraHandleProvider = InstanceFactory.create(cameraHandle);
            // The only provider that draws on another. On the first get it fetches the handle and
            // passes it to providePreviewEngine, and every later get returns that cached engine
            // without calling the module again.
            this.cameraApiControllerProvider = scoped(() -> previewModule.providePreviewEngine(this.cameraHandleProvider.get()));
            this.previewStageControllerProvider = scoped(() -> previewModule.providePreviewStage());
            this.composeCallbackProvider = scoped(() -> previewModule.provideBridge());
            this.autoSavePhotoControllerProvider = scoped(() -> previewModule.provideAutoSavePhoto());
            this.permissionControllerProvider = scoped(() -> previewModule.providePermission());
            this.childEventHandlerProvider = scoped(() -> previewModule.provideDeepLink());
            this.exposureControllerProvider = scoped(() -> previewModule.provideExposure());
            this.reportListenerProvider = scoped(() -> previewModule.provideReport());
            this.autoTestControllerProvider = scoped(() -> previewModule.provideAutoTestFeature());
            this.panelControllerProvider = scoped(() -> previewModule.providePanelFeature());
            this.businessControllerProvider = scoped(() -> previewModule.provideBusinessFeature());
            this.userGuideControllerProvider = scoped(() -> previewModule.provideUserGuide());
            this.cameraTypeControllerProvider = scoped(() -> previewModule.provideCameraTypeFeature());
            this.filterSceneApiProvider = scoped(() -> previewModule.provideHtml5Feature());
            this.musicPanelProvider = scoped(() -> previewModule.provideMusicPanel());
            this.operationControllerProvider = scoped(() -> previewModule.provideOperation());
            this.sideBarControllerProvider = scoped(() -> previewModule.provideSidebarFeature());
            // The only binding drawn from CameraModule. All the others come from McModule.
            this.assistSceneControllerProvider = scoped(() -> cameraModule.provideMiscAction());
            MethodCollector.o(83547);
        }

        /**
         * Delegates to injectAutoSavePhotoControllerImpl.
         */
        @Override
        public void inject(AutoSavePhotoControllerImpl autoSavePhotoControllerImpl) {
            MethodCollector.i(83551);
            injectAutoSavePhotoControllerImpl(autoSavePhotoControllerImpl);
            MethodCollector.o(83551);
        }

        /**
         * Delegates to injectAutoTestTarget.
         */
        @Override
        public void inject(AutoTestTarget autoTestTarget) {
            MethodCollector.i(83565);
            injectAutoTestTarget(autoTestTarget);
            MethodCollector.o(83565);
        }

        /**
         * Delegates to injectExposureListener.
         */
        @Override
        public void inject(ExposureListener exposureListener) {
            MethodCollector.i(83553);
            injectExposureListener(exposureListener);
            MethodCollector.o(83553);
        }

        /**
         * Delegates to injectBusinessControllerImpl.
         */
        @Override
        public void inject(BusinessControllerImpl businessControllerImpl) {
            MethodCollector.i(83554);
            injectBusinessControllerImpl(businessControllerImpl);
            MethodCollector.o(83554);
        }

        /**
         * Delegates to injectTipsPanel.
         */
        @Override
        public void inject(TipsPanel tipsPanel) {
            MethodCollector.i(83555);
            injectTipsPanel(tipsPanel);
            MethodCollector.o(83555);
        }

        /**
         * Four setters. The report slot takes the ReportListener binding and the common slot takes
         * the PreviewStageController, both the same instances other targets receive.
         */
        private AutoSavePhotoControllerImpl injectAutoSavePhotoControllerImpl(AutoSavePhotoControllerImpl autoSavePhotoControllerImpl) {
            MethodCollector.i(83574);
            PreviewBinder.setCameraApiController(autoSavePhotoControllerImpl, this.cameraApiControllerProvider.get());
            PreviewBinder.setSettingController(autoSavePhotoControllerImpl, this.settingViewProvider.get());
            PreviewBinder.setReportController(autoSavePhotoControllerImpl, this.reportListenerProvider.get());
            PreviewBinder.setCommonMcController(autoSavePhotoControllerImpl, this.previewStageControllerProvider.get());
            MethodCollector.o(83574);
            return autoSavePhotoControllerImpl;
        }

        @Override
        public void inject(CameraBgComponent cameraBgComponent) {
            MethodCollector.i(83557);
            injectCameraBgComponent(cameraBgComponent);
            MethodCollector.o(83557);
        }

        /**
         * Only the camera API and setting view instances. This target gets neither the camera
         * background binding nor the shutter.
         */
        private CameraBgComponent injectCameraBgComponent(CameraBgComponent cameraBgComponent) {
            MethodCollector.i(83580);
            CameraPanelInjector.setCameraApiController(cameraBgComponent, this.cameraApiControllerProvider.get());
            CameraPanelInjector.setSettingController(cameraBgComponent, this.settingViewProvider.get());
            MethodCollector.o(83580);
            return cameraBgComponent;
        }

        /**
         * A single setter, so injecting an AutoTestTarget creates at most the stage controller, if
         * it does not exist yet.
         */
        private AutoTestTarget injectAutoTestTarget(AutoTestTarget autoTestTarget) {
            MethodCollector.i(83588);
            AutoTestInjector.setCommonMcController(autoTestTarget, this.previewStageControllerProvider.get());
            MethodCollector.o(83588);
            return autoTestTarget;
        }

        /**
         * Delegates to injectFilterPanelCallback.
         */
        @Override
        public void inject(FilterPanelCallback filterPanelCallback) {
            MethodCollector.i(83550);
            injectFilterPanelCallback(filterPanelCallback);
            MethodCollector.o(83550);
        }

        /**
         * Injects a CameraApiController that the caller built. The injector does not hand this
         * object to any other target, and the shared cameraApiControllerProvider value still comes
         * from providePreviewEngine.
         */
        @Override
        public void inject(CameraApiController cameraApiController) {
            MethodCollector.i(83549);
            injectPreviewView(cameraApiController);
            MethodCollector.o(83549);
        }

        /**
         * A single setter that supplies the shared filter panel controller.
         */
        private BusinessControllerImpl injectBusinessControllerImpl(BusinessControllerImpl businessControllerImpl) {
            MethodCollector.i(83577);
            BusinessPanelInjector.setFilterPanelController(businessControllerImpl, this.panelControllerProvider.get());
            MethodCollector.o(83577);
            return businessControllerImpl;
        }

        /**
         * Ten controllers split across two helper classes. PreviewComponentInjector sets the
         * stage, shutter, setting, auto-save and camera background instances.
         * PreviewSubsystemInjector sets camera type, filter panel, filter scene, music and
         * sidebar. The ComposeCallback binding is not among them.
         */
        private MainBridgeController injectMainBridgeController(MainBridgeController mainBridgeController) {
            MethodCollector.i(83583);
            PreviewComponentInjector.injectCommonMcController(mainBridgeController, this.previewStageControllerProvider.get());
            PreviewComponentInjector.injectShutterController(mainBridgeController, this.shutterControllerProvider.get());
            PreviewComponentInjector.injectSettingController(mainBridgeController, this.settingViewProvider.get());
            PreviewComponentInjector.injectAutoSavePhotoController(mainBridgeController, this.autoSavePhotoControllerProvider.get());
            PreviewComponentInjector.injectCameraBgController(mainBridgeController, this.cameraBgControllerProvider.get());
            PreviewSubsystemInjector.injectCameraType(mainBridgeController, this.cameraTypeControllerProvider.get());
            PreviewSubsystemInjector.injectPanel(mainBridgeController, this.panelControllerProvider.get());
            PreviewSubsystemInjector.injectFilterSceneApi(mainBridgeController, this.filterSceneApiProvider.get());
            PreviewSubsystemInjector.injectMusicController(mainBridgeController, this.musicPanelProvider.get());
            PreviewSubsystemInjector.injectSidebar(mainBridgeController, this.sideBarControllerProvider.get());
            MethodCollector.o(83583);
            return mainBridgeController;
        }

        /**
         * Delegates to injectMainShutterController.
         */
        @Override
        public void inject(MainShutterController mainShutterController) {
            MethodCollector.i(83552);
            injectMainShutterController(mainShutterController);
            MethodCollector.o(83552);
        }

        /**
         * Delegates to injectMainCameraTypeController.
         */
        @Override
        public void inject(MainCameraTypeController mainCameraTypeController) {
            MethodCollector.i(83558);
            injectMainCameraTypeController(mainCameraTypeController);
            MethodCollector.o(83558);
        }

        /**
         * Delegates to injectMainReportController.
         */
        @Override
        public void inject(MainReportController mainReportController) {
            MethodCollector.i(83564);
            injectMainReportController(mainReportController);
            MethodCollector.o(83564);
        }

        /**
         * StateInjector sets the setting view and camera API instances. ModeInjector sets camera
         * type, music, sidebar and assist scene.
         */
        private MainReportController injectMainReportController(MainReportController mainReportController) {
            MethodCollector.i(83587);
            StateInjector.setSettingController(mainReportController, this.settingViewProvider.get());
            StateInjector.setCameraApiController(mainReportController, this.cameraApiControllerProvider.get());
            ModeInjector.setCameraTypeController(mainReportController, this.cameraTypeControllerProvider.get());
            ModeInjector.setMusicController(mainReportController, this.musicPanelProvider.get());
            ModeInjector.setSidebarController(mainReportController, this.sideBarControllerProvider.get());
            // The assist-scene instance comes from CameraModule. All the other bindings set here
            // come from McModule.
            ModeInjector.setAssistSceneController(mainReportController, this.assistSceneControllerProvider.get());
            MethodCollector.o(83587);
            return mainReportController;
        }

        /**
         * Delegates to injectFragmentMcController.
         */
        @Override
        public void inject(FragmentMcController fragmentMcController) {
            MethodCollector.i(83548);
            injectFragmentMcController(fragmentMcController);
            MethodCollector.o(83548);
        }

        /**
         * The widest injection in this class, with 21 setters that cover every shared binding
         * except the camera handle. A single call therefore creates every controller of this
         * subcomponent that does not exist yet. It also fixes which instances all later targets
         * will share.
         */
        private FragmentMcController injectFragmentMcController(FragmentMcController fragmentMcController) {
            MethodCollector.i(83571);
            PageInjector.setShutterController(fragmentMcController, this.shutterControllerProvider.get());
            PageInjector.setCameraBgController(fragmentMcController, this.cameraBgControllerProvider.get());
            PageInjector.setSettingController(fragmentMcController, this.settingViewProvider.get());
            PageInjector.setCameraApiController(fragmentMcController, this.cameraApiControllerProvider.get());
            PageInjector.setCommonMcController(fragmentMcController, this.previewStageControllerProvider.get());
            PageInjector.setComposeCallback(fragmentMcController, this.composeCallbackProvider.get());
            PageInjector.setAutoSavePhotoController(fragmentMcController, this.autoSavePhotoControllerProvider.get());
            // The permission slot is filled from permissionControllerProvider, which
            // PreviewListenerFactory backs.
            PageInjector.setPermissionController(fragmentMcController, this.permissionControllerProvider.get());
            PageInjector.setChildEventHandler(fragmentMcController, this.childEventHandlerProvider.get());
            // The exposure slot is filled from exposureControllerProvider, which PreviewSourceFactory
            // backs.
            PageInjector.setExposureController(fragmentMcController, this.exposureControllerProvider.get());
            PageInjector.setReportController(fragmentMcController, this.reportListenerProvider.get());
            PageInjector.setAutoTestController(fragmentMcController, this.autoTestControllerProvider.get());
            PageFieldsInjector.setPanelController(fragmentMcController, this.panelControllerProvider.get());
            PageFieldsInjector.setBusinessModule(fragmentMcController, this.businessControllerProvider.get());
            PageFieldsInjector.setUserGuideController(fragmentMcController, this.userGuideControllerProvider.get());
            PageFieldsInjector.setCameraTypeController(fragmentMcController, this.cameraTypeControllerProvider.get());
            PageFieldsInjector.setFilterSceneApi(fragmentMcController, this.filterSceneApiProvider.get());
            PageFieldsInjector.setMusicPanel(fragmentMcController, this.musicPanelProvider.get());
            PageFieldsInjector.setOperationLifecycle(fragmentMcController, this.operationControllerProvider.get());
            PageFieldsInjector.setSidebarController(fragmentMcController, this.sideBarControllerProvider.get());
            PageFieldsInjector.setAssistSceneController(fragmentMcController, this.assistSceneControllerProvider.get());
            MethodCollector.o(83571);
            return fragmentMcController;
        }

        /**
         * Delegates to injectMainDeepLinkController.
         */
        @Override
        public void inject(MainDeepLinkController mainDeepLinkController) {
            MethodCollector.i(83563);
            injectMainDeepLinkController(mainDeepLinkController);
            MethodCollector.o(83563);
        }

        /**
         * Delegates to injectMainBridgeController.
         */
        @Override
        public void inject(MainBridgeController mainBridgeController) {
            MethodCollector.i(83560);
            injectMainBridgeController(mainBridgeController);
            MethodCollector.o(83560);
        }

        /**
         * HudPanelInjector sets the stage and auto-test controllers. HudPanelBinder sets six more:
         * filter panel, camera type, shutter, operation, music and setting view.
         */
        private MainDeepLinkController injectMainDeepLinkController(MainDeepLinkController mainDeepLinkController) {
            MethodCollector.i(83586);
            HudPanelInjector.injectCommonMcController(mainDeepLinkController, this.previewStageControllerProvider.get());
            HudPanelInjector.injectAutoTestController(mainDeepLinkController, this.autoTestControllerProvider.get());
            HudPanelBinder.injectFilterPanelController(mainDeepLinkController, this.panelControllerProvider.get());
            HudPanelBinder.injectCameraTypeController(mainDeepLinkController, this.cameraTypeControllerProvider.get());
            HudPanelBinder.injectShutterController(mainDeepLinkController, this.shutterControllerProvider.get());
            HudPanelBinder.injectOperationController(mainDeepLinkController, this.operationControllerProvider.get());
            HudPanelBinder.injectMusicController(mainDeepLinkController, this.musicPanelProvider.get());
            HudPanelBinder.injectSettingController(mainDeepLinkController, this.settingViewProvider.get());
            MethodCollector.o(83586);
            return mainDeepLinkController;
        }

        /**
         * Delegates to injectPreviewOverlayController.
         */
        @Override
        public void inject(PreviewOverlayController previewOverlayController) {
            MethodCollector.i(83559);
            injectPreviewOverlayController(previewOverlayController);
            MethodCollector.o(83559);
        }

        /**
         * Delegates to injectPreviewSettingController.
         */
        @Override
        public void inject(PreviewSettingController previewSettingController) {
            MethodCollector.i(83556);
            injectPreviewSettingController(previewSettingController);
            MethodCollector.o(83556);
        }

        /**
         * Delegates to injectPreviewPermissionController.
         */
        @Override
        public void inject(PreviewPermissionController previewPermissionController) {
            MethodCollector.i(83562);
            injectPreviewPermissionController(previewPermissionController);
            MethodCollector.o(83562);
        }

        /**
         * A single setter that supplies the shared PreviewStageController.
         */
        private PreviewPermissionController injectPreviewPermissionController(PreviewPermissionController previewPermissionController) {
            MethodCollector.i(83585);
            FilterInjector.setCommonMcController(previewPermissionController, this.previewStageControllerProvider.get());
            MethodCollector.o(83585);
            return previewPermissionController;
        }

        /**
         * Six setters. setDeeplinkController receives the ChildEventHandler instance, and the
         * settings slot receives the SettingView.
         */
        private OperationController injectOperationController(OperationController operationController) {
            MethodCollector.i(83589);
            OperationPanelInjector.setFilterController(operationController, this.panelControllerProvider.get());
            OperationPanelInjector.setCameraTypeController(operationController, this.cameraTypeControllerProvider.get());
            OperationPanelInjector.setDeeplinkController(operationController, this.childEventHandlerProvider.get());
            OperationPanelInjector.setSettingsController(operationController, this.settingViewProvider.get());
            OperationPanelInjector.setUserGuideController(operationController, this.userGuideControllerProvider.get());
            OperationPanelInjector.setShutterController(operationController, this.shutterControllerProvider.get());
            MethodCollector.o(83589);
            return operationController;
        }

        /**
         * Fourteen bindings. FilterPanelInjector sets the setting, shutter, camera API, camera
         * background and report instances. FilterPanelBinder sets the remaining nine, ending with
         * the assist scene instance.
         */
        private PreviewOverlayController injectPreviewOverlayController(PreviewOverlayController previewOverlayController) {
            MethodCollector.i(83582);
            FilterPanelInjector.injectSettingController(previewOverlayController, this.settingViewProvider.get());
            FilterPanelInjector.injectShutterController(previewOverlayController, this.shutterControllerProvider.get());
            FilterPanelInjector.injectCameraApiController(previewOverlayController, this.cameraApiControllerProvider.get());
            FilterPanelInjector.injectCameraBgController(previewOverlayController, this.cameraBgControllerProvider.get());
            FilterPanelInjector.injectReportController(previewOverlayController, this.reportListenerProvider.get());
            FilterPanelBinder.injectFilterPanelController(previewOverlayController, this.panelControllerProvider.get());
            FilterPanelBinder.injectFilterSceneApi(previewOverlayController, this.filterSceneApiProvider.get());
            FilterPanelBinder.injectBusinessFilterController(previewOverlayController, this.businessControllerProvider.get());
            FilterPanelBinder.injectCameraTypeController(previewOverlayController, this.cameraTypeControllerProvider.get());
            FilterPanelBinder.injectUserGuideController(previewOverlayController, this.userGuideControllerProvider.get());
            FilterPanelBinder.injectOperationController(previewOverlayController, this.operationControllerProvider.get());
            FilterPanelBinder.injectMusicController(previewOverlayController, this.musicPanelProvider.get());
            FilterPanelBinder.injectSideBarController(previewOverlayController, this.sideBarControllerProvider.get());
            FilterPanelBinder.injectAssistSceneController(previewOverlayController, this.assistSceneControllerProvider.get());
            MethodCollector.o(83582);
            return previewOverlayController;
        }

        /**
         * Fourteen setter calls cover thirteen distinct bindings. setBridgeController receives the
         * ComposeCallback instance. The camera background slot is filled from
         * cameraBgControllerProvider, not from the stage provider.
         */
        private MainShutterController injectMainShutterController(MainShutterController mainShutterController) {
            MethodCollector.i(83575);
            ShutterInjector.setCameraApiController(mainShutterController, this.cameraApiControllerProvider.get());
            ShutterInjector.setReportController(mainShutterController, this.reportListenerProvider.get());
            ShutterInjector.setBridgeController(mainShutterController, this.composeCallbackProvider.get());
            // previewStageControllerProvider feeds both the preview-handler slot and the
            // camera-controller slot at line 576. Both fields therefore hold the same object.
            ShutterInjector.setCommonMcController(mainShutterController, this.previewStageControllerProvider.get());
            ShutterInjector.setSettingController(mainShutterController, this.settingViewProvider.get());
            ShutterInjector.setCameraBgController(mainShutterController, this.cameraBgControllerProvider.get());
            ShutterFieldSetters.setCameraTypeController(mainShutterController, this.cameraTypeControllerProvider.get());
            ShutterFieldSetters.setFilterPanelController(mainShutterController, this.panelControllerProvider.get());
            ShutterFieldSetters.setBusinessFilterController(mainShutterController, this.businessControllerProvider.get());
            ShutterFieldSetters.setOperationController(mainShutterController, this.operationControllerProvider.get());
            ShutterFieldSetters.setMusicController(mainShutterController, this.musicPanelProvider.get());
            // The second use of previewStageControllerProvider in this method, so it returns the
            // cached instance rather than creating one.
            ShutterFieldSetters.setMainCameraController(mainShutterController, this.previewStageControllerProvider.get());
            ShutterFieldSetters.setSideBarController(mainShutterController, this.sideBarControllerProvider.get());
            ShutterFieldSetters.setAssistSceneController(mainShutterController, this.assistSceneControllerProvider.get());
            MethodCollector.o(83575);
            return mainShutterController;
        }

        /**
         * Fourteen bindings. SettingFieldInjector sets seven core controllers and
         * SettingFieldBinder the seven feature modules, including the assist scene drawn from
         * CameraModule.
         */
        private PreviewSettingController injectPreviewSettingController(PreviewSettingController previewSettingController) {
            MethodCollector.i(83579);
            // The setting controller's "modules" map onto the shared providers as they stand. The
            // camera module comes from cameraBgControllerProvider, the layout module from
            // shutterControllerProvider, and so on. Go by the provider, not by the setter name.
            SettingFieldInjector.bindCameraBgController(previewSettingController, this.cameraBgControllerProvider.get());
            SettingFieldInjector.bindShutterController(previewSettingController, this.shutterControllerProvider.get());
            SettingFieldInjector.bindCameraApiController(previewSettingController, this.cameraApiControllerProvider.get());
            SettingFieldInjector.bindPermissionController(previewSettingController, this.permissionControllerProvider.get());
            SettingFieldInjector.bindCommonMcController(previewSettingController, this.previewStageControllerProvider.get());
            SettingFieldInjector.bindDeepLinkController(previewSettingController, this.childEventHandlerProvider.get());
            SettingFieldInjector.bindExposureController(previewSettingController, this.exposureControllerProvider.get());
            SettingFieldBinder.bindCameraTypeModule(previewSettingController, this.cameraTypeControllerProvider.get());
            SettingFieldBinder.bindPanelModule(previewSettingController, this.panelControllerProvider.get());
            SettingFieldBinder.bindFilterSceneModule(previewSettingController, this.filterSceneApiProvider.get());
            SettingFieldBinder.bindUserGuideModule(previewSettingController, this.userGuideControllerProvider.get());
            SettingFieldBinder.bindMusicModule(previewSettingController, this.musicPanelProvider.get());
            SettingFieldBinder.bindSidebarModule(previewSettingController, this.sideBarControllerProvider.get());
            SettingFieldBinder.bindAssistSceneModule(previewSettingController, this.assistSceneControllerProvider.get());
            MethodCollector.o(83579);
            return previewSettingController;
        }

        @Override
        public void inject(FilterSceneController filterSceneController) {
            MethodCollector.i(83561);
            injectFilterSceneController(filterSceneController);
            MethodCollector.o(83561);
        }

        /**
         * Eight setters. This target receives none of the report, compose, permission, exposure,
         * music or operation bindings.
         */
        private FilterSceneController injectFilterSceneController(FilterSceneController filterSceneController) {
            MethodCollector.i(83584);
            // The H5 binder names differ from the provider names. The camera comes from
            // cameraBgControllerProvider, the filter from the presenter and the effects from the
            // preview controller.
            H5Binder.setPreviewCamera(filterSceneController, this.cameraBgControllerProvider.get());
            H5Binder.setPreviewFilter(filterSceneController, this.previewStageControllerProvider.get());
            H5Binder.setPreviewEffects(filterSceneController, this.cameraApiControllerProvider.get());
            H5Binder.setPanelController(filterSceneController, this.panelControllerProvider.get());
            H5Binder.setShutterController(filterSceneController, this.shutterControllerProvider.get());
            H5Binder.setPreviewSetting(filterSceneController, this.settingViewProvider.get());
            H5Binder.setSidebarController(filterSceneController, this.sideBarControllerProvider.get());
            H5Binder.setAssistSceneController(filterSceneController, this.assistSceneControllerProvider.get());
            MethodCollector.o(83584);
            return filterSceneController;
        }

        /**
         * Called from two places: the public inject(CameraApiController) and
         * cameraApiController(). It sets 17 bindings but not the shared camera API provider, so
         * the injected controller is never handed the ICameraApiController that other targets
         * receive.
         */
        private CameraApiController injectPreviewView(CameraApiController cameraApiController) {
            MethodCollector.i(83572);
            PreviewInjector.injectShutterController(cameraApiController, this.shutterControllerProvider.get());
            PreviewInjector.injectCommonMcController(cameraApiController, this.previewStageControllerProvider.get());
            PreviewInjector.injectSettingController(cameraApiController, this.settingViewProvider.get());
            PreviewInjector.injectCameraBgController(cameraApiController, this.cameraBgControllerProvider.get());
            PreviewInjector.injectBridgeController(cameraApiController, this.composeCallbackProvider.get());
            PreviewInjector.injectPermissionController(cameraApiController, this.permissionControllerProvider.get());
            PreviewInjector.injectDeepLinkController(cameraApiController, this.childEventHandlerProvider.get());
            PreviewInjector.injectExposureController(cameraApiController, this.exposureControllerProvider.get());
            PreviewInjector.injectReportController(cameraApiController, this.reportListenerProvider.get());
            PreviewViewBinder.injectFilterPanelController(cameraApiController, this.panelControllerProvider.get());
            PreviewViewBinder.injectBusinessFilterController(cameraApiController, this.businessControllerProvider.get());
            PreviewViewBinder.injectFilterSceneApi(cameraApiController, this.filterSceneApiProvider.get());
            PreviewViewBinder.injectCameraTypeController(cameraApiController, this.cameraTypeControllerProvider.get());
            PreviewViewBinder.injectUserGuideController(cameraApiController, this.userGuideControllerProvider.get());
            PreviewViewBinder.injectMusicController(cameraApiController, this.musicPanelProvider.get());
            PreviewViewBinder.injectSidebarController(cameraApiController, this.sideBarControllerProvider.get());
            PreviewViewBinder.injectAssistSceneController(cameraApiController, this.assistSceneControllerProvider.get());
            MethodCollector.o(83572);
            return cameraApiController;
        }

        /**
         * Three setters: camera API, stage and filter panel. setFilterController receives the
         * FilterPanelController instance.
         */
        private ExposureListener injectExposureListener(ExposureListener exposureListener) {
            MethodCollector.i(83576);
            ExposureControllerInjector.setCameraApiController(exposureListener, this.cameraApiControllerProvider.get());
            ExposureControllerInjector.setCommonMcController(exposureListener, this.previewStageControllerProvider.get());
            ExposureControllerInjector.setFilterController(exposureListener, this.panelControllerProvider.get());
            MethodCollector.o(83576);
            return exposureListener;
        }

        /**
         * A single setter that supplies the shared filter panel controller.
         */
        private TipsPanel injectTipsPanel(TipsPanel tipsPanel) {
            MethodCollector.i(83578);
            PanelInjector.setFilterController(tipsPanel, this.panelControllerProvider.get());
            MethodCollector.o(83578);
            return tipsPanel;
        }

        /**
         * Twelve setters. PanelFieldSetters sets ten core controllers, and setPreviewConfig
         * receives the PreviewStageController. ModuleFieldSetters sets the filter scene and music
         * panel instances.
         */
        private FilterPanelCallback injectFilterPanelCallback(FilterPanelCallback filterPanelCallback) {
            MethodCollector.i(83573);
            PanelFieldSetters.setCameraApiController(filterPanelCallback, this.cameraApiControllerProvider.get());
            PanelFieldSetters.setShutterController(filterPanelCallback, this.shutterControllerProvider.get());
            PanelFieldSetters.setCameraTypeController(filterPanelCallback, this.cameraTypeControllerProvider.get());
            PanelFieldSetters.setBusinessController(filterPanelCallback, this.businessControllerProvider.get());
            PanelFieldSetters.setSettings(filterPanelCallback, this.settingViewProvider.get());
            PanelFieldSetters.setPreviewConfig(filterPanelCallback, this.previewStageControllerProvider.get());
            PanelFieldSetters.setUserGuideController(filterPanelCallback, this.userGuideControllerProvider.get());
            PanelFieldSetters.setChildEventHandler(filterPanelCallback, this.childEventHandlerProvider.get());
            PanelFieldSetters.setOperation(filterPanelCallback, this.operationControllerProvider.get());
            PanelFieldSetters.setSidebar(filterPanelCallback, this.sideBarControllerProvider.get());
            // The key handler is fed from musicPanelProvider, the same instance that other
            // targets receive as the music panel.
            ModuleFieldSetters.setFilterSceneApi(filterPanelCallback, this.filterSceneApiProvider.get());
            ModuleFieldSetters.setMusicPanel(filterPanelCallback, this.musicPanelProvider.get());
            MethodCollector.o(83573);
            return filterPanelCallback;
        }

        // Builds a new camera API controller for this camera context and injects it.
        private CameraApiController cameraApiController() {
            MethodCollector.i(83546);
            // Nothing is cached. Each call builds and injects another controller, and
            // injectPreviewView may trigger first creation of any of the 17 shared controllers it
            // reads.
            CameraApiController cameraApiController = injectPreviewView(PreviewViewFactory.create(this.cameraContext));
            MethodCollector.o(83546);
            return cameraApiController;
        }

        /**
         * Seven setters. Six of them use the shared providers, while the camera API slot gets a
         * new object from cameraApiController().
         */
        private MainCameraTypeController injectMainCameraTypeController(MainCameraTypeController mainCameraTypeController) {
            MethodCollector.i(83581);
            CameraTypePanelInjector.setFilterPanelController(mainCameraTypeController, this.panelControllerProvider.get());
            CameraTypePanelInjector.setShutterController(mainCameraTypeController, this.shutterControllerProvider.get());
            CameraTypePanelInjector.setSettingController(mainCameraTypeController, this.settingViewProvider.get());
            CameraTypePanelInjector.setCommonMcController(mainCameraTypeController, this.previewStageControllerProvider.get());
            CameraTypePanelInjector.setMusicController(mainCameraTypeController, this.musicPanelProvider.get());
            // Calls cameraApiController() instead of cameraApiControllerProvider.get(). Each
            // injection of a MainCameraTypeController therefore builds its own
            // CameraApiController, separate from the shared engine that the other targets receive.
            CameraTypePanelInjector.setCameraApiController(mainCameraTypeController, cameraApiController());
            CameraTypePanelInjector.setSideBarController(mainCameraTypeController, this.sideBarControllerProvider.get());
            MethodCollector.o(83581);
            return mainCameraTypeController;
        }
    }

    /**
     * Static entry point to the outer component. Each call returns an independent builder with
     * nothing set.
     */
    public static PreviewComponent.PreviewComponentFactory builder() {
        MethodCollector.i(83594);
        PreviewComponentBuilder previewComponentBuilder = new PreviewComponentBuilder();
        MethodCollector.o(83594);
        return previewComponentBuilder;
    }

    /**
     * Both values are required. The setters reject null at once, and build rejects any value still
     * missing.
     */
    private static final class PreviewComponentBuilder implements PreviewComponent.PreviewComponentFactory {
        private ApplicationModule appModule;
        private Application application;

        /**
         * Delegates to setApplication and returns this builder for chaining.
         */
        @Override
        public PreviewComponent.PreviewComponentFactory application(Application application) {
            MethodCollector.i(83541);
            PreviewComponentBuilder application2 = setApplication(application);
            MethodCollector.o(83541);
            return application2;
        }

        /**
         * Delegates to setAppModule and returns this builder for chaining.
         */
        @Override
        public PreviewComponent.PreviewComponentFactory applicationModule(ApplicationModule applicationModule) {
            MethodCollector.i(83540);
            PreviewComponentBuilder appModule = setAppModule(applicationModule);
            MethodCollector.o(83540);
            return appModule;
        }

        private PreviewComponentBuilder() {
        }

        /**
         * Throws NullPointerException for null. A later call replaces the earlier module.
         */
        public PreviewComponentBuilder setAppModule(ApplicationModule applicationModule) {
            MethodCollector.i(83538);
            this.appModule = Preconditions.checkNotNull(applicationModule);
            MethodCollector.o(83538);
            return this;
        }

        /**
         * Throws NullPointerException for null. A later call replaces the earlier value.
         */
        public PreviewComponentBuilder setApplication(Application application) {
            MethodCollector.i(83537);
            this.application = Preconditions.checkNotNull(application);
            MethodCollector.o(83537);
            return this;
        }

        @Override
        public PreviewComponent build() {
            MethodCollector.i(83539);
            // The module is checked first, so with both values missing the IllegalStateException
            // names ApplicationModule.
            Preconditions.checkBuilderRequirement(this.appModule, ApplicationModule.class);
            Preconditions.checkBuilderRequirement(this.application, Application.class);
            PreviewComponentImpl previewComponentImpl = new PreviewComponentImpl(this.appModule, this.application);
            MethodCollector.o(83539);
            return previewComponentImpl;
        }
    }

    /**
     * Passes two empty maps and the one-element delegate set to AndroidInjectorFactory.create.
     * Nothing is cached, so every call yields another injector and asks the module for another
     * delegate.
     */
    public AndroidInjector<Activity> activityInjector() {
        MethodCollector.i(83596);
        AndroidInjector<Activity> create = AndroidInjectorFactory.create(Collections.emptyMap(), Collections.emptyMap(), activityInjectorSet());
        MethodCollector.o(83596);
        return create;
    }

    /**
     * Delegates to injectApplication.
     */
    @Override
    public void inject(FuApplication fuApplication) {
        MethodCollector.i(83598);
        injectApplication(fuApplication);
        MethodCollector.o(83598);
    }

    /**
     * Built from the same inputs as activityInjector, including the same activityInjectorSet
     * helper, only typed for Fragment.
     */
    public AndroidInjector<Fragment> fragmentInjector() {
        MethodCollector.i(83597);
        AndroidInjector<Fragment> create = AndroidInjectorFactory.create(Collections.emptyMap(), Collections.emptyMap(), activityInjectorSet());
        MethodCollector.o(83597);
        return create;
    }

    // Shared by the activity and fragment injectors.
    private Set<UgcDelegate> activityInjectorSet() {
        MethodCollector.i(83595);
        // A one-element immutable set. Each call asks applicationModule again for the delegate.
        Set singleton = Collections.singleton(this.applicationModule.provideStartupTask());
        MethodCollector.o(83595);
        return singleton;
    }

    /**
     * Stores only applicationModule. Once the builder has checked its inputs, nothing else is set
     * here.
     */
    private PreviewComponentImpl(ApplicationModule applicationModule, Application application) {
        this.applicationModule = applicationModule;
    }

    /**
     * Installs the activity injector first, then the fragment injector. Each call builds both
     * anew.
     */
    private FuApplication injectApplication(FuApplication fuApplication) {
        MethodCollector.i(83600);
        AppInjectors.injectActivity(fuApplication, activityInjector());
        AppInjectors.injectFragment(fuApplication, fragmentInjector());
        MethodCollector.o(83600);
        return fuApplication;
    }

    /**
     * Returns a new builder on each call. The caller must set a camera handle through create
     * before build, or build throws.
     */
    @Override
    public McComponent.PreviewSubcomponentFactory getPreviewSubcomponentFactory() {
        MethodCollector.i(83599);
        PreviewSubcomponentBuilder previewSubcomponentBuilder = new PreviewSubcomponentBuilder();
        MethodCollector.o(83599);
        return previewSubcomponentBuilder;
    }
}
