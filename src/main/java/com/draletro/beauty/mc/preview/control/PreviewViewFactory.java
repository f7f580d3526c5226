/*
 * Builds a wired CameraApiController as a Dagger factory. The constructor only stores eighteen
 * providers. Each get() constructs a new controller from the CameraHandle provider, then pulls one
 * value from each of the other seventeen providers. It assigns nine of them through
 * PreviewInjector, via fields reached through BaseCameraApiController, and eight through
 * PreviewViewBinder, via fields reached through CameraApiController. The static create method
 * builds a bare controller from a CameraHandle without any of those assignments.
 */
package com.draletro.beauty.mc.preview.control;

import com.bytedance.corecamera.scene.CameraHandle;
import com.draletro.beauty.mc.preview.assist.AssistSceneController;
import com.draletro.beauty.mc.preview.base.PreviewStageController;
import com.draletro.beauty.mc.preview.bridge.ComposeCallback;
import com.draletro.beauty.mc.preview.business.BusinessController;
import com.draletro.beauty.mc.preview.camerabg.CameraBgController;
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController;
import com.draletro.beauty.mc.preview.deeplink.ChildEventHandler;
import com.draletro.beauty.mc.preview.exposure.ExposureController;
import com.draletro.beauty.mc.preview.binding.panel.UserGuideController;
import com.draletro.beauty.mc.preview.h5.FilterSceneApi;
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel;
import com.draletro.beauty.mc.preview.panel.FilterPanelController;
import com.draletro.beauty.mc.preview.binding.filter.PermissionController;
import com.draletro.beauty.mc.preview.report.ReportListener;
import com.draletro.beauty.mc.preview.setting.SettingView;
import com.draletro.beauty.mc.preview.shutter.ShutterController;
import com.draletro.beauty.mc.preview.sidebar.SideBarController;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * 创建 {@link CameraApiController} 并注入各个子控制器。
 */
public final class PreviewViewFactory implements Factory<CameraApiController> {

    /**
     * Provider names do not follow the types they carry, so go by the generic type. For example,
     * filterProvider supplies the PreviewStageController stored as commonMcController, and
     * timerProvider supplies the AssistSceneController.
     */
    private Provider<CameraHandle> cameraEngineProvider;
    private Provider<PreviewStageController> filterProvider;
    private Provider<ShutterController> shutterProvider;
    private Provider<SettingView> settingProvider;
    private Provider<CameraBgController> pageCacheProvider;
    private Provider<ComposeCallback> displayProvider;
    private Provider<PermissionController> modeProvider;
    private Provider<ChildEventHandler> mediaProvider;
    private Provider<ExposureController> effectProvider;
    private Provider<ReportListener> previewProvider;
    private Provider<FilterPanelController> panelProvider;
    private Provider<BusinessController> businessProvider;
    private Provider<FilterSceneApi> h5Provider;
    private Provider<CameraTypeController> cameraTypeProvider;
    private Provider<UserGuideController> focusProvider;
    private Provider<MusicPanel> zoomProvider;
    private Provider<SideBarController> sidebarProvider;
    private Provider<AssistSceneController> timerProvider;

    /**
     * Only stores the providers and calls none of them. Dependencies are resolved per controller
     * built, not when the factory is created.
     */
    public PreviewViewFactory(
            Provider<CameraHandle> cameraEngineProvider,
            Provider<PreviewStageController> filterProvider,
            Provider<ShutterController> shutterProvider,
            Provider<SettingView> settingProvider,
            Provider<CameraBgController> pageCacheProvider,
            Provider<ComposeCallback> displayProvider,
            Provider<PermissionController> modeProvider,
            Provider<ChildEventHandler> mediaProvider,
            Provider<ExposureController> effectProvider,
            Provider<ReportListener> previewProvider,
            Provider<FilterPanelController> panelProvider,
            Provider<BusinessController> businessProvider,
            Provider<FilterSceneApi> h5Provider,
            Provider<CameraTypeController> cameraTypeProvider,
            Provider<UserGuideController> focusProvider,
            Provider<MusicPanel> zoomProvider,
            Provider<SideBarController> sidebarProvider,
            Provider<AssistSceneController> timerProvider) {
        this.cameraEngineProvider = cameraEngineProvider;
        this.filterProvider = filterProvider;
        this.shutterProvider = shutterProvider;
        this.settingProvider = settingProvider;
        this.pageCacheProvider = pageCacheProvider;
        this.displayProvider = displayProvider;
        this.modeProvider = modeProvider;
        this.mediaProvider = mediaProvider;
        this.effectProvider = effectProvider;
        this.previewProvider = previewProvider;
        this.panelProvider = panelProvider;
        this.businessProvider = businessProvider;
        this.h5Provider = h5Provider;
        this.cameraTypeProvider = cameraTypeProvider;
        this.focusProvider = focusProvider;
        this.zoomProvider = zoomProvider;
        this.sidebarProvider = sidebarProvider;
        this.timerProvider = timerProvider;
    }

    /**
     * Every call builds and wires a new CameraApiController. Whether collaborators are shared
     * between calls depends on what each Provider returns.
     */
    @Override
    public CameraApiController get() {
        return createPresenter();
    }

    /**
     * Skips all seventeen field assignments, so the returned controller has none of the
     * collaborators createPresenter supplies unless the caller sets them, for example through
     * PreviewInjector and PreviewViewBinder.
     */
    public static CameraApiController create(CameraHandle cameraEngine) {
        return new CameraApiController(cameraEngine);
    }

    public CameraApiController createPresenter() {
        // The CameraHandle goes in through the constructor, so it is available while the object is
        // being built. The other collaborators are assigned afterwards, so this factory has not
        // yet set them while the constructor runs.
        CameraApiController baseCameraApiController = new CameraApiController(cameraEngineProvider.get());
        // Each provider's get() is called once per build, in the order listed, which is also the
        // order in which any provider side effects happen.
        PreviewInjector.injectShutterController(baseCameraApiController, shutterProvider.get());
        PreviewInjector.injectCommonMcController(baseCameraApiController, filterProvider.get());
        PreviewInjector.injectSettingController(baseCameraApiController, settingProvider.get());
        PreviewInjector.injectCameraBgController(baseCameraApiController, pageCacheProvider.get());
        PreviewInjector.injectBridgeController(baseCameraApiController, displayProvider.get());
        PreviewInjector.injectPermissionController(baseCameraApiController, modeProvider.get());
        PreviewInjector.injectDeepLinkController(baseCameraApiController, mediaProvider.get());
        PreviewInjector.injectExposureController(baseCameraApiController, effectProvider.get());
        PreviewInjector.injectReportController(baseCameraApiController, previewProvider.get());
        // These eight setters need the concrete CameraApiController type, which is why the local
        // variable is declared as CameraApiController.
        PreviewViewBinder.injectFilterPanelController(baseCameraApiController, panelProvider.get());
        PreviewViewBinder.injectBusinessFilterController(baseCameraApiController, businessProvider.get());
        PreviewViewBinder.injectFilterSceneApi(baseCameraApiController, h5Provider.get());
        PreviewViewBinder.injectCameraTypeController(baseCameraApiController, cameraTypeProvider.get());
        PreviewViewBinder.injectUserGuideController(baseCameraApiController, focusProvider.get());
        PreviewViewBinder.injectMusicController(baseCameraApiController, zoomProvider.get());
        PreviewViewBinder.injectSidebarController(baseCameraApiController, sidebarProvider.get());
        PreviewViewBinder.injectAssistSceneController(baseCameraApiController, timerProvider.get());
        // By this point each of the seventeen non-engine providers has been consulted exactly
        // once. A provider that throws aborts the build, and no partly wired controller is
        // returned.
        return baseCameraApiController;
    }
}
