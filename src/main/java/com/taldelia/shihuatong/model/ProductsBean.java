/*
 * Holds one product entry: id, name, priority, a right value and an end time kept as text. It is
 * Parcelable so it can be passed between Android components, and Comparable so lists of entries
 * sort by priority. Only these five data fields travel through the parcel.
 */
package com.taldelia.shihuatong.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductsBean implements Parcelable, Comparable<ProductsBean> {

  public static final Creator<ProductsBean> CREATOR = new Creator<ProductsBean>() {
    @Override
    public ProductsBean createFromParcel(Parcel in) {
      return new ProductsBean(in);
    }

    @Override
    public ProductsBean[] newArray(int size) {
      return new ProductsBean[size];
    }
  };

  /**
   * id:7305805
   * name:11
   * priority:1
   * right:1
   * endTime:2019-11-18 00:00:00 或     2019-11-18 17:27:04
   */
  private long id;
  private String name;
  private int priority;
  private int right;
  private String endTime;

  /**
   * UI-only flag. transient keeps it out of Java serialization and it is not in the parcel, so a
   * bean read back from either starts with false.
   */
  private transient boolean showDelete;


  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public int getPriority() {
    return priority;
  }

  public void setPriority(int priority) {
    this.priority = priority;
  }

  public int getRight() {
    return right;
  }

  public void setRight(int right) {
    this.right = right;
  }

  public String getEndTime() {
    return endTime;
  }

  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

  public boolean isShowDelete() {
    return showDelete;
  }

  public void setShowDelete(boolean showDelete) {
    this.showDelete = showDelete;
  }

  /**
   * Reads in the same order writeToParcel writes: id, name, priority, right, endTime. Any change
   * must be made in both places.
   */
  protected ProductsBean(Parcel in) {
    id = in.readLong();
    name = in.readString();
    priority = in.readInt();
    right = in.readInt();
    endTime = in.readString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(id);
    dest.writeString(name);
    dest.writeInt(priority);
    dest.writeInt(right);
    dest.writeString(endTime);
  }
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Sorts by ascending priority with no subtraction overflow: priority 1 sorts before 3 because
   * Integer.compare(1, 3) is negative. Equal priorities return 0, and a stable sort such as
   * Collections.sort then keeps those entries in their input order.
   */
  @Override
  public int compareTo(ProductsBean o) {
    return Integer.compare(this.priority, o.priority);
  }
}
