/*
 * Creates AssistPanel instances in two ways. get() and createPanel() make a panel and set its
 * device from the provider given to the constructor. The static create() returns a bare panel
 * whose device field is left for the caller to fill, as the component holder does.
 */
package com.draletro.beauty.assist.panel;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.assist.device.DeviceController;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BottomAssistFactory implements Factory {
   private Provider<DeviceController> deviceProvider;

   public BottomAssistFactory(Provider<DeviceController> deviceProvider) {
      this.deviceProvider = deviceProvider;
   }

   public AssistPanel createPanel() {
      MethodCollector.i(85213);
      AssistPanel panel = new AssistPanel();
      BottomAssistMembersInjector.injectDevice(panel, deviceProvider.get());
      MethodCollector.o(85213);
      return panel;
   }

   @Override
   public Object get() {
      MethodCollector.i(85215);
      AssistPanel panel = createPanel();
      MethodCollector.o(85215);
      return panel;
   }

   public static AssistPanel create() {
      MethodCollector.i(85214);
      AssistPanel panel = new AssistPanel();
      MethodCollector.o(85214);
      return panel;
   }
}
