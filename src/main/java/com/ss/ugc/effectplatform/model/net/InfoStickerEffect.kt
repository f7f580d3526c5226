package com.ss.ugc.effectplatform.model.net

/**
 * One sticker of an info sticker list; no caller reads its fields.
 */
class InfoStickerEffect
