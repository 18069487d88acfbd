/*
 * Lists a program's audios, each with an id, a name and a long creation time. The list field
 * starts as null, so callers check it before iterating.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

/**
 * The audios of a program.
 */
public class AudioModel {
    private List<AudioBean> audioList;

    public List<AudioBean> getAudioList() {
        return audioList;
    }

    public static class AudioBean {
        private int id;
        private String audioName;
        private long createTime;

        public int getId() {
            return id;
        }

        public String getAudioName() {
            return audioName;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
