/*
 * Carries a single showOneLevel flag, set at construction and changeable through its setter; the
 * class holds no other state.
 */
package com.taldelia.shihuatong.model;

public class ShowOneLevelEvent {
  private boolean showOneLevel;

  public ShowOneLevelEvent(boolean showOneLevel) {
    this.showOneLevel = showOneLevel;
  }

  public boolean isShowOneLevel() {
    return showOneLevel;
  }

  public void setShowOneLevel(boolean showOneLevel) {
    this.showOneLevel = showOneLevel;
  }
}
