package com.draletro.beauty.shootsame

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class ShootSameReporterTest {

    @Test
    fun theReportParamsOfALooksComeFromTheEarliestEntryWithItsId() {
        ShootSameReporter.addShootSameData(ShootSameReportData("r1", "c1", "a1", "looks-7", "pic"))
        ShootSameReporter.addShootSameData(ShootSameReportData("r2", "c2", "a2", "looks-7", "video"))

        val argus = mutableMapOf<String, String>()
        ShootSameReporter.fillArgusMap(argus, withContentType = true, effectId = "looks-7")

        assertEquals("r1", argus["request_id"])
        assertEquals("c1", argus["looks_category_id"])
        assertEquals("looks-7", argus["looks_id"])
        assertEquals("pic", argus["looks_content_type"])

        val unknown = mutableMapOf<String, String>()
        ShootSameReporter.fillArgusMap(unknown, effectId = "looks-unknown")
        assertFalse(unknown.containsKey("request_id"))
    }
}
