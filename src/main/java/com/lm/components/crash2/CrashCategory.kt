package com.lm.components.crash2

/**
 * The kinds of crash the crash SDK tells apart; [type] is the name of the matching SDK crash type.
 */
enum class CrashCategory(val type: String) {
    ALL("ALL"),
    LAUNCH("LAUNCH"),
    JAVA("JAVA"),
    NATIVE("NATIVE"),
    ASAN("ASAN"),
    TSAN("TSAN"),
    ANR("ANR"),
    BLOCK("BLOCK"),
    ENSURE("ENSURE"),
    DART("DART"),
    GAME("GAME"),
    CUSTOM_JAVA("CUSTOM_JAVA"),
    OOM("OOM")
}
