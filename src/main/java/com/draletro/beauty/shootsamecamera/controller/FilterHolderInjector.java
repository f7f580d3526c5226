/*
 * Writes a MusicPanel into the musicController field of a ShootSamePanelController, overwriting
 * any earlier value with no null check.
 */
package com.draletro.beauty.shootsamecamera.controller;

import com.draletro.beauty.mc.preview.binding.settings.MusicPanel;

public final class FilterHolderInjector {
    public static void injectMusicController(ShootSamePanelController shootSamePanelController, MusicPanel musicPanel) {
        shootSamePanelController.musicController = musicPanel;
    }
}
