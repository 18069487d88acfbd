package com.taldelia.shihuatong.model;

/**
 * A marker event with no data, posted after a subscription succeeds.
 */
public class SubSuccessEvent {

  public SubSuccessEvent() {

  }
}
