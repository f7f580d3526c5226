/*
 * Stand-in for the video engine's sticker request callback.
 */
package com.ss.android.medialib.presenter;

public interface IStickerRequestCallback {
}
