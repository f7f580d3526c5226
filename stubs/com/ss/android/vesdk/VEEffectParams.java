/*
 * Stand-in for the video engine's generic effect command: a type and its values.
 */
package com.ss.android.vesdk;

import java.util.ArrayList;

public class VEEffectParams {
    public static final int EFFECT_TYPE_SET_COMPOSER_WITH_TAG = 1;
    public static final int EFFECT_TYPE_RELOAD_COMPOSER_WITH_TAG = 2;
    public static final int EFFECT_TYPE_APPEND_COMPOSER_WITH_TAG = 3;
    public static final int EFFECT_TYPE_REPLACE_COMPOSER_WITH_TAG = 4;

    public int TYPE;
    public int intValueOne;
    public int intValueTwo;
    public ArrayList<String> stringArrayOne;
    public ArrayList<String> stringArrayTwo;
    public ArrayList<String> stringArrayThree;
}
