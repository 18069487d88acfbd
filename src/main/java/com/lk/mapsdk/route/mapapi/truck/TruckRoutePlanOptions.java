/*
 * Holds the inputs for one truck route request: the same route fields as the driving options, plus
 * the truck's type, size and weights. Callers may write the public fields directly or use fluent
 * setters, each of which returns this so calls chain, e.g. new
 * TruckRoutePlanOptions().setOrigin(a).setDestination(b).setTruckType(TruckType.TRUCK_TYPE_HEAVY).
 * Nothing here validates or converts a value, and toString prints the whole state for logging.
 */
package com.lk.mapsdk.route.mapapi.truck;

import com.lk.mapsdk.base.mapapi.model.LatLng;
import com.lk.mapsdk.route.mapapi.base.RouteConstants;

import java.util.List;

/**
 * 定义透出的货车路线规划options
 */
public final class TruckRoutePlanOptions {

    /**
     * origin, destination, wayPoints and plateNumber start null. alternatives, needSteps and
     * trafficDuration start true, tactics starts at ROUTE_TACTICS_FASTEST, and bearing starts at
     * 0.0.
     */
    public LatLng origin;                  // 起点
    public LatLng destination;             // 终点
    public List<LatLng> wayPoints;         // 途径点
    public boolean alternatives = true;    // 是否需要备选路线，TRUE：是；FALSE：否
    /**
     * Integer vehicle code, 0 unless set. This class passes it through without checking its range.
     */
    public int carType = 0;
    public String plateNumber;             // 车牌
    public boolean needSteps = true;        // 是否需要路线分段
    public RouteConstants.RouteTactics tactics = RouteConstants.RouteTactics.ROUTE_TACTICS_FASTEST;// 路线偏好
    public boolean trafficDuration = true; // 是否需要路线耗时（加上路况影响）
    public double bearing;                 // 起点方向

    /**
     * Truck profile defaults are type TRUCK_TYPE_LIGHT and total weight 10. Width, height, length
     * and axle weight start at 0.0 because they have no initializer. This class does not fix any
     * units.
     */
    public TruckType truckType = TruckType.TRUCK_TYPE_LIGHT;//货车类型
    public float truckWidth;   // 货车宽度
    public float truckHeight;  // 货车高度
    public float truckLength;  // 货车长度
    public float truckWeight = 10;  // 货车总重
    public float truckAxleWeight;   // 货车轴重

    public double getBearing() {
        return bearing;
    }

    public int getCarType() {
        return carType;
    }

    public LatLng getDestination() {
        return destination;
    }

    public LatLng getOrigin() {
        return origin;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public RouteConstants.RouteTactics getTactics() {
        return tactics;
    }

    public float getTruckAxleWeight() {
        return truckAxleWeight;
    }

    public float getTruckHeight() {
        return truckHeight;
    }

    public float getTruckLength() {
        return truckLength;
    }

    public TruckType getTruckType() {
        return truckType;
    }

    public float getTruckWeight() {
        return truckWeight;
    }

    public float getTruckWidth() {
        return truckWidth;
    }

    public List<LatLng> getWayPoints() {
        return wayPoints;
    }

    public boolean isAlternatives() {
        return alternatives;
    }

    public boolean isNeedSteps() {
        return needSteps;
    }

    public boolean isTrafficDuration() {
        return trafficDuration;
    }

    public TruckRoutePlanOptions setAlternatives(boolean alternatives) {
        this.alternatives = alternatives;
        return this;
    }

    public TruckRoutePlanOptions setBearing(double bearing) {
        this.bearing = bearing;
        return this;
    }

    public TruckRoutePlanOptions setCarType(int carType) {
        this.carType = carType;
        return this;
    }

    public TruckRoutePlanOptions setDestination(LatLng destination) {
        this.destination = destination;
        return this;
    }

    public TruckRoutePlanOptions setNeedSteps(boolean needSteps) {
        this.needSteps = needSteps;
        return this;
    }

    public TruckRoutePlanOptions setOrigin(LatLng origin) {
        this.origin = origin;
        return this;
    }

    public TruckRoutePlanOptions setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
        return this;
    }

    public TruckRoutePlanOptions setTactics(RouteConstants.RouteTactics tactics) {
        this.tactics = tactics;
        return this;
    }

    public TruckRoutePlanOptions setTrafficDuration(boolean trafficDuration) {
        this.trafficDuration = trafficDuration;
        return this;
    }

    public TruckRoutePlanOptions setTruckAxleWeight(float truckAxleWeight) {
        this.truckAxleWeight = truckAxleWeight;
        return this;
    }

    public TruckRoutePlanOptions setTruckHeight(float truckHeight) {
        this.truckHeight = truckHeight;
        return this;
    }

    public TruckRoutePlanOptions setTruckLength(float truckLength) {
        this.truckLength = truckLength;
        return this;
    }

    /**
     * A null type is stored as given and would print as null in toString.
     */
    public TruckRoutePlanOptions setTruckType(TruckType truckType) {
        this.truckType = truckType;
        return this;
    }

    /**
     * Replaces the default total weight of 10. Any float is accepted, including 0 or negative
     * values.
     */
    public TruckRoutePlanOptions setTruckWeight(float truckWeight) {
        this.truckWeight = truckWeight;
        return this;
    }

    public TruckRoutePlanOptions setTruckWidth(float truckWidth) {
        this.truckWidth = truckWidth;
        return this;
    }

    /**
     * Keeps the caller's list reference, not a copy, so later edits to that list change what this
     * object holds.
     */
    public TruckRoutePlanOptions setWayPoints(List<LatLng> wayPoints) {
        this.wayPoints = wayPoints;
        return this;
    }

    @Override
    public String toString() {
        StringBuilder truckBuilder = new StringBuilder();

        truckBuilder.append("TruckRoutePlanOptions: ");

        // Endpoints are appended only when set, so a missing origin or destination leaves no label
        // instead of printing null.
        if(origin != null) {
            truckBuilder.append("origin = ");
            truckBuilder.append(origin.toString());
        }

        if(destination != null) {
            truckBuilder.append("; destination = ");
            truckBuilder.append(destination.toString());
        }

        if(wayPoints != null && !wayPoints.isEmpty()) {
            truckBuilder.append("wayPoints: ");
            // Null waypoints are skipped but keep their index, so [A, null, C] prints as 0 = A; 2
            // = C; and positions stay traceable.
            for (int i = 0; i < wayPoints.size(); i++) {
                if(wayPoints.get(i) != null) {
                    truckBuilder.append(i).append(" = ").append(wayPoints.get(i).toString()).append("; ");
                }
            }
        }

        // Every other field is appended whether or not it was set. An unset plateNumber prints as
        // null and unset dimensions as 0.0, while truckWeight shows 10.0 unless changed.
        truckBuilder.append("\n")
                .append("alternatives = ").append(alternatives).append("carType = ").append(carType)
                .append("; plateNumber = ").append(plateNumber)
                .append("; isNeedSteps = ").append(needSteps)
                .append("; tactics = ").append(tactics)
                .append("; isTrafficDuration = ").append(trafficDuration)
                .append("; bearing = ").append(bearing)
                .append("; truckType = ").append(truckType)
                .append("; truckWidth = ").append(truckWidth)
                .append("; truckHeight = ").append(truckHeight)
                .append("; truckLength = ").append(truckLength)
                .append("; truckWeight = ").append(truckWeight)
                .append("; truckAxleWeight = ").append(truckAxleWeight);

        return truckBuilder.toString();
    }


    /**
     * Four truck size classes, from mini to heavy, chosen through setTruckType. TRUCK_TYPE_LIGHT
     * is the field's default.
     */
    public enum TruckType {
        TRUCK_TYPE_MINI,// 微型货车
        TRUCK_TYPE_LIGHT,  // 轻型货车
        TRUCK_TYPE_MEDIUM, // 中型货车
        TRUCK_TYPE_HEAVY   // 重型货车
    }
}
