/*
 * Holds the fixed identifiers for tracked pages, one nested interface per page. Each interface
 * carries four String constants: a numeric pageCode, a display pageName, and the moduleCode and
 * moduleName of the section the page belongs to. Interface fields are implicitly public static
 * final, so callers read them as PageId.Xxx.pageCode with no instance and no mutable state. A
 * pageCode nests by prefix: a three-digit section code, then one three-digit group per level, so
 * 101010001 reads as section 101, group 010, item 001. Each moduleCode pairs with the PageType
 * entry of the same typeCode, and it does not always equal the first three digits of the pageCode.
 */
package com.taldelia.shihuatong.statistic.id;

/**
 * Every field here is a String literal constant, so javac copies the value into each class that
 * reads it. Changing a code takes effect in a caller only after that caller is recompiled.
 */
public interface PageId {

    // 1、其他
    // 1.1 启动页
    public interface Splash{
        /**
         * Among the entries shown, only this one uses moduleCode 100. Its pageCode 100001 is
         * section 100 plus item 001, and it pairs with PageType.Other rather than with a type of
         * the same simple name.
         */
        String pageCode = "100001";
        String pageName = "启动页";
        String moduleCode = "100"; // 其他
        String moduleName = "其他";
    }

    // 2、首页
    // 2 首页
    public interface Home{
        /**
         * A section root uses a bare three-digit pageCode equal to its moduleCode. Product 102,
         * Subscribe 103, Mine 105 and Login 117 follow the same pattern, so a pageCode of length 3
         * marks a section entry.
         */
        String pageCode = "101";
        String pageName = "首页";
        String moduleCode = "101"; // 首页
        String moduleName = "首页";
    }

    // 2.1 全局搜索
    public interface GlobalSearch{
        /**
         * Six-digit codes are first-level pages of a section. 101001 splits into section 101 and
         * item 001, and the following entries count up through 101009.
         */
        String pageCode = "101001";
        String pageName = "全局搜索";
        String moduleCode = "101"; // 首页
        String moduleName = "首页";
    }

    // 2.2 搜索综合
    public interface SearchSynthesis{
        String pageCode = "101002";
        String pageName = "搜索综合";
        String moduleCode = "101"; // 首页
        String moduleName = "首页";
    }

    // 2.3 搜索产品
    public interface SearchProduct{
        String pageCode = "101003";
        String pageName = "搜索产品";
        String moduleCode = "101"; // 首页
        String moduleName = "首页";
    }

    // 2.4 搜索资讯
    public interface SearchInformation{
        String pageCode = "101004";
        String pageName = "搜索资讯";
        String moduleCode = "101"; // 首页
        String moduleName = "首页";
    }

    // 2.5 搜素价格
    public interface SearchPrice{
        String pageCode = "101005";
        String pageName = "搜素价格";
        String moduleCode = "101"; // 首页
        String moduleName = "首页";
    }

    // 2.6 扫一扫
    public interface Scan{
        String pageCode = "101006";
        String pageName = "扫一扫";
        String moduleCode = "101"; // 首页
        String moduleName = "首页";
    }

    // 2.7 原油动态
    public interface HomeOilDynamic{
        String pageCode = "101007";
        String pageName = "原油动态";
        String moduleCode = "101"; // 首页
        String moduleName = "首页";
    }

    // 2.8 最新调价
    public interface NewPriceAdjust{
        String pageCode = "101008";
        String pageName = "最新调价";
        String moduleCode = "101"; // 首页
        String moduleName = "首页";
    }

    // 2.9 热点资讯
    public interface HotInformation{
        String pageCode = "101009";
        String pageName = "热点资讯";
        String moduleCode = "101"; // 首页
        String moduleName = "首页";
    }

    // 2.10 行情榜单
    // 2.10.1 涨幅榜
    public interface HomeRiseBoard{
        /**
         * Nine-digit codes add a third level. This board and the four after it share the prefix
         * 101010 and differ only in the last group, 001 to 005.
         */
        String pageCode = "101010001";
        String pageName = "涨幅榜";
        String moduleCode = "101"; // 首页
        String moduleName = "首页";
    }

    // 2.10.2 跌幅榜
    public interface HomeFallBoard{
        String pageCode = "101010002";
        String pageName = "跌幅榜";
        String moduleCode = "101"; // 首页
        String moduleName = "首页";
    }

    // 2.10.3 利润榜
    public interface HomeProfitBoard{
        String pageCode = "101010003";
        String pageName = "利润榜";
        String moduleCode = "101"; // 首页
        String moduleName = "首页";
    }

    // 2.10.4 价格振幅
    public interface HomePriceAmplitude{
        String pageCode = "101010004";
        String pageName = "价格振幅";
        String moduleCode = "101"; // 首页
        String moduleName = "首页";
    }

    // 2.10.5 价格分位
    public interface HomePricePercentile{
        String pageCode = "101010005";
        String pageName = "价格分位";
        String moduleCode = "101"; // 首页
        String moduleName = "首页";
    }

    // 2.11 全部行业
    public interface AllIndustries{
        String pageCode = "101011";
        String pageName = "全部行业";
        String moduleCode = "101"; // 首页
        String moduleName = "首页";
    }

    // 2.13 顶部广告
    public interface HomeTopAd{
        /**
         * Ad pages on the home tab keep moduleCode 101. ArticleDetailBusiness, further down,
         * reports moduleCode 115 instead.
         */
        String pageCode = "101013";
        String pageName = "顶部广告";
        String moduleCode = "101"; // 首页
        String moduleName = "首页";
    }

    // 2.14 中部广告
    public interface HomeCenterAd{
        String pageCode = "101014";
        String pageName = "中部广告";
        String moduleCode = "101"; // 首页
        String moduleName = "首页";
    }

    // 2.15 价格中心

    // 2.15.1 成品油价格指数
    public interface CPYPriceIndex{
        /**
         * These price-index entries carry the prefix 101015, which is HomePriceCenter's pageCode,
         * so matching the first six characters ties 101015001 to that parent. The parent is
         * declared after its children, but declaration order has no effect on constant values.
         */
        String pageCode = "101015001";
        String pageName = "成品油价格指数";
        String moduleCode = "101"; // 首页
        String moduleName = "首页";
    }

    // 2.15.3 能源指数
    public interface EnergyPriceIndex{
        String pageCode = "101015003";
        String pageName = "能源指数";
        String moduleCode = "101"; // 首页
        String moduleName = "首页";
    }

    // 2.15.4 化工指数
    public interface ChemicalPriceIndex{
        String pageCode = "101015004";
        String pageName = "化工指数";
        String moduleCode = "101"; // 首页
        String moduleName = "首页";
    }

    // 2.15.5 隆众指数
    public interface OtherPriceIndex{
        String pageCode = "101015005";
        String pageName = "隆众指数";
        String moduleCode = "101"; // 首页
        String moduleName = "首页";
    }

    // 2.15.6 更多指数
    public interface MorePriceIndex{
        String pageCode = "101015006";
        String pageName = "更多指数";
        String moduleCode = "101"; // 首页
        String moduleName = "首页";
    }

    /**
     * Its pageCode 101015 is the six-digit prefix of each 101015xxx entry above. Nothing in the
     * type system links parent and child; only the shared string prefix does.
     */
    public interface HomePriceCenter { // 父类
        String pageCode = "101015";
        String pageName = "价格中心";
        String moduleCode = "101"; // 首页
        String moduleName = "首页";
    }

    public interface HangqingMap{
        /**
         * This page has no heading comment. It is placed by moduleCode 101 and by item 016 after
         * the price center's 015.
         */
        String pageCode = "101016";
        String pageName = "行情地图";
        String moduleCode = "101";
        String moduleName = "首页";
    }

    /**
     * Parent of the 101017xxx entries that follow. Item groups 001 to 009 run from DataIndexGMJJ
     * through DataIndexCalendar.
     */
    public interface DataIndex{ // 父
        String pageCode = "101017";
        String pageName = "数据指数";
        String moduleCode = "101";
        String moduleName = "首页";
    }

    public interface DataIndexGMJJ{
        String pageCode = "101017001";
        String pageName = "国民经济";
        String moduleCode = "101";
        String moduleName = "首页";
    }

    // 2.16.2 工业
    public interface DataIndexGY{
        String pageCode = "101017002";
        String pageName = "工业";
        String moduleCode = "101";
        String moduleName = "首页";
    }

    // 2.16.3 交通运输
    public interface DataIndexJTYS{
        String pageCode = "101017003";
        String pageName = "交通运输";
        String moduleCode = "101";
        String moduleName = "首页";
    }

    // 2.16.4 房地产
    public interface DataIndexFDC{
        String pageCode = "101017004";
        String pageName = "房地产";
        String moduleCode = "101";
        String moduleName = "首页";
    }

    // 2.16.5 金融
    public interface DataIndexJR{
        String pageCode = "101017005";
        String pageName = "金融";
        String moduleCode = "101";
        String moduleName = "首页";
    }

    // 2.16.6 国际
    public interface DataIndexGJ{
        String pageCode = "101017006";
        String pageName = "国际";
        String moduleCode = "101";
        String moduleName = "首页";
    }

    // 2.16.7 公开数据全部
    public interface DataIndexALL{
        String pageCode = "101017007";
        String pageName = "公开数据全部";
        String moduleCode = "101";
        String moduleName = "首页";
    }

    // 2.16.8 今日发布
    public interface DataIndexToday{
        String pageCode = "101017008";
        String pageName = "今日发布";
        String moduleCode = "101";
        String moduleName = "首页";
    }

    // 2.16.9 数据日历
    public interface DataIndexCalendar{
        String pageCode = "101017009";
        String pageName = "数据日历";
        String moduleCode = "101";
        String moduleName = "首页";
    }

    // 2.16.9.1 数据日历详情
    public interface DataIndexCalendarDetail{
        /**
         * The twelve-digit code 101017009001 nests under DataIndexCalendar 101017009 by prefix,
         * yet its moduleCode is 112, matching PageType.DataCalendar, not the 101 prefix. Code that
         * needs the section must read moduleCode rather than the first three characters of
         * pageCode. The value also exceeds int range (101017009001 > 2147483647), so numeric
         * parsing needs a long.
         */
        String pageCode = "101017009001";
        String pageName = "数据日历详情";
        String moduleCode = "112";
        String moduleName = "数据日历";
    }

    // 2.17 数据解读
    public interface DataInterpret{
        String pageCode = "101018";
        String pageName = "数据解读";
        String moduleCode = "101";
        String moduleName = "首页";
    }

    // 2.18 纵观直播
    public interface Live{
        String pageCode = "101019";
        String pageName = "纵观直播";
        String moduleCode = "101";
        String moduleName = "首页";
    }

    // 2.18.1 直播详情
    public interface LiveDetail{
        /**
         * The live pages keep the 101019 prefix of Live but report moduleCode 116, which matches
         * PageType.LiveDetail. All four entries, 101019001 to 101019004, use 116.
         */
        String pageCode = "101019001";
        String pageName = "直播详情";
        String moduleCode = "116";
        String moduleName = "直播";
    }

    // 2.18.2 互动
    public interface LiveInteract{
        String pageCode = "101019002";
        String pageName = "互动";
        String moduleCode = "116";
        String moduleName = "直播";
    }

    // 2.18.3 直播介绍
    public interface LiveIntroduce{
        String pageCode = "101019003";
        String pageName = "直播介绍";
        String moduleCode = "116";
        String moduleName = "直播";
    }

    // 2.18.4 榜单
    public interface LiveBoard{
        String pageCode = "101019004";
        String pageName = "榜单";
        String moduleCode = "116";
        String moduleName = "直播";
    }

    // 2.19 链条分析
    public interface ChainAnalysis{
        String pageCode = "101020";
        String pageName = "链条分析";
        String moduleCode = "101";
        String moduleName = "首页";
    }

    // 2.19.1 本期话题/往期话题
    public interface ChainAnalysisCurrentTopics{
        /**
         * pageName joins two labels with a slash under a single pageCode. These constants alone
         * therefore cannot tell the current-topic view from the past-topic view.
         */
        String pageCode = "101020001";
        String pageName = "本期话题/往期话题";
        String moduleCode = "101";
        String moduleName = "首页";
    }

    // 2.20 隆众会议
    public interface Meeting{
        String pageCode = "101021";
        String pageName = "隆众会议";
        String moduleCode = "101";
        String moduleName = "首页";
    }

    // 2.20.1 会议筛选
    public interface MeetingFilter{
        String pageCode = "101021001";
        String pageName = "会议筛选";
        String moduleCode = "101";
        String moduleName = "首页";
    }

    // 2.20.2 会议详情
    public interface MeetingDetail{
        String pageCode = "101021002";
        String pageName = "会议详情";
        /**
         * Among the 101021xxx entries, only this meeting page reports module 114. MeetingFilter
         * and MeetingAd beside it keep 101, so siblings that share a prefix can belong to
         * different modules.
         */
        String moduleCode = "114";
        String moduleName = "会议";
    }

    // 2.19.3 隆众会议广告页
    public interface MeetingAd{
        String pageCode = "101021003";
        String pageName = "隆众会议广告页";
        String moduleCode = "101";
        String moduleName = "首页";
    }

    // 2.21 众行
    public interface MultitudeTravels{
        String pageCode = "101022";
        String pageName = "众行";
        String moduleCode = "101";
        String moduleName = "首页";
    }

    // 2.22 行业列表页
    public interface HomeInformationList{
        String pageCode = "101023";
        String pageName = "行业列表页";
        String moduleCode = "101";
        String moduleName = "首页";
    }

    // 2.23 行业日报
    // 2.23.1 行业日报栏目列表页
    public interface IndustryPriceDailyList{
        String pageCode = "101024001";
        /**
         * This pageName embeds the section label 首页 and a hyphen ahead of the page label. A stored
         * name is therefore not always the bare page title.
         */
        String pageName = "首页-行业日报列表页";
        String moduleCode = "101";
        String moduleName = "首页";
    }

    // 2.23.2 行业日报搜索列表页
    public interface IndustryPriceDailySearch{
        String pageCode = "101024002";
        String pageName = "首页-行业日报搜索页";
        String moduleCode = "101";
        String moduleName = "首页";
    }

    // 3、产品
    // 3.1 产品
    public interface Product{
        /**
         * Section root for 102. ProductSubscribedAd below belongs to the same section with the
         * nine-digit code 102004003.
         */
        String pageCode = "102";
        String pageName = "产品";
        String moduleCode = "102";
        String moduleName = "产品";
    }

    // 3.2 搜索
    public interface ProductSearch{
        String pageCode = "102001";
        String pageName = "搜索";
        String moduleCode = "102";
        String moduleName = "产品";
    }

    // 3.4 已订阅广告
    public interface ProductSubscribedAd{
        String pageCode = "102004003";
        String pageName = "已订阅广告";
        String moduleCode = "102";
        String moduleName = "产品";

    }

    // 4、订阅
    // 4.1 订阅
    public interface Subscribe{
        String pageCode = "103";
        String pageName = "订阅";
        String moduleCode = "103";
        String moduleName = "订阅";
    }

    // 4.1 产品管理已选
    public interface SubscribeManageSelected{
        /**
         * The selected and optional management pages share the prefix 103001 and differ only in
         * the last group, 001 against 002.
         */
        String pageCode = "103001001";
        String pageName = "产品管理已选";
        String moduleCode = "103";
        String moduleName = "订阅";
    }

    // 4.2 产品管理可选
    public interface SubscribeManageOptional{
        String pageCode = "103001002";
        String pageName = "产品管理可选";
        String moduleCode = "103";
        String moduleName = "订阅";
    }

    // 4.3 直播
    public interface SubscribeLive{
        String pageCode = "103003";
        String pageName = "直播";
        String moduleCode = "103";
        String moduleName = "订阅";
    }

    // 4.4 播客
    public interface SubscribeAudio{
        String pageCode = "103004";
        String pageName = "播客";
        String moduleCode = "103";
        String moduleName = "订阅";
    }

    // 4.4.1 播客列表
    public interface SubscribeAudioList{
        String pageCode = "103004001";
        String pageName = "播客列表";
        String moduleCode = "103";
        String moduleName = "订阅";
    }

    // 4.4.2 播客详情
    public interface SubscribeAudioIntroduce{
        String pageCode = "103004002";
        String pageName = "播客详情";
        String moduleCode = "103";
        String moduleName = "订阅";
    }

    // 4.4.3 播客播放详情
    public interface SubscribeAudioDetail{
        String pageCode = "103004003";
        String pageName = "播客播放详情";
        /**
         * The pageCode keeps the podcast prefix 103004, but moduleCode switches to 118, matching
         * PageType.AudioDetail. Its two siblings 103004001 and 103004002 stay in module 103.
         */
        String moduleCode = "118";
        String moduleName = "音频";
    }

    // 4.5 数据可视化
    public interface SubscribeVisualData{
        String pageCode = "103005";
        String pageName = "数据可视化";
        String moduleCode = "103";
        String moduleName = "订阅";
    }

    // 4.6 日报
    public interface SubscribeDayReport{
        String pageCode = "103006";
        String pageName = "日报";
        String moduleCode = "103";
        String moduleName = "订阅";
    }

    // 4.7 周报
    public interface SubscribeWeekReport{
        String pageCode = "103007";
        String pageName = "周报";
        String moduleCode = "103";
        String moduleName = "订阅";
    }

    // 4.8 月报
    public interface SubscribeMonthReport{
        String pageCode = "103008";
        String pageName = "月报";
        String moduleCode = "103";
        String moduleName = "订阅";
    }

    // 4.9 年报
    public interface SubscribeYearReport{
        String pageCode = "103009";
        String pageName = "年报";
        String moduleCode = "103";
        String moduleName = "订阅";
    }

    // 4.10 文章详情页-商机推广页
    public interface  ArticleDetailBusiness{
        String pageCode = "103010002";
        String pageName = "商机推广";
        /**
         * The pageCode sits under subscribe prefix 103010, but moduleCode 115 matches PageType.Ad.
         * Analytics grouped by module count this page as an ad page, not as a subscription page.
         */
        String moduleCode = "115";
        String moduleName = "广告";
    }

    // 4.10 订阅通知广告页
    public interface SubscribeNoticeAd{
        String pageCode = "103011";
        String pageName = "通知广告";
        String moduleCode = "103";
        String moduleName = "订阅";
    }

    // 4.10 订阅卡片广告页
    public interface SubscribeCardAd{
        String pageCode = "103012";
        String pageName = "卡片广告";
        String moduleCode = "103";
        String moduleName = "订阅";
    }

    // 5、关注
    // 5.1 资讯
    public interface ConcernInfo{
        String pageCode = "104001";
        String pageName = "资讯";
        String moduleCode = "104";
        String moduleName = "关注";
    }

    // 5.1.1 搜索
    public interface ConcernInfoSearch{
        String pageCode = "104001001";
        String pageName = "搜索";
        String moduleCode = "104";
        String moduleName = "关注";
    }

    // 5.2 价格
    public interface ConcernPrice{
        String pageCode = "104002";
        String pageName = "价格";
        String moduleCode = "104";
        String moduleName = "关注";
    }

    // 5.3.1 资讯
    public interface ConcernManageInfo{
        String pageCode = "104003001";
        /**
         * pageName 资讯 repeats ConcernInfo's, and 价格 and 搜索 are also used twice in this file.
         * pageName is therefore not a unique key; pageCode 104003001 is what separates this page
         * from 104001.
         */
        String pageName = "资讯";
        String moduleCode = "104";
        String moduleName = "关注";
    }

    // 5.3.2 价格
    public interface ConcernManagePrice{
        String pageCode = "104003002";
        String pageName = "价格";
        String moduleCode = "104";
        String moduleName = "关注";
    }

    // 6、我的
    // 6.1 我的订阅
    public interface MineSubscribe{
        String pageCode = "105001";
        String pageName = "我的订阅";
        String moduleCode = "105";
        String moduleName = "我的";
    }

    // 6.1.1 订阅更多产品页
    public interface MineSubscribeMore{
        String pageCode = "105001002";
        String pageName = "订阅更多产品页";
        String moduleCode = "105";
        String moduleName = "我的";
    }

    // 6.1.1.1 搜索页
    public interface MineSubscribeSearch{
        /**
         * Declared after 105001002 but coded 105001001. Position in the source never sets the
         * hierarchy or the order; the digits do.
         */
        String pageCode = "105001001";
        String pageName = "搜索页";
        String moduleCode = "105";
        String moduleName = "我的";
    }

    // 6.2 我的收藏
    public interface MineCollect{
        String pageCode = "105002";
        String pageName = "我的收藏";
        String moduleCode = "105";
        String moduleName = "我的";
    }

    // 6.3 换算器
    public interface MineCompute{
        String pageCode = "105003";
        String pageName = "换算器";
        String moduleCode = "105";
        String moduleName = "我的";
    }

    // 6.4 意见反馈
    public interface MineFeedback{
        String pageCode = "105004";
        String pageName = "意见反馈";
        String moduleCode = "105";
        String moduleName = "我的";
    }

    // 6.5 推荐给好友
    public interface MineShareFriends{
        String pageCode = "105005";
        String pageName = "推荐给好友";
        String moduleCode = "105";
        String moduleName = "我的";
    }


    // 7.3.2.1 账号与绑定设置
    public interface BindAccountManager{
        /**
         * The hierarchy comes from pageCode, not from the outline numbers in the comments.
         * 105006001 falls under MineSetting 105006, declared further down, and the three entries
         * after it extend 105006001 by one more group, 001 to 003.
         */
        String pageCode = "105006001";
        String pageName = "账号与绑定设置";
        String moduleCode = "105";
        String moduleName = "我的";
    }

    // 7.3.2.1.1 修改密码
    public interface ReversePwd{
        String pageCode = "105006001001";
        String pageName = "修改密码";
        String moduleCode = "105";
        String moduleName = "我的";
    }

    // 7.3.2.1.2 注销账号
    public interface CancelAccount{
        String pageCode = "105006001002";
        String pageName = "注销账号";
        String moduleCode = "105";
        String moduleName = "我的";
    }

    // 7.3.2.2 推荐人信息
    public interface ReferrerInfo{
        String pageCode = "105006001003";
        String pageName = "推荐人信息";
        String moduleCode = "105";
        String moduleName = "我的";
    }

    // 7.3.3 个人信息收集清单
    public interface ServiceUs{
        String pageCode = "105006003";
        String pageName = "个人信息收集清单";
        String moduleCode = "105";
        String moduleName = "我的";
    }

    // 7.3.3.1 用户基本信息
    public interface ServiceUserInfo{
        /**
         * The three information-list pages extend ServiceUs 105006003 with groups 001 to 003,
         * giving twelve-digit codes that, like every twelve-digit code here, do not fit in an int.
         */
        String pageCode = "105006003001";
        String pageName = "用户基本信息";
        String moduleCode = "105";
        String moduleName = "我的";
    }

    // 7.3.3.2 使用过程信息
    public interface ServiceUseCourse{
        String pageCode = "105006003002";
        String pageName = "使用过程信息";
        String moduleCode = "105";
        String moduleName = "我的";
    }

    // 7.3.3.3 设备信息
    public interface ServiceFacility{
        String pageCode = "105006003003";
        String pageName = "设备信息";
        String moduleCode = "105";
        String moduleName = "我的";
    }

    // 7.3.4 第三方信息共享清单
    public interface ServiceThree{
        String pageCode = "105006004";
        String pageName = "第三方信息共享清单";
        String moduleCode = "105";
        String moduleName = "我的";
    }

    // 7.3.5 关于我们
    public interface AboutUs{
        String pageCode = "105006005";
        String pageName = "关于我们";
        String moduleCode = "105";
        String moduleName = "我的";
    }

    // 7.3.5.1 企业介绍
    public interface EnterpriseIntroduction{
        String pageCode = "105006005001";
        String pageName = "企业介绍";
        String moduleCode = "105";
        String moduleName = "我的";
    }

    // 7.3.5.2 用户协议
    public interface UserAgreement{
        String pageCode = "105006005002";
        String pageName = "用户协议";
        String moduleCode = "105";
        String moduleName = "我的";
    }

    // 7.3.5.3 隐私政策
    public interface PrivacyPolicy{
        String pageCode = "105006005003";
        String pageName = "隐私政策";
        String moduleCode = "105";
        String moduleName = "我的";
    }

    // 6.7 设置
    public interface MineSetting{
        /**
         * Parent of every 105006xxx code declared above it. Reading order is irrelevant because
         * each value is a compile-time constant.
         */
        String pageCode = "105006";
        String pageName = "设置";
        String moduleCode = "105";
        String moduleName = "我的";
    }

    // 6.8 我的广告
    public interface MineAd{
        String pageCode = "105007";
        String pageName = "广告";
        String moduleCode = "105";
        String moduleName = "我的";
    }

    // 6.10 重置密码
    public interface ForgetPwd{
        String pageCode = "105008";
        String pageName = "重置密码";
        String moduleCode = "105";
        String moduleName = "我的";
    }

    // 6.11 绑定微信号页
    public interface BindWx{
        String pageCode = "105009";
        String pageName = "绑定微信号页";
        String moduleCode = "105";
        String moduleName = "我的";
    }

    // 6 我的
    public interface Mine{
        /**
         * Root of section 105, declared after its children. Its pageCode equals its moduleCode, as
         * for the other section roots.
         */
        String pageCode = "105";
        String pageName = "我的";
        String moduleCode = "105";
        String moduleName = "我的";
    }

    // 7、登录
    public interface Login{
        String pageCode = "117";
        String pageName = "登录";
        String moduleCode = "117";
        String moduleName = "登录";
    }

    // 7.1 账号密码 登录页
    public interface AccountLogin{
        String pageCode = "117001";
        String pageName = "账号密码登录页";
        String moduleCode = "117";
        String moduleName = "登录";
    }

    // 7.2 短信验证码登录页
    public interface MessageLogin{
        String pageCode = "117002";
        String pageName = "短信验证码登录页";
        String moduleCode = "117";
        String moduleName = "登录";
    }

    // 8、文章
    // 8.1 文章详情页
    public interface ArticleDetail{
        /**
         * Shares the simple name ArticleDetail with PageType.ArticleDetail, and both carry 106.
         * Single-type imports of both nested interfaces in one file would not compile, so refer to
         * them qualified.
         */
        String pageCode = "106001";
        String pageName = "文章详情页";
        String moduleCode = "106";
        String moduleName = "文章";
    }

    // 8.1.1 行业日报详情页
    public interface IndustryPriceDailyDetail{
        String pageCode = "106002";
        String pageName = "行业日报详情页";
        String moduleCode = "106";
        String moduleName = "文章";
    }

    // 9、信息单元
    // 9.1 信息单元历史页
    public interface UnitInfoHistory{
        /**
         * Module 107 appears in PageType with categoryName 文章, so a report by category puts this
         * page beside ArticleDetail.
         */
        String pageCode = "107001";
        String pageName = "信息单元历史页";
        String moduleCode = "107";
        String moduleName = "信息单元";
    }

    // 10、价格
    // 10.1 价格列表页
    public interface PriceList{
        /**
         * This price list page uses section 120, while the price detail and comparison pages below
         * use 108. In PageType, types 108 and 120 share categoryName 价格, which is where these
         * pages meet.
         */
        String pageCode = "120001";
        String pageName = "价格列表页";
        String moduleCode = "120";
        String moduleName = "价格列表页";
    }

    // 10.2 价格详情页
    public interface PriceDetail {
        String pageCode = "108002";
        String pageName = "价格详情页";
        String moduleCode = "108";
        String moduleName = "价格";
    }

    // 10.3 价格对比列表
    public interface PriceCompareList {
        String pageCode = "108003";
        String pageName = "价格对比列表";
        String moduleCode = "108";
        String moduleName = "价格";
    }

    // 10.4 价格对比结果
    public interface PriceCompareResult {
        String pageCode = "108004";
        String pageName = "价格对比结果";
        String moduleCode = "108";
        String moduleName = "价格";
    }



    // 10.5 产品介绍页
    public interface ProductIntroduce {
        /**
         * moduleName repeats pageName here because PageType.ProductIntroduction gives type 113 the
         * same label.
         */
        String pageCode = "113001";
        String pageName = "产品介绍页";
        String moduleCode = "113";
        String moduleName = "产品介绍页";
    }

    // 11、分享
    public interface  PosterShare {
        /**
         * The only entry in section 119. It matches PageType.Share by typeCode and typeName.
         */
        String pageCode = "119001";
        String pageName = "海报分享页";
        String moduleCode = "119";
        String moduleName = "分享";
    }

}
