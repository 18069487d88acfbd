/*
 * Builds the query for each route-planning service (batch, driving, indoor and truck) into the
 * params map. It then calls doRequest, which sends a GET to that service's endpoint with a
 * service-specific parser. Each builder first checks the options and listener and returns after a
 * log if either is null. Past that point the request is always sent, even when a missing origin or
 * destination leaves the params partial. doRequest hands the params map to the request and gives
 * each request its own holder for listener and parser.
 */
package com.lk.mapsdk.route.platform.base;

import com.lk.mapsdk.base.mapapi.model.CoordType;
import com.lk.mapsdk.base.mapapi.model.LatLng;
import com.lk.mapsdk.base.platform.mapapi.initializer.SDKInitializerImpl;
import com.lk.mapsdk.base.platform.mapapi.lknetwork.LKJsonRequest;
import com.lk.mapsdk.base.platform.mapapi.lknetwork.LKNetworkEnv;
import com.lk.mapsdk.base.platform.mapapi.util.LKMapSDKLog;
import com.lk.mapsdk.route.mapapi.batchroute.BatchRoutePlanOptions;
import com.lk.mapsdk.route.mapapi.batchroute.OnBatchRoutePlanListener;
import com.lk.mapsdk.route.mapapi.driving.DrivingRoutePlanOptions;
import com.lk.mapsdk.route.mapapi.driving.OnDrivingRoutePlanListener;
import com.lk.mapsdk.route.mapapi.indoor.IndoorPlanNode;
import com.lk.mapsdk.route.mapapi.indoor.IndoorRoutePlanOptions;
import com.lk.mapsdk.route.mapapi.indoor.OnIndoorRoutePlanResultListener;
import com.lk.mapsdk.route.mapapi.truck.OnTruckRoutePlanListener;
import com.lk.mapsdk.route.mapapi.truck.TruckRoutePlanOptions;
import com.lk.mapsdk.route.platform.batchroute.BatchRoutePlanResultParser;
import com.lk.mapsdk.route.platform.driving.DrivingRoutePlanResultParser;
import com.lk.mapsdk.route.platform.indoor.IndoorRoutePlanResultParser;
import com.lk.mapsdk.route.platform.truck.TruckRoutePlanResultParser;

import java.text.NumberFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * 内部实现类
 *
 */
public class RoutePlanImpl extends BaseRoutePlan {

    /**
     * 以Get方式发送请求
     *
     * @param listener 监听（***OnGetRoutePlanResultListener）
     * @param parser   解析器，对返回的JSONObject进行解析处理
     * @param url      访问URL
     */
    public final void doRequest(Object listener, BaseResultParser parser, String url) {
        // On this early return nothing is sent, and any params already put stay in the map and go
        // out with the next request. The four builders below never reach it, because each checks
        // its listener and creates a parser first.
        if (listener == null || parser == null) {
            LKMapSDKLog.dforce("RoutePlanImpl", "Listener or Parser is null, must be applied");
            return;
        }

        // Each request's callback reads the listener and parser from its own holder, so a second
        // request on this instance cannot take over the reply to the first.
        RoutePlanImpl request = new RoutePlanImpl();
        request.listener = listener;
        request.resultParser = parser;

        //Get方式访问
        LKJsonRequest jsonRequest = new LKJsonRequest(url, 2, params);
        // The request keeps the params put for it; the next request on this instance starts from
        // an empty map, so no entry of this one is sent again.
        params = new LinkedHashMap<>();
        // The callback is an inner instance of the holder, so its onSuccess and onFailed use the
        // holder's fields, not those of this instance.
        jsonRequest.doGet(request.new RoutePlanRequestCallback());

    }

    /**
     * 多目的地请求
     *
     * @param options  batchRoutePlanRequest选项
     * @param listener OnBatchRoutePlanListener
     */
    public void batchRoutePlanRequest(BatchRoutePlanOptions options, OnBatchRoutePlanListener listener) {
        if (options == null) {
            LKMapSDKLog.dforce("RoutePlanImpl", "BatchRoutePlanOptions is null");
            return;
        }
        if (listener == null) {
            LKMapSDKLog.dforce("RoutePlanImpl", "OnBatchRoutePlanListener is null");
            return;
        }

        BatchRoutePlanResultParser batchRoutePlanResultParser = new BatchRoutePlanResultParser();
        //获取起点列表
        List<LatLng> originCoordinates = options.getOriginCoordinates();
        //获取终点列表
        List<LatLng> destinationCoordinates = options.getDestinationCoordinates();
        // Coordinates are sent only when both lists are non-empty; otherwise the request goes out
        // without them. Each list becomes "lng,lat" pairs joined by ";". For example, [(lat 39.9,
        // lng 116.4), (lat 40.0, lng 116.5)] gives 116.4,39.9;116.5,40.0.
        if (originCoordinates != null && destinationCoordinates != null && !originCoordinates.isEmpty() && !destinationCoordinates.isEmpty()) {
            StringBuilder stringBuilderOrigin = new StringBuilder();
            for (LatLng latLng : originCoordinates) {
                stringBuilderOrigin.append(latLng.getLongitude());
                stringBuilderOrigin.append(",");
                stringBuilderOrigin.append(latLng.getLatitude());
                stringBuilderOrigin.append(";");
            }
            // Removes the trailing ";" the loop leaves. The non-empty check above guarantees there
            // is one to remove.
            stringBuilderOrigin.deleteCharAt(stringBuilderOrigin.lastIndexOf(";"));

            StringBuilder stringBuilderDestination = new StringBuilder();

            for (LatLng latLng : destinationCoordinates) {
                stringBuilderDestination.append(latLng.getLongitude());
                stringBuilderDestination.append(",");
                stringBuilderDestination.append(latLng.getLatitude());
                stringBuilderDestination.append(";");
            }
            stringBuilderDestination.deleteCharAt(stringBuilderDestination.lastIndexOf(";"));

            params.put("originCoordinates", stringBuilderOrigin.toString());
            params.put("destinationCoordinates", stringBuilderDestination.toString());
            // Batch sends the coordinate type from its own options, whereas driving and truck send
            // the SDK-wide type.
            params.put("coord_type", String.valueOf(options.getCoord_type().getValue()));
        }
        doRequest(listener, batchRoutePlanResultParser, LKNetworkEnv.getBatchCalculateRoute());

    }


    /**
     * 驾车路线规划请求
     *
     * @param options  选项
     * @param listener OnDrivingRoutePlanListener
     */
    public void drivingRoutePlanRequest(DrivingRoutePlanOptions options, OnDrivingRoutePlanListener listener) {
        if (options == null) {
            LKMapSDKLog.dforce("RoutePlanImpl", "DrivingRoutePlanOptions is null");
            return;
        }
        if (listener == null) {
            LKMapSDKLog.dforce("RoutePlanImpl", "OnDrivingRoutePlanListener is null");
            return;
        }
        DrivingRoutePlanResultParser drivingRoutePlanResultParser = new DrivingRoutePlanResultParser();
        //获取起点
        LatLng origin = options.getOrigin();
        // Origin and destination are nested. A missing origin skips the destination and every
        // other parameter, and a missing destination skips everything after it. In both cases
        // doRequest below still runs.
        if (origin == null) {
            LKMapSDKLog.e("RoutePlanImpl", "Origin is null, please check");
        } else {
            double oLongitude = origin.getLongitude();
            double oLatitude = origin.getLatitude();
            params.put("origin", oLongitude + "," + oLatitude);
            //获取终点
            LatLng destination = options.getDestination();
            if (destination == null) {
                LKMapSDKLog.e("RoutePlanImpl", "Destination is null, please check");
            } else {
                double dLongitude = destination.getLongitude();
                double dLatitude = destination.getLatitude();
                params.put("destination", dLongitude + "," + dLatitude);
                //获取途经点
                List<LatLng> wayPoints = options.getWayPoints();
                // Waypoints are joined like the batch lists, as "lng,lat" with ";" between
                // entries. Null entries add no coordinates.
                if (wayPoints != null && !wayPoints.isEmpty()) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < wayPoints.size(); i++) {
                        if (wayPoints.get(i) != null) {
                            stringBuilder.append(wayPoints.get(i).getLongitude());
                            stringBuilder.append(",");
                            stringBuilder.append(wayPoints.get(i).getLatitude());
                            if (i != wayPoints.size() - 1) {
                                stringBuilder.append(";");
                            }
                        }
                    }
                    params.put("waypoints", stringBuilder.toString());
                }
                // The input and returned coordinate types both come from the SDK-wide setting,
                // sent as the enum's numeric value. Truck sends the same setting through
                // coordTypeToParam instead.
                params.put("coord_type", String.valueOf(SDKInitializerImpl.getCoordType().getValue()));
                params.put("ret_coordtype", String.valueOf(SDKInitializerImpl.getCoordType().getValue()));
                params.put("overview", "full");
                //0表示多路线，1是单路线
                params.put("alternatives", options.isAlternatives() ? "0" : "1");
                params.put("car_type", String.valueOf(options.getCarType()));
                params.put("plate_number", options.getPlateNumber());
                // getTactics() must not return null, or this line throws and no request is sent.
                params.put("tactics", options.getTactics().getValue());
                params.put("instructions", "Text");
                // Sends 1 when travel time with traffic is requested through isTrafficDuration,
                // otherwise 0.
                params.put("duration", options.isTrafficDuration() ? "1" : "0");
                params.put("annotations", "false");
                params.put("geometries", "geojson");
                params.put("output", "json");
            }
        }
        doRequest(listener, drivingRoutePlanResultParser, LKNetworkEnv.getDriveRoutePlanDomain());

    }

    /**
     * 室内路线规划请求
     *
     * @param options  选项
     * @param listener OnIndoorRoutePlanResultListener
     */
    public void indoorRoutePlanRequest(IndoorRoutePlanOptions options, OnIndoorRoutePlanResultListener listener) {
        if (options == null) {
            LKMapSDKLog.dforce("RoutePlanImpl", "DrivingRoutePlanOptions is null");
            return;
        }
        if (listener == null) {
            LKMapSDKLog.dforce("RoutePlanImpl", "OnDrivingRoutePlanListener is null");
            return;
        }
        IndoorRoutePlanResultParser indoorRoutePlanResultParser = new IndoorRoutePlanResultParser();
        //获取起点
        IndoorPlanNode origin = options.getStart();
        if (origin == null) {
            LKMapSDKLog.e("RoutePlanImpl", "Origin is null, please check");
        } else {
            // A US-locale formatter with grouping off keeps commas out of the altitude, where they
            // would clash with the "," field separator; for example, 1234.5 stays 1234.5, not
            // 1,234.5. The formatter keeps at most three fraction digits by default.
            NumberFormat format = NumberFormat.getInstance(Locale.US);
            format.setGroupingUsed(false);

            // getLocation() must not return null for either node, or building the point throws
            // before any request is sent.
            double oLongitude = origin.getLocation().getLongitude();
            double oLatitude = origin.getLocation().getLatitude();
            String oAltitude = format.format(origin.getAltitude());
            String oFloor = origin.getFloor();
            double oBearing = origin.getBearing();
            // The origin is sent as lng,lat,altitude,floor,bearing. The floor string and the
            // bearing double are appended as they are, so only the altitude goes through the
            // formatter.
            params.put("origin", oLongitude + "," + oLatitude + "," + oAltitude + "," + oFloor + "," + oBearing);
            //获取终点
            IndoorPlanNode destination = options.getEnd();
            if (destination == null) {
                LKMapSDKLog.e("RoutePlanImpl", "Destination is null, please check");
            } else {
                double dLongitude = destination.getLocation().getLongitude();
                double dLatitude = destination.getLocation().getLatitude();
                String dAltitude = format.format(destination.getAltitude());
                String dFloor = destination.getFloor();
                double dBearing = destination.getBearing();
                params.put("destination", dLongitude + "," + dLatitude + "," + dAltitude + "," + dFloor + "," + dBearing);
                // Unlike driving, indoor takes both coordinate types from its options and sends no
                // parameters beyond origin, destination and these two.
                params.put("coord_type", String.valueOf(options.getCoordinateType().getValue()));
                params.put("ret_coordtype", String.valueOf(options.getRetCoordinateType().getValue()));
            }
        }
        doRequest(listener, indoorRoutePlanResultParser, LKNetworkEnv.getIndoorRoutePlanDomain());
    }


    /**
     * 货车路线规划请求
     *
     * @param options  选项
     * @param listener OnTruckRoutePlanListener
     */
    public void truckRoutePlanRequest(TruckRoutePlanOptions options, OnTruckRoutePlanListener listener) {
        if (options == null) {
            LKMapSDKLog.dforce("RoutePlanImpl", "TruckRoutePlanOptions is null");
            return;
        }
        if (listener == null) {
            LKMapSDKLog.dforce("RoutePlanImpl", "OnTruckRoutePlanListener is null");
            return;
        }
        TruckRoutePlanResultParser truckRoutePlanResultParser = new TruckRoutePlanResultParser();
        //获取起点
        LatLng origin = options.getOrigin();
        if (origin == null) {
            LKMapSDKLog.e("RoutePlanImpl", "Origin is null, please check");
        } else {
            double oLongitude = origin.getLongitude();
            double oLatitude = origin.getLatitude();
            params.put("origin", oLongitude + "," + oLatitude);
            //获取终点
            LatLng destination = options.getDestination();
            if (destination == null) {
                LKMapSDKLog.e("RoutePlanImpl", "Destination is null, please check");
            } else {
                double dLongitude = destination.getLongitude();
                double dLatitude = destination.getLatitude();
                params.put("destination", dLongitude + "," + dLatitude);
                //获取途经点
                List<LatLng> wayPoints = options.getWayPoints();
                if (wayPoints != null && !wayPoints.isEmpty()) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < wayPoints.size(); i++) {
                        if (wayPoints.get(i) != null) {
                            stringBuilder.append(wayPoints.get(i).getLongitude());
                            stringBuilder.append(",");
                            stringBuilder.append(wayPoints.get(i).getLatitude());
                            if (i != wayPoints.size() - 1) {
                                stringBuilder.append(";");
                            }
                        }
                    }
                    params.put("waypoints", stringBuilder.toString());
                }

                // coordTypeToParam maps WGS84, GCJ02 and BD09 to "1", "2" and "3", and yields null
                // for any other type.
                params.put("coord_type", coordTypeToParam(SDKInitializerImpl.getCoordType()));
                params.put("ret_coordtype", coordTypeToParam(SDKInitializerImpl.getCoordType()));

                params.put("overview", "full");
                //0表示多路线，1是单路线
                params.put("alternatives", options.isAlternatives() ? "0" : "1");
                params.put("car_type", String.valueOf(options.getCarType()));
                params.put("plate_number", options.getPlateNumber());
                params.put("tactics", options.getTactics().getValue());
                params.put("instructions", "Text");
                params.put("duration", options.isTrafficDuration() ? "1" : "0");
                // Bearing is sent only for truck routes, as the float's decimal text.
                params.put("bearing", String.valueOf(options.getBearing()));
                params.put("annotations", "false");
                params.put("geometries", "geojson");

                //货车信息
                params.put("size", String.valueOf(options.getTruckType()));
                if (!isNonPositive(options.getTruckWidth())) {
                    params.put("width", String.valueOf(options.getTruckWidth()));
                }
                if (!isNonPositive(options.getTruckHeight())) {
                    params.put("height", String.valueOf(options.getTruckHeight()));
                }
                if (!isNonPositive(options.getTruckLength())) {
                    params.put("length", String.valueOf(options.getTruckLength()));
                }
                if (!isNonPositive(options.getTruckWeight())) {
                    params.put("weight", String.valueOf(options.getTruckWeight()));
                }
                if (!isNonPositive(options.getTruckAxleWeight())) {
                    params.put("axleweight", String.valueOf(options.getTruckAxleWeight()));
                }

            }
        }
        // Like the other builders, this sends even when origin or destination was missing and only
        // part of the params were put.
        doRequest(listener, truckRoutePlanResultParser, LKNetworkEnv.getTrunkRoutePlanDomain());

    }

    /**
     * 坐标类型转换为参数
     *
     * @param type 坐标系
     * @return 坐标系类型值
     */
    public final String coordTypeToParam(CoordType type) {
        String result = null;
        // Compares enum constants by identity. A null type, or any type other than these three,
        // returns null.
        if (CoordType.WGS84 == type) {
            result = "1";
        } else if (CoordType.GCJ02 == type) {
            result = "2";
        } else if (CoordType.BD09 == type) {
            result = "3";
        }
        return result;
    }

    /**
     * 判断数值是否不大于0
     *
     * @return 是否不大于0
     */
    public final boolean isNonPositive(float value) {
        // Covers zero and negatives. NaN is not <= 0, so isNonPositive(NaN) is false and a NaN
        // dimension would be put into params.
        return value <= 0.f;
    }

}
