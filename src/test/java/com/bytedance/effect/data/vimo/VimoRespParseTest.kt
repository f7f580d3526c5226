package com.bytedance.effect.data.vimo

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class VimoRespParseTest {

    @Test
    fun styleFeedResponseIsReadDownToTheEffectFiles() {
        val json = """
            {"code":"0","data":{"version":"12","update":false,"feed_content_list":[
              {"item_list":[
                {"item_type":1,"style":{"id":"s1","media_type":1,
                  "file_url":{"uri":"style/1","url_list":["https://cdn/a.zip"]},
                  "effect_info":{"effect_id":"e1","file_url":{"uri":"fx/1","url_list":["https://cdn/e.zip","https://cdn2/e.zip"]}}}},
                {"item_type":2}
              ]}
            ]}}
        """.trimIndent()

        val resp = Gson().fromJson(json, VimoResp::class.java)

        val data = resp.data!!
        assertEquals("12", data.version)
        assertTrue(!data.update)
        val items = data.contentList[0].itemList
        assertEquals(2, items.size)
        val style = items[0].style!!
        assertEquals(1, style.mediaType)
        assertEquals(listOf("https://cdn/a.zip"), style.fileUrl.urlList)
        val effect = style.effectInfo!!
        assertEquals("e1", effect.effectId)
        assertEquals("fx/1", effect.urlTypeEntity.uri)
        assertEquals(2, effect.urlTypeEntity.urlList.size)
        // An item without a style keeps its type and a null style.
        assertEquals(2, items[1].itemType)
        assertNull(items[1].style)
    }
}
