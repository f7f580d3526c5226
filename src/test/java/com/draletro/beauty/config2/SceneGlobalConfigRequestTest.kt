package com.draletro.beauty.config2

import android.app.Application
import com.draletro.beauty.libstorage.utils.AppContext
import com.draletro.beauty.event.ForceUpdateEvent
import com.draletro.beauty.event.base.BaseEvent
import com.draletro.beauty.event.base.EventBus
import com.draletro.beauty.event.base.EventListener
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The global config answer's upgrade entry: only an entry that names a download, on a request
 * that asked for the upgrade type, is a forced update.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SceneGlobalConfigRequestTest {

    private val posted = mutableListOf<JSONObject?>()
    private val listener = object : EventListener {
        override fun onEvent(event: BaseEvent): Boolean {
            posted.add((event as ForceUpdateEvent).payload)
            return true
        }
    }

    @Before
    fun listen() {
        // The app's storage, which the answer's values go to, works on the test's application.
        AppContext.setAppContext(RuntimeEnvironment.getApplication())
        EventBus.getInstance().register("ForceUpdateEvent", listener)
    }

    @After
    fun stop() = EventBus.getInstance().unregister("ForceUpdateEvent", listener)

    private fun answer(type: Int, configMap: JSONObject) {
        val request = SceneGlobalConfigRequest()
        request.mType = type
        request.onSceneSuccess(null, JSONObject().put("data", JSONObject().put("config_map", configMap)))
    }

    private fun upgrade(cd: JSONObject) = JSONObject().put("upgrade", JSONObject().put("cv", 0).put("cd", cd))

    @Test
    fun anUpgradeEntryNamingADownloadIsPostedAsAForcedUpdate() {
        val cd = JSONObject().put("pic_url", "https://localhost/u.png").put("downloadurl", "https://localhost/app.apk")
        answer(0x200, upgrade(cd))

        assertEquals(listOf("https://localhost/app.apk"), posted.map { it!!.getString("downloadurl") })
    }

    @Test
    fun anUpgradeEntryWithoutADownloadOrNoEntryOrNotAskedForIsNoForcedUpdate() {
        answer(0x200, upgrade(JSONObject().put("pic_url", "https://localhost/u.png").put("downloadurl", "")))
        answer(0x200, JSONObject())
        // Asked for the config switch only: an upgrade entry in the answer is not read.
        answer(0x400, upgrade(JSONObject().put("downloadurl", "https://localhost/app.apk")))

        assertEquals(emptyList<JSONObject?>(), posted)
    }
}
