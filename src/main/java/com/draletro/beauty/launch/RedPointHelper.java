package com.draletro.beauty.launch;

/**
 * Whether the red point shows; AppInitializer sets it at start from the stored system config.
 */
public class RedPointHelper {
    public static boolean showing;
}
