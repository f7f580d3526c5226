package com.draletro.beauty.posture;

/**
 * Local file paths of a posture once it is available.
 */
public interface PostureDetails {

    String getMaskPath();

    String getSoundPath();

    boolean isBuiltIn();

    String getModelPath();

    String getThumbPath();

}
