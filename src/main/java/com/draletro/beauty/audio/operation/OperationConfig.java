package com.draletro.beauty.audio.operation;

import java.util.Objects;

/**
 * The music panel's settings for one video: the music and original-sound volumes in percent (200
 * until the user moves a slider), the chosen music file and the mute switch. Two configs are equal
 * when all four agree.
 */
public class OperationConfig {

    private int musicVolume = 200;
    private int originVolume = 200;
    private String selectedMusicPath = "";
    private boolean silent;

    public int getMusicVolume() {
        return musicVolume;
    }

    public void setMusicVolume(int musicVolume) {
        this.musicVolume = musicVolume;
    }

    public int getOriginVolume() {
        return originVolume;
    }

    public void setOriginVolume(int originVolume) {
        this.originVolume = originVolume;
    }

    /**
     * The volume as the player takes it; a fraction is kept as a truncated percent, so 0.999
     * gives 99.
     */
    public float getMusicVolumeFraction() {
        return musicVolume / 100f;
    }

    public void setMusicVolumeFraction(float fraction) {
        musicVolume = (int) (fraction * 100);
    }

    public float getOriginVolumeFraction() {
        return originVolume / 100f;
    }

    public void setOriginVolumeFraction(float fraction) {
        originVolume = (int) (fraction * 100);
    }

    public String getSelectedMusicPath() {
        return selectedMusicPath;
    }

    public void setSelectedMusicPath(String selectedMusicPath) {
        this.selectedMusicPath = selectedMusicPath;
    }

    public boolean isSilent() {
        return silent;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        OperationConfig that = (OperationConfig) o;
        return musicVolume == that.musicVolume && originVolume == that.originVolume
                && silent == that.silent && Objects.equals(selectedMusicPath, that.selectedMusicPath);
    }

    @Override
    public int hashCode() {
        return Objects.hash(musicVolume, originVolume, selectedMusicPath, silent);
    }
}
