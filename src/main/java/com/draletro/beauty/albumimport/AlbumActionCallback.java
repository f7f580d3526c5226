/*
 * Callback contract for a panel host: one hook per editing tab tapped, one for the panel hiding,
 * and one for a panel change by id.
 */
package com.draletro.beauty.albumimport;

public interface AlbumActionCallback {

    public void onStyleTabClick();

    public void onFilterTabClick();

    public void onEditTabClick();

    public void onBeautyTabClick();

    public void onBodyTabClick();

    public void onMakeupTabClick();

    public void onCutTabClick();

    public void onMusicTabClick();

    public void onPanelHidden();

    public void onPanelChanged(int id);

}
