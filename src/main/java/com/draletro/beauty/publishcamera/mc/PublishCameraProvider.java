package com.draletro.beauty.publishcamera.mc;

import com.bytedance.corecamera.scene.CameraHandle;
import com.draletro.beauty.mc.preview.autosave.AutoSavePhotoController;
import com.draletro.beauty.mc.preview.autosave.AutoSavePhotoControllerImpl;
import com.draletro.beauty.mc.preview.sidebar.SidebarController;
import com.draletro.beauty.mc.preview.sidebar.SidebarFieldSetters;
import com.draletro.beauty.mc.preview.autotest.AutoTestInjector;
import com.draletro.beauty.mc.preview.autotest.AutoTestTarget;
import com.draletro.beauty.mc.preview.binding.filter.FilterInjector;
import com.draletro.beauty.mc.preview.binding.filter.PreviewPermissionController;
import com.draletro.beauty.mc.preview.exposure.ExposureControllerInjector;
import com.draletro.beauty.mc.preview.exposure.ExposureListener;
import com.draletro.beauty.mc.preview.autotest.AutoTestController;
import com.draletro.beauty.mc.preview.binding.filter.PermissionController;
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel;
import com.draletro.beauty.mc.preview.binding.settings.SettingsInjector;
import com.draletro.beauty.mc.preview.bridge.ComposeCallback;
import com.draletro.beauty.mc.preview.base.PreviewStageController;
import com.draletro.beauty.mc.preview.business.BusinessController;
import com.draletro.beauty.mc.preview.business.BusinessControllerImpl;
import com.draletro.beauty.mc.preview.business.BusinessPanelInjector;
import com.draletro.beauty.mc.preview.camerabg.CameraBgComponent;
import com.draletro.beauty.mc.preview.camerabg.CameraBgController;
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController;
import com.draletro.beauty.mc.preview.control.ICameraApiController;
import com.draletro.beauty.mc.preview.deeplink.ChildEventHandler;
import com.draletro.beauty.mc.preview.exposure.ExposureController;
import com.draletro.beauty.mc.preview.page.PageInjector;
import com.draletro.beauty.mc.preview.panel.FilterPanelController;
import com.draletro.beauty.mc.preview.report.ReportListener;
import com.draletro.beauty.mc.preview.setting.SettingView;
import com.draletro.beauty.mc.preview.shutter.ShutterController;
import com.draletro.beauty.mc.preview.sidebar.SideBarController;
import com.draletro.beauty.publishcamera.longvideo.PublishPanelMembersInjector;
import com.draletro.beauty.publishcamera.longvideo.PublishDeepLinkController;
import com.draletro.beauty.publishcamera.longvideo.PublishCommonMcMembersInjector;
import com.draletro.beauty.publishcamera.longvideo.PublishReportController;
import com.draletro.beauty.publishcamera.longvideo.LongVideoShutterModule;
import com.draletro.beauty.publishcamera.longvideo.PublishMusicController;
import com.draletro.beauty.publishcamera.longvideo.PublishCameraTypeMembersInjector;
import com.draletro.beauty.publishcamera.longvideo.PublishSettingMembersInjector;
import com.draletro.beauty.publishcamera.longvideo.PublishBridgeMembersInjector;
import com.draletro.beauty.publishcamera.longvideo.PublishCommonMcController;
import com.draletro.beauty.publishcamera.longvideo.PublishCameraApiMembersInjector;
import com.draletro.beauty.publishcamera.longvideo.PublishCameraApiController;
import com.draletro.beauty.publishcamera.longvideo.PublishBridgeController;
import com.draletro.beauty.publishcamera.longvideo.PublishCameraTypeController;
import com.draletro.beauty.publishcamera.longvideo.PublishPanelController;
import com.draletro.beauty.publishcamera.longvideo.PublishSettingController;
import com.draletro.beauty.publishcamera.longvideo.LongVideoShutterMembersInjector;
import com.draletro.beauty.publishcamera.longvideo.PublishReportMembersInjector;
import com.draletro.beauty.publishcamera.provider.AutoTestFactory;
import com.draletro.beauty.publishcamera.provider.BusinessFactory;
import com.draletro.beauty.publishcamera.provider.CameraTypeFactory;
import com.draletro.beauty.publishcamera.provider.CameraBgFactory;
import com.draletro.beauty.publishcamera.provider.DeepLinkFactory;
import com.draletro.beauty.publishcamera.provider.ExposureFactory;
import com.draletro.beauty.publishcamera.provider.FocusFactory;
import com.draletro.beauty.publishcamera.provider.MusicPanelFactory;
import com.draletro.beauty.publishcamera.provider.PermissionFactory;
import com.draletro.beauty.publishcamera.provider.PanelFactory;
import com.draletro.beauty.publishcamera.provider.CameraApiControllerFactory;
import com.draletro.beauty.publishcamera.provider.ComposeCallbackFactory;
import com.draletro.beauty.publishcamera.provider.PublishCameraComponent;
import com.draletro.beauty.publishcamera.provider.PublishCameraModule;
import com.draletro.beauty.publishcamera.provider.PublishCameraPage;
import com.draletro.beauty.publishcamera.provider.ReportFactory;
import com.draletro.beauty.publishcamera.provider.SettingFactory;
import com.draletro.beauty.publishcamera.provider.ShutterFactory;
import com.draletro.beauty.publishcamera.provider.SidebarFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger component that wires the publish camera page and its controllers from
 * {@link PublishCameraModule}. Every module-provided controller is created once, on its first
 * get(), and shared by all injection targets of one component.
 */
public final class PublishCameraProvider implements PublishCameraComponent {
    private Provider<CameraHandle> cameraHandleProvider;
    private Provider<Long> sessionIdProvider;
    private Provider<Integer> sceneIdProvider;
    private Provider<ICameraApiController> cameraApiProvider;
    private Provider<MusicPanel> musicProvider;
    private Provider<FilterPanelController> panelProvider;
    private Provider<AutoSavePhotoController> autoSaveProvider;
    private Provider<ShutterController> shutterProvider;
    private Provider<ExposureController> exposureProvider;
    private Provider<BusinessController> businessProvider;
    private Provider<CameraTypeController> cameraTypeProvider;
    private Provider<CameraBgController> cameraBgProvider;
    private Provider<ComposeCallback> bridgeProvider;
    private Provider<PreviewStageController> commonMcProvider;
    private Provider<PermissionController> permissionProvider;
    private Provider<ChildEventHandler> deepLinkProvider;
    private Provider<ReportListener> reportProvider;
    private Provider<AutoTestController> autoTestProvider;
    private Provider<SideBarController> sidebarProvider;
    private Provider<SettingView> settingProvider;

    private PublishCameraProvider(PublishCameraModule module, CameraHandle cameraHandle, Long sessionId,
                                  Integer sceneId) {
        initialize(module, cameraHandle, sessionId, sceneId);
    }

    /**
     * Returns a new builder on each call; the camera handle, session id (the effect to apply) and
     * scene id (the camera ratio) must all be set before build().
     */
    public static PublishCameraComponent.Builder builder() {
        return new Builder();
    }

    private void initialize(final PublishCameraModule module, final CameraHandle cameraHandle,
                            final Long sessionId, final Integer sceneId) {
        this.cameraHandleProvider = InstanceFactory.create(cameraHandle);
        this.sessionIdProvider = InstanceFactory.create(sessionId);
        this.sceneIdProvider = InstanceFactory.create(sceneId);
        this.cameraApiProvider = DoubleCheck.provider(
                CameraApiControllerFactory.create(module, this.cameraHandleProvider, this.sessionIdProvider));
        this.musicProvider = DoubleCheck.provider(MusicPanelFactory.create(module));
        this.panelProvider = DoubleCheck.provider(PanelFactory.create(module));
        this.autoSaveProvider = DoubleCheck.provider((Provider<AutoSavePhotoController>) module::provideAutoSavePhotoController);
        this.shutterProvider = DoubleCheck.provider(ShutterFactory.create(module));
        this.exposureProvider = DoubleCheck.provider(ExposureFactory.create(module));
        this.businessProvider = DoubleCheck.provider(BusinessFactory.create(module));
        this.cameraTypeProvider = DoubleCheck.provider(CameraTypeFactory.create(module));
        this.cameraBgProvider = DoubleCheck.provider(CameraBgFactory.create(module));
        this.bridgeProvider = DoubleCheck.provider(ComposeCallbackFactory.create(module));
        this.commonMcProvider = DoubleCheck.provider(FocusFactory.create(module));
        this.permissionProvider = DoubleCheck.provider(PermissionFactory.create(module));
        this.deepLinkProvider = DoubleCheck.provider(DeepLinkFactory.create(module));
        this.reportProvider = DoubleCheck.provider(ReportFactory.create(module));
        this.autoTestProvider = DoubleCheck.provider(AutoTestFactory.create(module));
        this.sidebarProvider = DoubleCheck.provider(SidebarFactory.create(module));
        this.settingProvider = DoubleCheck.provider(SettingFactory.create(module, this.sceneIdProvider));
    }

    @Override
    public void inject(PublishCameraPage publishCameraPage) {
        PageInjector.setCommonMcController(publishCameraPage, this.commonMcProvider.get());
        PageInjector.setCameraApiController(publishCameraPage, this.cameraApiProvider.get());
        PageInjector.setShutterController(publishCameraPage, this.shutterProvider.get());
        PageInjector.setSettingController(publishCameraPage, this.settingProvider.get());
        PageInjector.setAutoSavePhotoController(publishCameraPage, this.autoSaveProvider.get());
        PageInjector.setCameraBgController(publishCameraPage, this.cameraBgProvider.get());
        PageInjector.setComposeCallback(publishCameraPage, this.bridgeProvider.get());
        PageInjector.setPermissionController(publishCameraPage, this.permissionProvider.get());
        PageInjector.setChildEventHandler(publishCameraPage, this.deepLinkProvider.get());
        PageInjector.setExposureController(publishCameraPage, this.exposureProvider.get());
        PageInjector.setReportController(publishCameraPage, this.reportProvider.get());
        PageInjector.setAutoTestController(publishCameraPage, this.autoTestProvider.get());
        publishCameraPage.filterPanelController = this.panelProvider.get();
        publishCameraPage.cameraTypeController = this.cameraTypeProvider.get();
        publishCameraPage.businessFilterController = this.businessProvider.get();
        publishCameraPage.musicController = this.musicProvider.get();
        publishCameraPage.sideBarController = this.sidebarProvider.get();
    }

    @Override
    public void inject(PublishCommonMcController publishCommonMcController) {
        publishCommonMcController.cameraApiController = this.cameraApiProvider.get();
        publishCommonMcController.shutterController = this.shutterProvider.get();
        publishCommonMcController.settingController = this.settingProvider.get();
        publishCommonMcController.cameraBgController = this.cameraBgProvider.get();
        publishCommonMcController.reportController = this.reportProvider.get();
        PublishCommonMcMembersInjector.injectCameraType(publishCommonMcController, this.cameraTypeProvider.get());
        PublishCommonMcMembersInjector.injectMusicController(publishCommonMcController, this.musicProvider.get());
        PublishCommonMcMembersInjector.injectFilterPanelController(publishCommonMcController, this.panelProvider.get());
        PublishCommonMcMembersInjector.injectSidebarController(publishCommonMcController, this.sidebarProvider.get());
    }

    @Override
    public void inject(PublishCameraApiController publishCameraApiController) {
        publishCameraApiController.commonMcController = this.commonMcProvider.get();
        publishCameraApiController.reportController = this.reportProvider.get();
        publishCameraApiController.settingController = this.settingProvider.get();
        publishCameraApiController.shutterController = this.shutterProvider.get();
        publishCameraApiController.cameraBgController = this.cameraBgProvider.get();
        publishCameraApiController.bridgeController = this.bridgeProvider.get();
        publishCameraApiController.permissionController = this.permissionProvider.get();
        publishCameraApiController.deepLinkController = this.deepLinkProvider.get();
        publishCameraApiController.exposureController = this.exposureProvider.get();
        PublishCameraApiMembersInjector.injectCameraType(publishCameraApiController, this.cameraTypeProvider.get());
        PublishCameraApiMembersInjector.injectMusicController(publishCameraApiController, this.musicProvider.get());
        PublishCameraApiMembersInjector.injectFilterPanelController(publishCameraApiController, this.panelProvider.get());
        PublishCameraApiMembersInjector.injectSidebarController(publishCameraApiController, this.sidebarProvider.get());
    }

    @Override
    public void inject(LongVideoShutterModule publishShutterController) {
        publishShutterController.commonMcController = this.commonMcProvider.get();
        publishShutterController.cameraApiController = this.cameraApiProvider.get();
        publishShutterController.settingController = this.settingProvider.get();
        publishShutterController.cameraBgController = this.cameraBgProvider.get();
        publishShutterController.bridgeController = this.bridgeProvider.get();
        publishShutterController.reportController = this.reportProvider.get();
        LongVideoShutterMembersInjector.injectCameraType(publishShutterController, this.cameraTypeProvider.get());
        LongVideoShutterMembersInjector.injectPreviewStageController(publishShutterController, this.commonMcProvider.get());
        LongVideoShutterMembersInjector.injectMusicController(publishShutterController, this.musicProvider.get());
        LongVideoShutterMembersInjector.injectFilterPanelController(publishShutterController, this.panelProvider.get());
        LongVideoShutterMembersInjector.injectSidebarController(publishShutterController, this.sidebarProvider.get());
    }

    @Override
    public void inject(PublishSettingController publishSettingController) {
        publishSettingController.commonMcController = this.commonMcProvider.get();
        publishSettingController.cameraApiController = this.cameraApiProvider.get();
        publishSettingController.shutterController = this.shutterProvider.get();
        publishSettingController.cameraBgController = this.cameraBgProvider.get();
        publishSettingController.permissionController = this.permissionProvider.get();
        publishSettingController.deepLinkController = this.deepLinkProvider.get();
        publishSettingController.exposureController = this.exposureProvider.get();
        PublishSettingMembersInjector.injectCameraType(publishSettingController, this.cameraTypeProvider.get());
        PublishSettingMembersInjector.injectFilterPanelController(publishSettingController, this.panelProvider.get());
        PublishSettingMembersInjector.injectSidebarController(publishSettingController, this.sidebarProvider.get());
    }

    @Override
    public void inject(PublishBridgeController publishBridgeController) {
        publishBridgeController.commonMcController = this.commonMcProvider.get();
        publishBridgeController.shutterController = this.shutterProvider.get();
        publishBridgeController.settingController = this.settingProvider.get();
        publishBridgeController.autoSavePhotoController = this.autoSaveProvider.get();
        publishBridgeController.cameraBgController = this.cameraBgProvider.get();
        PublishBridgeMembersInjector.injectCameraType(publishBridgeController, this.cameraTypeProvider.get());
        PublishBridgeMembersInjector.injectMusicController(publishBridgeController, this.musicProvider.get());
        PublishBridgeMembersInjector.injectSidebarController(publishBridgeController, this.sidebarProvider.get());
    }

    @Override
    public void inject(PublishDeepLinkController publishDeepLinkController) {
        publishDeepLinkController.commonMcController = this.commonMcProvider.get();
        publishDeepLinkController.autoTestController = this.autoTestProvider.get();
    }

    @Override
    public void inject(PublishReportController publishReportController) {
        publishReportController.cameraApiController = this.cameraApiProvider.get();
        publishReportController.settingController = this.settingProvider.get();
        PublishReportMembersInjector.injectCameraType(publishReportController, this.cameraTypeProvider.get());
        PublishReportMembersInjector.injectMusicController(publishReportController, this.musicProvider.get());
    }

    @Override
    public void inject(PublishPanelController publishFilterPanelController) {
        PublishPanelMembersInjector.injectShutterController(publishFilterPanelController, this.shutterProvider.get());
        PublishPanelMembersInjector.injectBusinessController(publishFilterPanelController, this.businessProvider.get());
        PublishPanelMembersInjector.injectSettingController(publishFilterPanelController, this.settingProvider.get());
        PublishPanelMembersInjector.injectCommonMcController(publishFilterPanelController, this.commonMcProvider.get());
        PublishPanelMembersInjector.injectCameraApiController(publishFilterPanelController, this.cameraApiProvider.get());
        PublishPanelMembersInjector.injectCameraType(publishFilterPanelController, this.cameraTypeProvider.get());
    }

    @Override
    public void inject(PublishCameraTypeController publishCameraTypeController) {
        PublishCameraTypeMembersInjector.injectPreviewStageController(publishCameraTypeController, this.commonMcProvider.get());
        PublishCameraTypeMembersInjector.injectMusicController(publishCameraTypeController, this.musicProvider.get());
        PublishCameraTypeMembersInjector.injectFilterPanelController(publishCameraTypeController, this.panelProvider.get());
        PublishCameraTypeMembersInjector.injectSettingController(publishCameraTypeController, this.settingProvider.get());
        PublishCameraTypeMembersInjector.injectShutterController(publishCameraTypeController, this.shutterProvider.get());
        PublishCameraTypeMembersInjector.injectSidebarController(publishCameraTypeController, this.sidebarProvider.get());
        // The module always supplies a PublishCameraApiController for ICameraApiController.
        PublishCameraTypeMembersInjector.injectCameraApiController(publishCameraTypeController,
                (PublishCameraApiController) this.cameraApiProvider.get());
    }

    /**
     * The module's controllers below get the members the main camera's component gives the same
     * classes.
     */
    @Override
    public void inject(AutoSavePhotoController autoSavePhotoController) {
        if (autoSavePhotoController instanceof AutoSavePhotoControllerImpl) {
            AutoSavePhotoControllerImpl target = (AutoSavePhotoControllerImpl) autoSavePhotoController;
            com.draletro.beauty.mc.preview.autosave.PreviewBinder.setCameraApiController(target, this.cameraApiProvider.get());
            com.draletro.beauty.mc.preview.autosave.PreviewBinder.setSettingController(target, this.settingProvider.get());
            com.draletro.beauty.mc.preview.autosave.PreviewBinder.setReportController(target, this.reportProvider.get());
            com.draletro.beauty.mc.preview.autosave.PreviewBinder.setCommonMcController(target, this.commonMcProvider.get());
        }
    }

    @Override
    public void inject(PermissionController permissionController) {
        if (permissionController instanceof PreviewPermissionController) {
            FilterInjector.setCommonMcController((PreviewPermissionController) permissionController, this.commonMcProvider.get());
        }
    }

    @Override
    public void inject(SideBarController sideBarController) {
        if (sideBarController instanceof SidebarController) {
            SidebarController target = (SidebarController) sideBarController;
            SidebarFieldSetters.setCameraApiController(target, this.cameraApiProvider.get());
            SidebarFieldSetters.setSettingController(target, this.settingProvider.get());
            SidebarFieldSetters.setMusicController(target, this.musicProvider.get());
            SidebarFieldSetters.setFilterController(target, this.panelProvider.get());
            SidebarFieldSetters.setCameraBgController(target, this.cameraBgProvider.get());
        }
    }

    @Override
    public void inject(CameraBgController cameraBgController) {
        // The main camera's component fills the same two fields of its CameraBgComponent.
        if (cameraBgController instanceof CameraBgComponent) {
            ((CameraBgComponent) cameraBgController).cameraApiController = this.cameraApiProvider.get();
            ((CameraBgComponent) cameraBgController).settingController = this.settingProvider.get();
        }
    }

    @Override
    public void inject(ExposureController exposureController) {
        if (exposureController instanceof ExposureListener) {
            ExposureListener target = (ExposureListener) exposureController;
            ExposureControllerInjector.setCameraApiController(target, this.cameraApiProvider.get());
            ExposureControllerInjector.setCommonMcController(target, this.commonMcProvider.get());
            ExposureControllerInjector.setFilterController(target, this.panelProvider.get());
        }
    }

    @Override
    public void inject(AutoTestController autoTestController) {
        if (autoTestController instanceof AutoTestTarget) {
            AutoTestInjector.setCommonMcController((AutoTestTarget) autoTestController, this.commonMcProvider.get());
        }
    }

    @Override
    public void inject(BusinessControllerImpl businessFilterController) {
        BusinessPanelInjector.setFilterPanelController(businessFilterController, this.panelProvider.get());
    }

    @Override
    public void inject(PublishMusicController publishMusicController) {
        SettingsInjector.setCameraApiController(publishMusicController, this.cameraApiProvider.get());
        SettingsInjector.setFilterPanelController(publishMusicController, this.panelProvider.get());
        SettingsInjector.setSettingController(publishMusicController, this.settingProvider.get());
        SettingsInjector.setCameraTypeController(publishMusicController, this.cameraTypeProvider.get());
        SettingsInjector.setSideBarController(publishMusicController, this.sidebarProvider.get());
    }

    private static final class Builder implements PublishCameraComponent.Builder {
        private CameraHandle cameraHandle;
        private Long sessionId;
        private Integer sceneId;

        private Builder() {
        }

        @Override
        public Builder setSessionId(long sessionId) {
            this.sessionId = Preconditions.checkNotNull(sessionId);
            return this;
        }

        @Override
        public Builder setCameraHandle(CameraHandle cameraHandle) {
            this.cameraHandle = Preconditions.checkNotNull(cameraHandle);
            return this;
        }

        @Override
        public Builder setSceneId(int sceneId) {
            this.sceneId = Preconditions.checkNotNull(sceneId);
            return this;
        }

        @Override
        public PublishCameraComponent build() {
            Preconditions.checkBuilderRequirement(this.sessionId, Long.class);
            Preconditions.checkBuilderRequirement(this.cameraHandle, CameraHandle.class);
            Preconditions.checkBuilderRequirement(this.sceneId, Integer.class);
            return new PublishCameraProvider(new PublishCameraModule(), this.cameraHandle, this.sessionId,
                    this.sceneId);
        }
    }
}
