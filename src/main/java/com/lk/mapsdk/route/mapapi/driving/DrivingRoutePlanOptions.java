/*
 * Holds the inputs for one driving route request in public fields. Callers may set these fields
 * directly or through fluent setters. Each setter returns the same instance so calls chain, e.g.
 * new DrivingRoutePlanOptions().setOrigin(a).setDestination(b).setAlternatives(false). The getters
 * read those same fields, so both styles share one state. Nothing here validates a value: a field
 * never set keeps its declared default, and toString renders the current state for logging.
 */
package com.lk.mapsdk.route.mapapi.driving;

import com.lk.mapsdk.base.mapapi.model.LatLng;
import com.lk.mapsdk.route.mapapi.base.RouteConstants;

import java.util.List;

/**
 * 定义透出的驾车路线规划options
 */
public final class DrivingRoutePlanOptions {

    /**
     * origin, destination, wayPoints and plateNumber start null. alternatives, needSteps and
     * trafficDuration start true, tactics starts at ROUTE_TACTICS_FASTEST, carType at 0, and
     * bearing at 0.0 because it has no initializer.
     */
    public LatLng origin;                  // 起点
    public LatLng destination;             // 终点
    public List<LatLng> wayPoints;         // 途径点
    public boolean alternatives = true;    // 是否需要备选路线，TRUE：是；FALSE：否
    public int carType = 0;                // 车辆类型
    public String plateNumber;             // 车牌
    public boolean needSteps = true;       // 是否需要路线分段
    public RouteConstants.RouteTactics tactics = RouteConstants.RouteTactics.ROUTE_TACTICS_FASTEST;// 路线偏好
    public boolean trafficDuration = true; // 是否需要路线耗时（加上路况影响）
    public double bearing;                 // 起点方向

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

    public DrivingRoutePlanOptions setAlternatives(boolean alternatives) {
        this.alternatives = alternatives;
        return this;
    }

    public DrivingRoutePlanOptions setBearing(double bearing) {
        this.bearing = bearing;
        return this;
    }

    public DrivingRoutePlanOptions setCarType(int carType) {
        this.carType = carType;
        return this;
    }

    public DrivingRoutePlanOptions setDestination(LatLng destination) {
        this.destination = destination;
        return this;
    }

    public DrivingRoutePlanOptions setNeedSteps(boolean needSteps) {
        this.needSteps = needSteps;
        return this;
    }

    public DrivingRoutePlanOptions setOrigin(LatLng origin) {
        this.origin = origin;
        return this;
    }

    public DrivingRoutePlanOptions setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
        return this;
    }

    public DrivingRoutePlanOptions setTactics(RouteConstants.RouteTactics tactics) {
        this.tactics = tactics;
        return this;
    }

    public DrivingRoutePlanOptions setTrafficDuration(boolean trafficDuration) {
        this.trafficDuration = trafficDuration;
        return this;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later edits to that list show up
     * in this object and in toString.
     */
    public DrivingRoutePlanOptions setWayPoints(List<LatLng> wayPoints) {
        this.wayPoints = wayPoints;
        return this;
    }

    @Override
    public String toString() {
        StringBuilder drivingBuilder = new StringBuilder();

        drivingBuilder.append("DrivingRoutePlanOptions: ");

        // Origin and destination are appended only when non-null, so an unset endpoint leaves no
        // label at all instead of printing null.
        if(origin != null) {
            drivingBuilder.append("origin = ");
            drivingBuilder.append(origin.toString());
        }

        if(destination != null) {
            drivingBuilder.append("; destination = ");
            drivingBuilder.append(destination.toString());
        }

        if(wayPoints != null && !wayPoints.isEmpty()) {
            drivingBuilder.append("wayPoints: ");
            // Null entries are skipped but the loop index is still printed, so the numbers keep
            // their list positions: for [A, null, C] the text is 0 = A; 2 = C; .
            for (int i = 0; i < wayPoints.size(); i++) {
                if(wayPoints.get(i) != null) {
                    drivingBuilder.append(i).append(" = ").append(wayPoints.get(i).toString()).append("; ");
                }
            }
        }

        // The remaining fields are appended whether or not they were set. An unset plateNumber
        // prints as the text null, and tactics prints through the enum's string form.
        drivingBuilder.append("\n")
                .append("alternatives = ").append(alternatives).append("carType = ").append(carType)
                .append("; plateNumber = ").append(plateNumber)
                .append("; isNeedSteps = ").append(needSteps)
                .append("; tactics = ").append(tactics)
                .append("; isTrafficDuration = ").append(trafficDuration)
                .append("; bearing = ").append(bearing);

        return drivingBuilder.toString();
    }
}
