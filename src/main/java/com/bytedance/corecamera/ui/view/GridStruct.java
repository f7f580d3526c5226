package com.bytedance.corecamera.ui.view;

/**
 * One preview ratio option: its id, the preview ratio index the camera uses, its grid type and
 * mode, the width/height ratio and how many cells the grid view shows for it.
 */
public class GridStruct {
    public final int id;
    public final int ratioIndex;
    public final int type;
    public final int gridMode;
    public final float ratio;
    public final int count;
    /**
     * The value the camera displays for this option, as read by the session manager.
     */
    public final int cameraDisplayValue;

    public GridStruct(int id, int ratioIndex, int type, int gridMode, float ratio, int count) {
        this.id = id;
        this.ratioIndex = ratioIndex;
        this.type = type;
        this.gridMode = gridMode;
        this.ratio = ratio;
        this.count = count;
        this.cameraDisplayValue = ratioIndex;
    }

    public int getCount() {
        return count;
    }

    public float getRatio() {
        return ratio;
    }

    public int getType() {
        return type;
    }

    public int getGridMode() {
        return gridMode;
    }

    public int getRatioIndex() {
        return ratioIndex;
    }

    public int getCameraDisplayValue() {
        return cameraDisplayValue;
    }

    /**
     * The preview ratio index the camera is switched to for this option.
     */
    public int getCameraRatio() {
        return ratioIndex;
    }

    public double getAspectRatio() {
        return ratio;
    }
}
