/*
 * Writes the device straight into an AssistClientViewModel's deviceController field, with no
 * checks.
 */
package com.draletro.beauty.assist.viewmodel;

import com.draletro.beauty.assist.device.DeviceController;

public final class AssistViewModelInjector {
   public static void injectDevice(AssistClientViewModel viewModel, DeviceController device) {
      viewModel.deviceController = device;
   }
}
