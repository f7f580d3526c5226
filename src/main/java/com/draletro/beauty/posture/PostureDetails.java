/*
 * Paths to a posture's extracted files, the 916, 11 and 34 variants and thumbnail, plus alignment.
 */
package com.draletro.beauty.posture;

public interface PostureDetails {

    String getPosturePathWith916();

    String getPosturePathWith11();

    boolean isAlignLeft();

    String getPosturePathWith34();

    String getThumbPath();

}
