/*
 * Shows the paged articles of one unit, given by the unit id in the extras, with pull-to-refresh
 * and auto load-more. Unit info sets the title and picks which of the two follow controls is
 * visible: tvAttention when followed, which unfollows on tap, and cslAddAttention otherwise, which
 * follows on tap. The first tap on either control asks for confirmation, and accepting stores a
 * flag in key-value storage so later taps skip the dialog. A successful follow or unfollow updates
 * the controls, sets a result for the caller and posts an EBRefresh event. Opening an article
 * starts the detail screen for a result, whose follow result codes are mirrored here and passed
 * on.
 */
package com.taldelia.shihuatong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.milalin.lib.ans.AnsAgent;
import com.milalin.lib.ans.utils.CommonUtils;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.ArticleUnitModel;
import com.taldelia.shihuatong.model.ArticlesBean;
import com.taldelia.shihuatong.model.EBRefresh;
import com.taldelia.shihuatong.model.SubPushManageBean;
import com.taldelia.shihuatong.model.UnitInfo;
import com.taldelia.shihuatong.presenter.IUnitArticleView;
import com.taldelia.shihuatong.presenter.UnitArticlePresenter;
import com.taldelia.shihuatong.ui.adapter.ArticleListNewAdapter;
import com.taldelia.shihuatong.utils.DLUtils;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.ReadArticalUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

@CreatePresenter(presenter = {UnitArticlePresenter.class})
public class UnitArticleNewActivity extends BaseMvpActivity implements
        BaseQuickAdapter.OnItemClickListener, IUnitArticleView, OnRefreshLoadMoreListener {

    @BindView(R.id.tv_unit_article_title)
    TextView tvTitle;
    @BindView(R.id.srl_unit_article_list)
    SmartRefreshLayout srl;
    @BindView(R.id.rcv_unit_article_list)
    RecyclerView rcvArticleList;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.csl_add_attention)
    ConstraintLayout cslAddAttention;
    public static final String EXTRAS_UNITID = "EXTRAS_UNITID";
    // Used as both the key and the value of the extra passed to the detail screen.
    public static final String HISTORY_FLAG = "history";
    private String unitId = "";
    // Holds every article loaded so far. onItemClick indexes it by adapter position, so it must
    // stay in step with the adapter's rows.
    private final List<ArticlesBean> articles = new LinkedList<>();
    private ArticleListNewAdapter adapter;
    private UnitInfo unitInfo;
    @PresenterVariable
    private UnitArticlePresenter presenter;
    // Page numbers start at 1; totalPages stays 0 until the first article response sets it.
    private int page = 1;
    private int totalPages = 0;
    // The detail screen can return RESULT_SUB or RESULT_UNSUB, which onActivityResult handles;
    // this screen also sets them for its own caller.
    public static final int REQUEST_UNIT = 1000;//跳转详情页的请求码
    public static final int RESULT_SUB = 1001;//关注结果码
    public static final int RESULT_UNSUB = 1002;//取消关注结果码

    // Action codes accepted by requestData; any other value does nothing.
    private static final int ACTION_LOAD_ARTICLES = 0;
    private static final int ACTION_LOAD_INFO = 1;
    private static final int ACTION_SUBSCRIBE = 2;
    private static final int ACTION_UNSUBSCRIBE = 3;

    @Override
    protected int getContentView() {
        return R.layout.activity_unit_article_new;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            unitId = extras.getString(EXTRAS_UNITID, "");
        }
    }

    @Override
    protected void initViewsAndEvents() {
        ImmersionBar.with(this)
                .reset()
                .fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .fullScreen(false)
                .navigationBarColor(R.color.bg_color_container)
                .init();
        // Load-more fires on its own when the list nears its end, which calls onLoadMore.
        srl.setEnableAutoLoadMore(true);
        srl.setOnRefreshLoadMoreListener(this);
        setupRecyclerView();
        // Both requests go out together; the code does not depend on which response comes first.
        requestData(ACTION_LOAD_INFO);
        requestData(ACTION_LOAD_ARTICLES);

    }

    private void setupRecyclerView() {
        adapter = new ArticleListNewAdapter();
        rcvArticleList.setLayoutManager(new LinearLayoutManager(mContext));
        rcvArticleList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void requestData(int type) {
        switch (type) {
            case ACTION_LOAD_ARTICLES:
                presenter.articleUnitContent(unitId, page);
                break;
            case ACTION_LOAD_INFO:
                presenter.getUnitInfo(unitId);
                break;
            case ACTION_SUBSCRIBE:
                //文章单元，UNIT_ID，UNIT_TITLE
                //关注文章单元
                AnsAgent.trackConcern(this, "文章关注", unitId, tvTitle.getText().toString());
                AnsAgent.trackSimpleButtonClick(this, "2110", "关注");
                // The tracking calls run before the follow request, while for unfollow the request
                // is sent first.
                presenter.infoUnitSub(unitId);
                break;
            case ACTION_UNSUBSCRIBE:
                presenter.infoUnitUnSub(unitId);
                AnsAgent.trackSimpleButtonClick(this, "2111", "取消关注");
                break;
        }
    }

    //跳转到文章详情页面
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The detail screen opens for a result, so a follow change made there comes back through
        // onActivityResult.
        Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRAS_ARTICLE", articles.get(position));
        bundle.putString(HISTORY_FLAG, HISTORY_FLAG);//跳转到详情页，有历史的标志
        readyGoForResult(ArticleDetailActivity.class, REQUEST_UNIT, bundle);
        // The article is marked read after the launch, and its row is rebound so the adapter can
        // redraw it.
        ReadArticalUtils.markArticleRead(mContext, articles.get(position).getId());
        this.adapter.notifyItemChanged(position);
    }

    @Override
    public void articleUnitContent(ArticleUnitModel data) {
        // Updated from every response, so onLoadMore always compares against the latest page
        // count.
        totalPages = data.getPages();
        // Page 1, whether first load or refresh, replaces the list; an empty page clears the
        // adapter and shows the empty view.
        if (page == 1) {
            //第一次加载
            articles.clear();
            if (!Tools.isEmpty(data.getArticles())) {
                articles.addAll(data.getArticles());
                adapter.setNewData(articles);
            } else {
                adapter.setNewData(null);
                adapter.setEmptyView(Tools.getEmptyView(mContext));
            }
        } else {
            //多次加载
            if (!Tools.isEmpty(data.getArticles())) {
                articles.addAll(data.getArticles());
                // The insert starts where the old end was, e.g. 20 articles plus 10 new gives size
                // 30, so it inserts 10 rows from index 20; an empty later page changes nothing.
                adapter.notifyItemRangeInserted(articles.size() - data.getArticles().size(),
                        data.getArticles().size());
            }
        }
    }


    @Override
    public void getUnitInfo(UnitInfo unitInfo) {
        this.unitInfo = unitInfo;
        tvTitle.setText(unitInfo.getUnitName());
        // A value of exactly 1 counts as followed; any other value shows the follow control.
        if (unitInfo.getHasSub() == 1) {
            tvAttention.setVisibility(View.VISIBLE);
            cslAddAttention.setVisibility(View.GONE);
        } else {
            tvAttention.setVisibility(View.GONE);
            cslAddAttention.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void unSubSuccess() {
        tvAttention.setVisibility(View.GONE);
        cslAddAttention.setVisibility(View.VISIBLE);
        showToast("已取消关注");
        // Tells the caller that the follow state changed, and the event below tells other
        // listeners, with false for unfollow and true for follow.
        setResult(RESULT_UNSUB);
        EventBus.getDefault().post(new EBRefresh(false, unitId));
    }

    @Override
    public void subSuccess() {
        tvAttention.setVisibility(View.VISIBLE);
        cslAddAttention.setVisibility(View.GONE);
        showToast("已添加关注");
        setResult(RESULT_SUB);
        EventBus.getDefault().post(new EBRefresh(true, unitId));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests the next page only while pages remain, e.g. page 3 of 3 shows the toast and
        // stops the spinner without a request.
        if (page < totalPages) {
            page++;
            requestData(ACTION_LOAD_ARTICLES);
        } else {
            ToastUtil.showDefaultToast(mContext, "暂无更多数据");
            stopRefresh();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Going back to page 1 makes articleUnitContent replace the list, not append to it.
        page = 1;
        requestData(ACTION_LOAD_ARTICLES);
    }

    @OnClick({R.id.tv_attention, R.id.csl_add_attention, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_attention:
                // The stored JSON holds the "already confirmed" flags; if it is missing or empty,
                // a default bean is used, and the flag check below then shows the dialog.
                String subPushJson = KvUtils.getString(mContext, "SP_SUB_PUSH_MANAGE");
                SubPushManageBean subPushBean = null;
                if (!StringUtils.isEmpty(subPushJson)) {
                    subPushBean = new Gson().fromJson(subPushJson, new TypeToken<SubPushManageBean>() {
                    }.getType());
                }
                if (subPushBean == null) {
                    subPushBean = new SubPushManageBean();
                }
                // Once the user has confirmed an unfollow, later unfollows go straight to the
                // request.
                if (subPushBean.isArticleUnitUnSubClicked()) {
                    requestData(ACTION_UNSUBSCRIBE);
                } else {
                    final SubPushManageBean unSubPushBean = subPushBean;
                    // The message uses the unit name, or an empty name if the info has not loaded
                    // yet.
                    DLUtils.showConfirmDialog(mContext, "你将取消订阅【" + (unitInfo != null ? unitInfo.getUnitName() : "") + "】的更新消息推送", "确定", "取消", new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            requestData(ACTION_UNSUBSCRIBE);
                            // The flag is saved only when the user confirms; cancel does nothing,
                            // so the dialog returns next time.
                            unSubPushBean.setArticleUnitUnSubClicked(true);
                            KvUtils.putString(mContext, "SP_SUB_PUSH_MANAGE", new Gson().toJson(unSubPushBean));
                        }
                    }, new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        }
                    });
                }
                break;
            case R.id.csl_add_attention:
                subPushJson = KvUtils.getString(mContext, "SP_SUB_PUSH_MANAGE");
                subPushBean = null;
                if (!StringUtils.isEmpty(subPushJson)) {
                    subPushBean = new Gson().fromJson(subPushJson, new TypeToken<SubPushManageBean>() {
                    }.getType());
                }
                if (subPushBean == null) {
                    subPushBean = new SubPushManageBean();
                }
                // Follow uses the same flow with its own flag, so each dialog is confirmed
                // separately.
                if (subPushBean.isArticleUnitSubClicked()) {
                    requestData(ACTION_SUBSCRIBE);
                } else {
                    final SubPushManageBean subscribePushBean = subPushBean;
                    DLUtils.showConfirmDialog(mContext, "你将订阅【" + (unitInfo != null ? unitInfo.getUnitName() : "") + "】的更新消息推送", "确定", "取消", new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            requestData(ACTION_SUBSCRIBE);
                            subscribePushBean.setArticleUnitSubClicked(true);
                            KvUtils.putString(mContext, "SP_SUB_PUSH_MANAGE", new Gson().toJson(subscribePushBean));
                        }
                    }, new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        }
                    });
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void stopRefresh() {
        super.stopRefresh();
        if (null != srl) {
            // Finishes both the refresh and the load-more animation, since either one may be
            // running.
            srl.finishRefresh();
            srl.finishLoadMore();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code; the control state is mirrored and
        // the same code is passed on to this screen's caller.
        switch (resultCode) {
            case RESULT_SUB:
                tvAttention.setVisibility(View.VISIBLE);
                cslAddAttention.setVisibility(View.GONE);
                setResult(RESULT_SUB);
                break;
            case RESULT_UNSUB:
                tvAttention.setVisibility(View.GONE);
                cslAddAttention.setVisibility(View.VISIBLE);
                setResult(RESULT_UNSUB);
                break;
        }
    }


    @NotNull
    @Override
    public String getPageId() {
        // Each call stores the current title and unit id in shared static fields of CommonUtils
        // before returning the fixed page id.
        CommonUtils.cacheSlotA = tvTitle.getText().toString();
        CommonUtils.cacheSlotB = unitId;
        return "107001";
    }

    @NotNull
    @Override
    public String getPageName() {
        return "信息单元历史页";
    }

    @NotNull
    @Override
    public String getPageType() {
        return "107";
    }
}
