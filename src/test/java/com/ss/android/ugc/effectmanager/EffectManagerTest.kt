package com.ss.android.ugc.effectmanager

import com.ss.android.ugc.effectmanager.common.EffectRequest
import com.ss.android.ugc.effectmanager.common.b.a_2
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult
import com.ss.android.ugc.effectmanager.effect.listener.CheckChannelListener
import com.ss.android.ugc.effectmanager.effect.listener.FetchEffectChannelListener
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse
import com.ss.android.ugc.effectmanager.link.model.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.InputStream
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class EffectManagerTest {

    @get:Rule
    val tmp = TemporaryFolder()

    private val urls = mutableListOf<String>()

    private fun manager(answer: String): EffectManager {
        val client = object : a_2 {
            override fun a(request: EffectRequest): InputStream? {
                urls.add(request.url)
                return answer.byteInputStream()
            }
        }
        val manager = EffectManager()
        assertTrue(manager.init(EffectConfiguration.Builder().appKey("key").channel("test")
            .locale(listOf(Host("https://effect.test"))).cacheDir(tmp.newFolder("cache")).networkClient(client).build()))
        return manager
    }

    private fun channel(fetch: (FetchEffectChannelListener) -> Unit): Pair<EffectChannelResponse?, ExceptionResult?> {
        val latch = CountDownLatch(1)
        var result: Pair<EffectChannelResponse?, ExceptionResult?> = null to null
        fetch(object : FetchEffectChannelListener {
            override fun onSuccess(response: EffectChannelResponse) {
                result = response to null
                latch.countDown()
            }

            override fun onFail(error: ExceptionResult) {
                result = null to error
                latch.countDown()
            }
        })
        assertTrue(latch.await(5, TimeUnit.SECONDS))
        return result
    }

    private fun needsUpdate(manager: EffectManager, panel: String): Boolean {
        val latch = CountDownLatch(1)
        var update = false
        manager.checkChannelUpdate(panel, object : CheckChannelListener {
            override fun checkChannelSuccess(needUpdate: Boolean) {
                update = needUpdate
                latch.countDown()
            }

            override fun checkChannelFailed(error: ExceptionResult) {
                latch.countDown()
            }
        })
        assertTrue(latch.await(5, TimeUnit.SECONDS))
        return update
    }

    @Test
    fun aPanelListFromTheServerIsKeptAndReadBackWithoutARequest() {
        val manager = manager("""{"status_code":0,"data":{"panel":"filter","version":"v1",
            "effects":[{"effect_id":"e1","name":"A"}],"category":[{"id":"c1","total_effects":[{"effect_id":"e1"}]}]}}""")

        val fetched = channel { manager.fetchEffectList("filter", false, it) }.first!!
        assertEquals("e1", fetched.allCategoryEffects[0].effectId)
        assertEquals("c1", fetched.categoryResponseList[0].id)
        assertTrue(urls[0].startsWith("https://effect.test/effect/api/v3/effects?"))
        assertTrue(urls[0].contains("panel=filter") && urls[0].contains("access_key=key"))

        val cached = channel { manager.fetchEffectListFromCache("filter", it) }.first!!
        assertEquals("v1", cached.version)
        assertEquals(1, urls.size)
    }

    @Test
    fun theUpdateCheckAsksTheServerOnlyOnceAListIsKept() {
        val manager = manager("""{"status_code":0,"updated":false,"data":{"panel":"p","version":"v2"}}""")

        assertTrue(needsUpdate(manager, "p"))
        assertTrue(urls.isEmpty())

        channel { manager.fetchEffectList("p", false, it) }
        assertFalse(needsUpdate(manager, "p"))
        assertTrue(urls[1].contains("/effect/api/v3/effects/checkUpdate?") && urls[1].contains("version=v2"))
    }

    @Test
    fun aServerErrorCodeIsTheFailureAndNothingIsKept() {
        val manager = manager("""{"status_code":2,"message":"bad panel"}""")

        val error = channel { manager.fetchEffectList("p", false, it) }.second!!
        assertEquals(2, error.errorCode)
        assertEquals("bad panel", error.msg)
        assertEquals(10004, channel { manager.fetchEffectListFromCache("p", it) }.second!!.errorCode)
    }

    @Test
    fun initFailsWithoutAHost() {
        assertFalse(EffectManager().init(EffectConfiguration.Builder().cacheDir(tmp.newFolder("c")).build()))
    }
}
