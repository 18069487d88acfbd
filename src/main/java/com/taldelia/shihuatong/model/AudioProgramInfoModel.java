/*
 * Wraps one program's name, image and description in a nested ProgramBean. getProgram returns null
 * until program is set, so callers check it before reading the inner fields.
 */
package com.taldelia.shihuatong.model;

/**
 * Name, picture and description of an audio program.
 */
public class AudioProgramInfoModel {
    private ProgramBean program;

    public ProgramBean getProgram() {
        return program;
    }

    public static class ProgramBean {
        private String programName;
        private String programImage;
        private String programDescription;

        public String getProgramName() {
            return programName;
        }

        public String getProgramImage() {
            return programImage;
        }

        public String getProgramDescription() {
            return programDescription;
        }
    }
}
