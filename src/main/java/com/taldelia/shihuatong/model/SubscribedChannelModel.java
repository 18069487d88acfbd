/*
 * Holds a channel list and an int flag, with NEW_USER_FLAG giving the value 1 to compare the flag
 * against.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

public class SubscribedChannelModel {
  public List<ConcernedChannle> channelList;
  public int newUserFlag;

  public static final int NEW_USER_FLAG = 1;
}
