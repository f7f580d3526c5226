/*
 * Supplies the DeviceController from an AssistModule. get() goes through getAssistDevice to the
 * static provideAssistDevice, which calls module.provideDevice() on each call. It caches nothing
 * itself; the component holder wraps it in DoubleCheck so the module is asked once.
 */
package com.draletro.beauty.assist.mc;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.assist.device.DeviceController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AssistDeviceProvider implements Factory {
   private final AssistModule module;

   public AssistDeviceProvider(AssistModule module) {
      this.module = module;
   }

   public static AssistDeviceProvider create(AssistModule module) {
      MethodCollector.i(85195);
      AssistDeviceProvider provider = new AssistDeviceProvider(module);
      MethodCollector.o(85195);
      return provider;
   }

   public static DeviceController provideAssistDevice(AssistModule module) {
      MethodCollector.i(85196);
      // checkNotNull throws a NullPointerException with this message when the module returns null,
      // so callers never receive a null device.
      DeviceController device = Preconditions.checkNotNull(module.provideDevice(), "Cannot return null from a non-@Nullable @Provides method");
      MethodCollector.o(85196);
      return device;
   }

   public DeviceController getAssistDevice() {
      MethodCollector.i(85194);
      DeviceController device = provideAssistDevice(this.module);
      MethodCollector.o(85194);
      return device;
   }

   @Override
   public Object get() {
      MethodCollector.i(85197);
      DeviceController device = this.getAssistDevice();
      MethodCollector.o(85197);
      return device;
   }
}
