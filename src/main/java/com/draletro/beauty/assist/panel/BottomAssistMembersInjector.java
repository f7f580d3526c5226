/*
 * Writes the device straight into an AssistPanel's deviceController field, with no checks.
 */
package com.draletro.beauty.assist.panel;

import com.draletro.beauty.assist.device.DeviceController;

public final class BottomAssistMembersInjector {
   public static void injectDevice(AssistPanel panel, DeviceController device) {
      panel.deviceController = device;
   }
}
