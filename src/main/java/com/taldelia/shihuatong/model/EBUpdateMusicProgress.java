package com.taldelia.shihuatong.model;

/**
 * Event carrying the playback position and duration (ms) of the current audio.
 */
public class EBUpdateMusicProgress {
    private int currentPosition;
    private int duration;

    /**
     * A progress fraction is currentPosition / duration, e.g. 30000 / 120000 = 0.25; guard against
     * duration 0.
     */
    public EBUpdateMusicProgress(int currentPosition, int duration) {
        this.currentPosition = currentPosition;
        this.duration = duration;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public int getDuration() {
        return duration;
    }
}
