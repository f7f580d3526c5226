/*
 * Stand-in for the video engine's audio encode settings.
 */
package com.ss.android.vesdk;

public class VEAudioEncodeSettings {
    private int sampleRate = 44100;
    private int channelCount = 2;
    private int bps = 128000;

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public int getBps() {
        return bps;
    }

    public static class Builder {
        private final VEAudioEncodeSettings settings = new VEAudioEncodeSettings();

        public Builder setSampleRate(int sampleRate) {
            settings.sampleRate = sampleRate;
            return this;
        }

        public Builder setChannelCount(int channelCount) {
            settings.channelCount = channelCount;
            return this;
        }

        public Builder setBps(int bps) {
            settings.bps = bps;
            return this;
        }

        public VEAudioEncodeSettings Build() {
            return settings;
        }
    }
}
