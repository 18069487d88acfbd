/*
 * Lists the section types that PageId entries point to through moduleCode. Each nested interface
 * holds a typeCode, a typeName and a broader categoryName. Every moduleCode and moduleName pair
 * used in PageId matches exactly one typeCode and typeName pair here, so the two files must change
 * together.
 */
package com.taldelia.shihuatong.statistic.id;

public interface PageType {

    public interface Other{
        String typeCode = "100";
        String typeName = "其他";
        String categoryName = "其他";
    }

    public interface Home{
        String typeCode = "101";
        String typeName = "首页";
        String categoryName = "首页";
    }

    public interface Product{
        String typeCode = "102";
        String typeName = "产品";
        String categoryName = "产品";
    }

    public interface Subscribe{
        String typeCode = "103";
        String typeName = "订阅";
        String categoryName = "订阅";
    }

    public interface Concern{
        String typeCode = "104";
        String typeName = "关注";
        String categoryName = "关注";
    }

    public interface Mine{
        String typeCode = "105";
        String typeName = "我的";
        String categoryName = "我的";
    }

    public interface ArticleDetail{
        String typeCode = "106";
        String typeName = "文章";
        String categoryName = "文章";
    }

    public interface UnitHistory{
        String typeCode = "107";
        String typeName = "信息单元";
        /**
         * categoryName can group several types. Type 107 falls under 文章 with 106, 113 under 产品
         * with 102, 112 under 数据, and 120 under 价格 with 108.
         */
        String categoryName = "文章";
    }

    public interface PriceDetail{
        String typeCode = "108";
        String typeName = "价格";
        String categoryName = "价格";
    }

    public interface DataCalendar{
        String typeCode = "112";
        String typeName = "数据日历";
        String categoryName = "数据";
    }

    public interface ProductIntroduction{
        String typeCode = "113";
        String typeName = "产品介绍页";
        String categoryName = "产品";
    }

    public interface MeetDetail{
        String typeCode = "114";
        String typeName = "会议";
        String categoryName = "会议";
    }

    public interface Ad{
        String typeCode = "115";
        String typeName = "广告";
        String categoryName = "广告";
    }

    public interface LiveDetail{
        String typeCode = "116";
        String typeName = "直播";
        String categoryName = "直播";
    }

    public interface Login{
        String typeCode = "117";
        String typeName = "登录";
        /**
         * categoryName 个人资料 differs from typeName 登录. The two fields are not interchangeable when
         * building labels.
         */
        String categoryName = "个人资料";
    }

    public interface AudioDetail{
        String typeCode = "118";
        String typeName = "音频";
        String categoryName = "音频";
    }

    public interface Share {
        String typeCode = "119";
        String typeName = "分享";
        String categoryName = "分享";
    }

    public interface PriceList{
        String typeCode = "120";
        String typeName = "价格列表页";
        String categoryName = "价格";
    }

}
