/*
 * Writes the given device straight into an AssistPreviewModel's deviceController field, with no
 * null check.
 */
package com.draletro.beauty.assist.preview;

import com.draletro.beauty.assist.device.DeviceController;

public final class TopAssistMembersInjector {
   public static void injectDevice(AssistPreviewModel previewModel, DeviceController device) {
      previewModel.deviceController = device;
   }
}
