/*
 * Holds a sticker package's display name, resource path, type, loop flag and an initially empty
 * list of sub-sticker items, and exposes the name and type through StickerDataBase.
 */
package com.lemon.faceu.openglfilter.gpuimage.dstickers;

import com.lemon.faceu.openglfilter.gpuimage.base.StickerDataBase;

import java.util.ArrayList;
import java.util.List;

public class DynamicStickerData extends StickerDataBase {
    public String displayName;
    public String resourcePath;
    public int stickerType;
    public boolean loopable;
    public List<StickerItem> subStickers = new ArrayList<StickerItem>();

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public int getStickerType() {
        return stickerType;
    }
}
