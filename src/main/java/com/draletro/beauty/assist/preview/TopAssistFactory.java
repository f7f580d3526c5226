/*
 * Creates AssistPreviewModel instances in two ways. get() and createPreviewModel() build a model
 * and set its device from the provider passed to the constructor. The static create() returns a
 * model without a device, so its caller, such as the component holder, must set one itself.
 */
package com.draletro.beauty.assist.preview;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.assist.device.DeviceController;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TopAssistFactory implements Factory {
   private Provider<DeviceController> deviceProvider;

   public TopAssistFactory(Provider<DeviceController> deviceProvider) {
      this.deviceProvider = deviceProvider;
   }

   public AssistPreviewModel createPreviewModel() {
      MethodCollector.i(85210);
      AssistPreviewModel previewModel = new AssistPreviewModel();
      TopAssistMembersInjector.injectDevice(previewModel, deviceProvider.get());
      MethodCollector.o(85210);
      return previewModel;
   }

   @Override
   public Object get() {
      MethodCollector.i(85212);
      AssistPreviewModel previewModel = createPreviewModel();
      MethodCollector.o(85212);
      return previewModel;
   }

   /**
    * Leaves deviceController unset; TopAssistMembersInjector.injectDevice must follow.
    */
   public static AssistPreviewModel create() {
      MethodCollector.i(85211);
      AssistPreviewModel previewModel = new AssistPreviewModel();
      MethodCollector.o(85211);
      return previewModel;
   }
}
