package com.lorsavia.lite.creator.panel

import com.lorsavia.lite.creator.bean.PanelType
import org.junit.Assert.assertEquals
import org.junit.Test

class CreatorTextSourceTest {

    @Test
    fun draftPanelTypeFindsItsPanelAndUnknownFallsBackToAll() {
        assertEquals(PanelType.PANEL_TYPE_STICKER_FRONT, CreatorTextSource.findPanelType("stickerFront"))
        // The draft's 3D sticker layers belong to the follow panel, its follow layers to the face panel.
        assertEquals(PanelType.PANEL_TYPE_STICKER_FOLLOW, CreatorTextSource.findPanelType("sticker3D"))
        assertEquals(PanelType.PANEL_TYPE_STICKER_FACE, CreatorTextSource.findPanelType("stickerFollow"))
        assertEquals(PanelType.PANEL_TYPE_ALL, CreatorTextSource.findPanelType("textSuit"))
        assertEquals(PanelType.PANEL_TYPE_ALL, CreatorTextSource.findPanelType(""))
    }
}
