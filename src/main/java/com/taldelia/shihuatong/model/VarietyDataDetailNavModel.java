/*
 * A node in a navigation tree: each node holds an id, two names, a sign string, a selection flag
 * and a list of child nodes of the same type. The whole subtree travels in one Parcel.
 * writeToParcel writes the children first, and each child writes its own children in turn. The
 * Parcel constructor rebuilds them through createTypedArrayList(CREATOR) in the same order before
 * reading the node's own fields.
 */
package com.taldelia.shihuatong.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class VarietyDataDetailNavModel implements Parcelable {
    /**
     * May be null: writeTypedList writes a null marker and createTypedArrayList turns it back into
     * null, so a null list stays null after the round trip instead of becoming empty.
     */
    private ArrayList<VarietyDataDetailNavModel> children;
    private int id;
    private String moduleName;
    private String navigationName;
    private String sign;
    /**
     * Written to the Parcel, so the selection state of every node in the subtree survives the
     * trip.
     */
    private boolean isSelected = false;

    protected VarietyDataDetailNavModel(Parcel in) {
        // Must come first to match writeToParcel. CREATOR is a static field, so it is already
        // initialized by the time any instance is built from a Parcel.
        children = in.createTypedArrayList(CREATOR);
        id = in.readInt();
        moduleName = in.readString();
        navigationName = in.readString();
        sign = in.readString();
        isSelected = in.readByte() != 0;
    }

    public static final Creator<VarietyDataDetailNavModel> CREATOR = new Creator<VarietyDataDetailNavModel>() {
        @Override
        public VarietyDataDetailNavModel createFromParcel(Parcel in) {
            return new VarietyDataDetailNavModel(in);
        }

        @Override
        public VarietyDataDetailNavModel[] newArray(int size) {
            return new VarietyDataDetailNavModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each child is written through its own writeToParcel, so the recursion goes as deep as
        // the tree.
        dest.writeTypedList(children);
        dest.writeInt(id);
        dest.writeString(moduleName);
        dest.writeString(navigationName);
        dest.writeString(sign);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    public ArrayList<VarietyDataDetailNavModel> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<VarietyDataDetailNavModel> children) {
        this.children = children;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getNavigationName() {
        return navigationName;
    }

    public void setNavigationName(String navigationName) {
        this.navigationName = navigationName;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
