/*
 * Turns a truck route-planning JSON response into a TruckRoutePlanResult and delivers it to an
 * OnTruckRoutePlanListener. parseSearchResult runs the inherited validity check, then reads the
 * "result" object's total and waypoints. It then descends from the route through its legs, steps,
 * intersections and lanes, passing coordinate arrays to the inherited parseLocationFromJsonArray
 * and parseCoordinatesFromJsonArray helpers. At each level a missing or empty child array is
 * logged and leaves a null list, and child objects that are null or empty are skipped. Callers
 * must therefore expect null lists at any depth. notifySearchResult expects the result it receives
 * to be a TruckRoutePlanResult.
 */
package com.lk.mapsdk.route.platform.truck;

import com.lk.mapsdk.base.platform.mapapi.util.LKMapSDKLog;
import com.lk.mapsdk.route.mapapi.base.RouteConstants;
import com.lk.mapsdk.route.mapapi.base.RouteInfo;
import com.lk.mapsdk.route.mapapi.base.RouteInterSection;
import com.lk.mapsdk.route.mapapi.base.RouteLane;
import com.lk.mapsdk.route.mapapi.base.RouteLeg;
import com.lk.mapsdk.route.mapapi.base.RouteStep;
import com.lk.mapsdk.route.mapapi.base.WayPoint;
import com.lk.mapsdk.route.mapapi.truck.OnTruckRoutePlanListener;
import com.lk.mapsdk.route.mapapi.truck.TruckRoutePlanResult;
import com.lk.mapsdk.route.platform.base.BaseResult;
import com.lk.mapsdk.route.platform.base.BaseResultParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 货车路线规划结果解析器
 */
public class TruckRoutePlanResultParser extends BaseResultParser {

    @Override
    public void notifySearchResult(BaseResult baseResult, Object object) {
        // Anything other than an OnTruckRoutePlanListener, null included, gets no callback; the
        // result is only logged.
        if (null!=object&&object instanceof OnTruckRoutePlanListener){
            OnTruckRoutePlanListener onTruckRoutePlanListener = (OnTruckRoutePlanListener) object;
            // The cast assumes baseResult came from this parser's parseSearchResult; any other
            // BaseResult subtype would throw ClassCastException.
            onTruckRoutePlanListener.onGetTruckRoutePlanResult((TruckRoutePlanResult) baseResult);
        } else {
            LKMapSDKLog.dforce("TruckRoutePlanResultParser", "OnTruckRoutePlanListener is null, please check");
        }
    }

    @Override
    public BaseResult parseSearchResult(JSONObject result) {
        // Created first so that every early return still yields a non-null result for
        // notifySearchResult.
        TruckRoutePlanResult truckRoutePlanResult = new TruckRoutePlanResult();
        // On a failed check the result goes back without waypoints or routes, and unlike the
        // indoor parser nothing is logged here.
        if (!checkSearchResultValidity(truckRoutePlanResult, result.toString())) {
            return truckRoutePlanResult;
        }
        JSONObject temp = result.optJSONObject("result");
        // Here "result" is a single object, not an array. A missing or empty object maps to
        // RESULT_NOT_FOUND.
        if (null==temp||temp.length()==0){
            LKMapSDKLog.e("TruckRoutePlanResultParser", "There is no result content");
            truckRoutePlanResult.setRoutePlanStatusCode(RouteConstants.RoutePlanStatusCode.ROUTE_PLAN_STATUS_CODE_RESULT_NOT_FOUND);
            return truckRoutePlanResult;
        }
        // A missing total reads as 0 through optInt.
        truckRoutePlanResult.setTotal(temp.optInt("total"));
        JSONObject tempObject = null;
        JSONArray wayPointsArray = temp.optJSONArray("waypoints");
        List<WayPoint> wayPoints = null;
        if (null==wayPointsArray||wayPointsArray.length()==0){
            LKMapSDKLog.e("TruckRoutePlanResultParser", "There is no way point info");
        } else {
            wayPoints = new ArrayList<>();
            // Waypoints that are null or empty objects are skipped, so the list may be shorter
            // than the response array. The "location" array is passed on as read, which may be
            // null.
            for (int index=0; index<wayPointsArray.length(); index++){
               tempObject = wayPointsArray.optJSONObject(index);
               if (null==tempObject||tempObject.length()==0){
                   continue;
               }
               WayPoint wayPoint = new WayPoint();
               wayPoint.setDistance(tempObject.optDouble("distance", 0d));
               JSONArray locationArray = tempObject.optJSONArray("location");
               wayPoint.setLocation(parseLocationFromJsonArray(locationArray));
               // The null fallback keeps a missing name as null rather than an empty string; every
               // other string field in this method uses the same convention.
               wayPoint.setRouteName(tempObject.optString("name", null));
               wayPoints.add(wayPoint);
            }
        }
        // Set even when null, so a response without waypoints yields a null list, not an empty
        // one.
        truckRoutePlanResult.setWayPoints(wayPoints);
        JSONArray routesArray = temp.optJSONArray("routes");
        List<RouteInfo> routeInfos = null;
        if (null==routesArray||routesArray.length()==0){
            LKMapSDKLog.e("TruckRoutePlanResultParser", "There is no route info");
        } else{
            routeInfos = new ArrayList<>();
            // Only the first element of "routes" is read, so any further routes in the array are
            // ignored and routeInfos ends up with exactly one entry.
            JSONObject routeInfoObject = routesArray.optJSONObject(0);
            RouteInfo routeInfo = new RouteInfo();
            routeInfo.setDistance(routeInfoObject.optDouble("distance", 0d));
            routeInfo.setDuration(routeInfoObject.optDouble("duration", 0d));
            JSONObject geometryObject = routeInfoObject.optJSONObject("geometry");
            JSONArray coordinatesArray;
            // A missing or empty geometry object sets null geometry. A present object hands its
            // "coordinates" array, possibly null, to parseCoordinatesFromJsonArray.
            if (null==geometryObject||geometryObject.length()==0){
                routeInfo.setGeometry(null);
            } else {
                coordinatesArray = geometryObject.optJSONArray("coordinates");
                routeInfo.setGeometry(parseCoordinatesFromJsonArray(coordinatesArray));
            }
            List<RouteLeg> legs = null;
            JSONArray routesLegsArray = routeInfoObject.optJSONArray("legs");
            if (null==routesLegsArray||routesLegsArray.length()==0){
                LKMapSDKLog.e("TruckRoutePlanResultParser", "There is no route leg info");
            } else {
                legs = new ArrayList<>();
                // Leg objects that are null or empty are skipped. A leg with no steps is still
                // added, with a null step list.
                for (int legIndex=0; legIndex<routesLegsArray.length(); legIndex++){
                    JSONObject legObject = routesLegsArray.optJSONObject(legIndex);
                    if (legObject==null||legObject.length()==0){
                        continue;
                    }
                    RouteLeg routeLeg = new RouteLeg();
                    routeLeg.setSectionDistance(legObject.optDouble("distance", 0d));
                    routeLeg.setSectionDuration(legObject.optDouble("duration", 0d));
                    // Summary and name stay null when absent, and a missing road_type reads as 0.
                    routeLeg.setSummary(legObject.optString("summary", null));
                    routeLeg.setSectionName(legObject.optString("name", null));
                    routeLeg.setRouteType(legObject.optInt("road_type", 0));
                    List<RouteStep> routeSteps = null;
                    JSONArray stepsArray = legObject.optJSONArray("steps");
                    if (stepsArray==null||stepsArray.length()==0){
                        LKMapSDKLog.e("TruckRoutePlanResultParser", "There is no step info");
                    } else {
                        routeSteps = new ArrayList<>();
                        // Each step keeps its position relative to the other kept steps; skipped
                        // entries simply close the gap.
                        for (int stepIndex = 0; stepIndex<stepsArray.length(); stepIndex++){
                            JSONObject stepObject = stepsArray.optJSONObject(stepIndex);
                            if (null==stepObject||stepObject.length()==0){
                                continue;
                            }
                            RouteStep routeStep = new RouteStep();
                            routeStep.setDrivingSide(stepObject.optString("driving_side", null));
                            routeStep.setStepDuration(stepObject.optDouble("duration", 0d));
                            routeStep.setStepDistance(stepObject.optDouble("distance", 0d));
                            routeStep.setStepRouteName(stepObject.optString("name", null));
                            // 解析geometry
                            JSONObject stepGeometryObject = stepObject.optJSONObject("geometry");
                            // Same handling as the route geometry, except that a missing step
                            // geometry is also logged.
                            if (null==stepGeometryObject||stepGeometryObject.length()==0){
                                LKMapSDKLog.e("TruckRoutePlanResultParser", "There is no step route geometry info");
                                routeStep.setGeometryLatLngs(null);
                            } else {
                                JSONArray stepGeometryCoordinatesArray = stepGeometryObject.optJSONArray("coordinates");
                                routeStep.setGeometryLatLngs(parseCoordinatesFromJsonArray(stepGeometryCoordinatesArray));
                            }
                            // 解析Maneuver
                            JSONObject stepManeuverObject = stepObject.optJSONObject("maneuver");
                            // Without a usable maneuver object the step keeps whatever defaults
                            // RouteStep has for bearings, types and location, since none of these
                            // setters run.
                            if (null!=stepManeuverObject&&stepManeuverObject.length()!=0){
                                // Bearings default to 0 when absent, so a missing bearing cannot
                                // be told apart from a true bearing of 0.
                                routeStep.setBearingAfter(stepManeuverObject.optInt("bearing_after", 0));
                                routeStep.setBearingBefore(stepManeuverObject.optInt("bearing_before", 0));
                                // The maneuver type is read from the "type" member.
                                routeStep.setManeuverType(stepManeuverObject.optString("type", null));
                                routeStep.setModifierType(stepManeuverObject.optString("modifier", null));
                                JSONArray maneuverLocationArray = stepManeuverObject.optJSONArray("location");
                                routeStep.setLocation(parseLocationFromJsonArray(maneuverLocationArray));
                            }
                            // 解析Intersections
                            JSONArray intersectionsArray = stepObject.optJSONArray("intersections");
                            List<RouteInterSection> routeInterSections = null;
                            if (null==intersectionsArray||intersectionsArray.length()==0){
                                LKMapSDKLog.e("TruckRoutePlanResultParser", "There is no route intersection info");
                            } else {
                                routeInterSections = new ArrayList<>();
                                // Intersection objects that are null or empty are skipped. Each
                                // kept one is built field by field in the order in, out, location,
                                // bearings, entries, lanes and classes.
                                for (int interSectionIndex=0; interSectionIndex<intersectionsArray.length(); interSectionIndex++){
                                    JSONObject interSectionObject = intersectionsArray.optJSONObject(interSectionIndex);
                                    if (null==interSectionObject||interSectionObject.length()==0){
                                        continue;
                                    }
                                    RouteInterSection routeInterSection = new RouteInterSection();
                                    // Both turn indexes default to 0, so a missing index reads the
                                    // same as index 0.
                                    routeInterSection.setTurningBeforeIndex(interSectionObject.optInt("in", 0));
                                    routeInterSection.setTurningAfterIndex(interSectionObject.optInt("out", 0));
                                    JSONArray interSectionArray = interSectionObject.optJSONArray("location");
                                    routeInterSection.setLocation(parseLocationFromJsonArray(interSectionArray));
                                    // 解析方向信息
                                    int[] bearings = null;
                                    JSONArray bearingsArray = interSectionObject.optJSONArray("bearings");
                                    if (null==bearingsArray||bearingsArray.length()==0){
                                        LKMapSDKLog.e("TruckRoutePlanResultParser", "There is no bearings info");
                                    } else {
                                        // The array is sized to the JSON array and filled by
                                        // position, so bearings[i] matches element i. An element
                                        // that is not a number becomes 0, for example [0, 90, "x"]
                                        // gives {0, 90, 0}.
                                        bearings = new int[bearingsArray.length()];
                                        for (int bearingIndex=0; bearingIndex<bearingsArray.length(); bearingIndex++){
                                            bearings[bearingIndex] = bearingsArray.optInt(bearingIndex);
                                        }
                                    }
                                    routeInterSection.setBearings(bearings);
                                    boolean[] entries = null;
                                    JSONArray entryArray = interSectionObject.optJSONArray("entry");
                                    if (null==entryArray||entryArray.length()==0){
                                        LKMapSDKLog.e("TruckRoutePlanResultParser", "There is no entry info");
                                    } else {
                                        // An element that cannot be read as a boolean becomes
                                        // false. Bearings and entries are parsed independently, so
                                        // their lengths follow the response and are not checked
                                        // against each other.
                                        entries = new boolean[entryArray.length()];
                                        for (int entryIndex=0; entryIndex<entryArray.length(); entryIndex++){
                                            entries[entryIndex] = entryArray.optBoolean(entryIndex);
                                        }
                                    }
                                    routeInterSection.setEntries(entries);
                                    List<RouteLane> routeLanes = null;
                                    // Lane information is read from the "lanes" member.
                                    JSONArray lanesArray = interSectionObject.optJSONArray("lanes");
                                    if (null==lanesArray||lanesArray.length()==0){
                                        LKMapSDKLog.e("TruckRoutePlanResultParser", "There is no route lane info");
                                    } else {
                                        // Lane objects that are null or empty are skipped, so a
                                        // lane's index in routeLanes can differ from its index in
                                        // the response.
                                        routeLanes = new ArrayList<>();
                                        for (int laneIndex=0; laneIndex<lanesArray.length(); laneIndex++){
                                            JSONObject laneObject = lanesArray.optJSONObject(laneIndex);
                                            if (null==laneObject||laneObject.length()==0){
                                                continue;
                                            }
                                            RouteLane routeLane = new RouteLane();
                                            // A missing "valid" flag reads as false.
                                            routeLane.setValid(laneObject.optBoolean("valid"));
                                            // 解析车道指示
                                            String[] indications = null;
                                            JSONArray indicationArray = laneObject.optJSONArray("indications");
                                            if (null==indicationArray||indicationArray.length()==0){
                                                LKMapSDKLog.e("TruckRoutePlanResultParser", "There is no indications info");
                                            } else {
                                                // Sized to the JSON array and filled by position, so
                                                // indications[i] matches element i of "indications".
                                                indications = new String[indicationArray.length()];
                                                for (int lecationIndex=0; lecationIndex<indicationArray.length(); lecationIndex++){
                                                    indications[lecationIndex] = indicationArray.optString(lecationIndex);
                                                }
                                            }
                                            routeLane.setIndications(indications);
                                            routeLanes.add(routeLane);
                                        }
                                    }
                                    routeInterSection.setRouteLanes(routeLanes);
                                    String[] classes = null;
                                    JSONArray classArray = interSectionObject.optJSONArray("classes");
                                    if (null==classArray||classArray.length()==0){
                                        LKMapSDKLog.e("TruckRoutePlanResultParser", "There is no class info");
                                    } else {
                                        // Built the same way as the indications: sized to the JSON
                                        // array and filled by position, with a null array when
                                        // "classes" is missing or empty.
                                        classes = new String[classArray.length()];
                                        for (int classIndex=0; classIndex<classArray.length(); classIndex++){
                                            classes[classIndex] = classArray.optString(classIndex);
                                        }
                                    }
                                    routeInterSection.setRouteClasses(classes);
                                    routeInterSections.add(routeInterSection);
                                }
                            }
                            // Set even when null, so a step with no intersections carries a null
                            // list.
                            routeStep.setInterSections(routeInterSections);
                            routeSteps.add(routeStep);
                        }
                    }
                    routeLeg.setRouteSteps(routeSteps);
                    legs.add(routeLeg);
                }
            }
            routeInfo.setLegs(legs);
            routeInfos.add(routeInfo);
        }
        // routeInfos is null when "routes" was missing or empty, and otherwise holds the single
        // parsed route.
        truckRoutePlanResult.setRouteInfos(routeInfos);
        return truckRoutePlanResult;
    }
}
