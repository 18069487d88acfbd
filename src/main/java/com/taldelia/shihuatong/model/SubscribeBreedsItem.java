/*
 * Represents one row of a mixed list that is either a title row or a selectable content row, built
 * through the two factory methods.
 */
package com.taldelia.shihuatong.model;

public class SubscribeBreedsItem {
  private boolean isTitle;
  private String title;
  private String id;
  private String name;
  private boolean isSelected;

  /**
   * A title row leaves id and name null and isSelected false.
   */
  public static SubscribeBreedsItem createTitle(String title) {
    SubscribeBreedsItem item = new SubscribeBreedsItem();
    item.isTitle = true;
    item.title = title;
    return item;
  }

  /**
   * A content row leaves title null; after creation only isSelected can change, through
   * setSelected.
   */
  public static SubscribeBreedsItem createContent(String id, String name, boolean isSelected) {
    SubscribeBreedsItem item = new SubscribeBreedsItem();
    item.isTitle = false;
    item.id = id;
    item.name = name;
    item.isSelected = isSelected;
    return item;
  }

  public boolean isTitle() {
    return isTitle;
  }

  public String getTitle() {
    return title;
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public boolean isSelected() {
    return isSelected;
  }

  public void setSelected(boolean selected) {
    isSelected = selected;
  }
}
