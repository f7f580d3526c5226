/*
 * Settings interface whose two getters return typed configs, which CommonSettings$$Impl serves
 * from cache, storage or default values.
 */
package com.draletro.beauty.settings;

import com.bytedance.news.common.settings.api.annotation.ISettings;
import com.bytedance.news.common.settings.api.annotation.Settings;
import com.draletro.beauty.settings.venew.ReportInstalledAppsList;
import com.draletro.beauty.settings.venew.VENewConfig;

@Settings
public interface CommonSettings extends ISettings {

	ReportInstalledAppsList getInstalledAppListConfig();

	VENewConfig getVENewConfig();
}
