package com.bytedance.notification.payload

import android.app.Application
import android.os.Parcel
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationInfoTest {

    @Test
    fun aProxyPartnerPayloadStaysOneAfterParceling() {
        val info = NotificationInfo(JSONObject("""{"proxy_type":1,"partner":{"name":"app"}}"""))
        val parcel = Parcel.obtain()
        info.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)

        assertTrue(NotificationInfo.CREATOR.createFromParcel(parcel).isProxyPartner)
        parcel.recycle()
    }
}
