/*
 * Holds one grid button: its id, the drawable resources for its normal and selected states, and an
 * optional width and margin, where -1 means the layout computes the value. Only the constructor
 * assigns fields, so width, margin and alwaysEnabled keep their defaults.
 */
package com.bytedance.corecamera.ui.view;

public class GridItem {

    private boolean alwaysEnabled;
    private int itemWidth = -1;
    private int selectedIcon;
    private int normalIcon;
    private int mId;
    private int margin = -1;

    public GridItem(int id, int normalIcon, int selectImg){
        this.mId = id;
        this.selectedIcon = selectImg;
        this.normalIcon = normalIcon;
    }

    public int getSelectedIcon(){
        return selectedIcon;
    }

    public int getNormalIcon() {
        return normalIcon;
    }

    public int getMargin() {
        return margin;
    }

    public boolean isAlwaysEnabled() {
        return alwaysEnabled;
    }

    public int getId(){
        return mId;
    }

    public int getItemWidth() {
        return itemWidth;
    }
}
