package com.taldelia.shihuatong.model;

/**
 * The latest privacy policy version.
 */
public class PolicyVersionModel {
    /**
     * The version is text; no numeric form is given here.
     */
    private String version;

    public String getVersion() {
        return version;
    }
}
