/*
 * Holds the analytics catalogue of clickable elements as compile-time String constants. The nested
 * ButtonType table defines four level name/code pairs. Each other nested interface describes one
 * tracked element with an eventId, a display label, a free-text page description, and a
 * category/code pair copied from ButtonType. There are no methods and no mutable state: callers
 * read a member such as ButtonId.TabMain.eventId directly. Every field is an implicitly public
 * static final constant built from literals or other constants, so the compiler inlines the values
 * into the code that reads them, and a changed value reaches callers only after they are
 * recompiled.
 */
package com.taldelia.shihuatong.statistic.id;

/**
 * Serves only as a namespace and declares no methods. Nested interfaces are implicitly public and
 * static, so each entry is reached as ButtonId.Name.field without any instance, and its fields
 * cannot be reassigned at run time.
 */
public interface ButtonId {  //按钮id

    /**点击事件定义等级*/
    interface ButtonType{
        /**
         * Names and codes come in pairs, one pair per level. An entry must take both its category
         * and its code from the same level, or the stored category text and the numeric code
         * disagree. For example, TabMain copies firstTypeName and firstTypeCode, which gives the
         * category 菜单 together with the code "1".
         */
        String firstTypeName = "菜单";
        /**
         * Codes are Strings, not ints, so callers compare them with equals rather than ==. Because
         * "1" to "4" are single digits, sorting them as text gives the same order as sorting them
         * as numbers.
         */
        String firstTypeCode = "1";//一级

        /**
         * The second level is used by entries that open a list or a detail view, such as
         * HomeSearchAllHistory, LookMore and the subscription report entries from
         * SubscribeVisualData onward.
         */
        String secondTypeName = "详情";
        String secondTypeCode = "2";//二级事件

        /**
         * The third level is the most common one in this interface, covering buttons inside a page
         * such as filters, settings, share and login actions.
         */
        String thirdTypeName = "功能";
        String thirdTypeCode = "3";//三级事件

        /**
         * Only one entry, MineServicePhone, references this fourth pair. Every other entry uses
         * one of the first three levels.
         */
        String fourthTypeName = "其他";
        String fourthTypeCode = "4";//四级事件
    }


    /**
     * The five Tab entries share the eventPage 底部tab and the first level, and take the consecutive
     * ids 2001 to 2005. Within this group, only eventId and eventLabel tell them apart.
     */
    interface TabMain{
        /**
         * eventId is the key that tells entries apart: every value in this interface is distinct,
         * while labels repeat. Any lookup table or report should therefore be keyed by eventId.
         */
        String eventId = "2001";
        String eventLabel = "首页";
        /**
         * The category and type code are constant references, not literals. Editing a ButtonType
         * pair therefore changes every entry that points at it, once callers are recompiled. Here
         * it resolves to the category 菜单 with the code "1".
         */
        String eventCategory = ButtonType.firstTypeName;
        String eventTypeCode = ButtonType.firstTypeCode;
        String eventPage = "底部tab";

    }
    interface TabProduct{
        String eventId = "2002";
        String eventLabel = "产品";
        String eventCategory = ButtonType.firstTypeName;
        String eventTypeCode = ButtonType.firstTypeCode;
        String eventPage = "底部tab";
    }

    /**
     * Its label, 订阅, is also the label of HomeSearchSubscribe (2022). Only eventId and eventPage
     * distinguish a tab click from a click on the search page.
     */
    interface TabSubscribe{
        String eventId = "2003";
        String eventLabel = "订阅";
        String eventCategory = ButtonType.firstTypeName;
        String eventTypeCode = ButtonType.firstTypeCode;
        String eventPage = "底部tab";
    }

    /**
     * Its label, 关注, is also the label of FollowTrue (2110). Any grouping done by label would
     * merge the bottom-tab click with follow actions on six other pages.
     */
    interface TabFollow{
        String eventId = "2004";
        String eventLabel = "关注";
        String eventCategory = ButtonType.firstTypeName;
        String eventTypeCode = ButtonType.firstTypeCode;
        String eventPage = "底部tab";
    }

    interface TabMine{
        String eventId = "2005";
        String eventLabel = "我的";
        String eventCategory = ButtonType.firstTypeName;
        String eventTypeCode = ButtonType.firstTypeCode;
        String eventPage = "底部tab";
    }

    /**
     * HomeLogo through HomeMultitudeTravels (2006 to 2015) all use the first level and the
     * eventPage 首页. They differ only in id and label, so adding another home-screen entry follows
     * the same shape.
     */
    interface HomeLogo{
        String eventId = "2006";
        String eventLabel = "星河logo";
        String eventCategory = ButtonType.firstTypeName;
        String eventTypeCode = ButtonType.firstTypeCode;
        String eventPage = "首页";
    }

    interface HomePriceCenter{
        String eventId = "2007";
        String eventLabel = "价格中心";
        String eventCategory = ButtonType.firstTypeName;
        String eventTypeCode = ButtonType.firstTypeCode;
        String eventPage = "首页";
    }

    interface HomeMap{
        String eventId = "2008";
        String eventLabel = "行情地图";
        String eventCategory = ButtonType.firstTypeName;
        String eventTypeCode = ButtonType.firstTypeCode;
        String eventPage = "首页";
    }

    interface  HomeDataIndex{
        String eventId = "2009";
        String eventLabel = "数据指数";
        String eventCategory = ButtonType.firstTypeName;
        String eventTypeCode = ButtonType.firstTypeCode;
        String eventPage = "首页";
    }

    interface HomeDataInterpretation{
        String eventId = "2010";
        String eventLabel = "数据解读";
        String eventCategory = ButtonType.firstTypeName;
        String eventTypeCode = ButtonType.firstTypeCode;
        String eventPage = "首页";
    }

    interface HomeLive{
        String eventId = "2011";
        String eventLabel = "纵观直播";
        String eventCategory = ButtonType.firstTypeName;
        String eventTypeCode = ButtonType.firstTypeCode;
        String eventPage = "首页";
    }


    interface HomeChainAnalysis{
        String eventId = "2012";
        String eventLabel = "链条分析";
        String eventCategory = ButtonType.firstTypeName;
        String eventTypeCode = ButtonType.firstTypeCode;
        String eventPage = "首页";
    }


    interface HomeNewAdjust{
        String eventId = "2013";
        String eventLabel = "最新调价";
        String eventCategory = ButtonType.firstTypeName;
        String eventTypeCode = ButtonType.firstTypeCode;
        String eventPage = "首页";
    }

    interface HomeMeeting{
        String eventId = "2014";
        String eventLabel = "星河会议";
        String eventCategory = ButtonType.firstTypeName;
        String eventTypeCode = ButtonType.firstTypeCode;
        String eventPage = "首页";
    }

    interface HomeMultitudeTravels{
        String eventId = "2015";
        String eventLabel = "众行";
        String eventCategory = ButtonType.firstTypeName;
        String eventTypeCode = ButtonType.firstTypeCode;
        String eventPage = "首页";
    }

    /**
     * This is the first entry whose eventPage lists two places in one numbered string. The same id
     * is sent from both search pages, and the constant eventPage cannot tell which one produced a
     * given event.
     */
    interface HomeSearchBack{
        String eventId = "2016";
        String eventLabel = "返回";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "1、首页-搜索页 2、关注-资讯搜索页";
    }

    interface HomeSearchClearHistory{
        String eventId = "2017";
        String eventLabel = "清空历史";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "1、首页-搜索页 2、关注-资讯搜索页";
    }


    /**
     * This entry uses the second level, while its neighbours HomeSearchBack and
     * HomeSearchClearHistory use the third. The level is chosen per entry, not per page, so
     * entries on one page can land in different categories.
     */
    interface HomeSearchAllHistory{
        String eventId = "2018";
        String eventLabel = "历史搜索选项";
        String eventCategory = ButtonType.secondTypeName;
        String eventTypeCode = ButtonType.secondTypeCode;
        String eventPage = "1、首页-搜索页 2、关注-资讯搜索页 3、行业价格日报搜索页（4.6.3）";
    }


    /**
     * The eventPage covers the home search page and also the follow tab when it shows no data. One
     * id therefore counts clicks from two unrelated screens.
     */
    interface HomeSearchRefresh{
        String eventId = "2019";
        String eventLabel = "换一批";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "1、首页-搜索页 2、关注（无数据时）";
    }

    interface HomeSearchAreSearching{
        String eventId = "2020";
        String eventLabel = "大家都在搜选项";
        String eventCategory = ButtonType.secondTypeName;
        String eventTypeCode = ButtonType.secondTypeCode;
        String eventPage = "首页-搜索页";
    }

    /**
     * Despite having no page prefix in its name, this entry lists four places in its eventPage,
     * including a data index section and a price ranking on the home screen. Its scope comes from
     * eventPage, not from the interface name.
     */
    interface LookMore{
        String eventId = "2021";
        String eventLabel = "查看更多";
        String eventCategory = ButtonType.secondTypeName;
        String eventTypeCode = ButtonType.secondTypeCode;
        String eventPage = "1、首页-综合搜索页-产品 2、首页-综合搜索页-资讯文章 3、数据指数-宏观数据 4、首页（价格排行榜）";
    }

    /**
     * Reports the same label as TabSubscribe but at the second level and on the product search
     * page, so the two are separated by eventId and eventTypeCode.
     */
    interface HomeSearchSubscribe{
        String eventId = "2022";
        String eventLabel = "订阅";
        String eventCategory = ButtonType.secondTypeName;
        String eventTypeCode = ButtonType.secondTypeCode;
        String eventPage = "首页-产品搜索页";
    }


    /**
     * HomeSearchMessageAll through HomeSearchMessageOptional (2023 to 2027) are the time-range
     * choices on the same news search page, and all use the third level.
     */
    interface HomeSearchMessageAll{
        String eventId = "2023";
        String eventLabel = "全部";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "首页-资讯搜索页";
    }

    interface HomeSearchMessageWeek{
        String eventId = "2024";
        String eventLabel = "最近一周";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "首页-资讯搜索页";
    }

    interface HomeSearchMessageMonth{
        String eventId = "2025";
        String eventLabel = "最近30天";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "首页-资讯搜索页";
    }

    interface HomeSearchMessageYear{
        String eventId = "2026";
        String eventLabel = "最近半年";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "首页-资讯搜索页";
    }

    interface HomeSearchMessageOptional{
        String eventId = "2027";
        String eventLabel = "自选时间";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "首页-资讯搜索页";
    }

    /**
     * Ids jump from 2028 here to 2035 in MapDay. The values in between are not used by any entry
     * in this interface.
     */
    interface HomeScan{
        String eventId = "2028";
        String eventLabel = "扫一扫";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "首页";
    }

    /**
     * MapDay, MapWeek and MapMonth (2035 to 2037) are the period switches on one market-map page,
     * all at the third level with an identical eventPage.
     */
    interface MapDay{
        String eventId = "2035";
        String eventLabel = "日度";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "首页-行情地图";
    }

    interface MapWeek{
        String eventId = "2036";
        String eventLabel = "周度";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "首页-行情地图";
    }

    interface MapMonth{
        String eventId = "2037";
        String eventLabel = "月度";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "首页-行情地图";
    }

    interface HomeDataIndexPublish {
        String eventId = "2038";
        String eventLabel = "今日发布";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "首页-数据指数";
    }

    /**
     * The label 了解更多 is generic. The eventPage value is what ties this id to the data-calendar
     * detail page under the data index.
     */
    interface HomeDataIndexCalendar{
        String eventId = "2039";
        String eventLabel = "了解更多";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "首页-数据指数-数据日历详情";
    }

    /**
     * LiveCardInfo through LiveCardMineInvite (2040 to 2049) share one eventPage, the interactive
     * tab of a live detail page, and all use the third level.
     */
    interface LiveCardInfo{
        String eventId = "2040";
        String eventLabel = "直播详情";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "首页-纵观直播-直播详情-互动tab";
    }

    interface LiveCardChangeName{
        String eventId = "2041";
        String eventLabel = "修改昵称";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "首页-纵观直播-直播详情-互动tab";
    }

    interface LiveCardOrder{
        String eventId = "2042";
        String eventLabel = "我的订单";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "首页-纵观直播-直播详情-互动tab";
    }

    interface LiveCardInviteCard{
        String eventId = "2043";
        String eventLabel = "邀请卡";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "首页-纵观直播-直播详情-互动tab";
    }

    interface LiveCardLanguage{
        String eventId = "2044";
        String eventLabel = "语言切换";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "首页-纵观直播-直播详情-互动tab";
    }

    interface LiveCardGift{
        String eventId = "2045";
        String eventLabel = "屏蔽礼物";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "首页-纵观直播-直播详情-互动tab";
    }

    interface LiveCardPrize{
        String eventId = "2046";
        String eventLabel = "中奖记录";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "首页-纵观直播-直播详情-互动tab";
    }

    interface LiveCardPoints{
        String eventId = "2047";
        String eventLabel = "积分商城";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "首页-纵观直播-直播详情-互动tab";
    }

    interface LiveCardCoupon{
        String eventId = "2048";
        String eventLabel = "我的优惠卷";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "首页-纵观直播-直播详情-互动tab";
    }

    interface  LiveCardMineInvite{
        String eventId = "2049";
        String eventLabel = "我的邀请";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "首页-纵观直播-直播详情-互动tab";
    }

    /**
     * The label covers sharing either the current or a past issue with a single id, so the two
     * cases are not separated by this entry.
     */
    interface ShareChainMore {
        String eventId = "2050";
        String eventLabel = "链条分析分享本期/往期";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "首页-链条分析-更多";
    }

    /**
     * This is a second-level entry on the industry home page, numbered 2061 after a gap from 2050.
     */
    interface IndustryProductMore{
        String eventId = "2061";
        String eventLabel = "更多产品";
        String eventCategory = ButtonType.secondTypeName;
        String eventTypeCode = ButtonType.secondTypeCode;
        String eventPage = "首页-行业首页";
    }


    /**
     * The eventPage is only 首页, while the label describes a long press in the industry picker
     * reached from more products. Both fields are free text, and reports show whichever one is
     * selected.
     */
    interface HomeIndustryLong{
        String eventId = "2064";
        String eventLabel = "首页更多产品-选择行业长按";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "首页";
    }

    /**
     * HotInfoAudio, HotInfoInvite and HotInfoMeeting (2065 to 2067) each name a different detail
     * page inside the hot-news section in their eventPage.
     */
    interface  HotInfoAudio{
        String eventId = "2065";
        String eventLabel = "星河早读音频播放";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "首页-热点资讯-早读文章详情";
    }

    interface  HotInfoInvite{
        String eventId = "2066";
        String eventLabel = "邀请函";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "首页-热点资讯-会议详情页";
    }

    interface  HotInfoMeeting{
        String eventId = "2067";
        String eventLabel = "会议咨询电话";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "首页-热点资讯-会议详情页";
    }

    interface LeaderboardHelp{
        String eventId = "2068";
        String eventLabel = "说明";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "首页-产品榜单点击更多的问号";
    }

    /**
     * The level does not follow id order: 2069 here is first level, while 2068 just before it is
     * third level and 2070 after it is second level.
     */
    interface HomeFindData{
        String eventId = "2069";
        String eventLabel = "找数据";
        String eventCategory = ButtonType.firstTypeName;
        String eventTypeCode = ButtonType.firstTypeCode;
        String eventPage = "首页-找数据";
    }

    /**
     * This is the second-level follow-up to HomeFindData, with the eventPage 首页-找数据查看更多, a page
     * that continues from the 2069 entry.
     */
    interface  HomeFindDataMore{
        String eventId = "2070";
        String eventLabel = "点击查看更多数据变化";
        String eventCategory = ButtonType.secondTypeName;
        String eventTypeCode = ButtonType.secondTypeCode;
        String eventPage = "首页-找数据查看更多";
    }

    /**
     * This is a first-level entry like HomeFindData. Its eventPage names a sub-page of the home
     * screen rather than 首页 itself.
     */
    interface HomeReadArticle{
        String eventId = "2071";
        String eventLabel = "看文章";
        String eventCategory = ButtonType.firstTypeName;
        String eventTypeCode = ButtonType.firstTypeCode;
        String eventPage = "首页-看文章";
    }
    /**
     * In this entry, eventCategory reads from ButtonType.secondTypeName and eventTypeCode reads
     * from ButtonType.secondTypeCode. As a result, eventTypeCode holds the second-level code here.
     */
    interface HomeActivityDialog{
        String eventId = "2072";
        String eventLabel = "首页活动弹窗";
        String eventCategory = ButtonType.secondTypeName;
        String eventTypeCode = ButtonType.secondTypeCode;
        String eventPage = "首页";
    }

    /**
     * Third-level button on the home screen, numbered 2073 and placed next to the activity dialog
     * entry 2072.
     */
    interface HomePushTips{
        String eventId = "2073";
        String eventLabel = "立即开启";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "首页";
    }

    /**
     * Declared before ProductOpen even though its id, 2076, is higher than ProductOpen's 2075.
     * Declaration order is not id order, so a new id must be checked against every entry for
     * collisions.
     */
    interface  ProductPay{
        String eventId = "2076";
        String eventLabel = "产品支付确认按钮";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "支付";
    }

    /**
     * The eventPage places this button on an article detail page under the product section, while
     * ArticleProductOpen (2148) records a similarly labelled action on 文章详情页.
     */
    interface  ProductOpen{
        String eventId = "2075";
        String eventLabel = "产品无权限开通按钮";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "产品-文章详情";
    }

    /**
     * One id is shared between the subscribed-product management page and a price comparison view,
     * as its two-item eventPage shows.
     */
    interface SubscribeRedact{
        String eventId = "2087";
        String eventLabel = "编辑";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "1、订阅产品管理页 2、价格详情-价格对比";
    }

    interface SubscribeAllHide{
        String eventId = "2088";
        String eventLabel = "全部隐藏";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "订阅产品管理页";
    }


    /**
     * SubscribeProductTop and SubscribeProductHide share the eventPage 订阅-已选产品, while
     * SubscribeProductAdd in between uses 订阅-可选产品.
     */
    interface SubscribeProductTop{
        String eventId = "2089";
        String eventLabel = "置顶";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "订阅-已选产品";
    }

    interface SubscribeProductAdd{
        String eventId = "2090";
        String eventLabel = "添加";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "订阅-可选产品";
    }

    interface SubscribeProductHide{
        String eventId = "2091";
        String eventLabel = "隐藏";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "订阅-已选产品";
    }

    /**
     * SubscribeVisualData through SubscribeSound (2093 to 2097), together with SubscribeNewPrice
     * and SubscribeDayBear, use the second level with the eventPage 订阅. The nearby management and
     * login actions use the third level.
     */
    interface SubscribeVisualData{
        String eventId = "2093";
        String eventLabel = "可视数据";
        String eventCategory = ButtonType.secondTypeName;
        String eventTypeCode = ButtonType.secondTypeCode;
        String eventPage = "订阅";
    }

    interface SubscribeWeekBear{
        String eventId = "2094";
        String eventLabel = "周报";
        String eventCategory = ButtonType.secondTypeName;
        String eventTypeCode = ButtonType.secondTypeCode;
        String eventPage = "订阅";
    }

    interface SubscribeMonthBear{
        String eventId = "2095";
        String eventLabel = "月报";
        String eventCategory = ButtonType.secondTypeName;
        String eventTypeCode = ButtonType.secondTypeCode;
        String eventPage = "订阅";
    }

    interface SubscribeYearBear{
        String eventId = "2096";
        String eventLabel = "年报";
        String eventCategory = ButtonType.secondTypeName;
        String eventTypeCode = ButtonType.secondTypeCode;
        String eventPage = "订阅";
    }

    interface SubscribeSound{
        String eventId = "2097";
        String eventLabel = "朝闻硫声";
        String eventCategory = ButtonType.secondTypeName;
        String eventTypeCode = ButtonType.secondTypeCode;
        String eventPage = "订阅";
    }

    /**
     * This is a third-level entry on the 订阅 page, unlike the second-level report entries around
     * it. It resolves to the category 功能 with the code "3".
     */
    interface SubscribeColumn{
        String eventId = "2105";
        String eventLabel = "栏目管理";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "订阅";
    }

    interface SubscribeNewPrice{
        String eventId = "2106";
        String eventLabel = "订阅最新价格";
        String eventCategory = ButtonType.secondTypeName;
        String eventTypeCode = ButtonType.secondTypeCode;
        String eventPage = "订阅";
    }


    /**
     * The eventPage marks this as the button shown on the follow tab only when that tab is empty.
     */
    interface FollowReadInfo{
        String eventId = "2108";
        String eventLabel = "看资讯";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "关注（关注页空时）";
    }

    interface FollowManage{
        String eventId = "2109";
        String eventLabel = "管理";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "关注";
    }

    /**
     * The eventPage is split over two literals joined with +. Because both parts are constants,
     * the join happens at compile time and produces one string listing six places.
     */
    interface FollowTrue{
        String eventId = "2110";
        String eventLabel = "关注";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "1、关注-资讯-信息单元历史 2、关注-管理-资讯 " +
                           "3、关注-管理-价格 4、文章详情页内 5、文章详情页下滑后标题旁 6、价格详情页";
    }

    /**
     * Mirrors FollowTrue with an identical eventPage and the next id, 2111. A follow and an
     * unfollow from the same place are told apart only by eventId.
     */
    interface FollowCancel{
        String eventId = "2111";
        String eventLabel = "取消关注";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "1、关注-资讯-信息单元历史 2、关注-管理-资讯 " +
                        "3、关注-管理-价格 4、文章详情页内 5、文章详情页下滑后标题旁 6、价格详情页";
    }


    /**
     * This is the single fourth-level entry. It resolves to the category 其他 with the code "4", and
     * its eventPage covers both the mine page and the feedback page.
     */
    interface MineServicePhone{
        String eventId = "2112";
        String eventLabel = "我的客服专员电话";
        String eventCategory = ButtonType.fourthTypeName;
        String eventTypeCode = ButtonType.fourthTypeCode;
        String eventPage = "1、我的 2、我的-意见反馈";
    }

    interface MineSubscribe{
        String eventId = "2113";
        String eventLabel = "订阅更多产品";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "我的-我的订阅";
    }

    /**
     * MineFeedbackTrue is the submit button on the feedback page. MineFeedback (2166) is the click
     * on 我的 that leads there.
     */
    interface MineFeedbackTrue{
        String eventId = "2114";
        String eventLabel = "提交";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "我的-意见反馈";
    }

    interface MineRecommended{
        String eventId = "2115";
        String eventLabel = "推荐给好友";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "我的-推荐给好友";
    }

    /**
     * SettingEditPwd and SettingWeChat share one account-binding settings page. Id 2118 is skipped
     * before SettingRecommendedSave.
     */
    interface SettingEditPwd{
        String eventId = "2116";
        String eventLabel = "修改密码";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "我的-设置-账号与绑定设置";
    }

    interface SettingWeChat{
        String eventId = "2117";
        String eventLabel = "绑定微信";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "我的-设置-账号与绑定设置";
    }

    interface SettingRecommendedSave{
        String eventId = "2119";
        String eventLabel = "保存";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "我的-设置-账号与绑定设置-推荐人信息";
    }

    /**
     * The eventLabel here is 注销账号 on the more menu of the account settings. Reports built from
     * these fields show that label, not the interface name.
     */
    interface SettingRecommendedMore{
        String eventId = "2120";
        String eventLabel = "注销账号";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "我的-设置-账号与绑定设置-更多";
    }

    /**
     * SettingMessage, SettingVersion and SettingCache (2121 to 2123) all sit on the eventPage
     * 我的-设置 at the third level.
     */
    interface SettingMessage{
        String eventId = "2121";
        String eventLabel = "接受新消息通知";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "我的-设置";
    }

    interface SettingVersion{
        String eventId = "2122";
        String eventLabel = "版本检测";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "我的-设置";
    }

    interface SettingCache{
        String eventId = "2123";
        String eventLabel = "清除缓存";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "我的-设置";
    }

    interface MineLogout{
        String eventId = "2124";
        String eventLabel = "退出当前账号";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "我的";
    }

    /**
     * MineLogin, SubscribeLogin and HomeLogin (2125 to 2127) record login prompts on different
     * pages. MineLogin alone lists two pages in its eventPage.
     */
    interface  MineLogin{
        String eventId = "2125";
        String eventLabel = "立即登录";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "1、我的 2、关注";
    }

    interface SubscribeLogin{
        String eventId = "2126";
        String eventLabel = "登录/注册";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "订阅";
    }

    interface  HomeLogin{
        String eventId = "2127";
        String eventLabel = "登录浏览";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "首页";
    }

    /**
     * LoginOneClick through Login all use the eventPage 登录. Id 2131 is not used, so the run goes
     * 2128 to 2130 and then 2132 to 2133.
     */
    interface LoginOneClick{
        String eventId = "2128";
        String eventLabel = "当前号码一键登录";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "登录";
    }

    interface LoginPwd{
        String eventId = "2129";
        String eventLabel = "账号密码登录";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "登录";
    }

    interface LoginAuthCode{
        String eventId = "2130";
        String eventLabel = "验证码登录";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "登录";
    }

    interface LoginWeChat{
        String eventId = "2132";
        String eventLabel = "微信账号登录";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "登录";
    }


    /**
     * This is the generic login button on the same page as the specific login methods above it, so
     * totals for login-page clicks need all five ids.
     */
    interface Login{
        String eventId = "2133";
        String eventLabel = "登录";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "登录";
    }


    interface ArticleVoice{
        String eventId = "2134";
        String eventLabel = "语音播放";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "文章详情页";
    }



    /**
     * The eventPage is built from three literals joined with +, folded into one constant at
     * compile time. It covers an article menu, article sharing and three meeting sections.
     */
    interface  ArticleMore{
        String eventId = "2135";
        String eventLabel = "更多";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "1、文章详情页-管理弹窗 2、文章详情-分享 " +
                "3、首页-星河会议-行业会议 4、首页-星河会议-推介会 " +
                "5、首页-星河会议-走访调研";
    }


    /**
     * Recorded both directly on the article page and from its menu dialog, as the two-item
     * eventPage shows.
     */
    interface ArticleCollect{
        String eventId = "2136";
        String eventLabel = "收藏";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "1、文章详情页 2、文章详情页-管理弹窗";
    }

    /**
     * ArticleFontChose and ArticleFontSize (2137 and 2138) are both recorded only from the article
     * menu dialog.
     */
    interface ArticleFontChose{
        String eventId = "2137";
        String eventLabel = "字体选择";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "文章详情页-管理弹窗";
    }

    interface ArticleFontSize{
        String eventId = "2138";
        String eventLabel = "字体大小";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "文章详情页-管理弹窗";
    }

    interface ArticleCopy{
        String eventId = "2139";
        String eventLabel = "复制链接";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "1、文章详情页-管理弹窗 2、文章详情-分享";
    }

    /**
     * The eventPage lists six places across article, price, live and daily-report pages. Its four
     * literals are concatenated at compile time into one constant.
     */
    interface ArticleSavePhoto{
        String eventId = "2140";
        String eventLabel = "保存图片";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "1、文章详情页-分享-海报分享 " +
                "2、价格详情页 3、价格详情页分享 " +
                "4、价格对比结果页 5、直播详情页分享 " +
                "6、行业日报详情页分享";
    }


    interface ArticleLandscape{
        String eventId = "2141";
        String eventLabel = "横屏展示";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "1、文章详情页 2、价格详情页 3、行业日报详情页";
    }

    /**
     * ArticleShareFriend, ArticleShareFriendCircle and ArticleShareOther (2142 to 2144) carry the
     * same eventPage sentence describing the bottom share row of the article page.
     */
    interface ArticleShareFriend{
        String eventId = "2142";
        String eventLabel = "分享微信好友";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "文章详情页面底部3个分享选项，想看有没有人用";
    }

    interface ArticleShareFriendCircle{
        String eventId = "2143";
        String eventLabel = "分享朋友圈";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "文章详情页面底部3个分享选项，想看有没有人用";
    }

    interface ArticleShareOther{
        String eventId = "2144";
        String eventLabel = "分享其他";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "文章详情页面底部3个分享选项，想看有没有人用";
    }

    /**
     * EnterprisePrice, MarketPrice and InternationalPrice (2145 to 2147) are the price-type
     * switches, each recorded on both the article price dialog and the price list page.
     */
    interface EnterprisePrice{
        String eventId = "2145";
        String eventLabel = "企业价格";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "1、文章详情页-价格弹窗 2、价格列表页";
    }

    interface MarketPrice{
        String eventId = "2146";
        String eventLabel = "市场价格";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "1、文章详情页-价格弹窗 2、价格列表页";
    }

    interface InternationalPrice{
        String eventId = "2147";
        String eventLabel = "国际价格";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "1、文章详情页-价格弹窗 2、价格列表页";
    }

    interface ArticleProductOpen{
        String eventId = "2148";
        String eventLabel = "文章详情-开通产品";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "文章详情页";
    }

    /**
     * Unlike the period entries that follow, this one is recorded only on the price detail page.
     */
    interface PriceWeekK{
        String eventId = "2149";
        String eventLabel = "周k";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "价格详情页";
    }

    /**
     * PriceDay through PriceCustomPeriod (2150 to 2160) share one eventPage naming the price
     * detail and comparison result pages. Going by their labels, the first six choose a
     * granularity and the rest choose a time span.
     */
    interface PriceDay{
        String eventId = "2150";
        String eventLabel = "日价格";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "1、价格详情页 2、价格对比结果页 ";
    }

    interface PriceWeek{
        String eventId = "2151";
        String eventLabel = "周价格";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "1、价格详情页 2、价格对比结果页 ";
    }

    interface PriceMonth{
        String eventId = "2152";
        String eventLabel = "月价格";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "1、价格详情页 2、价格对比结果页 ";
    }

    interface PriceQuarter{
        String eventId = "2153";
        String eventLabel = "季价格";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "1、价格详情页 2、价格对比结果页 ";
    }

    interface PriceHalfYear{
        String eventId = "2154";
        String eventLabel = "半年价格";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "1、价格详情页 2、价格对比结果页 ";
    }

    interface PriceYear{
        String eventId = "2155";
        String eventLabel = "年价格";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "1、价格详情页 2、价格对比结果页 ";
    }

    /**
     * PriceOneMonth, PriceThreeMonth, PriceSixMonth and PriceOneYear are fixed spans, and
     * PriceCustomPeriod (2160) covers any other span with one id.
     */
    interface PriceOneMonth{
        String eventId = "2156";
        String eventLabel = "1个月";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "1、价格详情页 2、价格对比结果页 ";
    }

    interface PriceThreeMonth{
        String eventId = "2157";
        String eventLabel = "3个月";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "1、价格详情页 2、价格对比结果页 ";
    }

    interface PriceSixMonth{
        String eventId = "2158";
        String eventLabel = "6个月";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "1、价格详情页 2、价格对比结果页 ";
    }

    interface PriceOneYear{
        String eventId = "2159";
        String eventLabel = "1年";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "1、价格详情页 2、价格对比结果页 ";
    }

    interface PriceCustomPeriod{
        String eventId = "2160";
        String eventLabel = "自定义周期";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "1、价格详情页 2、价格对比结果页 ";
    }


    /**
     * This is a toggle on the price detail page. Id 2162 is unused, so the next entry, PriceTop,
     * takes 2163.
     */
    interface PriceCurve{
        String eventId = "2161";
        String eventLabel = "消除曲线断点";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "价格详情页";
    }

    interface PriceTop{
        String eventId = "2163";
        String eventLabel = "价格置顶";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "价格详情页";
    }

    /**
     * PriceCompare opens the comparison from the price detail page, and PriceCompareStart (2165)
     * is the start button on the comparison page itself.
     */
    interface PriceCompare{
        String eventId = "2164";
        String eventLabel = "价格对比";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "价格详情页";
    }

    interface PriceCompareStart{
        String eventId = "2165";
        String eventLabel = "开始对比";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "价格对比页";
    }


    /**
     * This is the click on 我的 that leads to the feedback page, paired with MineFeedbackTrue (2114)
     * for the submit button there.
     */
    interface  MineFeedback{
        String eventId = "2166";
        String eventLabel = "意见反馈";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "我的";
    }

    /**
     * Belongs with the report entries 2094 to 2096 (second level, eventPage 订阅) even though its
     * id, 2168, is far from theirs.
     */
    interface SubscribeDayBear{
        String eventId = "2168";
        String eventLabel = "日报";
        String eventCategory = ButtonType.secondTypeName;
        String eventTypeCode = ButtonType.secondTypeCode;
        String eventPage = "订阅";
    }

    /**
     * This is a first-level home entry numbered 2169, declared after the price and feedback
     * entries. Level and position do not follow id order.
     */
    interface HomeIndustryPriceDaily{
        String eventId = "2169";
        String eventLabel = "行业价格日报";
        String eventCategory = ButtonType.firstTypeName;
        String eventTypeCode = ButtonType.firstTypeCode;
        String eventPage = "首页";
    }

    /**
     * This third-level share action on the daily-report detail page follows
     * HomeIndustryPriceDaily. Saving an image from the same page is counted under ArticleSavePhoto
     * instead.
     */
    interface IndustryPriceDailyShare{
        String eventId = "2170";
        String eventLabel = "分享日报";
        String eventCategory = ButtonType.thirdTypeName;
        String eventTypeCode = ButtonType.thirdTypeCode;
        String eventPage = "行业价格日报详情页";
    }

}
