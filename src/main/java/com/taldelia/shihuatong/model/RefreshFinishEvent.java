/*
 * Carries no data, so receivers can tell it apart only by its type.
 */
package com.taldelia.shihuatong.model;

public class RefreshFinishEvent {

  public RefreshFinishEvent() {

  }
}
