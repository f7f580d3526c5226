/*
 * Holds a fixed set of voice-change presets, each a JSON parameter object kept as a raw string
 * constant, and exposes them through one lookup map. Callers take a name from VoiceName and read
 * AUDIO_EFFECT_MAP to get the matching JSON text; nothing here parses or checks that text. All six
 * presets carry the same fourteen keys and differ only in their values. Adding a preset means
 * writing a new string with that key set and adding one map entry.
 */
package com.ss.android.ugc.veadapter

object VEVoiceEffectData {
    /**
     * These are the keys AUDIO_EFFECT_MAP accepts; get returns null for any name outside this set.
     */
    object VoiceName {
        const val BOY = "boy"
        const val GIRL = "girl"
        const val LOLI = "loli"
        const val UNCLE = "uncle"
        const val MONSTER = "monster"
        const val NONE = "none"
    }

    /**
     * A raw triple-quoted string keeps its indentation and line breaks. JSON treats them as
     * whitespace, so the text parses the same as a compact object.
     */
    private const val MALE = """{
                "type":7,
                "phaseResetMode":2,
                "semiton":-8.495404243469238,
                "formatShiftOn":false,
                "blockSize":2048,
                "phaseAdjustMethod":0,
                "octative":0.14029255509376526,
                "smoothOn":true,
                "centtone":3.0110294818878174,
                "transientDetectMode":2,
                "speedRatio":-0.030373087152838707,
                "windowMode":2,
                "pitchTunerMode":2,
                "processChMode":1
            }"""

    private const val FEMALE = """{
                "type":1,
                "phaseResetMode":0,
                "semiton":0,
                "formatShiftOn":false,
                "blockSize":1024,
                "phaseAdjustMethod":0,
                "octative":0.448803186416626,
                "smoothOn":false,
                "centtone":0,
                "transientDetectMode":0,
                "speedRatio":0,
                "windowMode":0,
                "pitchTunerMode":0,
                "processChMode":0
            }"""

    /**
     * The private constants LOLI, UNCLE and MONSTER share names with VoiceName's constants. Inside
     * this object the bare names resolve to these JSON strings, while VoiceName.LOLI and the
     * others are the short key strings.
     */
    private const val LOLI = """{
                "type":2,
                "phaseResetMode":2,
                "semiton":9,
                "formatShiftOn":false,
                "blockSize":2048,
                "phaseAdjustMethod":0,
                "octative":0.14029255509376526,
                "smoothOn":true,
                "centtone":3.0110294818878174,
                "transientDetectMode":2,
                "speedRatio":-0.030373087152838707,
                "windowMode":2,
                "pitchTunerMode":2,
                "processChMode":1
            }"""

    private const val UNCLE = """{
                "type":3,
                "phaseResetMode":0,
                "semiton":-4,
                "formatShiftOn":false,
                "blockSize":1024,
                "phaseAdjustMethod":0,
                "octative":0,
                "smoothOn":false,
                "centtone":0,
                "transientDetectMode":0,
                "speedRatio":0,
                "windowMode":0,
                "pitchTunerMode":0,
                "processChMode":0
            }"""

    private const val MONSTER = """{
                "type":5,
                "phaseResetMode":1,
                "semiton":9.702205657958984,
                "formatShiftOn":false,
                "blockSize":2048,
                "phaseAdjustMethod":0,
                "octative":-1.6893284320831299,
                "smoothOn":true,
                "centtone":-0.2054227888584137,
                "transientDetectMode":2,
                "speedRatio":0.30875319242477417,
                "windowMode":1,
                "pitchTunerMode":0,
                "processChMode":1
            }"""

    /**
     * VoiceName.NONE maps here, so "none" still yields a full parameter object rather than null.
     */
    private const val NORMAL = """{
                "type":6,
                "phaseResetMode":2,
                "semiton":0,
                "formatShiftOn":false,
                "blockSize":2048,
                "phaseAdjustMethod":0,
                "octative":0,
                "smoothOn":false,
                "centtone":0,
                "transientDetectMode":2,
                "speedRatio":1,
                "windowMode":2,
                "pitchTunerMode":2,
                "processChMode":1
            }"""

    /**
     * Built once, when the object is first used. mapOf keeps insertion order, and a repeated key
     * would replace the earlier entry. BOY and GIRL map to MALE and FEMALE, NONE maps to NORMAL,
     * and the other names map to the constant of the same name.
     */
    val AUDIO_EFFECT_MAP = mapOf(
            VoiceName.BOY to MALE,
            VoiceName.GIRL to FEMALE,
            VoiceName.LOLI to LOLI,
            VoiceName.UNCLE to UNCLE,
            VoiceName.MONSTER to MONSTER,
            VoiceName.NONE to NORMAL
    )

}
