package com.taldelia.shihuatong;

/**
 * App-wide constants.
 */
public class Constants {

    /**
     * Avatars a live-stream viewer is given at random when the app opens a live room for them.
     */
    public static class LiveRandomUserAvatarConstants {
        /**
         * final fixes only the array reference; any class can still replace its elements.
         */
        public static final String[] avatarUrls = {
                "https://app.example/static/avatar/live_avatar_1.png",
                "https://app.example/static/avatar/live_avatar_2.png",
                "https://app.example/static/avatar/live_avatar_3.png"
        };
    }
}
