/*
 * Describes one channel in a tree of subscribable channels: id, name, path name, a shown flag and
 * child channels of the same type, so the tree can be of any depth. subChannels is null until set,
 * so a recursive walk needs a null check at each level.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

public class SubscribedAllProductModel {

  private long channelId;
  // 是否订阅
  private boolean hasShow;
  private String channelName;
  private String pathName;

  private List<SubscribedAllProductModel> subChannels;
  public long getChannelId() {
    return channelId;
  }

  public void setChannelId(long channelId) {
    this.channelId = channelId;
  }

  public boolean isHasShow() {
    return hasShow;
  }

  public void setHasShow(boolean hasShow) {
    this.hasShow = hasShow;
  }

  public String getChannelName() {
    return channelName;
  }

  public void setChannelName(String channelName) {
    this.channelName = channelName;
  }

  public String getPathName() {
    return pathName;
  }

  public void setPathName(String pathName) {
    this.pathName = pathName;
  }

  public List<SubscribedAllProductModel> getSubChannels() {
    return subChannels;
  }

  public void setSubChannels(List<SubscribedAllProductModel> subChannels) {
    this.subChannels = subChannels;
  }
}
