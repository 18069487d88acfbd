/*
 * Collects the HTTP endpoint addresses the app requests as public string constants, plus two
 * helpers that build per-article paths at run time. Most fields are formed by appending a relative
 * path to the private prefix baseUrl, so all of them move together when that prefix changes. Nine
 * are full absolute strings under other path prefixes on the same host, and they stay fixed when
 * baseUrl is edited. Several pairs of fields hold identical strings, and the two helpers read
 * articleUrl and articleEndpointUrl, which form one such pair. Every field is final and static, so
 * reading one needs no instance and no earlier call.
 */
package com.taldelia.shihuatong;

/**
 * All members are static, so callers read fields and call the helpers on the class itself, and
 * nothing here changes after class initialization.
 */
public class Urls {

    /**
     * Ends with a slash, so the relative paths below are written without a leading one;
     * priceTypeUrl, for example, is this prefix followed directly by price/type. Because this
     * value is a literal in a static final field, each concatenation below is a constant
     * expression fixed once. Other classes that read these public constants keep the value they
     * were compiled against until they are rebuilt as well.
     */
    private static final String baseUrl = "https://api.example/lz/taldelia/";
    /**
     * The segment after baseUrl is the only part that differs between most fields, so renaming a
     * field leaves every request unchanged, while editing the quoted path changes the route that
     * callers hit.
     */
    public static final String priceTypeUrl = baseUrl + "price/type";
    /**
     * Holds the bare price segment with no trailing slash. Text appended to it needs its own
     * leading slash, or it merges into the segment: appending top without one gives pricetop
     * rather than price/top.
     */
    public static final String priceUrl = baseUrl + "price";
    public static final String priceDetailDatasUrl = baseUrl + "price/detail/datas";
    public static final String priceDataListUrl = baseUrl + "price/dataList";
    public static final String priceTitleUrl = baseUrl + "price/title";
    public static final String priceDetailTitleUrl = baseUrl + "price/detail/title";
    public static final String priceDetailDatasAndChartUrl = baseUrl + "price/detail/datasAndChart";
    public static final String priceDetailHistoricalDataUrl = baseUrl + "price/detail/historicalData";
    public static final String priceCompareUrl = baseUrl + "price/compare";
    public static final String priceMultiCurveUrl = baseUrl + "price/getMultiCurve";
    public static final String priceTopUrl = baseUrl + "price/top";
    public static final String priceDetailChartUrl = baseUrl + "price/detail/chart";
    public static final String myPriceUrl = baseUrl + "price/my";
    public static final String publishPriceDaysUrl = baseUrl + "price/publishPriceDays";
    public static final String reportTypeUrl = baseUrl + "article/report/type";
    public static final String reportUrl = baseUrl + "article/report";
    public static final String infoUnitSubscribeUrl = baseUrl + "article/infoUnit/sub";
    /**
     * Paths keep mixed case exactly as written, such as unSub here and myunit just below. URL
     * paths are case-sensitive under the URI standard, so changing the capital letters produces a
     * different path.
     */
    public static final String infoUnitUnsubscribeUrl = baseUrl + "article/infoUnit/unSub";
    public static final String collectArticleUrl = baseUrl + "article/collect";
    public static final String myUnitContentUrl = baseUrl + "article/myunit/content";
    /**
     * Holds the same string as recommendUnitInfoListAltUrl further down. The two fields are
     * independent constants, so editing one path does not change the other.
     */
    public static final String recommendUnitInfoListUrl = baseUrl + "article/recommend/unitInfoList";
    public static final String myUnitListUrl = baseUrl + "article/myunit/list";
    public static final String uncollectArticleUrl = baseUrl + "article/uncollect";
    public static final String priceFollowListUrl = baseUrl + "price/followList";
    /**
     * This is a separate route from priceFollowListUrl just above (newFollowList versus
     * followList), not another name for it.
     */
    public static final String priceNewFollowListUrl = baseUrl + "price/newFollowList";
    /**
     * This path starts with a slash, so the result contains "taldelia//price/newFollow", unlike
     * newFollowUrl, which yields "taldelia/price/newFollow". Whether the server treats the two as
     * the same route is decided on the server side, not here.
     */
    public static final String priceNewFollowAltUrl = baseUrl + "/price/newFollow";//替代接口
    public static final String loginAdvertisementUrl = baseUrl + "other/loginAdvertisement";
    public static final String userCollectArticleUrl = baseUrl + "user/collectArticle";
    public static final String userRevisionOfReferrerUrl = baseUrl + "user/revisionOfReferrer";
    public static final String feedbackUrl = baseUrl + "other/feedback";


    /**
     * The bare product segment; the product/ fields below extend it with their own slash, and
     * appending directly to this one without a slash would merge into the segment.
     */
    public static final String productUrl = baseUrl + "product";
    public static final String productSubscribeUrl = baseUrl + "product/sub";
    public static final String productSearchUrl = baseUrl + "product/search";
    public static final String productSearchNewUrl = baseUrl + "product/searchNew";
    public static final String globalSearchUrl = baseUrl + "search/global";
    /**
     * Identical to businessTypeByVarietiesIdAltUrl, so the two resolve to one route today; each is
     * its own literal, so changing either leaves the other as it was.
     */
    public static final String businessTypeByVarietiesIdUrl = baseUrl + "price/getBusinessTypeByVarietiesId";//获取商家类型根据报价品种ID
    public static final String searchPriceNewDetailUrl = baseUrl + "search/price/newDetail";
    public static final String userCidUrl = baseUrl + "user/cid";//更新用户id
    public static final String mournSwitchUrl = baseUrl + "theme/mournSwitch";//获取用户启动开关
    public static final String festivalThemeUrl = baseUrl + "theme/getFestivalTheme";//获取节日发布t主题

    public static final String userMobileUrl = baseUrl + "user/mobile";
    public static final String productFollowListUrl = baseUrl + "product/followList";
    public static final String productTreeUrl = baseUrl + "product/getProductTree";
    public static final String priceTypeAndCategoryListUrl = baseUrl + "product/getPriceTypeAndCategoryList";
    /**
     * The path segment starts with a capital I, unlike most article paths, and must stay that way
     * for the route to match. The same string is also held by informationArticleByChannelAltUrl.
     */
    public static final String informationArticleByChannelUrl = baseUrl + "article/InformationArticleByChannel";
    /**
     * getArticleUrl appends a slash and an id to this field. articleEndpointUrl holds the same
     * string and backs getArticleUnitContentUrl, so the two helpers share the article prefix only
     * as long as both fields keep equal values.
     */
    public static final String articleUrl = baseUrl + "article";
    public static final String checkRightByChannelIdUrl = baseUrl + "right/checkByChannelId";
    public static final String showProductUrl = baseUrl + "product/showProduct";
    public static final String freeProductUrl = baseUrl + "right/getFreeProduct";
    public static final String categoryListUrl = baseUrl + "product/getCategoryList";
    /**
     * Same path as sortByUserIdUrl in the home-page group below; either field reaches
     * common/sortByUserId.
     */
    public static final String commonSortByUserIdUrl = baseUrl + "common/sortByUserId";
    /**
     * A different route from hiddenProductUrl on the next line (product/hideProduct versus
     * product/hidden), so the two are not interchangeable.
     */
    public static final String hideProductUrl = baseUrl + "product/hideProduct";
    public static final String hiddenProductUrl = baseUrl + "product/hidden";
    /**
     * This is an absolute URL under the "lz/web/taldelia/" prefix rather than baseUrl, so editing
     * baseUrl leaves it unchanged.
     */
    public static final String articleDetailInfoByParamClearUrl = "https://api.example/lz/web/taldelia/article/detailInfoByParamClear";
    /**
     * Only getArticleUnitContentUrl reads this field within this class; its value matches
     * articleUrl, so the unit-content paths sit under the same article prefix as single articles.
     */
    public static final String articleEndpointUrl = baseUrl + "article";
    public static final String publishArticleUrl = baseUrl + "article/publisharticleady";

    public static final String unitInfoUrl = baseUrl + "article/unitInfo";
    public static final String topNewsTypeUrl = baseUrl + "article/topnews/type";
    public static final String topNewsUrl = baseUrl + "article/topnews";
    public static final String tiaojiaArticleUrl = baseUrl + "article/tiaojia";
    public static final String tiaojiaArticleListUrl = baseUrl + "article/list/tiaojia";

    public static final String currentOilUrl = baseUrl + "oil/current";
    public static final String oilReportUrl = baseUrl + "oil/report";
    public static final String todayOilUrl = baseUrl + "oil/today";
    public static final String oilChangeUrl = baseUrl + "oil/change";

    public static final String mySmsUrl = baseUrl + "sms/my";
    public static final String clearSmsUrl = baseUrl + "sms/clear";
    public static final String loginUrl = baseUrl + "user/login";
    public static final String loginByValidateCodeUrl = baseUrl + "user/loginByValidateCode";
    /**
     * The final segment uses underscores where most neighbouring paths use camel case or hyphens,
     * so it has to be kept character for character.
     */
    public static final String createLoginErrorLogUrl = baseUrl + "user/create_login_error_log";
    public static final String validateCodeUrl = baseUrl + "user/validateCode";
    public static final String registerUrl = baseUrl + "user/register";
    public static final String passwordUrl = baseUrl + "user/password";
    public static final String logoutUrl = baseUrl + "user/logout";
    public static final String userConfigUrl = baseUrl + "user/config";
    /**
     * Like the other baseUrl fields, this one is resolved once; a build that changes baseUrl
     * reports versions from the new prefix only after callers are recompiled too.
     */
    public static final String latestVersionUrl = baseUrl + "version/latest";
    public static final String userInfoUrl = baseUrl + "user/info";
    public static final String userInfoNewUrl = baseUrl + "user/infoNew";
    public static final String faceIcoUploadUrl = baseUrl + "user/faceico/upload";

    public static final String advHitsUrl = baseUrl + "adv/hits";

    public static final String singleCurveUrl = baseUrl + "price/querySingleCurve";
    public static final String indexNewestPriceUrl = baseUrl + "price/getIndexNewestPrice";
    public static final String corePriceUrl = baseUrl + "price/queryCorePrice";
    /**
     * Same string as businessTypeByVarietiesIdUrl earlier in the class; both fields address
     * price/getBusinessTypeByVarietiesId.
     */
    public static final String businessTypeByVarietiesIdAltUrl = baseUrl + "price/getBusinessTypeByVarietiesId";// 替代接口
    /**
     * Starts the hyphenated naming style (breed-price-list, set-compare) that most later paths
     * use; the server receives the hyphens as written, so they cannot be swapped for camel case.
     */
    public static final String breedPriceListUrl = baseUrl + "price/breed-price-list";// 新版行情列表
    public static final String newFollowUrl = baseUrl + "price/newFollow";// 关注品种
    public static final String newTopUrl = baseUrl + "price/newTop";// 置顶品种
    public static final String setCompareUrl = baseUrl + "price/set-compare";//设置对比品种

    /*登录相关*/
    public static final String oneKeyLoginUrl = baseUrl + "login/oneLogin";
    public static final String wechatLoginUrl = baseUrl + "login/wechat";
    public static final String wechatOneKeyBindUrl = baseUrl + "login/wechat/oneKeyBind";
    public static final String wechatSmsBindUrl = baseUrl + "login/wechat/smsBind";
    public static final String wechatUserBindUrl = baseUrl + "login/wechat/userBind";
    public static final String wechatImgUrl = baseUrl + "login/wechat/getWechatImg";
    public static final String phoneBindUrl = baseUrl + "user/phonebind";
    public static final String unbindWechatUrl = baseUrl + "user/unbind/wechat";
    public static final String bindWechatUrl = baseUrl + "user/bind/wechat";

    /*专题*/
    public static final String specialManageListUrl = baseUrl + "specialManage/list";
    public static final String specialManageCardsInfoUrl = baseUrl + "specialManage/cardsInfo";
    /*海报*/
    public static final String posterListUrl = baseUrl + "article/posterList";
    /**
     * This is absolute under the "lz/web/taldelia/" prefix, outside baseUrl.
     */
    public static final String specialArticleDetailsUrl = "https://api.example/lz/web/taldelia/article/specialArticleDetails";
    /*ip屏蔽判断是否跳转到静态页面*/
    public static final String hiddenSomethingUrl = baseUrl + "hidden/something";
    /*获取广告图接口*/
    public static final String generalBannersUrl = baseUrl + "adv/generalBanners";
    /*获取日历信息*/
    public static final String calendarListUrl = baseUrl + "price/calendar/list";
    /**
     * Shares the price/calendar prefix with calendarListUrl above and calendarUrl,
     * calendarVariablesUrl and calendarRiseFallUrl below. Each one adds its own sub-path, apart
     * from calendarUrl, which is the bare prefix.
     */
    public static final String calendarInfoUrl = baseUrl + "price/calendar/info";
    /*获取首页宏观数据接口*/
    public static final String macroDataWholeUrl = baseUrl + "macroData/whole";
    /*全不选*/
    public static final String allCancelProductUrl = baseUrl + "product/allCancel";
    /*全选*/
    public static final String allCheckProductUrl = baseUrl + "product/allCheck";

    /*新版定制*/
    public static final String channelByConcernedUrl = baseUrl + "price/getChannelByConcerned";
    public static final String subscribedChannelsUrl = baseUrl + "product/subscribedChannels";
    public static final String priceListUrl = baseUrl + "price/getPriceList";
    /**
     * Repeats the path of informationArticleByChannelUrl, including the capital I, so both fields
     * currently resolve to the same route.
     */
    public static final String informationArticleByChannelAltUrl = baseUrl + "article/InformationArticleByChannel";//替代接口

    /*用户compare*/
    public static final String userComparePriceListUrl = baseUrl + "price/userComparePriceList";
    public static final String deleteUserComparePriceUrl = baseUrl + "price/delUserComparePrice";

    /*注销账号*/
    public static final String checkCancellationCodeUrl = baseUrl + "user/checkCancellationCode";
    public static final String cancellationAccountUrl = baseUrl + "user/cancellationAccount";

    public static final String productIntroductionHeadUrl = baseUrl + "product/getProductIntroductionHead";
    public static final String productIntroductionPriceListUrl = baseUrl + "product/getProductIntroductionPriceList";
    /**
     * Lives under the index segment, like marketSummarizeUrl and the home-page fields further
     * down, although it is declared among the product fields.
     */
    public static final String breedSummarizeUrl = baseUrl + "index/getBreedSummarize";
    public static final String indexBannerUrl = baseUrl + "adv/index/banner";

    public static final String marketSummarizeUrl = baseUrl + "index/getMarketSummarize";
    public static final String hotArticleUrl = baseUrl + "article/getHotArticle";
    public static final String earlyReadHotImgProductUrl = baseUrl + "index/getEarlyReadHotImgProduct";
    public static final String dataMapUrl = baseUrl + "price/dataMap";
    /**
     * An absolute string under a different prefix from baseUrl, ending in a .ms extension, so
     * changes to baseUrl never reach it and its host must be edited here directly.
     */
    public static final String elsearchCalendarListUrl = "https://api.example/query/app/elsearch/calendar/list.ms";

    /**
     * Same path as recommendUnitInfoListUrl near the top; it is kept as a separate constant, so
     * the two can drift apart if only one is edited.
     */
    public static final String recommendUnitInfoListAltUrl = baseUrl + "article/recommend/unitInfoList";//替代接口
    public static final String hotSearchUrl = baseUrl + "search/hot/thing";

    /*语音*/
    public static final String audioProgramInfoUrl = baseUrl + "audio/program/info";
    public static final String audioListUrl = baseUrl + "audio/list";
    /**
     * This is absolute under the "lz/web/taldelia/" prefix, outside baseUrl.
     */
    public static final String audioDetailsUrl = "https://api.example/lz/web/taldelia/audio/details";


    public static final String hotProductsUrl = baseUrl + "product/hotProducts";

    public static final String subscribeDisplayPageUrl = baseUrl + "product/subscribe/displayPage"; // 获取已开通的用户报告

    public static final String lastPrivacyVersionUrl = baseUrl + "other/getLastPrivacyVersion"; // 隐私政策

    /*数据下面的查成交量价历年月走势的breedID统一调用接口传的Type*/
    /*1-查看指定品种的成交量/2、成交量同比/3、成交量连续性表/4、价格走势/5、历年同期走势/6、历年同月走势*/
    public static final String breedNavigationUrl = baseUrl + "data/breed/navigation"; // 获取导航条
    public static final String breedAnalyseLayoutUrl = baseUrl + "data/breed/analyse/layout"; // 获取排版
    public static final String breedAnalysePriceInfoUrl = baseUrl + "data/breed/analyse/price-info"; // 指定品种的价格走势
    public static final String breedComparePriceByYearInfoUrl = baseUrl + "data/breed/analyse/compare-price-by-year-info"; // 获取指定品种的历年同期走势
    public static final String breedConsumeStructureUrl = baseUrl + "data/breed/analyse/consume-structure"; // 获取指定品种的消费结构
    public static final String breedProductProcessUrl = baseUrl + "data/breed/analyse/product-process"; // 获取指定品种的生产流程
    public static final String breedPriceForecastUrl = baseUrl + "data/breed/analyse/price-forecast"; // 获取指定品种的近期价格预报

    public static final String breedPriceContinuityTableUrl = baseUrl + "data/breed/price/continuity-table"; // 获取指定品种的价格连续性表
    public static final String breedPriceSeasonTableUrl = baseUrl + "data/breed/price/season-table"; // 获取指定品种的季节性表


    public static final String breedCostProfitProcessUrl = baseUrl + "data/breed/cost-profit/process"; // 获取指定品种的装置成本利润图
    public static final String breedCostProfitTrendTableUrl = baseUrl + "data/breed/cost-profit/trend-table"; // 获取指定品种的装置成本利润走势表
    public static final String breedCostProfitStructureTableUrl = baseUrl + "data/breed/cost-profit/structure-table"; // 获取指定品种的成本构成表

    /**
     * The field name drops the cost-profit part, but the path still sits under
     * data/breed/cost-profit/, the same section as the three fields above.
     */
    public static final String breedProfitTableUrl = baseUrl + "data/breed/cost-profit/profit-table"; // 获取指定品种的利润排行表
    public static final String breedProfitRateTableUrl = baseUrl + "data/breed/cost-profit/profit-rate-table"; // 获取指定品种的利润率表
    public static final String breedProfitFrequencyUrl = baseUrl + "data/breed/cost-profit/profit-frequency"; // 获取指定品种的盈利频率图

    public static final String breedImportExportContinuityTableUrl = baseUrl + "data/breed/import-export/continuity-table"; // 获取指定品种的进出口主流国家连续性表

    public static final String breedSupplyContinuityTableUrl = baseUrl + "data/breed/supply/continuity-table"; // 获取指定品种的供需连续性表
    public static final String breedSupplySeasonTableUrl = baseUrl + "data/breed/supply/season-table"; // 获取指定品种的季节性表
    public static final String breedSupplyOptionsUrl = baseUrl + "data/breed/supply/options"; // 获取指定品种的供需可选项
    public static final String breedSupplyFrequenciesUrl = baseUrl + "data/breed/supply/frequencies"; // 获取指定品种的历年供需可点项
    public static final String breedSupplyQuotasUrl = baseUrl + "data/breed/supply/quotas"; // 获取指定品种的供需指标

    /**
     * Paired with needLoginSwitchesUrl; the two differ only in the no-login versus need-login
     * segment under switch/, each ending in all.
     */
    public static final String noLoginSwitchesUrl = baseUrl + "switch/no-login/all"; // 获取无需登录开关列表
    public static final String needLoginSwitchesUrl = baseUrl + "switch/need-login/all"; // 获取需要登录开关列表

    public static final String topChannelUrl= baseUrl + "price/top-channel";//获取栏目
    public static final String channelTreeUrl= baseUrl + "price/channel-tree";//获取某栏目下规格树
    public static final String channelBreedsUrl= baseUrl + "price/channel-breeds";//获取某品种及其规格的行情
    /**
     * The bare price/calendar path, which the calendar list, info, variables and rise-fall fields
     * extend with one more segment.
     */
    public static final String calendarUrl= baseUrl + "price/calendar";//生意日历

    public static final String scanCodeUrl= baseUrl + "scan/code";//判断二维码是否过期
    /**
     * Distinct from scanLoginConfirmUrl further down, which uses scan/scanLogin; this one ends in
     * scan/login, and the two cannot stand in for each other.
     */
    public static final String scanLoginUrl= baseUrl + "scan/login";//二维码登录

    public static final String dataAnalyzeUrl= baseUrl + "article/dataAnalyze";//查询各类数据分析文章
    public static final String macroDataDetailListUrl= baseUrl + "macroData/detailList";//查进出口、原油、税收等宏观经济数据

    public static final String oilProductIndexUrl= baseUrl + "price/oilProductIndex";//查伦敦原油和纽约原油的综合指数图表
    public static final String taldeliaIndexUrl= baseUrl + "price/taldeliaIndex";//查国内市场化学品综合指数图表及导出数据

    public static final String queryVarietiesPriceUrl= baseUrl + "price/queryVarietiesPrice";//根据业务类型查品种列表及其最新报价

    public static final String taldeliaIndexListUrl= baseUrl + "price/taldeliaIndex/list";//查引用国内综合指数的文章列表及导出过该指数的用户数
    public static final String researchVisualizeListUrl= baseUrl + "price/researchVisualizeList";//查市场数据可视化及导出图表可视化的用户数
    public static final String checkSuperUserUrl= baseUrl + "user/checkSuperUser";//校验是否为大客户

    /**
     * Reaches scan/scanLogin, separate from scanLoginUrl and scanCodeUrl, which sit under the same
     * scan/ prefix.
     */
    public static final String scanLoginConfirmUrl= baseUrl + "scan/scanLogin";//二维码登录确认

    //    老版本的价格/日报  url
    public static final String dailyReportChannelNavigationUrl = "https://api.example/lz/web/taldelia/price-daily-report/channel-navigation";
    /**
     * This and the other price-daily-report fields are absolute strings under the lz/web/taldelia/
     * prefix, so they ignore baseUrl and must each be edited by hand if the host or prefix moves.
     */
    public static final String dailyReportListUrl = "https://api.example/lz/web/taldelia/price-daily-report/list";

    /**
     * The last segment uses an underscore (search_keywords), while its siblings under
     * price-daily-report use hyphens; the server gets the string exactly as typed.
     */
    public static final String dailyReportSearchKeywordsUrl = "https://api.example/lz/web/taldelia/price-daily-report/search_keywords";

    public static final String dailyReportCheckAuthUrl = "https://api.example/lz/web/taldelia/price-daily-report/check-auth";


    /* 获取化工行情内容 */
    public static final String priceAnalysisUrl = baseUrl + "priceTopic/getPriceAnalysis";

    /* 获取行情数据排行榜内容 */
    public static final String rankingListUrl = baseUrl + "priceTopic/getRankingList";


    /* // 获取提醒设置状态 */
    public static final String noticeSettingUrl = baseUrl + "user/notice/setting";

    /* // 获取预警信息*/
    public static final String priceWarnDetailUrl = baseUrl + "price/warn/detail";

    /* // 新增预警信息*/
    public static final String priceWarnSettingUrl = baseUrl + "price/warn/setting";

    /* // 查看预警设置*/
    public static final String priceWarnSettingListUrl = baseUrl + "price/warn/setting/list";

    /* // 预警历史*/
    public static final String priceWarnTriggerListUrl = baseUrl + "price/warn/trigger/list";

    /* // 删除预警信息*/
    public static final String priceWarnDeleteUrl = baseUrl + "price/warn/delete";


    /* //更新当日首次打开 app 的时间*/
    public static final String updateDailyFirstOpenTimeUrl = baseUrl + "user/v4/update-daily-first-open-time";

    /* // 首页国内数据*/
    public static final String breedHeaderUrl = baseUrl + "data/breed/header";
    /**
     * Declared next to breedHeaderUrl but under its own popularization segment, so it belongs to
     * no data/breed/ route.
     */
    public static final String popularizationListUrl = baseUrl + "popularization/queryList";// 百科列表

    /* // 意图搜索*/
    public static final String searchFuzzyBreedsUrl = baseUrl + "price/search-fuzzy-breeds";

    /* // 获取生意日历个性化变量*/
    public static final String calendarVariablesUrl = baseUrl + "price/calendar/variables";
    /* // 获取单个品种个性化数据*/
    public static final String calendarRiseFallUrl = baseUrl + "price/calendar/rise-fall";


    /* // MA均线走势*/
    public static final String annualCurveUrl = baseUrl + "price/annual-curve";
    /* // 获取客服链接*/
    public static final String wechatKfUrl = baseUrl + "wechat/kf-url";

    /*  // 数据筛选栏目  */
    public static final String dataTopChannelUrl = baseUrl + "data/top-channel";
    /*  // 数据筛选规格  */
    public static final String dataChannelTreeUrl = baseUrl + "data/channel-tree";
    /*  // 价格排名  */
    public static final String dataPriceRankingUrl = baseUrl + "data/price-ranking";
    /*  // 利润排名  */
    public static final String dataProfitRankingUrl = baseUrl + "data/profit-ranking";
    /*  // 产能排名  */
    public static final String dataProductionCapacityRankingUrl = baseUrl + "data/production-capacity-ranking";
    /*  // 产量排名  */
    public static final String dataProductionOutputRankingUrl = baseUrl + "data/production-output-ranking";
    /*  // 表观增长率排名  */
    public static final String dataApparentGrowthRateRankingUrl = baseUrl + "data/apparent-growth-rate-ranking";
    /*  // 行业集中度排名  */
    public static final String dataIndustryConcentrationRankingUrl = baseUrl + "data/industry-concentration-ranking";
    /*  // 进出口排名  */
    public static final String dataImportExportRankingUrl = baseUrl + "data/import-export-ranking";
    /*  // 意图搜索  */
    public static final String dataSearchBreedsUrl = baseUrl + "data/search-breeds";
    /*  // 数据-进出口-季节性表  */

    public static final String breedImportExportSeasonTableUrl = baseUrl + "data/breed/import-export/season-table";
    /*  // 数据-历年同期走势图    */

    public static final String breedAnalysePriceInfoeUrl = baseUrl + "data/breed/analyse/price-infoe";

    /* // 获取主播栏目列表*/
    public static final String videoChannelListUrl = baseUrl + "video/channel-list";
    /* // 获取视频列表*/
    public static final String videoListUrl = baseUrl + "video/list";

    /* // 获取授权的频道树*/
    public static final String authChannelTreeUrl = baseUrl + "product/auth-channel-tree";
    /*  // 获取报告列表*/
    public static final String reportListUrl = baseUrl + "product/report-list";
    //  获取订阅品种
    public static final String subscribeBreedsUrl = baseUrl + "price/subscribe-breeds";

    /**
     * The meeting/ fields that follow share one prefix and use camel-case action names, unlike the
     * hyphenated data paths above.
     */
    public static final String appTabMeetingGroupUrl = baseUrl + "meeting/getAppTabMeetingGroup";//直播入口接口
    public static final String queryChoiceUrl = baseUrl + "meeting/queryChoice";//直播精选
    public static final String queryMeetingsUrl = baseUrl + "meeting/queryMeetings";
    public static final String queryMeetingDetailUrl = baseUrl + "meeting/queryMeetingDetail";

    /**
     * The bare index segment; the home-page fields below extend it as index/module, index/search
     * and so on, each adding its own slash.
     */
    public static final String indexUrl = baseUrl + "index";//首页滚动
    public static final String indexModuleUrl = baseUrl + "index/module";//首页模块
    public static final String indexSearchUrl = baseUrl + "index/search";//首页全站搜素
    public static final String rankListUrl = baseUrl + "price/rank/list";//首页涨跌幅排行榜
    public static final String tabsUrl = baseUrl + "index/getTabs";//快报
    public static final String channelTabsUrl = baseUrl + "index/getChannelTabs";//快报栏目
    public static final String oilPriceUrl = baseUrl + "index/getOilPrice";//油价
    public static final String articlesUrl = baseUrl + "index/getArticles";//首页文章
    /**
     * Holds the same path as commonSortByUserIdUrl declared earlier; the route sits under common/,
     * not under index/ like its neighbours.
     */
    public static final String sortByUserIdUrl = baseUrl + "common/sortByUserId";//首页文章栏目手动排序
    public static final String hotArticleListUrl = baseUrl + "article/hotArticleList";//热门文章列表
    public static final String hotImgListUrl = baseUrl + "article/getHotImgList";//热图

    /**
     * These rank paths sit under price/index/, which is separate from the top-level index segment
     * used by indexUrl, even though the names look alike.
     */
    public static final String rankHeadsUrl = baseUrl + "price/index/rankHeads";//涨跌幅排行榜头部
    public static final String rankPricesUrl = baseUrl + "price/index/rankPrices";//涨跌幅排行榜

    //行走的网谷接口
    public static final String travelListUrl = baseUrl + "travel/list";

    //市场资讯直播接口
    public static final String liveListUrl = "https://api.example/lz/oilchemlive/taldelia/live/list/";

    //会员续费
    public static final String myProductUrl = baseUrl + "product/my";//品种列表

    //会员续费
    public static final String unsubscribeProductUrl = baseUrl + "product/unSub";

    //品种续费
    public static final String productOrderUrl = baseUrl + "product/order";

    /**
     * Joins articleUrl, a slash and the id with no encoding or check: an id of 123 gives baseUrl
     * followed by article/123. An empty id leaves a trailing slash after article, and a null id
     * becomes the text null through string concatenation. A slash or question mark inside the id
     * passes through unchanged, so it alters the path or starts a query string.
     */
    public static String getArticleUrl(String articleId) {
        return articleUrl + "/" + articleId;
    }

    /**
     * Builds from articleEndpointUrl rather than articleUrl; both hold the same string, so unit 42
     * gives baseUrl followed by article/unit/42/content. As in getArticleUrl the id is inserted
     * raw: an empty id produces article/unit//content, and a null one yields the literal segment
     * null.
     */
    public static String getArticleUnitContentUrl(String unitId) {
        return articleEndpointUrl + "/unit" + "/" + unitId + "/content";
    }
}
