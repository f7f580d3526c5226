package com.lemon.libgraphic.base;

/**
 * A frame buffer of a picture, made and handed out by the native library.
 */
public class Frame {
}
