/*
 * Routes a push notification. getBundleExtras reads the JSON payload, and initViewsAndEvents
 * parses it with Gson into a PushDetailEntity. routePush then opens the screen matching its push
 * type and closes this activity. A payload that fails to parse or gives null sends the user back
 * to MainActivity. Type "0" opens an article, "1" or "2" posts subscription and product-tree
 * events and opens MainActivity with show_pos 2, "3" opens price detail, and any other type shows
 * a toast and finishes.
 */
package com.taldelia.shihuatong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.taldelia.baselib.utils.LogUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.cache.UserDataCache;
import com.taldelia.shihuatong.entity.PushDetailEntity;
import com.taldelia.shihuatong.model.ArticlesBean;
import com.taldelia.shihuatong.model.EBRefreshProductTree;
import com.taldelia.shihuatong.model.EBUpdateSubscribe;
import com.taldelia.shihuatong.model.PriceDetailRequestBean;

import org.greenrobot.eventbus.EventBus;

public class PushStationActivity extends BaseMvpActivity {
    public static final String EXTRAS_PUSH = "payload";
    private static final String PUSH_TYPE_ARTICLE = "0";
    private static final String PUSH_TYPE_PRICE = "3";
    private static final String PUSH_TYPE_PRODUCT_TREE = "1";
    private static final String PUSH_TYPE_SUBSCRIBE = "2";
    /**
     * Stays null when the payload cannot be parsed.
     */
    private PushDetailEntity pushDetail;
    /**
     * Starts empty so that a missing extra still leads to the empty check in initViewsAndEvents.
     */
    private String payloadText = "";

    @Override
    public void requestData(int type) {
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_push_station;
    }

    @Override
    protected void initViewsAndEvents() {
        if (StringUtils.isEmpty(this.payloadText)) {
            finish();
        }
        try {
            // A syntax error is caught and printed, which leaves pushDetail null so the fallback
            // below runs.
            this.pushDetail = new Gson().fromJson(this.payloadText, PushDetailEntity.class);
        } catch (JsonSyntaxException de) {
            de.printStackTrace();
        }
        PushDetailEntity pushDetailEntity = this.pushDetail;
        if (pushDetailEntity == null) {
            // CLEAR_TOP reuses an existing MainActivity and clears the activities above it.
            Intent intent = new Intent(this, MainActivity.class);
            // An existing MainActivity is reused and the activities above it are cleared.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return;
        }
        routePush();
    }

    private void routePush() {
        // Push types are compared as strings; equals is called on getPushType, so it must not
        // return null.
        if (this.pushDetail.getPushType().equals("0")) {
            ArticlesBean articlesBean = new ArticlesBean();
            articlesBean.setId(this.pushDetail.getArticleId());
            articlesBean.setTitle(this.pushDetail.getTitle());
            articlesBean.setUrl(this.pushDetail.getUrl());
            articlesBean.setPublishTime(this.pushDetail.getPublishTime());
            articlesBean.setColumnId(this.pushDetail.getColumnId());
            Bundle articleBundle = new Bundle();
            articleBundle.putParcelable("EXTRAS_ARTICLE", articlesBean);
            articleBundle.putBoolean("jumpByPush", true);
            // Both the article and price branches set the shared cache's dataType to "11" before
            // opening their screen.
            UserDataCache.getInstance().dataType = "11";
            readyGoThenKill(ArticleDetailActivity.class, articleBundle);
        } else if (this.pushDetail.getPushType().equals("1") || this.pushDetail.getPushType().equals("2")) {
            // The sticky post reaches EBUpdateSubscribe subscribers even if they register later;
            // the plain refresh event reaches only subscribers registered now, such as a live
            // ProductTreeActivity.
            EventBus.getDefault().postSticky(new EBUpdateSubscribe());
            EventBus.getDefault().post(new EBRefreshProductTree());
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("show_pos", 2);
            Bundle bundle = new Bundle();
            bundle.putBoolean("jumpByPush", true);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else if (this.pushDetail.getPushType().equals(PUSH_TYPE_PRICE)) {
            Bundle priceBundle = new Bundle();
            PriceDetailRequestBean bean = new PriceDetailRequestBean();
            bean.businessType = this.pushDetail.getBusinessType();
            bean.twoLevelBusinessType = this.pushDetail.getTwoLevelBusinessType();
            bean.businessId = this.pushDetail.getBusinessId();
            bean.indexPriceType = this.pushDetail.getIndexPriceType();
            // The price request bean travels as a Serializable, while the article bean goes as a
            // Parcelable.
            priceBundle.putSerializable("REQUEST_PARAMETER", bean);
            priceBundle.putBoolean("jumpByPush", true);
            UserDataCache.getInstance().dataType = "11";
            readyGoThenKill(PriceDetailNewActivity.class, priceBundle);
        } else {
            showToast("未知推送类型");
            finish();
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            // A missing key yields an empty string rather than null.
            this.payloadText = extras.getString("payload", "");
            LogUtils.log("已收到payload = " + this.payloadText);
        }
    }
}
