/*
 * Carries a refresh flag and a product id; both fields are public and can change after
 * construction.
 */
package com.taldelia.shihuatong.model;

public class RefreshEvent {

  public boolean isRefresh;
  public String productId;

  public RefreshEvent(boolean isRefresh, String productId) {
    this.isRefresh = isRefresh;
    this.productId = productId;
  }
}
