/*
 * Builds a SettingView from PublishCameraModule.provideSettingController, passing an index drawn
 * from an injected Integer provider. get calls getSettingView, which reads the index on each call
 * and gives it to the static proxyProvideSetting for the module call and null check. No view is
 * cached, so a changed index reaches the module on the next get.
 */
package com.draletro.beauty.publishcamera.provider;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.setting.SettingView;

/**
 * Dagger factory supplying the {@link SettingView} from {@link PublishCameraModule}.
 */
public final class SettingFactory implements dagger.internal.Factory {
  private final PublishCameraModule module;

  /**
   * Boxed Integer that is unboxed to int when passed to proxyProvideSetting, so a null from this
   * provider throws NullPointerException there.
   */
  private final javax.inject.Provider<Integer> index;

  public SettingFactory(PublishCameraModule module, javax.inject.Provider<Integer> index) {
    this.module = module;
    this.index = index;
  }

  public SettingView getSettingView() {
    MethodCollector.i(85232);
    SettingView result = proxyProvideSetting(module, index.get());
    MethodCollector.o(85232);
    return (result);
  }

  @Override
  public Object get() {
    MethodCollector.i(85235);
    SettingView result = getSettingView();
    MethodCollector.o(85235);
    return (result);
  }

  public static SettingFactory create(PublishCameraModule module,
      javax.inject.Provider<Integer> index) {
    MethodCollector.i(85233);
    SettingFactory result = new SettingFactory(module, index);
    MethodCollector.o(85233);
    return (result);
  }

  public static SettingView proxyProvideSetting(PublishCameraModule instance, int index) {
    MethodCollector.i(85234);
    // Rejects a null view with NullPointerException carrying this message.
    SettingView result = dagger.internal.Preconditions.checkNotNull(instance.provideSettingController(index), "Cannot return null from a non-@Nullable @Provides method");
    MethodCollector.o(85234);
    return (result);
  }
}
