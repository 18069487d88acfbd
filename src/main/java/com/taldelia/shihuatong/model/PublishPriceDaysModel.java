/*
 * Wraps a list of publish days held as strings. The list is null until set, so readers should
 * check it before iterating.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

public class PublishPriceDaysModel {

  private List<String> publishDays;

  public List<String> getPublishDays() {
    return publishDays;
  }

  public void setPublishDays(List<String> publishDays) {
    this.publishDays = publishDays;
  }
}
