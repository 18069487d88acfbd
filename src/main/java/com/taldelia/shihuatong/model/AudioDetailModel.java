/*
 * Pairs an audio with the program it belongs to and adds player state kept on the client. Only
 * currentPlayPosition and playDuration have setters, so the player updates those two while the
 * audio and program parts stay as received.
 */
package com.taldelia.shihuatong.model;

/**
 * Details of one audio and of its program. currentPlayPosition and playDuration (ms) are kept
 * by the player on the client; type tells where playback started (0 detail page, 1 list).
 */
public class AudioDetailModel {
    private AudioDetailsBean audioDetails;
    private ProgramInfoBean programInfo;
    /**
     * type has no setter here, so it keeps whatever value the object was built with, and 0 is its
     * default.
     */
    private int type;
    /**
     * These are ints in milliseconds, which hold up to about 24.8 days (2^31 ms) before
     * overflowing.
     */
    private int currentPlayPosition;
    private int playDuration;

    public AudioDetailsBean getAudioDetails() {
        return audioDetails;
    }

    public ProgramInfoBean getProgramInfo() {
        return programInfo;
    }

    public int getType() {
        return type;
    }

    public int getCurrentPlayPosition() {
        return currentPlayPosition;
    }

    public void setCurrentPlayPosition(int currentPlayPosition) {
        this.currentPlayPosition = currentPlayPosition;
    }

    public int getPlayDuration() {
        return playDuration;
    }

    public void setPlayDuration(int playDuration) {
        this.playDuration = playDuration;
    }

    /**
     * Holds the audio's identity and stream address. id is a primitive int, so a missing id reads
     * as 0, not null.
     */
    public static class AudioDetailsBean {
        private int id;
        private String audioName;
        private String audioUrl;

        public int getId() {
            return id;
        }

        public String getAudioName() {
            return audioName;
        }

        public String getAudioUrl() {
            return audioUrl;
        }
    }

    public static class ProgramInfoBean {
        private int programId;
        private String programName;
        private String programImage;

        public int getProgramId() {
            return programId;
        }

        public String getProgramName() {
            return programName;
        }

        public String getProgramImage() {
            return programImage;
        }
    }
}
