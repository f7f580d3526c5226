/*
 * Routes tab selections from a TextCheckView to AlbumActionCallback and remembers the last
 * selected tab id. Each check calls onPanelChanged first, then the callback for that tab; leaving
 * the music tab also calls onPanelHidden.
 */
package com.draletro.beauty.albumimport;

import com.lorsavia.liteinternational.R;
import com.draletro.beauty.view.TextCheckView;

public class TabSwitchListener implements TextCheckView.CheckListener {

    /**
     * Starts at -1, so the first check always counts as a change of tab.
     */
    private int selectedTabId = -1;
    private AlbumActionCallback callbacks;

    public TabSwitchListener(AlbumActionCallback callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onCheck(int id) {
        // Fires only when moving away from music to another tab, not when music is selected again.
        if (selectedTabId == R.id.tv_music && selectedTabId != id) {
            callbacks.onPanelHidden();
        }
        callbacks.onPanelChanged(id);
        switch (id) {
            case R.id.tv_edit:
                callbacks.onEditTabClick();
                break;
            case R.id.tv_filter:
                callbacks.onFilterTabClick();
                break;
            case R.id.tv_style:
                callbacks.onStyleTabClick();
                break;
            case R.id.tv_beauty:
                callbacks.onBeautyTabClick();
                break;
            case R.id.tv_makeups:
                callbacks.onMakeupTabClick();
                break;
            case R.id.tv_cut:
                callbacks.onCutTabClick();
                break;
            case R.id.tv_music:
                // Selecting music again does not repeat its callback.
                if (selectedTabId != id) {
                    callbacks.onMusicTabClick();
                }
                break;
            case R.id.tv_body:
                callbacks.onBodyTabClick();
                break;
        }

        // Updated last, so the checks above compare against the previous tab; ids not listed still
        // update it.
        selectedTabId = id;
    }

}
