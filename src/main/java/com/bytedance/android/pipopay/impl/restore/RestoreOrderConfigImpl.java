/*
 * Supplies restore-order retry settings by reading the "restore config" JSON object from the
 * online settings on each call. Each getter returns a hard-coded default when that object is null
 * or lacks its key, so callers always get a value. Every getter wraps its work in matching
 * MethodCollector.i and MethodCollector.o calls with its own id.
 */
package com.bytedance.android.pipopay.impl.restore;

import android.content.Context;

import com.bytedance.android.pipopay.impl.callback.RetryPolicy;
import com.bytedance.android.pipopay.impl.setttings.PipoOnlineSettings;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.push.settings.SettingsHelper;

import org.json.JSONObject;

public class RestoreOrderConfigImpl implements RetryPolicy {
	private Context mContext;

	public RestoreOrderConfigImpl(Context mContext) {
		this.mContext = mContext;
	}

	public PipoOnlineSettings getOnlineSettings() {
		MethodCollector.i(24906);
		// Settings are obtained again on every call rather than cached, so each getter reflects
		// the current online values.
		PipoOnlineSettings settings = SettingsHelper.obtain(mContext, PipoOnlineSettings.class);
		MethodCollector.o(24906);
		return settings;
	}

	@Override
	public boolean isRetryEnabled() {
		MethodCollector.i(24907);
		JSONObject object = getOnlineSettings().getRestoreConfig();
		if (object != null) {
			// A missing object and a missing key both give true.
			boolean optBoolean = object.optBoolean("use_new_restore_order", true);
			MethodCollector.o(24907);
			return optBoolean;
		}
		MethodCollector.o(24907);
		return true;
	}

	@Override
	public long getRetryDelay() {
		MethodCollector.i(24908);
		JSONObject object = getOnlineSettings().getRestoreConfig();
		if (object != null) {
			long optLong = object.optLong("try_to_start_restore_task_delay", 2 * 1000L);
			MethodCollector.o(24908);
			return optLong;
		}
		MethodCollector.o(24908);
		return 2 * 1000L;
	}

	@Override
	public long getTimeout() {
		MethodCollector.i(24909);
		JSONObject object = getOnlineSettings().getRestoreConfig();
		if (object != null) {
			// The default is 3 * 24 * 3600 * 1000 = 259,200,000 ms, which is three days; the 1000L
			// factor makes the product a long.
			long optLong = object.optLong("max_restore_order_time", 3 * 24 * 3600 * 1000L);
			MethodCollector.o(24909);
			return optLong;
		}
		MethodCollector.o(24909);
		return 3 * 24 * 3600 * 1000L;
	}

	@Override
	public  long getStartTime(){
		MethodCollector.i(24910);
		JSONObject object = getOnlineSettings().getRestoreConfig();
		if(object!=null){
			// Falls back to 5000 ms here, not the 2000 ms used by getRetryDelay.
			long optLong = object.optLong("try_to_start_restore_task_delay",5 * 1000L);
			MethodCollector.o(24910);
			return optLong;
		}
		MethodCollector.o(24910);
		return 5 * 1000L;
	}
}
