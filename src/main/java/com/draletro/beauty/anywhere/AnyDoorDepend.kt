/*
 * Supplies the AnyDoor library with this app's context, app type, router and identity details.
 * Each getAppInfo call reads the install id, server device id, version name and isBoeEnabled flag
 * fresh from the report and common helpers. Each getRouter call builds a new AnyDoorRouter.
 */
package com.draletro.beauty.anywhere

import android.content.Context
import android.os.Build
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.diff.CommonDiffHelper
import com.lemon.faceu.common.info.CommonInfo
import com.lm.components.report.ReportManager
import com.ss.android.anywheredoor_api.constant.AppType
import com.ss.android.anywheredoor_api.depend.IAnyDoorDepend
import com.ss.android.anywheredoor_api.depend.IAnyDoorRouterDepend
import com.ss.android.anywheredoor_api.model.AnyDoorAppInfo
import java.net.URLEncoder

class AnyDoorDepend : IAnyDoorDepend {

    override fun getAppType(): AppType {
        return AppType.CN
    }

	override fun getContext(): Context {
		return FuCore.getAppContext()
	}

	override fun cleanExtraMockCacheIfNeed() {
	}

	override fun getRouter(): IAnyDoorRouterDepend {
		return AnyDoorRouter()
	}

	override fun getAppInfo(): AnyDoorAppInfo {
		// Build.MODEL is URL-encoded as UTF-8, so a model named "Model X 2" is sent as
		// "Model+X+2".
		return AnyDoorAppInfo(
			"1372",
			ReportManager.getDeviceInfoProvider().getInstallId(),
			ReportManager.getDeviceInfoProvider().getServerDeviceId(),
			CommonInfo.getVersionName(),
			URLEncoder.encode(Build.MODEL, "UTF-8"),
			Build.VERSION.RELEASE,
			"",
			CommonDiffHelper.isBoeEnabled()
		)
	}

    class AnyDoorRouter internal constructor() : IAnyDoorRouterDepend {
        override fun startRoute(path: String, context: Context) {

        }
    }
}
