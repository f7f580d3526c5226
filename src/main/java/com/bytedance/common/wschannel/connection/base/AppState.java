package com.bytedance.common.wschannel.connection.base;

/**
 * Whether the app is in the foreground or the background, as the connection tasks are told.
 */
public enum AppState {
    STATE_FOREGROUND,
    STATE_BACKGROUND
}
