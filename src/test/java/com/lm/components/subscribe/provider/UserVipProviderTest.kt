package com.lm.components.subscribe.provider

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class UserVipProviderTest {

    @Test
    fun aNewUserIsNoVipAndTheServerAnswerSetsTheState() {
        val provider = UserVipProvider()
        assertFalse(provider.userVipInfo.isVipUser)

        provider.updateUserVipInfo(JSONObject("""{"is_vip":true,"subscribe_type":"auto","end_time":"1767225600"}"""))

        assertTrue(provider.userVipInfo.isVipUser)
        assertEquals("auto", provider.userVipInfo.subscribe_type)
        assertEquals("1767225600", provider.userVipInfo.endTime)
    }

    @Test
    fun purchasedPagesFillTheMapAndOnlyTheLastPageTheList() {
        val provider = UserVipProvider()
        val page1 = JSONObject("""{"list":[{"goods_id_str":"g1","goods_type":"filter","update_time":5}]}""")
        val page2 = JSONObject("""{"list":[{"goods_id_str":"g2","goods_type":"style","update_time":6}]}""")

        assertNull(provider.updatePurchasedGoods(page1, onlyMap = true))
        assertTrue(provider.purchasedGoods.isEmpty())

        val all = provider.updatePurchasedGoods(page2, onlyMap = false)!!
        assertEquals(setOf("g1", "g2"), all.map { it.goods_id_str }.toSet())
        assertEquals(6L, provider.purchasedGoodsMap["g2"]!!.update_time)
    }

    @Test
    fun aPurchaseAnswerAddsTheGoodOnceAndUpdatesItsTime() {
        val provider = UserVipProvider()
        provider.updatePurchaseInfo(JSONObject("""{"has_purchased":true,"goods_id_str":"g1","goods_type":"filter","update_time":1}"""))
        provider.updatePurchaseInfo(JSONObject("""{"has_purchased":true,"goods_id_str":"g1","goods_type":"filter","update_time":2}"""))
        provider.updatePurchaseInfo(JSONObject("""{"has_purchased":false,"goods_id_str":"g3"}"""))

        assertEquals(1, provider.purchasedGoods.size)
        assertEquals(2L, provider.purchasedGoods[0].update_time)
    }
}
