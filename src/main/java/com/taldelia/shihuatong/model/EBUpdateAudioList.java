/*
 * Field-less type whose public constructor exists but does no work.
 */
package com.taldelia.shihuatong.model;

public class EBUpdateAudioList {

    public EBUpdateAudioList() {
    }
}
