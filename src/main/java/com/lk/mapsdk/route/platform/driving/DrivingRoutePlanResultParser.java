/*
 * Converts a driving route plan JSON response into a DrivingRoutePlanResult and passes it to an
 * OnDrivingRoutePlanListener. parseSearchResult runs the inherited validity check, then walks the
 * "result" object from the top down: "total", the "waypoints" list, and the first entry of
 * "routes". That route holds legs, each leg holds steps, each step holds intersections, and each
 * intersection holds bearings, entry flags, lanes and classes. Every level is filled completely
 * before it is set on its parent, and base-class helpers turn location and coordinate arrays into
 * location values. notifySearchResult casts the result to DrivingRoutePlanResult, so it expects
 * what parseSearchResult returned.
 */
package com.lk.mapsdk.route.platform.driving;

import com.lk.mapsdk.base.platform.mapapi.util.LKMapSDKLog;
import com.lk.mapsdk.route.mapapi.base.RouteConstants;
import com.lk.mapsdk.route.mapapi.base.RouteInfo;
import com.lk.mapsdk.route.mapapi.base.RouteInterSection;
import com.lk.mapsdk.route.mapapi.base.RouteLane;
import com.lk.mapsdk.route.mapapi.base.RouteLeg;
import com.lk.mapsdk.route.mapapi.base.RouteStep;
import com.lk.mapsdk.route.mapapi.base.WayPoint;
import com.lk.mapsdk.route.mapapi.driving.DrivingRoutePlanResult;
import com.lk.mapsdk.route.mapapi.driving.OnDrivingRoutePlanListener;
import com.lk.mapsdk.route.platform.base.BaseResult;
import com.lk.mapsdk.route.platform.base.BaseResultParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DrivingRoutePlanResultParser extends BaseResultParser {

    @Override
    public void notifySearchResult(BaseResult result, Object listener) {
        // A null or mismatched listener is only logged, and the result is not delivered.
        if (listener == null || !(listener instanceof OnDrivingRoutePlanListener)) {
            LKMapSDKLog.dforce("DrivingRoutePlanResultParser", "OnDrivingRoutePlanListener is invalid");
            return;
        }

        ((OnDrivingRoutePlanListener) listener).onGetDrivingRoutePlanResult((DrivingRoutePlanResult) result);
    }

    @Override
    public BaseResult parseSearchResult(JSONObject jsonObject) {
        DrivingRoutePlanResult result = new DrivingRoutePlanResult();
        // When the base check fails, the result is returned as that check left it, with no route
        // data parsed here.
        if (!checkSearchResultValidity(result, jsonObject.toString())) {
            LKMapSDKLog.dforce("DrivingRoutePlanResultParser", "Driving route plan response result has error");
            return result;
        }

        //解析json对象
        JSONObject drivingRouteObj = jsonObject.optJSONObject("result");
        // A missing or empty "result" object sets RESULT_NOT_FOUND, and total, way points and
        // routes all stay unset.
        if (drivingRouteObj == null || drivingRouteObj.length() == 0) {
            LKMapSDKLog.e("DrivingRoutePlanResultParser", "There is no result content");
            result.setRoutePlanStatusCode(RouteConstants.RoutePlanStatusCode.ROUTE_PLAN_STATUS_CODE_RESULT_NOT_FOUND);
        } else {
            //解析total
            result.setTotal(drivingRouteObj.optInt("total"));
            //解析waypoints数组
            JSONArray wayPointsArray = drivingRouteObj.optJSONArray("waypoints");
            List<WayPoint> wayPoints = null;
            // A missing or empty array leaves way points null rather than an empty list. Every
            // nested list below follows the same rule of null for empty.
            if (wayPointsArray == null || wayPointsArray.length() == 0) {
                LKMapSDKLog.e("DrivingRoutePlanResultParser", "There is no way point info");
            } else {
                wayPoints = new ArrayList<>();
                for (int i=0; i<wayPointsArray.length(); i++) {
                    JSONObject wayPointObj = wayPointsArray.optJSONObject(i);
                    // Null or empty way point objects are skipped, so list positions can differ
                    // from the response: the elements [A, {}, B] give [A, B].
                    if (wayPointObj == null || wayPointObj.length() == 0) {
                        continue;
                    }

                    WayPoint wayPoint = new WayPoint();
                    // Absent fields fall back to 0.0 or null, so a partial way point is still
                    // kept.
                    wayPoint.setDistance(wayPointObj.optDouble("distance", 0.0));
                    wayPoint.setLocation(parseLocationFromJsonArray(wayPointObj.optJSONArray("location")));
                    wayPoint.setRouteName(wayPointObj.optString("name", null));

                    wayPoints.add(wayPoint);
                }
            }

            //添加航路点
            result.setWayPoints(wayPoints);

            //解析routes对象
            JSONArray routesArray = drivingRouteObj.optJSONArray("routes");
            List<RouteInfo> routeInfos = null;
            if (routesArray == null || routesArray.length() == 0) {
                LKMapSDKLog.e("DrivingRoutePlanResultParser", "There is no route info");
            } else {
                // Only the first element of "routes" is read, so routeInfos holds at most one
                // entry.
                routeInfos = new ArrayList<>();
                JSONObject routeObj = routesArray.optJSONObject(0);
                RouteInfo routeInfo = new RouteInfo();
                routeInfo.setDistance(routeObj.optDouble("distance", 0.0));
                routeInfo.setDuration(routeObj.optDouble("duration", 0.0));
                JSONObject geometryObj = routeObj.optJSONObject("geometry");
                // An absent or empty geometry object gives a null geometry. Otherwise its
                // "coordinates" array goes to the base helper.
                if (geometryObj == null || geometryObj.length() == 0) {
                    routeInfo.setGeometry(null);
                } else {
                    routeInfo.setGeometry(parseCoordinatesFromJsonArray(geometryObj.optJSONArray("coordinates")));
                }

                //解析routes中的leg对象
                JSONArray legsData = routeObj.optJSONArray("legs");
                List<RouteLeg> routeLegs = null;
                // With no legs, setLegs receives null, but the route is still added to the list.
                if (legsData == null || legsData.length() == 0) {
                    LKMapSDKLog.e("DrivingRoutePlanResultParser", "There is no route leg info");
                } else {
                    routeLegs = new ArrayList<>();
                    for (int i=0; i<legsData.length(); i++) {
                        JSONObject legObj = legsData.optJSONObject(i);
                        // Legs, steps, intersections and lanes that are null or empty objects are
                        // skipped at their own level, with the same index shift as the way points.
                        if (legObj == null || legObj.length() == 0) {
                            continue;
                        }

                        RouteLeg routeLeg = new RouteLeg();
                        routeLeg.setSectionDistance(legObj.optDouble("distance", 0.0));
                        routeLeg.setSectionDuration(legObj.optDouble("duration", 0.0));
                        routeLeg.setSummary(legObj.optString("summary", null));
                        routeLeg.setSectionName(legObj.optString("name", null));
                        // The "road_type" key feeds setRouteType and defaults to 0.
                        routeLeg.setRouteType(legObj.optInt("road_type", 0));

                        //解析step数组
                        JSONArray stepsData = legObj.optJSONArray("steps");
                        List<RouteStep> routeSteps = null;
                        if (stepsData == null || stepsData.length() == 0) {
                            LKMapSDKLog.e("DrivingRoutePlanResultParser", "There is no step info");
                        } else {
                            routeSteps = new ArrayList<>();
                            for (int j=0; j<stepsData.length(); j++) {
                                JSONObject stepObj = stepsData.optJSONObject(j);
                                if (stepObj == null || stepObj.length() == 0) {
                                    continue;
                                }

                                RouteStep routeStep = new RouteStep();
                                // The step's scalar fields default to 0.0 or null when their keys
                                // are missing.
                                routeStep.setDrivingSide(stepObj.optString("driving_side", null));
                                routeStep.setStepDuration(stepObj.optDouble("duration", 0.0));
                                routeStep.setStepDistance(stepObj.optDouble("distance", 0.0));
                                routeStep.setStepRouteName(stepObj.optString("name", null));

                                //解析几何信息
                                JSONObject geometryDataObj = stepObj.optJSONObject("geometry");
                                // Missing step geometry is logged and stored as null, while
                                // missing route-level geometry above is set to null without a log.
                                if (geometryDataObj == null || geometryDataObj.length() == 0) {
                                    LKMapSDKLog.e("DrivingRoutePlanResultParser", "There is no step route geometry info");
                                    routeStep.setGeometryLatLngs(null);
                                } else {
                                    routeStep.setGeometryLatLngs(parseCoordinatesFromJsonArray(geometryDataObj.optJSONArray("coordinates")));
                                }

                                //解析maneuver信息
                                JSONObject maneuverObj = stepObj.optJSONObject("maneuver");
                                // Maneuver fields are set only when the object is present and
                                // non-empty. Otherwise the step keeps whatever a new RouteStep
                                // holds for them.
                                if (maneuverObj != null && maneuverObj.length() != 0) {
                                    routeStep.setBearingAfter(maneuverObj.optInt("bearing_after", 0));
                                    routeStep.setBearingBefore(maneuverObj.optInt("bearing_before", 0));
                                    routeStep.setManeuverType(maneuverObj.optString("type", null));
                                    routeStep.setModifierType(maneuverObj.optString("modifier", null));
                                    routeStep.setLocation(parseLocationFromJsonArray(maneuverObj.optJSONArray("location")));
                                }

                                //解析intersections数组
                                JSONArray interSectionsData = stepObj.optJSONArray("intersections");
                                List<RouteInterSection> interSections = null;
                                if (interSectionsData == null || interSectionsData.length() == 0) {
                                    LKMapSDKLog.e("DrivingRoutePlanResultParser", "There is no route intersection info");
                                } else {
                                    interSections = new ArrayList<>();
                                    for (int k=0; k<interSectionsData.length(); k++) {
                                        JSONObject interSectionObj = interSectionsData.optJSONObject(k);
                                        if (interSectionObj == null || interSectionObj.length() == 0) {
                                            continue;
                                        }

                                        RouteInterSection routeInterSection = new RouteInterSection();
                                        // "in" and "out" become the before and after turning
                                        // indexes, each defaulting to 0 when absent.
                                        routeInterSection.setTurningBeforeIndex(interSectionObj.optInt("in", 0));
                                        routeInterSection.setTurningAfterIndex(interSectionObj.optInt("out", 0));
                                        routeInterSection.setLocation(parseLocationFromJsonArray(interSectionObj.optJSONArray("location")));

                                        //解析bearings数组
                                        JSONArray bearingsData = interSectionObj.optJSONArray("bearings");
                                        int[] bearings = null;
                                        if (bearingsData == null || bearingsData.length() == 0) {
                                            LKMapSDKLog.e("DrivingRoutePlanResultParser", "There is no bearings info");
                                        } else {
                                            // The array is sized to the JSON length, and optInt
                                            // yields 0 for a non-numeric element, so [90, "x",
                                            // 270] becomes {90, 0, 270}.
                                            bearings = new int[bearingsData.length()];
                                            for (int l=0; l<bearingsData.length(); l++) {
                                                bearings[l] = bearingsData.optInt(l);
                                            }
                                        }
                                        routeInterSection.setBearings(bearings);

                                        //解析entry数组
                                        JSONArray entryData = interSectionObj.optJSONArray("entry");
                                        boolean[] entries = null;
                                        if (entryData == null || entryData.length() == 0) {
                                            LKMapSDKLog.e("DrivingRoutePlanResultParser", "There is no entry info");
                                        } else {
                                            // optBoolean gives false for a missing or non-boolean
                                            // value, so every slot is filled in JSON order.
                                            entries = new boolean[entryData.length()];
                                            for (int l=0; l<entryData.length(); l++) {
                                                entries[l] = entryData.optBoolean(l);
                                            }
                                        }
                                        routeInterSection.setEntries(entries);

                                        //解析lanes数组
                                        JSONArray laneData = interSectionObj.optJSONArray("lanes");
                                        List<RouteLane> routeLanes = null;
                                        if (laneData == null || laneData.length() == 0) {
                                            LKMapSDKLog.e("DrivingRoutePlanResultParser", "There is no route lane info");
                                        } else {
                                            routeLanes = new ArrayList<>();
                                            for (int l=0; l<laneData.length(); l++) {
                                                JSONObject laneObj = laneData.optJSONObject(l);
                                                if (laneObj == null || laneObj.length() == 0) {
                                                    continue;
                                                }

                                                RouteLane routeLane = new RouteLane();
                                                // "valid" defaults to false when absent.
                                                routeLane.setValid(laneObj.optBoolean("valid"));

                                                //解析indications
                                                JSONArray indicationsData = laneObj.optJSONArray("indications");
                                                String[] indications = null;
                                                if (indicationsData == null || indicationsData.length() == 0) {
                                                    LKMapSDKLog.e("DrivingRoutePlanResultParser", "There is no indications info");
                                                } else {
                                                    // Indication strings are copied in JSON order into
                                                    // an array of the same length, and optString turns
                                                    // non-string values into text. The classes array
                                                    // below is built the same way.
                                                    indications = new String[indicationsData.length()];
                                                    for (int m=0; m<indicationsData.length(); m++) {
                                                        indications[m] = indicationsData.optString(m);
                                                    }
                                                }
                                                routeLane.setIndications(indications);

                                                routeLanes.add(routeLane);
                                            }
                                        }
                                        routeInterSection.setRouteLanes(routeLanes);

                                        //解析classes
                                        JSONArray classesData = interSectionObj.optJSONArray("classes");
                                        String[] routeClasses = null;
                                        if (classesData == null || classesData.length() == 0) {
                                            LKMapSDKLog.e("DrivingRoutePlanResultParser", "There is no class info");
                                        } else {
                                            routeClasses = new String[classesData.length()];
                                            for (int l=0; l<classesData.length(); l++) {
                                                routeClasses[l] = classesData.optString(l);
                                            }
                                        }
                                        routeInterSection.setRouteClasses(routeClasses);

                                        // An intersection is added only after its bearings,
                                        // entries, lanes and classes are set.
                                        interSections.add(routeInterSection);
                                    }
                                }

                                // setInterSections receives null when the step had no usable
                                // intersection array.
                                routeStep.setInterSections(interSections);
                                routeSteps.add(routeStep);
                            }
                        }
                        //添加步骤信息
                        routeLeg.setRouteSteps(routeSteps);
                        routeLegs.add(routeLeg);
                    }
                }
                //添加leg信息
                routeInfo.setLegs(routeLegs);
                routeInfos.add(routeInfo);
            }

            //添加routeInfo信息
            result.setRouteInfos(routeInfos);
        }

        // In this method the status code changes only in the missing-result case. Partial or
        // missing nested data leaves it as the validity check set it.
        return result;
    }
}
