package com.draletro.beauty.smartbeauty.face

import org.junit.Assert.assertEquals
import org.junit.Test

class FaceTypeTwoLevelsTest {

    private fun face(faceWidth: Float, faceLong: Float, chin: Float, eyeDist: Float) =
        SmartFaceAttr(true, faceWidth, faceLong, 0.7f, 0.3f, 0.3f, chin, 0.5f, 0.5f, eyeDist, 0.3f, 0.3f, 0f, 0f)

    @Test
    fun jawSlimLevelIsTheFaceLengthBandLessTheNarrowFacePenaltyClampedThenTheChinBonus() {
        val levels = FaceTypeTwoLevels()
        // a short face: band 17, no penalty, chin too wide for the bonus
        assertEquals(17, levels.getJawSlimLevel(face(0.5f, 0.1f, 0.2f, 0.3f)))
        // band 8, narrow face with close-set eyes -5, small chin +8
        assertEquals(11, levels.getJawSlimLevel(face(0.1f, 0.3f, 0.05f, 0.1f)))
        // a long face: band 0, the penalty is clamped back to 0 and no chin bonus applies
        assertEquals(0, levels.getJawSlimLevel(face(0.1f, 0.5f, 0.05f, 0.1f)))
    }
}
