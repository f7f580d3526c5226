/*
 * Builds one object graph per camera handle and pushes its shared controllers into the shoot-same
 * page and each controller type that asks for them. Builder.build checks that a CameraHandle was
 * supplied, then the constructor runs initialize, which wraps each controller factory in a
 * memoizing DoubleCheck provider. Each controller is therefore created on the first get() of its
 * provider and reused afterwards. Each public inject overload hands its argument to a private
 * method that calls static setter helpers, one call per dependency, with values taken from those
 * providers. All targets injected through the same component instance share the same controller
 * objects, while a second component builds its own set.
 */
package com.draletro.beauty.shootsamecamera.di;

import com.bytedance.corecamera.scene.CameraHandle;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.autotest.AutoTestController;
import com.draletro.beauty.mc.preview.autotest.AutoTestInjector;
import com.draletro.beauty.mc.preview.autotest.AutoTestTarget;
import com.draletro.beauty.mc.preview.autosave.AutoSavePhotoController;
import com.draletro.beauty.mc.preview.autosave.AutoSavePhotoControllerImpl;
import com.draletro.beauty.mc.preview.autosave.PreviewBinder;
import com.draletro.beauty.mc.preview.business.BusinessController;
import com.draletro.beauty.mc.preview.business.BusinessControllerImpl;
import com.draletro.beauty.mc.preview.business.BusinessPanelInjector;
import com.draletro.beauty.mc.preview.camerabg.CameraBgComponent;
import com.draletro.beauty.mc.preview.camerabg.CameraBgController;
import com.draletro.beauty.mc.preview.camerabg.CameraPanelInjector;
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController;
import com.draletro.beauty.mc.preview.bridge.PreviewComponentInjector;
import com.draletro.beauty.mc.preview.bridge.ComposeCallback;
import com.draletro.beauty.mc.preview.control.ICameraApiController;
import com.draletro.beauty.mc.preview.control.PreviewInjector;
import com.draletro.beauty.mc.preview.base.FilterPanelInjector;
import com.draletro.beauty.mc.preview.base.PreviewStageController;
import com.draletro.beauty.mc.preview.deeplink.ChildEventHandler;
import com.draletro.beauty.mc.preview.deeplink.HudPanelInjector;
import com.draletro.beauty.mc.preview.exposure.ExposureController;
import com.draletro.beauty.mc.preview.exposure.ExposureControllerInjector;
import com.draletro.beauty.mc.preview.exposure.ExposureListener;
import com.draletro.beauty.mc.preview.binding.panel.PanelInjector;
import com.draletro.beauty.mc.preview.binding.panel.TipsPanel;
import com.draletro.beauty.mc.preview.binding.panel.UserGuideController;
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel;
import com.draletro.beauty.mc.preview.binding.settings.MusicPanelController;
import com.draletro.beauty.mc.preview.binding.settings.SettingsInjector;
import com.draletro.beauty.mc.preview.binding.filter.FilterInjector;
import com.draletro.beauty.mc.preview.binding.filter.PermissionController;
import com.draletro.beauty.mc.preview.binding.filter.PreviewPermissionController;
import com.draletro.beauty.mc.preview.report.ReportListener;
import com.draletro.beauty.mc.preview.report.StateInjector;
import com.draletro.beauty.mc.preview.page.PageInjector;
import com.draletro.beauty.mc.preview.panel.FilterPanelController;
import com.draletro.beauty.mc.preview.panel.PanelFieldSetters;
import com.draletro.beauty.mc.preview.setting.SettingFieldInjector;
import com.draletro.beauty.mc.preview.setting.SettingView;
import com.draletro.beauty.mc.preview.shutter.ShutterController;
import com.draletro.beauty.mc.preview.sidebar.SidebarController;
import com.draletro.beauty.mc.preview.sidebar.SidebarFieldSetters;
import com.draletro.beauty.mc.preview.sidebar.SideBarController;
import com.draletro.beauty.operation.OperationController;
import com.draletro.beauty.operation.OperationLifecycle;
import com.draletro.beauty.operation.OperationPanelInjector;
import com.draletro.beauty.shootsamecamera.controller.CameraTypeComponent;
import com.draletro.beauty.shootsamecamera.controller.CameraTypeInjector;
import com.draletro.beauty.shootsamecamera.controller.SidebarHolderInjector;
import com.draletro.beauty.shootsamecamera.controller.SettingHolderInjector;
import com.draletro.beauty.shootsamecamera.controller.FilterHolderInjector;
import com.draletro.beauty.shootsamecamera.controller.PreviewModuleFactory;
import com.draletro.beauty.shootsamecamera.controller.PreviewModuleInjector;
import com.draletro.beauty.shootsamecamera.controller.ShootSameCameraPresenter;
import com.draletro.beauty.shootsamecamera.controller.ShootSameCameraTypeTarget;
import com.draletro.beauty.shootsamecamera.controller.ShootSameCaptureController;
import com.draletro.beauty.shootsamecamera.controller.ShootSameCommonMcController;
import com.draletro.beauty.shootsamecamera.controller.ShootSameModeController;
import com.draletro.beauty.shootsamecamera.controller.ShootSamePanelController;
import com.draletro.beauty.shootsamecamera.controller.ReportController;
import com.draletro.beauty.shootsamecamera.controller.ShootSameSettingController;
import com.draletro.beauty.shootsamecamera.controller.ShutterModuleInjector;
import com.draletro.beauty.shootsamecamera.controller.ZoomHolderInjector;
import com.draletro.beauty.shootsamecamera.controller.PanelHolderInjector;
import com.draletro.beauty.shootsamecamera.controller.OperationHolderInjector;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

/**
 * Dagger component that wires the shoot-same camera page and its controllers.
 */
public final class ShootSameCameraComponent implements ShootSameComponent {
    /**
     * The raw handle is kept alongside cameraProvider because provideSameCameraEvent passes it
     * straight to PreviewModuleFactory.create instead of going through a provider.
     */
    private final CameraHandle camera;
    /**
     * Wraps the same handle as the camera field; it is the value handed to the camera API
     * controller factory.
     */
    private Provider<CameraHandle> cameraProvider;
    /**
     * Like every provider field below, this is assigned only in initialize and stays null until
     * the constructor has run it; each memoized provider holds at most one instance per component.
     */
    private Provider<SettingView> settingProvider;
    private Provider<ICameraApiController> cameraApiControllerProvider;
    private Provider<PreviewStageController> previewStageProvider;
    private Provider<ShutterController> shutterProvider;
    private Provider<CameraBgController> cameraBgProvider;
    private Provider<AutoSavePhotoController> autoSavePhotoProvider;
    private Provider<ComposeCallback> composeCallbackProvider;
    private Provider<PermissionController> permissionProvider;
    private Provider<ChildEventHandler> childEventHandlerProvider;
    private Provider<ExposureController> exposureProvider;
    private Provider<ReportListener> reportProvider;
    private Provider<AutoTestController> autoTestProvider;
    private Provider<FilterPanelController> panelProvider;
    private Provider<BusinessController> businessProvider;
    private Provider<UserGuideController> userGuideProvider;
    private Provider<CameraTypeController> cameraTypeProvider;
    private Provider<OperationLifecycle> operationProvider;
    private Provider<MusicPanel> musicPanelProvider;
    private Provider<SideBarController> sidebarProvider;

    /**
     * Only Builder.build calls this, after it has checked that the camera is non-null. initialize
     * takes the handle as a parameter, but the field must still be set because
     * provideSameCameraEvent reads it later. The MethodCollector.i and MethodCollector.o calls
     * with a matching id bracket this and every other method body in the class.
     */
    private ShootSameCameraComponent(PreviewModule previewModule, CameraHandle camera) {
        MethodCollector.i(84690);
        this.camera = camera;
        initialize(previewModule, camera);
        MethodCollector.o(84690);
    }

    /**
     * Returns a fresh Builder on each call; the caller must supply the camera through setCamera or
     * bindCoreEnv before build, or build throws.
     */
    public static ShootSameComponent.Builder builder() {
        MethodCollector.i(84691);
        Builder builder = new Builder();
        MethodCollector.o(84691);
        return builder;
    }

    /**
     * Only creates provider objects and constructs no controller. A controller is built the first
     * time any inject method calls get() on its provider, so which controllers exist at a given
     * moment depends on which targets have been injected so far.
     */
    private void initialize(final PreviewModule previewModule, final CameraHandle camera) {
        MethodCollector.i(84693);
        // DoubleCheck.provider caches the first value the wrapped factory returns and hands back
        // that same object on every later get(), with double-checked locking, so each controller
        // is built lazily and once per component even if get() races across threads.
        this.shutterProvider = DoubleCheck.provider(ShutterProvider.create(previewModule));
        this.cameraBgProvider = DoubleCheck.provider(CameraBgProvider.create(previewModule));
        this.settingProvider = DoubleCheck.provider(SettingProvider.create(previewModule));
        // InstanceFactory returns the already built handle on every get(); no DoubleCheck is
        // needed because nothing is constructed.
        this.cameraProvider = InstanceFactory.create(camera);
        // Must come after cameraProvider is assigned, because the factory receives the field's
        // current value; created earlier, it would be given null.
        this.cameraApiControllerProvider = DoubleCheck.provider(CameraApiControllerProvider.create(previewModule, this.cameraProvider));
        this.previewStageProvider = DoubleCheck.provider(PreviewStageProvider.create(previewModule));
        this.composeCallbackProvider = DoubleCheck.provider(ComposeCallbackProvider.create(previewModule));
        this.autoSavePhotoProvider = DoubleCheck.provider(AutoSavePhotoProvider.create(previewModule));
        this.permissionProvider = DoubleCheck.provider(PermissionProvider.create(previewModule));
        this.childEventHandlerProvider = DoubleCheck.provider(ChildEventHandlerProvider.create(previewModule));
        this.exposureProvider = DoubleCheck.provider(ExposureProvider.create(previewModule));
        this.reportProvider = DoubleCheck.provider(ReportProvider.create(previewModule));
        this.autoTestProvider = DoubleCheck.provider(AutoTestProvider.create(previewModule));
        this.panelProvider = DoubleCheck.provider(PanelProvider.create(previewModule));
        this.businessProvider = DoubleCheck.provider(BusinessProvider.create(previewModule));
        this.userGuideProvider = DoubleCheck.provider(UserGuideProvider.create(previewModule));
        this.cameraTypeProvider = DoubleCheck.provider(CameraTypeProvider.create(previewModule));
        this.operationProvider = DoubleCheck.provider(OperationProvider.create(previewModule));
        this.musicPanelProvider = DoubleCheck.provider(MusicPanelProvider.create(previewModule));
        this.sidebarProvider = DoubleCheck.provider(SidebarProvider.create(previewModule));
        MethodCollector.o(84693);
    }

    /**
     * Creates a new presenter from the component's CameraHandle and runs the full presenter injection
     * on it before returning. Each call yields a distinct object, and each call also resolves all
     * of the presenter's scoped dependencies, creating any that were not yet created.
     */
    private ShootSameCameraPresenter provideSameCameraEvent() {
        MethodCollector.i(84692);
        ShootSameCameraPresenter injectSameCameraE = injectSameCameraE(PreviewModuleFactory.create(this.camera));
        MethodCollector.o(84692);
        return injectSameCameraE;
    }

    /**
     * Fills four fields of the auto-save controller through PreviewBinder. The first get() on
     * cameraApiControllerProvider builds that controller from the factory that was given
     * cameraProvider; later calls from this or any other inject method return the same object.
     */
    private AutoSavePhotoControllerImpl injectAutoSavePhoto(AutoSavePhotoControllerImpl autoSavePhotoControllerImpl) {
        MethodCollector.i(84724);
        PreviewBinder.setCameraApiController(autoSavePhotoControllerImpl, this.cameraApiControllerProvider.get());
        PreviewBinder.setSettingController(autoSavePhotoControllerImpl, this.settingProvider.get());
        PreviewBinder.setReportController(autoSavePhotoControllerImpl, this.reportProvider.get());
        PreviewBinder.setCommonMcController(autoSavePhotoControllerImpl, this.previewStageProvider.get());
        MethodCollector.o(84724);
        return autoSavePhotoControllerImpl;
    }

    /**
     * Gives the exposure listener the same camera API, preview stage and filter panel objects that
     * the page and presenter receive, so they all work on one instance of each.
     */
    private ExposureListener injectExposure(ExposureListener exposureListener) {
        MethodCollector.i(84725);
        ExposureControllerInjector.setCameraApiController(exposureListener, this.cameraApiControllerProvider.get());
        ExposureControllerInjector.setCommonMcController(exposureListener, this.previewStageProvider.get());
        ExposureControllerInjector.setFilterController(exposureListener, this.panelProvider.get());
        MethodCollector.o(84725);
        return exposureListener;
    }

    /**
     * Only the camera API and setting controllers are set on the background component here.
     */
    private CameraBgComponent injectCameraBg(CameraBgComponent cameraBgComponent) {
        MethodCollector.i(84726);
        CameraPanelInjector.setCameraApiController(cameraBgComponent, this.cameraApiControllerProvider.get());
        CameraPanelInjector.setSettingController(cameraBgComponent, this.settingProvider.get());
        MethodCollector.o(84726);
        return cameraBgComponent;
    }

    /**
     * Although the helper class is FilterInjector, the only value set is the preview stage
     * controller.
     */
    private PreviewPermissionController injectPermission(PreviewPermissionController previewPermissionController) {
        MethodCollector.i(84727);
        FilterInjector.setCommonMcController(previewPermissionController, this.previewStageProvider.get());
        MethodCollector.o(84727);
        return previewPermissionController;
    }

    /**
     * Sets the single preview stage dependency; if this runs before any other inject, the preview
     * stage controller is created here and later targets reuse it.
     */
    private AutoTestTarget injectAutoTest(AutoTestTarget autoTestTarget) {
        MethodCollector.i(84728);
        AutoTestInjector.setCommonMcController(autoTestTarget, this.previewStageProvider.get());
        MethodCollector.o(84728);
        return autoTestTarget;
    }

    /**
     * The business controller implementation receives only the shared filter panel controller.
     */
    private BusinessControllerImpl injectBusiness(BusinessControllerImpl businessControllerImpl) {
        MethodCollector.i(84729);
        BusinessPanelInjector.setFilterPanelController(businessControllerImpl, this.panelProvider.get());
        MethodCollector.o(84729);
        return businessControllerImpl;
    }

    /**
     * Receives the same filter panel object as every other target of this component.
     */
    private TipsPanel injectTipsPanel(TipsPanel tipsPanel) {
        MethodCollector.i(84730);
        PanelInjector.setFilterController(tipsPanel, this.panelProvider.get());
        MethodCollector.o(84730);
        return tipsPanel;
    }

    /**
     * Sets six controllers on the operation controller. It is given no OperationLifecycle;
     * operationProvider feeds the capture, common, panel and page targets instead.
     */
    private OperationController injectOperation(OperationController operationController) {
        MethodCollector.i(84731);
        OperationPanelInjector.setFilterController(operationController, this.panelProvider.get());
        OperationPanelInjector.setCameraTypeController(operationController, this.cameraTypeProvider.get());
        OperationPanelInjector.setDeeplinkController(operationController, this.childEventHandlerProvider.get());
        OperationPanelInjector.setSettingsController(operationController, this.settingProvider.get());
        OperationPanelInjector.setUserGuideController(operationController, this.userGuideProvider.get());
        OperationPanelInjector.setShutterController(operationController, this.shutterProvider.get());
        MethodCollector.o(84731);
        return operationController;
    }

    /**
     * Wires five controllers into the music panel controller, including the sidebar one. Inject
     * methods never call each other, apart from injectSameCameraH reaching injectSameCameraE, and
     * all values come from the memoized providers, so injecting the music panel and sidebar
     * controllers in either order produces the same wiring.
     */
    private MusicPanelController injectMusicPanel(MusicPanelController musicPanelController) {
        MethodCollector.i(84732);
        SettingsInjector.setCameraApiController(musicPanelController, this.cameraApiControllerProvider.get());
        SettingsInjector.setFilterPanelController(musicPanelController, this.panelProvider.get());
        SettingsInjector.setSettingController(musicPanelController, this.settingProvider.get());
        SettingsInjector.setCameraTypeController(musicPanelController, this.cameraTypeProvider.get());
        SettingsInjector.setSideBarController(musicPanelController, this.sidebarProvider.get());
        MethodCollector.o(84732);
        return musicPanelController;
    }

    /**
     * Sets five controllers; the music value is the MusicPanel from musicPanelProvider, and the
     * background value is the same CameraBgController the page receives.
     */
    private SidebarController injectSidebarController(SidebarController sidebarController) {
        MethodCollector.i(84733);
        SidebarFieldSetters.setCameraApiController(sidebarController, this.cameraApiControllerProvider.get());
        SidebarFieldSetters.setSettingController(sidebarController, this.settingProvider.get());
        SidebarFieldSetters.setMusicController(sidebarController, this.musicPanelProvider.get());
        SidebarFieldSetters.setFilterController(sidebarController, this.panelProvider.get());
        SidebarFieldSetters.setCameraBgController(sidebarController, this.cameraBgProvider.get());
        MethodCollector.o(84733);
        return sidebarController;
    }

    /**
     * Sets fifteen dependencies on the presenter through two helper classes: PreviewInjector for
     * the shared preview controllers, PreviewModuleInjector for the panel, business, camera type,
     * guide, music and sidebar ones. Both the public inject overload and provideSameCameraEvent
     * route through here, so a change to this list affects both paths. It reads neither the camera
     * API, auto-save, auto-test nor operation provider, so those stay uncreated if only presenters
     * are injected.
     */
    private ShootSameCameraPresenter injectSameCameraE(ShootSameCameraPresenter shootSameCameraPresenter) {
        MethodCollector.i(84715);
        PreviewInjector.injectShutterController(shootSameCameraPresenter, this.shutterProvider.get());
        PreviewInjector.injectCommonMcController(shootSameCameraPresenter, this.previewStageProvider.get());
        PreviewInjector.injectSettingController(shootSameCameraPresenter, this.settingProvider.get());
        PreviewInjector.injectCameraBgController(shootSameCameraPresenter, this.cameraBgProvider.get());
        PreviewInjector.injectBridgeController(shootSameCameraPresenter, this.composeCallbackProvider.get());
        PreviewInjector.injectPermissionController(shootSameCameraPresenter, this.permissionProvider.get());
        PreviewInjector.injectDeepLinkController(shootSameCameraPresenter, this.childEventHandlerProvider.get());
        PreviewInjector.injectExposureController(shootSameCameraPresenter, this.exposureProvider.get());
        PreviewInjector.injectReportController(shootSameCameraPresenter, this.reportProvider.get());
        PreviewModuleInjector.injectFilterPanelController(shootSameCameraPresenter, this.panelProvider.get());
        PreviewModuleInjector.injectBusinessController(shootSameCameraPresenter, this.businessProvider.get());
        PreviewModuleInjector.injectCameraTypeController(shootSameCameraPresenter, this.cameraTypeProvider.get());
        PreviewModuleInjector.injectUserGuideController(shootSameCameraPresenter, this.userGuideProvider.get());
        PreviewModuleInjector.injectMusicController(shootSameCameraPresenter, this.musicPanelProvider.get());
        PreviewModuleInjector.injectSideBarController(shootSameCameraPresenter, this.sidebarProvider.get());
        MethodCollector.o(84715);
        return shootSameCameraPresenter;
    }

    /**
     * Sets twelve dependencies on the capture controller; unlike the presenter it receives the
     * camera API controller and the OperationLifecycle.
     */
    private ShootSameCaptureController injectSameCameraV(ShootSameCaptureController shootSameCaptureController) {
        MethodCollector.i(84716);
        // Written with the full package name because the simple name PreviewInjector already
        // refers to the imported class from the mc.preview.control package used by
        // injectSameCameraE; these are two different helper classes.
        com.draletro.beauty.shootsamecamera.controller.PreviewInjector.injectCameraApiController(shootSameCaptureController, this.cameraApiControllerProvider.get());
        com.draletro.beauty.shootsamecamera.controller.PreviewInjector.injectReportController(shootSameCaptureController, this.reportProvider.get());
        com.draletro.beauty.shootsamecamera.controller.PreviewInjector.injectBridgeController(shootSameCaptureController, this.composeCallbackProvider.get());
        com.draletro.beauty.shootsamecamera.controller.PreviewInjector.injectCommonMcController(shootSameCaptureController, this.previewStageProvider.get());
        com.draletro.beauty.shootsamecamera.controller.PreviewInjector.injectSettingController(shootSameCaptureController, this.settingProvider.get());
        com.draletro.beauty.shootsamecamera.controller.PreviewInjector.injectCameraBgController(shootSameCaptureController, this.cameraBgProvider.get());
        OperationHolderInjector.injectCameraTypeController(shootSameCaptureController, this.cameraTypeProvider.get());
        OperationHolderInjector.injectFilterPanelController(shootSameCaptureController, this.panelProvider.get());
        OperationHolderInjector.injectBusinessController(shootSameCaptureController, this.businessProvider.get());
        OperationHolderInjector.injectOperationController(shootSameCaptureController, this.operationProvider.get());
        OperationHolderInjector.injectMusicController(shootSameCaptureController, this.musicPanelProvider.get());
        OperationHolderInjector.injectSideBarController(shootSameCaptureController, this.sidebarProvider.get());
        MethodCollector.o(84716);
        return shootSameCaptureController;
    }

    /**
     * Sets twelve dependencies, five through FilterPanelInjector and seven through
     * SidebarHolderInjector; this target receives both the shutter controller and the
     * OperationLifecycle.
     */
    private ShootSameCommonMcController injectSameCameraJ(ShootSameCommonMcController shootSameCommonMcController) {
        MethodCollector.i(84717);
        FilterPanelInjector.injectSettingController(shootSameCommonMcController, this.settingProvider.get());
        FilterPanelInjector.injectShutterController(shootSameCommonMcController, this.shutterProvider.get());
        FilterPanelInjector.injectCameraApiController(shootSameCommonMcController, this.cameraApiControllerProvider.get());
        FilterPanelInjector.injectCameraBgController(shootSameCommonMcController, this.cameraBgProvider.get());
        FilterPanelInjector.injectReportController(shootSameCommonMcController, this.reportProvider.get());
        SidebarHolderInjector.injectFilterPanelController(shootSameCommonMcController, this.panelProvider.get());
        SidebarHolderInjector.injectBusinessController(shootSameCommonMcController, this.businessProvider.get());
        SidebarHolderInjector.injectCameraTypeController(shootSameCommonMcController, this.cameraTypeProvider.get());
        SidebarHolderInjector.injectUserGuideController(shootSameCommonMcController, this.userGuideProvider.get());
        SidebarHolderInjector.injectOperationController(shootSameCommonMcController, this.operationProvider.get());
        SidebarHolderInjector.injectMusicController(shootSameCommonMcController, this.musicPanelProvider.get());
        SidebarHolderInjector.injectSideBarController(shootSameCommonMcController, this.sidebarProvider.get());
        MethodCollector.o(84717);
        return shootSameCommonMcController;
    }

    /**
     * Sets nine dependencies. Besides the page, this is the only path that reads
     * autoSavePhotoProvider, so the auto-save controller is first created by whichever of the two
     * runs first.
     */
    private CameraTypeComponent injectCameraTypeComponent(CameraTypeComponent cameraTypeComponent) {
        MethodCollector.i(84719);
        PreviewComponentInjector.injectCommonMcController(cameraTypeComponent, this.previewStageProvider.get());
        PreviewComponentInjector.injectShutterController(cameraTypeComponent, this.shutterProvider.get());
        PreviewComponentInjector.injectSettingController(cameraTypeComponent, this.settingProvider.get());
        PreviewComponentInjector.injectAutoSavePhotoController(cameraTypeComponent, this.autoSavePhotoProvider.get());
        PreviewComponentInjector.injectCameraBgController(cameraTypeComponent, this.cameraBgProvider.get());
        CameraTypeInjector.injectCameraTypeController(cameraTypeComponent, this.cameraTypeProvider.get());
        CameraTypeInjector.injectFilterPanelController(cameraTypeComponent, this.panelProvider.get());
        CameraTypeInjector.injectMusicController(cameraTypeComponent, this.musicPanelProvider.get());
        CameraTypeInjector.injectSideBarController(cameraTypeComponent, this.sidebarProvider.get());
        MethodCollector.o(84719);
        return cameraTypeComponent;
    }

    /**
     * Sets seven dependencies on the camera type target. Six come from memoized providers, but the
     * camera API slot is filled by provideSameCameraEvent, so each call injects a different
     * presenter and runs its full fifteen-field injection, which may itself create shared
     * controllers on the first pass.
     */
    private ShootSameCameraTypeTarget injectSameCameraH(ShootSameCameraTypeTarget shootSameCameraTypeTarget) {
        MethodCollector.i(84723);
        ShutterModuleInjector.injectFilterPanelController(shootSameCameraTypeTarget, this.panelProvider.get());
        ShutterModuleInjector.injectShutterController(shootSameCameraTypeTarget, this.shutterProvider.get());
        ShutterModuleInjector.injectSettingController(shootSameCameraTypeTarget, this.settingProvider.get());
        ShutterModuleInjector.injectCommonMcController(shootSameCameraTypeTarget, this.previewStageProvider.get());
        // Evaluated after the common controller setter and before the music one, so by the time
        // injectMusicController runs, the presenter's injection has already created the music
        // panel and sidebar instances used by the next two setters.
        ShutterModuleInjector.injectCameraApiController(shootSameCameraTypeTarget, provideSameCameraEvent());
        ShutterModuleInjector.injectMusicController(shootSameCameraTypeTarget, this.musicPanelProvider.get());
        ShutterModuleInjector.injectSideBarController(shootSameCameraTypeTarget, this.sidebarProvider.get());
        MethodCollector.o(84723);
        return shootSameCameraTypeTarget;
    }

    /**
     * Sets four dependencies; this and the page are the only targets given the auto-test
     * controller, so that controller is never created unless one of them is injected.
     */
    private ShootSameModeController injectSameCameraL(ShootSameModeController shootSameModeController) {
        MethodCollector.i(84720);
        HudPanelInjector.injectCommonMcController(shootSameModeController, this.previewStageProvider.get());
        HudPanelInjector.injectAutoTestController(shootSameModeController, this.autoTestProvider.get());
        ZoomHolderInjector.injectMusicController(shootSameModeController, this.musicPanelProvider.get());
        ZoomHolderInjector.injectCameraTypeController(shootSameModeController, this.cameraTypeProvider.get());
        MethodCollector.o(84720);
        return shootSameModeController;
    }

    /**
     * ReportController here is the shoot-same controller class, not the ReportListener held by
     * reportProvider; it receives the setting, camera API, camera type, music and sidebar
     * controllers but no report value.
     */
    private ReportController injectSameCameraQ(ReportController reportController) {
        MethodCollector.i(84721);
        StateInjector.setSettingController(reportController, this.settingProvider.get());
        StateInjector.setCameraApiController(reportController, this.cameraApiControllerProvider.get());
        SettingHolderInjector.injectCameraTypeController(reportController, this.cameraTypeProvider.get());
        SettingHolderInjector.injectMusicController(reportController, this.musicPanelProvider.get());
        SettingHolderInjector.injectSideBarController(reportController, this.sidebarProvider.get());
        MethodCollector.o(84721);
        return reportController;
    }

    /**
     * Sets eleven dependencies, ten through PanelFieldSetters and the music one through
     * FilterHolderInjector; besides the common preview controllers, the panel controller gets the
     * child event handler and the OperationLifecycle.
     */
    private ShootSamePanelController injectSameCameraN(ShootSamePanelController shootSamePanelController) {
        MethodCollector.i(84722);
        PanelFieldSetters.setCameraApiController(shootSamePanelController, this.cameraApiControllerProvider.get());
        PanelFieldSetters.setShutterController(shootSamePanelController, this.shutterProvider.get());
        PanelFieldSetters.setCameraTypeController(shootSamePanelController, this.cameraTypeProvider.get());
        PanelFieldSetters.setBusinessController(shootSamePanelController, this.businessProvider.get());
        PanelFieldSetters.setSettings(shootSamePanelController, this.settingProvider.get());
        PanelFieldSetters.setPreviewConfig(shootSamePanelController, this.previewStageProvider.get());
        PanelFieldSetters.setUserGuideController(shootSamePanelController, this.userGuideProvider.get());
        PanelFieldSetters.setChildEventHandler(shootSamePanelController, this.childEventHandlerProvider.get());
        PanelFieldSetters.setOperation(shootSamePanelController, this.operationProvider.get());
        PanelFieldSetters.setSidebar(shootSamePanelController, this.sidebarProvider.get());
        FilterHolderInjector.injectMusicController(shootSamePanelController, this.musicPanelProvider.get());
        MethodCollector.o(84722);
        return shootSamePanelController;
    }

    /**
     * Sets twelve dependencies, the preview ones through the bind helpers and the rest through
     * PanelHolderInjector; it shares the permission controller only with the presenter and the
     * page.
     */
    private ShootSameSettingController injectSameCameraS(ShootSameSettingController shootSameSettingController) {
        MethodCollector.i(84718);
        SettingFieldInjector.bindCameraBgController(shootSameSettingController, this.cameraBgProvider.get());
        SettingFieldInjector.bindShutterController(shootSameSettingController, this.shutterProvider.get());
        SettingFieldInjector.bindCameraApiController(shootSameSettingController, this.cameraApiControllerProvider.get());
        SettingFieldInjector.bindPermissionController(shootSameSettingController, this.permissionProvider.get());
        SettingFieldInjector.bindCommonMcController(shootSameSettingController, this.previewStageProvider.get());
        SettingFieldInjector.bindDeepLinkController(shootSameSettingController, this.childEventHandlerProvider.get());
        SettingFieldInjector.bindExposureController(shootSameSettingController, this.exposureProvider.get());
        PanelHolderInjector.injectCameraTypeController(shootSameSettingController, this.cameraTypeProvider.get());
        PanelHolderInjector.injectFilterPanelController(shootSameSettingController, this.panelProvider.get());
        PanelHolderInjector.injectUserGuideController(shootSameSettingController, this.userGuideProvider.get());
        PanelHolderInjector.injectMusicController(shootSameSettingController, this.musicPanelProvider.get());
        PanelHolderInjector.injectSideBarController(shootSameSettingController, this.sidebarProvider.get());
        MethodCollector.o(84718);
        return shootSameSettingController;
    }

    /**
     * Sets nineteen dependencies, one from each memoized provider, so injecting the page alone
     * creates every shared controller of the component; the first twelve go through PageInjector
     * and the last seven through FieldInjector.
     */
    private ShootSamePage injectPage(ShootSamePage shootSamePage) {
        MethodCollector.i(84714);
        PageInjector.setShutterController(shootSamePage, this.shutterProvider.get());
        PageInjector.setCameraBgController(shootSamePage, this.cameraBgProvider.get());
        PageInjector.setSettingController(shootSamePage, this.settingProvider.get());
        PageInjector.setCameraApiController(shootSamePage, this.cameraApiControllerProvider.get());
        PageInjector.setCommonMcController(shootSamePage, this.previewStageProvider.get());
        PageInjector.setComposeCallback(shootSamePage, this.composeCallbackProvider.get());
        PageInjector.setAutoSavePhotoController(shootSamePage, this.autoSavePhotoProvider.get());
        PageInjector.setPermissionController(shootSamePage, this.permissionProvider.get());
        PageInjector.setChildEventHandler(shootSamePage, this.childEventHandlerProvider.get());
        PageInjector.setExposureController(shootSamePage, this.exposureProvider.get());
        PageInjector.setReportController(shootSamePage, this.reportProvider.get());
        PageInjector.setAutoTestController(shootSamePage, this.autoTestProvider.get());
        FieldInjector.setPanel(shootSamePage, this.panelProvider.get());
        FieldInjector.setBusiness(shootSamePage, this.businessProvider.get());
        FieldInjector.setUserGuide(shootSamePage, this.userGuideProvider.get());
        FieldInjector.setCameraType(shootSamePage, this.cameraTypeProvider.get());
        FieldInjector.setOperation(shootSamePage, this.operationProvider.get());
        FieldInjector.setMusic(shootSamePage, this.musicPanelProvider.get());
        FieldInjector.setSidebar(shootSamePage, this.sidebarProvider.get());
        MethodCollector.o(84714);
        return shootSamePage;
    }

    /**
     * Each public inject overload only forwards to its private counterpart and drops the returned
     * reference. Java picks the overload by the argument's static type, so a subclass passed as
     * one of these types gets that type's wiring.
     */
    @Override
    public void inject(ShootSamePage shootSamePage) {
        MethodCollector.i(84694);
        injectPage(shootSamePage);
        MethodCollector.o(84694);
    }

    /**
     * The caller supplies the presenter here, so, unlike provideSameCameraEvent, no presenter is
     * obtained from PreviewModuleFactory; the injected fields are the same shared controllers
     * either way.
     */
    @Override
    public void inject(ShootSameCameraPresenter shootSameCameraPresenter) {
        MethodCollector.i(84695);
        injectSameCameraE(shootSameCameraPresenter);
        MethodCollector.o(84695);
    }

    @Override
    public void inject(ShootSameCaptureController shootSameCaptureController) {
        MethodCollector.i(84696);
        injectSameCameraV(shootSameCaptureController);
        MethodCollector.o(84696);
    }

    @Override
    public void inject(ShootSameCommonMcController shootSameCommonMcController) {
        MethodCollector.i(84697);
        injectSameCameraJ(shootSameCommonMcController);
        MethodCollector.o(84697);
    }

    @Override
    public void inject(ShootSameSettingController shootSameSettingController) {
        MethodCollector.i(84698);
        injectSameCameraS(shootSameSettingController);
        MethodCollector.o(84698);
    }

    @Override
    public void inject(CameraTypeComponent cameraTypeComponent) {
        MethodCollector.i(84699);
        injectCameraTypeComponent(cameraTypeComponent);
        MethodCollector.o(84699);
    }

    @Override
    public void inject(ShootSameModeController shootSameModeController) {
        MethodCollector.i(84700);
        injectSameCameraL(shootSameModeController);
        MethodCollector.o(84700);
    }

    @Override
    public void inject(ReportController reportController) {
        MethodCollector.i(84701);
        injectSameCameraQ(reportController);
        MethodCollector.o(84701);
    }

    @Override
    public void inject(ShootSamePanelController shootSamePanelController) {
        MethodCollector.i(84702);
        injectSameCameraN(shootSamePanelController);
        MethodCollector.o(84702);
    }

    /**
     * Besides wiring the target, this obtains and injects a separate presenter on every call;
     * injecting two targets therefore produces two presenters that share all their controllers.
     */
    @Override
    public void inject(ShootSameCameraTypeTarget shootSameCameraTypeTarget) {
        MethodCollector.i(84703);
        injectSameCameraH(shootSameCameraTypeTarget);
        MethodCollector.o(84703);
    }

    @Override
    public void inject(AutoSavePhotoControllerImpl autoSavePhotoControllerImpl) {
        MethodCollector.i(84704);
        injectAutoSavePhoto(autoSavePhotoControllerImpl);
        MethodCollector.o(84704);
    }

    @Override
    public void inject(ExposureListener exposureListener) {
        MethodCollector.i(84705);
        injectExposure(exposureListener);
        MethodCollector.o(84705);
    }

    @Override
    public void inject(CameraBgComponent cameraBgComponent) {
        MethodCollector.i(84706);
        injectCameraBg(cameraBgComponent);
        MethodCollector.o(84706);
    }

    @Override
    public void inject(PreviewPermissionController previewPermissionController) {
        MethodCollector.i(84707);
        injectPermission(previewPermissionController);
        MethodCollector.o(84707);
    }

    @Override
    public void inject(AutoTestTarget autoTestTarget) {
        MethodCollector.i(84708);
        injectAutoTest(autoTestTarget);
        MethodCollector.o(84708);
    }

    @Override
    public void inject(BusinessControllerImpl businessControllerImpl) {
        MethodCollector.i(84709);
        injectBusiness(businessControllerImpl);
        MethodCollector.o(84709);
    }

    @Override
    public void inject(TipsPanel tipsPanel) {
        MethodCollector.i(84710);
        injectTipsPanel(tipsPanel);
        MethodCollector.o(84710);
    }

    @Override
    public void inject(OperationController operationController) {
        MethodCollector.i(84711);
        injectOperation(operationController);
        MethodCollector.o(84711);
    }

    @Override
    public void inject(MusicPanelController musicPanelController) {
        MethodCollector.i(84712);
        injectMusicPanel(musicPanelController);
        MethodCollector.o(84712);
    }

    @Override
    public void inject(SidebarController sidebarController) {
        MethodCollector.i(84713);
        injectSidebarController(sidebarController);
        MethodCollector.o(84713);
    }

    /**
     * Holds the camera handle and module until build; one Builder can build more than one
     * component.
     */
    private static final class Builder implements ShootSameComponent.Builder {
        private CameraHandle camera;
        private PreviewModule previewModule;

        @Override
        public ShootSameComponent build() {
            MethodCollector.i(84688);
            // A missing module is replaced by a new PreviewModule and stored in the field, so a
            // second build on the same Builder reuses that module but still creates a new
            // component with its own memoized providers; two builds thus give two components whose
            // controllers are created separately, each through the same module.
            if (this.previewModule == null) {
                this.previewModule = new PreviewModule();
            }
            // Throws IllegalStateException naming CameraHandle when neither setCamera nor
            // bindCoreEnv was called; because this runs after the module default, that default
            // stays stored even when the check fails.
            Preconditions.checkBuilderRequirement(this.camera, CameraHandle.class);
            ShootSameCameraComponent shootSameCameraComponent = new ShootSameCameraComponent(this.previewModule, this.camera);
            MethodCollector.o(84688);
            return shootSameCameraComponent;
        }

        /**
         * Rejects null immediately with NullPointerException, so build's later check fails only
         * when the camera was never set. Returns this for chaining; calling it again replaces the
         * stored handle.
         */
        public Builder setCamera(CameraHandle camera) {
            MethodCollector.i(84687);
            this.camera = Preconditions.checkNotNull(camera);
            MethodCollector.o(84687);
            return this;
        }

        /**
         * Interface entry point for supplying the camera; it delegates to setCamera and returns
         * the same Builder, so both names share the null check.
         */
        @Override
        public ShootSameComponent.Builder bindCoreEnv(CameraHandle camera) {
            MethodCollector.i(84689);
            Builder builder = setCamera(camera);
            MethodCollector.o(84689);
            return builder;
        }
    }
}
