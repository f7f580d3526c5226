/*
 * Builds PublishCameraApiController instances from a set of javax.inject Providers, one for each
 * constructor argument or injected field. The constructor only stores the fifteen providers, and
 * no provider is called until get() or createPresenter() runs. Each of those calls asks every
 * provider for a value again, so any sharing or scoping of dependencies is up to the providers.
 * createPresenter constructs the controller from the camera handle and session id, then fills
 * thirteen fields through two injector helpers. The static newInstance builds only the bare
 * controller.
 */
package com.draletro.beauty.publishcamera.longvideo;

import com.bytedance.corecamera.scene.CameraHandle;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel;
import com.draletro.beauty.mc.preview.bridge.ComposeCallback;
import com.draletro.beauty.mc.preview.binding.filter.PermissionController;
import com.draletro.beauty.mc.preview.camerabg.CameraBgController;
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController;
import com.draletro.beauty.mc.preview.control.PreviewInjector;
import com.draletro.beauty.mc.preview.base.PreviewStageController;
import com.draletro.beauty.mc.preview.deeplink.ChildEventHandler;
import com.draletro.beauty.mc.preview.exposure.ExposureController;
import com.draletro.beauty.mc.preview.panel.FilterPanelController;
import com.draletro.beauty.mc.preview.report.ReportListener;
import com.draletro.beauty.mc.preview.setting.SettingView;
import com.draletro.beauty.mc.preview.shutter.ShutterController;
import com.draletro.beauty.mc.preview.sidebar.SideBarController;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PublishCameraApiControllerFactory implements Factory {
    private Provider<CameraHandle> cameraHandle;
    /**
     * Boxed Long that createPresenter unboxes, so a provider that returns null makes
     * createPresenter throw a NullPointerException.
     */
    private Provider<Long> sessionId;

    /**
     * Uses no provider, so none of the thirteen fields that createPresenter injects is set here.
     */
    public static PublishCameraApiController newInstance(CameraHandle appHandle, long sessionId) {
        MethodCollector.i(85332);
        PublishCameraApiController previewController = new PublishCameraApiController(appHandle, sessionId);
        MethodCollector.o(85332);
        return previewController;
    }

    /**
     * Providers for the fields injected after construction; each is asked for a value once per
     * controller created.
     */
    private Provider<ShutterController> shutterController;
    private Provider<PreviewStageController> commonMcController;
    private Provider<SettingView> settingController;
    private Provider<CameraBgController> cameraBgController;
    private Provider<ComposeCallback> bridgeController;
    private Provider<PermissionController> permissionController;
    private Provider<ChildEventHandler> deepLinkController;
    private Provider<ExposureController> exposureController;
    private Provider<ReportListener> reportController;
    private Provider<FilterPanelController> filterPanelController;
    private Provider<CameraTypeController> cameraTypeController;
    private Provider<MusicPanel> musicController;
    private Provider<SideBarController> sidebarController;

    /**
     * Stores the providers without calling them, so creating the factory creates no dependency; a
     * null provider only fails later, when get() or createPresenter() dereferences it.
     */
    public PublishCameraApiControllerFactory(Provider<CameraHandle> cameraHandle, Provider<Long> sessionId,
                                             Provider<ShutterController> shutterController,
                                             Provider<PreviewStageController> commonMcController,
                                             Provider<SettingView> settingController,
                                             Provider<CameraBgController> cameraBgController,
                                             Provider<ComposeCallback> bridgeController,
                                             Provider<PermissionController> permissionController,
                                             Provider<ChildEventHandler> deepLinkController,
                                             Provider<ExposureController> exposureController,
                                             Provider<ReportListener> reportController,
                                             Provider<FilterPanelController> filterPanelController,
                                             Provider<CameraTypeController> cameraTypeController,
                                             Provider<MusicPanel> musicController,
                                             Provider<SideBarController> sidebarController) {
        this.cameraHandle = cameraHandle;
        this.sessionId = sessionId;
        this.shutterController = shutterController;
        this.commonMcController = commonMcController;
        this.settingController = settingController;
        this.cameraBgController = cameraBgController;
        this.bridgeController = bridgeController;
        this.permissionController = permissionController;
        this.deepLinkController = deepLinkController;
        this.exposureController = exposureController;
        this.reportController = reportController;
        this.filterPanelController = filterPanelController;
        this.cameraTypeController = cameraTypeController;
        this.musicController = musicController;
        this.sidebarController = sidebarController;
    }

    @Override
    public Object get() {
        MethodCollector.i(85333);
        PublishCameraApiController createPresenter = createPresenter();
        MethodCollector.o(85333);
        return createPresenter;
    }

    public PublishCameraApiController createPresenter() {
        MethodCollector.i(85331);
        // Constructor arguments are resolved first, and only then are the field providers read.
        PublishCameraApiController previewController = new PublishCameraApiController(this.cameraHandle.get(), this.sessionId.get().longValue());
        // The controller is constructed before any field is injected. The first nine fields go
        // through the shared PreviewInjector, and the last four through PublishCameraApiMembersInjector.
        PreviewInjector.injectShutterController(previewController, this.shutterController.get());
        PreviewInjector.injectCommonMcController(previewController, this.commonMcController.get());
        PreviewInjector.injectSettingController(previewController, this.settingController.get());
        PreviewInjector.injectCameraBgController(previewController, this.cameraBgController.get());
        PreviewInjector.injectBridgeController(previewController, this.bridgeController.get());
        PreviewInjector.injectPermissionController(previewController, this.permissionController.get());
        PreviewInjector.injectDeepLinkController(previewController, this.deepLinkController.get());
        PreviewInjector.injectExposureController(previewController, this.exposureController.get());
        PreviewInjector.injectReportController(previewController, this.reportController.get());
        PublishCameraApiMembersInjector.injectFilterPanelController(previewController, this.filterPanelController.get());
        PublishCameraApiMembersInjector.injectCameraType(previewController, this.cameraTypeController.get());
        PublishCameraApiMembersInjector.injectMusicController(previewController, this.musicController.get());
        PublishCameraApiMembersInjector.injectSidebarController(previewController, this.sidebarController.get());
        MethodCollector.o(85331);
        // At this point all thirteen injected fields have been assigned from their providers.
        return previewController;
    }
}
