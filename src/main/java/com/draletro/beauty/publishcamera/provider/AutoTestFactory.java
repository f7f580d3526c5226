/*
 * Builds an AutoTestController on demand by delegating to
 * PublishCameraModule.provideAutoTestController. A call runs from get to getAutoTestController to
 * the static proxyProvideAutoTest, which null-checks the module's result. Nothing is cached, so
 * every get call asks the module again.
 */
package com.draletro.beauty.publishcamera.provider;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.autotest.AutoTestController;

/**
 * Dagger factory supplying the {@link AutoTestController} from {@link PublishCameraModule}.
 */
public final class AutoTestFactory implements dagger.internal.Factory {
  private final PublishCameraModule module;

  public AutoTestFactory(PublishCameraModule module) {
    this.module = module;
  }

  public AutoTestController getAutoTestController() {
    MethodCollector.i(85260);
    AutoTestController result = proxyProvideAutoTest(module);
    MethodCollector.o(85260);
    return (result);
  }

  /**
   * Returns the controller typed as Object because the raw Factory interface is implemented.
   */
  @Override
  public Object get() {
    MethodCollector.i(85263);
    AutoTestController result = getAutoTestController();
    MethodCollector.o(85263);
    return (result);
  }

  public static AutoTestFactory create(PublishCameraModule module) {
    MethodCollector.i(85261);
    AutoTestFactory result = new AutoTestFactory(module);
    MethodCollector.o(85261);
    return (result);
  }

  public static AutoTestController proxyProvideAutoTest(PublishCameraModule instance) {
    MethodCollector.i(85262);
    // checkNotNull throws NullPointerException with this message if the module returns null, so
    // null is never returned from here.
    AutoTestController result = dagger.internal.Preconditions.checkNotNull(instance.provideAutoTestController(), "Cannot return null from a non-@Nullable @Provides method");
    MethodCollector.o(85262);
    return (result);
  }
}
