package com.ss.android.vemediacodec;

/**
 * A frame handed to or given back by the media codec encoder.
 */
public class TEMediaFrame {
}
