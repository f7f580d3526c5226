/*
 * Supplies a PreviewStageController by calling PublishCameraModule.provideFocusController. get
 * hands off to getPreviewStageController, which hands off to the static proxyProvideFocus; that
 * step performs the module call and the null check. The module is the only field and no instance
 * is cached, so each get reflects the module's current answer.
 */
package com.draletro.beauty.publishcamera.provider;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.base.PreviewStageController;

/**
 * Dagger factory supplying the {@link PreviewStageController} from {@link PublishCameraModule}.
 */
public final class FocusFactory implements dagger.internal.Factory {
  private final PublishCameraModule module;

  public FocusFactory(PublishCameraModule module) {
    this.module = module;
  }

  public PreviewStageController getPreviewStageController() {
    MethodCollector.i(85244);
    PreviewStageController result = proxyProvideFocus(module);
    MethodCollector.o(85244);
    return (result);
  }

  /**
   * Returns Object to fit the raw Factory contract.
   */
  @Override
  public Object get() {
    MethodCollector.i(85247);
    PreviewStageController result = getPreviewStageController();
    MethodCollector.o(85247);
    return (result);
  }

  public static FocusFactory create(PublishCameraModule module) {
    MethodCollector.i(85245);
    FocusFactory result = new FocusFactory(module);
    MethodCollector.o(85245);
    return (result);
  }

  public static PreviewStageController proxyProvideFocus(PublishCameraModule instance) {
    MethodCollector.i(85246);
    // A null result produces NullPointerException with this message.
    PreviewStageController result = dagger.internal.Preconditions.checkNotNull(instance.provideFocusController(), "Cannot return null from a non-@Nullable @Provides method");
    MethodCollector.o(85246);
    return (result);
  }
}
