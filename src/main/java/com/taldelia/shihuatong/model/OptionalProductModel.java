/*
 * Describes addable products as a two-level tree of channels, each holding sub-channels with an
 * id, a name and a path name. Everything is getter-only, so the tree is read exactly as filled.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

/**
 * The products the user may add, by channel.
 */
public class OptionalProductModel {
    private List<OptionalChannelsBean> optionalChannels;

    public List<OptionalChannelsBean> getOptionalChannels() {
        return optionalChannels;
    }

    public static class OptionalChannelsBean {
        private String channelName;
        private List<SubChannelsBean> subChannels;

        public String getChannelName() {
            return channelName;
        }

        public List<SubChannelsBean> getSubChannels() {
            return subChannels;
        }

        /**
         * Leaf entry; its channelName is its own field, separate from the parent channel's field
         * of the same name.
         */
        public static class SubChannelsBean {
            private String channelId;
            private String channelName;
            private String pathName;

            public String getChannelId() {
                return channelId;
            }

            public String getChannelName() {
                return channelName;
            }

            public String getPathName() {
                return pathName;
            }
        }
    }
}
