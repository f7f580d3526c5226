/*
 * Builds the assist feature's object graph and fills objects handed to it. The Builder supplies an
 * AssistModule, and the constructor wraps an AssistDeviceProvider for it in Dagger's DoubleCheck,
 * so every later device lookup returns the same DeviceController the module first produced.
 * inject(controller) gives a controller a new preview model, a new bottom panel and a new
 * AssistSettingModel, with the shared device set on the model and the panel. inject(viewModel)
 * sets only that same device. Apart from the device, each inject call creates fresh objects.
 */
package com.draletro.beauty.assist.mc;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.assist.device.DeviceController;
import com.draletro.beauty.assist.panel.AssistPanel;
import com.draletro.beauty.assist.panel.BottomAssistFactory;
import com.draletro.beauty.assist.panel.BottomAssistMembersInjector;
import com.draletro.beauty.assist.preview.AssistPreviewModel;
import com.draletro.beauty.assist.preview.TopAssistFactory;
import com.draletro.beauty.assist.preview.TopAssistMembersInjector;
import com.draletro.beauty.assist.settings.AssistSettingModel;
import com.draletro.beauty.assist.viewmodel.AssistClientViewModel;
import com.draletro.beauty.assist.viewmodel.AssistViewModelInjector;

import javax.inject.Provider;

public final class AssistComponentHolder implements AssistCameraComponent {
   /**
    * Set once in initialize; DoubleCheck makes get() call the module only on first use and return
    * that instance afterwards.
    */
   private Provider<DeviceController> deviceProvider;

   private AssistComponentHolder(AssistModule module) {
      MethodCollector.i(85199);
      initialize(module);
      MethodCollector.o(85199);
   }

   private AssistPanel injectBottomPanel(AssistPanel panel) {
      MethodCollector.i(85207);
      BottomAssistMembersInjector.injectDevice(panel, deviceProvider.get());
      MethodCollector.o(85207);
      return panel;
   }

   private AssistPreviewModel injectPreviewModel(AssistPreviewModel previewModel) {
      MethodCollector.i(85206);
      TopAssistMembersInjector.injectDevice(previewModel, deviceProvider.get());
      MethodCollector.o(85206);
      return previewModel;
   }

   private AssistClientController injectController(AssistClientController controller) {
      MethodCollector.i(85208);
      // Each call builds its own preview model and panel, so two controllers never share them,
      // only their device.
      AssistControllerInjector.injectPreviewModel(controller, provideTopPanel());
      AssistControllerInjector.injectBottomPanel(controller, provideBottomPanel());
      AssistControllerInjector.injectSettingModel(controller, new AssistSettingModel());
      MethodCollector.o(85208);
      return controller;
   }

   private AssistClientViewModel injectViewModel(AssistClientViewModel viewModel) {
      MethodCollector.i(85209);
      AssistViewModelInjector.injectDevice(viewModel, deviceProvider.get());
      MethodCollector.o(85209);
      return viewModel;
   }

   public static Builder builder() {
      MethodCollector.i(85200);
      Builder builder = new Builder();
      MethodCollector.o(85200);
      return builder;
   }

   private AssistPreviewModel provideTopPanel() {
      MethodCollector.i(85201);
      // TopAssistFactory.create() returns a model with no device, so the device is set here before
      // the model is handed out.
      AssistPreviewModel model = injectPreviewModel(TopAssistFactory.create());
      MethodCollector.o(85201);
      return model;
   }

   private AssistPanel provideBottomPanel() {
      MethodCollector.i(85202);
      AssistPanel panel = injectBottomPanel(BottomAssistFactory.create());
      MethodCollector.o(85202);
      return panel;
   }

   private void initialize(final AssistModule module) {
      MethodCollector.i(85203);
      // Must run before any inject call, since every injector reads deviceProvider; the
      // constructor calls it first.
      this.deviceProvider = dagger.internal.DoubleCheck.provider(AssistDeviceProvider.create(module));
      MethodCollector.o(85203);
   }

   @Override
   public void inject(AssistClientController controller) {
      MethodCollector.i(85204);
      this.injectController(controller);
      MethodCollector.o(85204);
   }

   @Override
   public void inject(AssistClientViewModel viewModel) {
      MethodCollector.i(85205);
      this.injectViewModel(viewModel);
      MethodCollector.o(85205);
   }

   public static final class Builder {
      private AssistModule module;

      private Builder() {}

      public AssistCameraComponent build() {
         MethodCollector.i(85198);
         // With no module set, a default AssistModule is used, so build() never passes null to the
         // constructor.
         if (this.module == null) {
            this.module = new AssistModule();
         }

         AssistComponentHolder component = new AssistComponentHolder(this.module);
         MethodCollector.o(85198);
         return component;
      }
   }
}
