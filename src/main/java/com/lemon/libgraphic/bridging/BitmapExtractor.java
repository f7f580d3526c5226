package com.lemon.libgraphic.bridging;

import android.content.res.AssetManager;

/**
 * Holds the asset manager the graphic library reads its bitmaps from; LMGraphic.init sets it.
 */
public class BitmapExtractor {

    public static AssetManager sAssetManager = null;
}
