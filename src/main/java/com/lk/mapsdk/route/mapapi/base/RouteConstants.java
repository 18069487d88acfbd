/*
 * Names the string values used for maneuver types, turn modifiers and lane indications. It also
 * defines three enums: road types with integer codes 1 to 13, routing tactics with string values,
 * and route planning status codes that carry no value of their own.
 */
package com.lk.mapsdk.route.mapapi.base;

/**
 * Only static constants and nested enums are declared here, and the class is final.
 */
public final class RouteConstants {

    /**
     * 转弯类型（指明需要在道路上转弯的方式，与maneuverType或modifier结合使用）
     */
    public static final String MANEUVER_TYPE_TURN = "turn";
    /**
     * 道路名称更改（这是一个没有转弯或修饰语的虚拟步骤，用来宣布新的道路名称）
     */
    public static final String MANEUVER_TYPE_NEW_NAME = "new name";
    /**
     * 出发（此操作发生只在route的原点）
     */
    public static final String MANEUVER_TYPE_DEPART = "depart";
    /**
     * 到达（此操作只发生在route的终点）
     */
    public static final String MANEUVER_TYPE_ARRIVE = "arrive";
    /**
     * 合流（在道路汇合处；描述合并的方式，与maneuverType或modifier结合使用）
     */
    public static final String MANEUVER_TYPE_MERGE = "merge";
    /**
     * 没有指导但是应当向用户提供一些信息
     */
    public static final String MANEUVER_TYPE_NOTIFICATION = "notification";
    /**
     * 没有修饰语能够表示路在前面分岔
     */
    public static final String MANEUVER_TYPE_FORK = "fork";
    /**
     * 道路尽头转弯（修饰语表示方向）
     */
    public static final String MANEUVER_TYPE_END_OF_ROAD = "end of road";
    /**
     * 继续行驶
     */
    public static final String MANEUVER_TYPE_CONTINUE = "continue";
    /**
     * 进入环形交叉路
     */
    public static final String MANEUVER_TYPE_ROUND_ABOUT = "roundabout";
    /**
     * 进入和退出环形交叉路（单个环岛）
     */
    public static final String MANEUVER_TYPE_ROUND_ABOUT_TURN = "roundabout turn";
    /**
     * 进入转盘
     */
    public static final String MANEUVER_TYPE_ROTARY = "rotary";
    /**
     * 进入高速公路 ramp
     */
    public static final String MANEUVER_TYPE_ON_RAMP = "on ramp";
    /**
     * 离开 ramp 高速公路（出口）
     */
    public static final String MANEUVER_TYPE_OFF_RAMP = "off ramp";

    /**
     * 掉头
     */
    public static final String MODIFIER_TYPE_U_TURN = "uturn";
    /**
     * 向右转
     */
    public static final String MODIFIER_TYPE_RIGHT = "right";
    /**
     * 大幅度右转
     */
    public static final String MODIFIER_TYPE_SHARP_RIGHT = "sharp right";
    /**
     * 微微右转
     */
    public static final String MODIFIER_TYPE_SLIGHT_RIGHT = "slight right";
    /**
     * 向左转
     */
    public static final String MODIFIER_TYPE_LEFT = "left";
    /**
     * 大幅度左转
     */
    public static final String MODIFIER_TYPE_SHARP_LEFT = "sharp left";
    /**
     * 微微左转
     */
    public static final String MODIFIER_TYPE_SLIGHT_LEFT = "slight left";
    /**
     * 直行
     */
    public static final String MODIFIER_TYPE_STRAIGHT = "straight";

    /**
     * 车道可用性和建议使用指示
     */
    public static final String LANE_INDICATION_STRAIGHT = "straight";
    /**
     * The lane indication strings equal the matching MODIFIER_TYPE strings ("straight", "left",
     * "right"), so the value alone does not show which group it came from.
     */
    public static final String LANE_INDICATION_LEFT = "left";
    public static final String LANE_INDICATION_RIGHT = "right";

    /**
     * 道路类型
     */
    public enum RouteType {
        /**
         * 高速公路
         */
        ROUTE_TYPE_HIGHWAY(1),
        /**
         * 国道
         */
        ROUTE_TYPE_NATIONAL_WAY(2),
        /**
         * 高速路
         */
        ROUTE_TYPE_EXPRESS_WAY(3),
        /**
         * 省道
         */
        ROUTE_TYPE_PROVINCE_WAY(4),
        /**
         * 主干道
         */
        ROUTE_TYPE_ARTERIAL_WAY(5),
        /**
         * 次干道
         */
        ROUTE_TYPE_MINOR_WAY(6),
        /**
         * 一般道路
         */
        ROUTE_TYPE_ORDINARY_WAY(7),
        /**
         * 出入口
         */
        ROUTE_TYPE_ACCESS_WAY(8),
        /**
         * 本地路
         */
        ROUTE_TYPE_LOCAL_WAY(9),
        /**
         * 步行路
         */
        ROUTE_TYPE_WALK_WAY(10),
        /**
         * 县道
         */
        ROUTE_TYPE_COUNTY_WAY(11),
        /**
         * 乡镇公路
         */
        ROUTE_TYPE_WOWNSHIP_WAY(12),
        /**
         * 村道
         */
        ROUTE_TYPE_VILLAGE_WAY(13);

        /**
         * The numeric code for each road type. It starts at 1 while ordinal() starts at 0, so
         * ROUTE_TYPE_HIGHWAY has value 1 but ordinal 0, and any code mapping should use value.
         */
        public final int value;

        private RouteType(int value) {
            this.value = value;
        }

        /**
         * For example, ROUTE_TYPE_VILLAGE_WAY.getValue() returns 13.
         */
        public int getValue() {
            return value;
        }
    }

    /**
     * Each tactic carries its string value, so ROUTE_TACTICS_NO_HIGHWAY.getValue() returns
     * "nohighway".
     */
    public enum RouteTactics{
        /**
         * 最少时长
         */
        ROUTE_TACTICS_FASTEST("fastest"),
        /**
         * 最短距离
         */
        ROUTE_TACTICS_SHORTEST("shortest"),
        /**
         * 高速优先
         */
        ROUTE_TACTICS_HIGHWAY("highway"),
        /**
         * 非高速优先
         */
        ROUTE_TACTICS_NO_HIGHWAY("nohighway"),
        /**
         * 费用最少优先
         */
        ROUTE_TACTICS_FUEL_SAVING("fuelsaving");

        public final String value;

        private RouteTactics(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * These constants have no explicit code and are told apart only by name and ordinal, so
     * inserting or reordering entries changes every later ordinal(). The INDOOR_PARK entries cover
     * indoor parking lot routing.
     */
    public enum RoutePlanStatusCode{
        /**
         * 算路成功
         */
        ROUTE_PLAN_STATUS_CODE_SUCCESS,
        /**
         * 未查到规划结果
         */
        ROUTE_PLAN_STATUS_CODE_RESULT_NOT_FOUND,
        /**
         * SDK内部错误
         */
        ROUTE_PLAN_STATUS_CODE_SDK_INNER_ERROR,
        /**
         * 网络错误
         */
        ROUTE_PLAN_STATUS_CODE_NETWORK_ERROR,
        /**
         * 服务器内部错误
         */
        ROUTE_PLAN_STATUS_CODE_SERVER_INTERNAL_ERROR,
        /**
         * 搜索参数有错误
         */
        ROUTE_PLAN_STATUS_CODE_SEARCH_OPTION_ERROR,
        /**
         * 请求参数非法
         */
        ROUTE_PLAN_STATUS_CODE_REQUEST_ERROR,
        /**
         * mcode未匹配
         */
        ROUTE_PLAN_STATUS_CODE_NO_MCODE,
        /**
         * ak不存在
         */
        ROUTE_PLAN_STATUS_CODE_NOT_EXIST_AK,
        /**
         * ak验证失败
         */
        ROUTE_PLAN_STATUS_CODE_AK_FAILURE,
        /**
         * ak无法使用此功能
         */
        ROUTE_PLAN_STATUS_CODE_AK_CANT_USE,
        /**
         * 服务类型设置错误
         */
        ROUTE_PLAN_STATUS_CODE_AK_TYPE_FAILD,
        /**
         * 服务不可用
         */
        ROUTE_PLAN_STATUS_CODE_AK_SERVER_UNUSABLE,
        /**
         * 超出访问量上限
         */
        ROUTE_PLAN_STATUS_CODE_OVER_PAGE_VIEW,
        /**
         * qps超过限制
         */
        ROUTE_PLAN_STATUS_CODE_QPS_LIMIT,
        /**
         * 室内停车场算路失败
         */
        INDOOR_PARK_FAIL,
        /**
         * 室内停车场规划中
         */
        INDOOR_PARK_PLANNING,
        /**
         * 室内停车场, 参数异常
         */
        INDOOR_PARK_PARAM_ERROR,
        /**
         * 室内停车场, 起点距RoadNet过远
         */
        INDOOR_PARK_START_FAR_FROM_ROAD,
        /**
         * 室内停车场, 终点距RoadNet过远
         */
        INDOOR_PARK_DEST_FAR_FROM_ROAD,
        /**
         * 室内停车场, 途经点距RoadNet过远
         */
        INDOOR_PARK_PASSBY_FAR_FROM_ROAD,
        /**
         * 室内停车场, 空闲阶段
         */
        INDOOR_PARK_IDLE,
        /**
         * 室内停车场, 起点终点距离过短
         */
        INDOOR_PARK_DISTANCE_TOO_SHORT,
        /**
         * 室内停车场, La算路成功、Ha算路失败
         */
        INDOOR_PARK_LA_SUCCESS_HA_FAIL;

    }
}
