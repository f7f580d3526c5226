/*
 * Stand-in for the video engine's effect (sticker) request: which effect, its tag and composer
 * values, and how to load it.
 */
package com.ss.android.vesdk.filterparam;

public class VEEffectFilterParam {
    public String effectPath;
    public int stickerId;
    public int reqId;
    public String stickerTag;
    public boolean needReload;
    public boolean isSyncLoadResource;
    public String[] composerTags;
    public float[] composerValues;
}
