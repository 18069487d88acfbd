package com.lk.mapsdk.route.mapapi.indoor;

import com.lk.mapsdk.base.mapapi.model.LatLng;

/**
 * A start or end point for indoor planning, holding the position, relative height, floor label and
 * bearing.
 */
public class IndoorPlanNode {

    public LatLng mLocation; // 中心点地理坐标
    public double mHeight;   // 相对高度
    public String mFloor;    // 楼层信息，例如B1、F1
    public double mBearing = 0;  // 方向

    /**
     * @param location 室内点位地理坐标
     * @param height   室内点位相对高度
     * @param floor    楼层信息（正负为地上地下，例如B1，F1）
     * @param bearing  室内点位的当前方向
     */
    public IndoorPlanNode(LatLng location, double height, String floor, double bearing) {
        // Nothing is checked, so a null location or floor is stored as given.
        this.mLocation = location;
        this.mHeight = height;
        this.mFloor = floor;
        this.mBearing = bearing;
    }

    /**
     * @return 获取相对高度
     */
    public double getAltitude() {
        return mHeight;
    }

    /**
     * @return 获取当前方向
     */
    public double getBearing() {
        return mBearing;
    }

    /**
     * @return 获取当前楼层信息
     */
    public String getFloor() {
        return mFloor;
    }

    /**
     * @return 获取中心点地理坐标
     */
    public LatLng getLocation() {
        return mLocation;
    }

    /**
     * @param height 相对高度
     */
    public void setAltitude(double height) {
        this.mHeight = height;
    }

    /**
     * @param bearing 方向
     */
    public void setBearing(double bearing) {
        this.mBearing = bearing;
    }

    /**
     * @param floor 楼层信息，正负代表地上下，例如B1，F1
     */
    public void setFloor(String floor) {
        this.mFloor = floor;
    }

    /**
     * @param location 室内中心点坐标
     */
    public void setLocation(LatLng location) {
        this.mLocation = location;
    }

    /**
     * The floor is left out of this text, so two nodes that differ only by floor print the same.
     */
    @Override
    public String toString() {
        return "IndoorPlanNode{" +
                "mLocation=" + mLocation +
                ", mHeight=" + mHeight +
                ", mBearing=" + mBearing +
                '}';
    }
}
