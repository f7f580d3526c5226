package com.lemon.faceu.plugin.vecamera.service.style.draft.persistence

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class DraftReaderTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun aMissingDraftIsMinusOneAndAnEmptyOneMinusTwo() {
        assertEquals(-1, DraftReader(folder.root.path + "/none.json", LayerStore()).loadProject().first)
        val empty = folder.newFile("empty.json")
        assertEquals(-2, DraftReader(empty.path, LayerStore()).loadProject().first)
    }
}
