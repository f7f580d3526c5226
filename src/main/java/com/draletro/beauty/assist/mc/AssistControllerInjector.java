/*
 * Static setters that write an AssistClientController's preview model, bottom panel and setting
 * model fields directly. The component holder calls all three in turn, and none checks for null or
 * for a value already set.
 */
package com.draletro.beauty.assist.mc;

import com.draletro.beauty.assist.panel.AssistPanel;
import com.draletro.beauty.assist.preview.AssistPreviewModel;
import com.draletro.beauty.assist.settings.AssistSettingModel;

public final class AssistControllerInjector {

   public static void injectPreviewModel(AssistClientController controller, AssistPreviewModel previewModel) {
      controller.assistPreviewModel = previewModel;
   }

   public static void injectBottomPanel(AssistClientController controller, AssistPanel panel) {
      controller.assistPanel = panel;
   }

   public static void injectSettingModel(AssistClientController controller, AssistSettingModel model) {
      controller.assistSettingModel = model;
   }
}
