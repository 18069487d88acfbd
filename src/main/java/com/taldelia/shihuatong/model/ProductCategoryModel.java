/*
 * Models a product category tree for an Android list screen. The outer object holds a category's
 * id, name, image URL, tree height and selection flag, together with two forms of its children.
 * ProductBean is one node of the tree and nests its own children in subProducts, so a tree of any
 * depth can be carried and passed between components as a Parcelable. SectionProduct wraps either
 * a ProductBean or header text, so a sectioned adapter from the BaseRecyclerViewAdapterHelper
 * library can show the nodes as grouped rows. Nothing here builds one form from the other, so the
 * code that fills sectionProducts and subProducts must keep the two in step.
 */
package com.taldelia.shihuatong.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public class ProductCategoryModel {

  /**
   * A list row for the sectioned adapter: either a header row carrying text or a content row
   * carrying one ProductBean. It adds name and rightType fields that the base type lacks. Here
   * rightType is a String, while ProductBean.rightType is an int, so values copied between them
   * need converting.
   */
  public static class SectionProduct extends SectionEntity<ProductBean> {

    /**
     * Defaults to true, so header rows built by the two-argument constructor are shown. Only the
     * three-argument constructor or the setter can turn it off.
     */
    private boolean showHeader = true;
    private String name;
    private String rightType;

    /**
     * Builds a content row: the SectionEntity base marks it as not a header and keeps the bean as
     * its payload.
     */
    public SectionProduct(ProductBean productBean) {
      super(productBean);
    }

    /**
     * Builds a row with header text and no bean; showHeader keeps its default of true.
     */
    public SectionProduct(boolean isHeader, String header) {
      super(isHeader, header);

    }

    /**
     * Same as the two-argument form, but sets showHeader up front; passing hasShow false gives a
     * header whose isShowHeader() returns false.
     */
    public SectionProduct(boolean isHeader, boolean hasShow, String header) {
      super(isHeader, header);
      this.showHeader = hasShow;
    }

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }

    public String getRightType() {
      return rightType;
    }

    public void setRightType(String rightType) {
      this.rightType = rightType;
    }

    public boolean isShowHeader() {
      return showHeader;
    }

    public void setShowHeader(boolean showHeader) {
      this.showHeader = showHeader;
    }
  }

  /**
   * One node of the category tree. It is Parcelable so a whole subtree can go into an Intent or
   * Bundle, and subProducts holds its children, which are parcelled recursively through the same
   * CREATOR.
   */
  public static class ProductBean implements Parcelable {

    /**
     * Rebuilds beans from a parcel and sizes arrays for typed-list reads, including the nested
     * subProducts list.
     */
    public static final Creator<ProductBean> CREATOR = new Creator<ProductBean>() {
      @Override
      public ProductBean createFromParcel(Parcel in) {
        return new ProductBean(in);
      }

      @Override
      public ProductBean[] newArray(int size) {
        return new ProductBean[size];
      }
    };
    private String ancestors;
    private String code;
    private String id;
    private String name;
    private int rightType;
    // 是否有四级
    private boolean isFourLevel;
    /**
     * hasSub and treeHeight are plain ints with no range check here; any value that is set is
     * carried and parcelled unchanged.
     */
    private int hasSub;
    private int treeHeight;
    // 是否选中
    private boolean isSelect;

    private List<ProductBean> subProducts;

    /**
     * A second selection flag, with its own setSelected and isSelected accessors, kept apart from
     * isSelect. Nothing here keeps the two in sync, so check which one a screen reads before
     * changing either.
     */
    private boolean isSelected;

    /**
     * Minimal constructor: ancestors, code, hasSub, treeHeight and subProducts keep their defaults
     * (null or 0), and isFourLevel and both selection flags start false.
     */
    public ProductBean(String id, String name, int rightType) {
      this.id = id;
      this.name = name;
      this.rightType = rightType;
    }

    public ProductBean(String id, String name, int rightType, int hasSub) {
      this.id = id;
      this.name = name;
      this.rightType = rightType;
      this.hasSub = hasSub;
    }

    /**
     * Fullest constructor; it sets isSelect, but isSelected still starts false.
     */
    public ProductBean(String id, String name, int rightType, int hasSub, boolean isSelect) {
      this.id = id;
      this.name = name;
      this.rightType = rightType;
      this.hasSub = hasSub;
      this.isSelect = isSelect;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A new field needs its read and
     * its write at the same position in both methods, or every later field is read from the wrong
     * bytes.
     */
    protected ProductBean(Parcel in) {
      ancestors = in.readString();
      code = in.readString();
      id = in.readString();
      name = in.readString();
      rightType = in.readInt();
      hasSub = in.readInt();
      treeHeight = in.readInt();
      // Booleans travel as one byte, and any non-zero byte reads back as true.
      isSelect = in.readByte() != 0;
      // A null list written by writeTypedList comes back as null, so readers of subProducts still
      // need a null check.
      subProducts = in.createTypedArrayList(ProductBean.CREATOR);
      // isFourLevel comes last in the stream although it is declared earlier; the order of these
      // calls, not the order of declaration, defines the format.
      isFourLevel = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
      // No file descriptors are carried, so this returns 0.
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(ancestors);
      dest.writeString(code);
      dest.writeString(id);
      dest.writeString(name);
      dest.writeInt(rightType);
      dest.writeInt(hasSub);
      dest.writeInt(treeHeight);
      dest.writeByte((byte) (isSelect ? 1 : 0));
      // Each child is written by its own writeToParcel, so the whole subtree goes into the stream
      // before isFourLevel.
      dest.writeTypedList(subProducts);
      dest.writeByte((byte) (isFourLevel ? 1 : 0));
    }

    public boolean isSelected() {
      return isSelected;
    }

    public void setSelected(boolean selected) {
      isSelected = selected;
    }

    public String getAncestors() {
      return ancestors;
    }

    public void setAncestors(String ancestors) {
      this.ancestors = ancestors;
    }

    public String getCode() {
      return code;
    }

    public void setCode(String code) {
      this.code = code;
    }

    public String getId() {
      return id;
    }

    public void setId(String id) {
      this.id = id;
    }

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }

    public int getRightType() {
      return rightType;
    }

    public void setRightType(int rightType) {
      this.rightType = rightType;
    }

    public int getHasSub() {
      return hasSub;
    }

    public void setHasSub(int hasSub) {
      this.hasSub = hasSub;
    }

    public int getTreeHeight() {
      return treeHeight;
    }

    public void setTreeHeight(int treeHeight) {
      this.treeHeight = treeHeight;
    }

    public boolean isSelect() {
      return isSelect;
    }

    public void setSelect(boolean select) {
      isSelect = select;
    }

    public List<ProductBean> getSubProducts() {
      return subProducts;
    }

    public void setSubProducts(List<ProductBean> subProducts) {
      this.subProducts = subProducts;
    }

    public boolean isFourLevel() {
      return isFourLevel;
    }

    public void setFourLevel(boolean fourLevel) {
      isFourLevel = fourLevel;
    }
  }


  private String productImageUrl;
  private String id;
  private String name;

  /**
   * sectionProducts is the grouped list for the sectioned adapter and subProducts the ProductBean
   * children; both stay null until set.
   */
  private List<SectionProduct> sectionProducts;
  private List<ProductBean> subProducts;
  private int treeHeight;
  // 是否选中
  private boolean isSelect;

  public String getProductImageUrl() {
    return productImageUrl;
  }

  public void setProductImageUrl(String productImageUrl) {
    this.productImageUrl = productImageUrl;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public List<SectionProduct> getSectionProducts() {
    return sectionProducts;
  }

  public void setSectionProducts(List<SectionProduct> sectionProducts) {
    this.sectionProducts = sectionProducts;
  }

  public List<ProductBean> getSubProducts() {
    return subProducts;
  }

  public void setSubProducts(List<ProductBean> subProducts) {
    this.subProducts = subProducts;
  }

  public int getTreeHeight() {
    return treeHeight;
  }

  public void setTreeHeight(int treeHeight) {
    this.treeHeight = treeHeight;
  }

  public boolean isSelect() {
    return isSelect;
  }

  public void setSelect(boolean select) {
    isSelect = select;
  }
}
