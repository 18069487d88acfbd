/*
 * Holds visualization info for a channel. channelId is a boxed Long that may be null, so unboxing
 * it can throw; the two flags default to false. The class is Serializable so it can travel in a
 * Bundle.
 */
package com.taldelia.shihuatong.model;

import java.io.Serializable;

public class SubscribeDisplayPageVisualBean implements Serializable {

  private Long channelId;
  private boolean hasRight;
  private boolean hasVisualize;

  public Long getChannelId() {
    return channelId;
  }

  public void setChannelId(Long channelId) {
    this.channelId = channelId;
  }

  public boolean isHasRight() {
    return hasRight;
  }

  public void setHasRight(boolean hasRight) {
    this.hasRight = hasRight;
  }

  public boolean isHasVisualize() {
    return hasVisualize;
  }

  public void setHasVisualize(boolean hasVisualize) {
    this.hasVisualize = hasVisualize;
  }
}
