/*
 * A Serializable program entry with an int id and an image reference; without setters, the values
 * stay as filled.
 */
package com.taldelia.shihuatong.model;

import java.io.Serializable;

/**
 * An audio program of the subscribe page.
 */
public class SubscribeDisplayPageProgramBean implements Serializable {
    private int programId;
    private String programImage;

    public int getProgramId() {
        return programId;
    }

    public String getProgramImage() {
        return programImage;
    }
}
