/*
 * Collects the inputs for one indoor route request: start and end nodes plus the coordinate type
 * of the input and of the returned data. The setters and from/to return the same instance so calls
 * chain, e.g. new IndoorRoutePlanOptions().from(a).to(b). toString describes the endpoints for
 * logging.
 */
package com.lk.mapsdk.route.mapapi.indoor;

import com.lk.mapsdk.base.mapapi.model.CoordType;

/**
 * Options of routine request indoor
 * 协议入参
 */
public final class IndoorRoutePlanOptions {

    /**
     * Both coordinate types default to GCJ02 and stay so unless a setter or a direct field write
     * changes them.
     */
    public CoordType coordinateType = CoordType.GCJ02;//坐标类型，默认GCJ02
    public CoordType retCoordinateType = CoordType.GCJ02;//返回坐标类型，默认GCJ02

    public IndoorPlanNode start;// 起点
    public IndoorPlanNode end;// 终点

    public CoordType getCoordinateType() {
        return coordinateType;
    }

    public IndoorPlanNode getEnd() {
        return end;
    }

    public CoordType getRetCoordinateType() {
        return retCoordinateType;
    }

    public IndoorPlanNode getStart() {
        return start;
    }

    /**
     * 设置坐标系类型
     */
    public IndoorRoutePlanOptions setCoordinateType(CoordType coordinateType) {
        this.coordinateType = coordinateType;
        return this;
    }

    /**
     * 设置返回坐标类型
     */
    public IndoorRoutePlanOptions setRetCoordinateType(CoordType retCoordinateType) {
        this.retCoordinateType = retCoordinateType;
        return this;
    }

    /**
     * 设置起点
     */
    public IndoorRoutePlanOptions from(IndoorPlanNode from) {
        this.start = from;
        return this;
    }

    /**
     * 设置终点
     */
    public IndoorRoutePlanOptions to(IndoorPlanNode to) {
        this.end = to;
        return this;
    }

    @Override
    public String toString() {
        StringBuilder drivingBuilder = new StringBuilder();

        drivingBuilder.append("DrivingRoutePlanOptions: ");

        // start is printed as origin and end as destination, each via IndoorPlanNode.toString and
        // only when non-null. The coordinate types are not included.
        if(start != null) {
            drivingBuilder.append("origin = ");
            drivingBuilder.append(start.toString());
        }

        if(end != null) {
            drivingBuilder.append("; destination = ");
            drivingBuilder.append(end.toString());
        }

        return drivingBuilder.toString();
    }
}
