/*
 * Holds user and screen values for the whole process in a lazily created singleton, so one screen
 * can store a value and another can read it. Most state is private with plain getters and setters.
 * Some fields are public and are read and written directly, including a few static ones reachable
 * without the instance. None of the fields are synchronized, and the code shown here keeps nothing
 * beyond the life of the process.
 */
package com.taldelia.shihuatong.cache;

import com.taldelia.shihuatong.model.ArticlePosterBean;
import com.taldelia.shihuatong.model.ArticlesBean;
import com.taldelia.shihuatong.model.ChainAnalysisHistoryBean;
import com.taldelia.shihuatong.model.LevelChannelTabsModel;
import com.taldelia.shihuatong.model.PriceDetailRequestBean;
import com.taldelia.shihuatong.model.ThemeModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserDataCache {
    /**
     * Static and public, so any code reads or replaces this list without going through
     * getInstance.
     */
    public static List<ArticlePosterBean> articlePosters;
    private static UserDataCache instance;
    private String accountId;
    private String userName;
    private PriceDetailRequestBean priceRequest;
    private String searchKeyword;
    //当前的选择的一级栏目的位置
    public int position = -1;
    /**
     * Exposed as a live mutable list; callers add and remove ids in place.
     */
    public List<Long> selectedIds = new ArrayList<>();
    /**
     * Starts as "11" until a caller assigns another value.
     */
    public String dataType = "11";
    //搜索标签
    private ChainAnalysisHistoryBean.HotSpotListBean hotSpot;
    //报告列表选中
    private String categoryName;
    private String tagName;
    private ArticlesBean articles;
    private String sourceName;
    /**
     * Static, so get and setSharedValue go through class-level storage rather than the instance.
     */
    private static String sharedValue;
    //二级频道的父级别频道和相对应包含的子集别
    public static Map<LevelChannelTabsModel.ChannelListBean, List<LevelChannelTabsModel.ChannelListBean>> channelChildMap = new HashMap<>();
    //App主题
    private ThemeModel theme = null;
    // The mourning (gray theme) switch: set from MainActivity.mournSwitch, read by the Gray* layouts.
    private boolean policyAgreed = false;

    /**
     * Private, so getInstance is the only way to create the object.
     */
    private UserDataCache() {
    }

    /**
     * Checks once without the lock and again inside it, so a thread that waited on the lock does
     * not create a second instance.
     */
    public static UserDataCache getInstance() {
        if (instance == null) {
            synchronized (UserDataCache.class) {
                if (instance == null) {
                    instance = new UserDataCache();
                }
            }
        }
        return instance;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public ChainAnalysisHistoryBean.HotSpotListBean getHotSpot() {
        return hotSpot;
    }

    public void setHotSpot(ChainAnalysisHistoryBean.HotSpotListBean hotSpot) {
        this.hotSpot = hotSpot;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public ArticlesBean getArticles() {
        return articles;
    }

    public void setArticles(ArticlesBean articles) {
        this.articles = articles;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSharedValue() {
        return sharedValue;
    }

    /**
     * Writes the static field even though it is called through the instance.
     */
    public void setSharedValue(String sharedValue) {
        UserDataCache.sharedValue = sharedValue;
    }

    public void setPriceRequest(PriceDetailRequestBean priceRequest) {
        this.priceRequest = priceRequest;
    }

    public PriceDetailRequestBean getPriceRequest() {
        return priceRequest;
    }

    public ThemeModel getTheme() {
        return theme;
    }

    public void setTheme(ThemeModel theme) {
        this.theme = theme;
    }

    public boolean isPolicyAgreed() {
        return policyAgreed;
    }

    /**
     * The flag starts false in each new instance and only this setter changes it.
     */
    public void setPolicyAgreed(boolean policyAgreed) {
        this.policyAgreed = policyAgreed;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }
}
