/*
 * Holds the preference key string for front-flash support; the field is mutable, not final.
 */
package com.lemon.faceu.common.constants;

public class CameraPrefKeys {
    public static String frontFlashSupportKey = "is_front_flash_support";
}
