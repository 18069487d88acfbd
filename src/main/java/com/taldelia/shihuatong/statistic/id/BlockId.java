/*
 * Holds fixed block id and display name pairs for the statistic package, one nested interface per
 * screen area. Each pair is read as BlockId.X.blockId and BlockId.X.blockName. Fields declared in
 * an interface are implicitly public static final, so every value is a compile-time constant. The
 * ids are strings rather than ints and run from 3 to 37, leaving 1, 2, 9 and 17 to 19 unassigned.
 */
package com.taldelia.shihuatong.statistic.id;

/**
 * Each nested interface is only a namespace for its two constants. Every id appears once across
 * them, so a new block needs an unused value, such as 9 or 17, to keep ids distinct.
 */
public interface BlockId {

    /**
     * 行业展示
     */
    interface IndustryShow {
        /**
         * A report should take blockId and blockName from the same nested interface so that the id
         * and its label agree.
         */
        String blockId = "3";
        String blockName = "行业展示";
    }

    /**
     * 全部行业pop
     */
    interface IndustryAll {
        String blockId = "4";
        String blockName = "全部行业";
    }

    /**
     * 最新调价
     */
    interface NewAdjustPrice {
        String blockId = "5";
        String blockName = "最新调价";
    }

    /**
     * 找数据
     */
    interface AllLookData {
        String blockId = "6";
        String blockName = "大家都在看-找数据";
    }

    /**
     * 看文章
     */
    interface AllLookArticle {
        String blockId = "7";
        String blockName = "大家都在看-看文章";
    }

    /**
     * 搜索页面
     */
    interface AllSearchSubscribe {
        String blockId = "8";
        String blockName = "全局搜索产品列表订阅按钮";
    }

    /**
     * 地图省份卡片
     */
    interface MapProvinceCard {
        /**
         * Id 10 follows 8 because 9 is not assigned to any block here.
         */
        String blockId = "10";
        String blockName = "行情地图省份卡片";
    }

    /**
     * 行业列表
     */
    interface IndustryList {
        String blockId = "11";
        String blockName = "行业列表";
    }

    /**
     * 链条分析本期
     */
    interface ChainPeriod {
        String blockId = "12";
        String blockName = "链条分析本期";
    }

    /**
     * 链条分析往期
     */
    interface ChainPast {
        String blockId = "13";
        String blockName = "链条分析往期";
    }

    /**
     * 行业会议
     */
    interface IndustryMeeting {
        String blockId = "14";
        /**
         * Ids 14 to 16 share the 首页-示例会议 prefix and differ only in the final part of the name.
         */
        String blockName = "首页-示例会议-行业会议";
    }

    /**
     * 推介会
     */
    interface PromotionMeeting {
        String blockId = "15";
        String blockName = "首页-示例会议-推介会";
    }

    /**
     * 走访调研
     */
    interface VisitInvestigate {
        String blockId = "16";
        String blockName = "首页-示例会议-走访调研";
    }

    /**
     * 订阅上方产品
     */
    interface SubscribeTopProduct {
        /**
         * Ids 17 to 19 are unassigned, and the subscription blocks start at 20.
         */
        String blockId = "20";
        String blockName = "订阅上方产品";
    }

    /**
     * 已选产品
     */
    interface SelectedProduct {
        String blockId = "21";
        String blockName = "订阅-已选产品";
    }

    /**
     * 已选-置顶
     */
    interface SelectedProductTop {
        String blockId = "22";
        String blockName = "订阅-已选产品-置顶";
    }

    /**
     * 已选-隐藏
     */
    interface SelectedProductHide {
        String blockId = "23";
        String blockName = "订阅-已选产品-隐藏";
    }

    /**
     * 可选产品
     */
    interface OptionalProduct {
        /**
         * Ids 21 to 25 form the 订阅 group: the selected list, its top and hide actions, the
         * optional list, and its add action.
         */
        String blockId = "24";
        String blockName = "订阅-可选产品";
    }

    /**
     * 可选产品-点击添加
     */
    interface OptionalProductAdd {
        String blockId = "25";
        String blockName = "订阅-可选产品-添加";
    }

    /**
     * 我的订阅
     */
    interface MineSubscribe {
        String blockId = "26";
        String blockName = "我的-我的订阅";
    }

    /**
     * 文章详情页--价格弹窗
     */
    interface ArticleDetailPrice {
        String blockId = "27";
        String blockName = "文章详情页-价格弹窗";
    }


    /**
     * 产品-左边栏
     */
    interface ProductLeft {
        String blockId = "28";
        String blockName = "产品-左边栏";
    }


    /**
     * 产品-右边栏
     */
    interface ProductRight {
        String blockId = "29";
        String blockName = "产品-右边栏";
    }


    /**
     * 产品-频道切换
     */
    interface IndustryChannel {
        /**
         * The Javadoc files this under 产品, but the name recorded with id 30 is only 频道切换.
         */
        String blockId = "30";
        String blockName = "频道切换";
    }


    /**
     * 产品-文章详情页
     */
    interface ArticleDetail {
        /**
         * Ids 27, 31, 32 and 33 all belong to the article detail page and are told apart by the
         * position given in their names.
         */
        String blockId = "31";
        String blockName = "文章详情页";
    }

    /**
     * 文章详情页右上角--更多弹窗
     */
    interface ArticleDetailUpperRightPop {
        String blockId = "32";
        String blockName = "文章详情页右上角-更多弹窗";
    }

    /**
     * 文章详情页右下角--分享弹窗
     */
    interface ArticleDetailLowerRightPop {
        String blockId = "33";
        String blockName = "文章详情页右下角-分享弹窗";
    }

    /**
     * 价格详情页-中间图表
     */
    interface PriceDetailChart {
        String blockId = "34";
        String blockName = "价格详情页-中间图表";
    }

    /**
     * 价格详情页-分享弹窗
     */
    interface PriceDetailShare {
        String blockId = "35";
        String blockName = "价格详情页-分享弹窗";
    }


    /**
     * 订阅更多产品页-左边栏
     */
    interface MineSubscribeMoreLeft {
        /**
         * Ids 36 and 37 mirror 28 and 29 as left and right columns, but on the subscribe-more
         * page.
         */
        String blockId = "36";
        String blockName = "订阅更多产品页-左边栏";
    }


    /**
     * 订阅更多产品页-右边栏
     */
    interface MineSubscribeMoreRight {
        String blockId = "37";
        String blockName = "订阅更多产品页-右边栏";
    }

}
