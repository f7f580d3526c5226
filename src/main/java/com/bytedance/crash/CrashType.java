package com.bytedance.crash;

/**
 * The kinds of crash the crash SDK tells apart; ALL stands for every kind.
 */
public enum CrashType {
    ALL,
    LAUNCH,
    JAVA,
    NATIVE,
    ASAN,
    TSAN,
    ANR,
    BLOCK,
    ENSURE,
    DART,
    GAME,
    CUSTOM_JAVA,
    OOM
}
