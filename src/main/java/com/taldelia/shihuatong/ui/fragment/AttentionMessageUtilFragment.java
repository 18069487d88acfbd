/*
 * Shows a paged, pull-to-refresh list of articles from followed units and lets each row subscribe
 * to or unsubscribe from its unit's update pushes. Loading starts lazily and goes through
 * InformationPresenter. Results come back through getInformationList, which replaces the list on
 * page 1 and appends on later pages; the page number in the response becomes the current page. A
 * subscribe tap stores the row index in position, may first ask for confirmation (the user's
 * choice is kept as JSON in key-value storage), then sends the request. The success callback posts
 * an EBRefresh event, which refresh handles on the main thread by updating every row of that unit.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseMvpFragment;
import com.taldelia.shihuatong.model.ConcernMessageModel;
import com.taldelia.shihuatong.model.EBRefresh;
import com.taldelia.shihuatong.model.RecommendUnitModel;
import com.taldelia.shihuatong.model.SubPushManageBean;
import com.taldelia.shihuatong.presenter.IInformationView;
import com.taldelia.shihuatong.presenter.InformationPresenter;
import com.taldelia.shihuatong.ui.activity.UnitArticleNewActivity;
import com.taldelia.shihuatong.ui.adapter.AttentionMessageAdapter;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.DLUtils;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(presenter = {InformationPresenter.class})
public class AttentionMessageUtilFragment extends BaseMvpFragment implements BaseQuickAdapter.OnItemClickListener, IInformationView, AttentionMessageAdapter.IClickSubListenter, OnRefreshListener, OnRefreshLoadMoreListener {

    // Current page, 1-based. onRefresh sets it to 1, and each response overwrites it with the page
    // number the server returns.
    private int pageNum = 1;
    // Row index of the last subscribe tap. requestData and both success callbacks read the article
    // at this index, so onSubClick must set it before any sub or unsub request is sent.
    private int position;
    private AttentionMessageAdapter adapter;
    // Backing list given to the adapter. It is cleared on page 1 and grown on later pages, and
    // refresh changes its items in place.
    private final List<ConcernMessageModel.ArticlesBean> articles = new LinkedList<>();
    @PresenterVariable
    private InformationPresenter presenter;
    // Request types for requestData: load the current page, unsubscribe the unit of the row at
    // position, or subscribe it.
    private static final int REQUEST_LOAD = 0;
    private static final int REQUEST_UNSUB = 1;
    private static final int REQUEST_SUB = 2;

    @BindView(R.id.rcv_attention_message_util)
    RecyclerView rcvAttentionMessageUtil;
    @BindView(R.id.srl_content)
    SmartRefreshLayout srlContent;
    @BindView(R.id.tv_bottom_tip)
    FontTextView tvBottomTip;

    // The bundle is empty because the fragment reads no arguments.
    public static AttentionMessageUtilFragment newInstance() {
        Bundle args = new Bundle();
        AttentionMessageUtilFragment fragment = new AttentionMessageUtilFragment();
        fragment.setArguments(args);
        return fragment;
    }


    // The first load runs here rather than at view creation; on a new fragment it asks for page 1.
    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        requestData(REQUEST_LOAD);
    }

    @Override
    public void requestData(int type) {
        switch (type) {
            case REQUEST_LOAD:
                // pageNum is sent as is; onRefresh sets it before calling this.
                presenter.getInformation("", pageNum);
                break;
            case REQUEST_UNSUB:
                // The click is recorded for analytics before the request is sent for the unit of
                // the tapped row.
                AnsAgent.trackSimpleButtonClick(this, "2111", "取消关注");
                presenter.infoUnitUnSub(articles.get(position).getUnitId());
                break;
            case REQUEST_SUB:
                AnsAgent.trackSimpleButtonClick(this, "2110", "关注");
                presenter.infoUnitSub(articles.get(position).getUnitId());
                break;
            default:
                break;
        }
    }

    @Override
    protected View getLoadingTargetView() {
        // The refresh layout is handed to the base class as the loading target view.
        return srlContent;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_attention_message_util;
    }

    @Override
    protected void initViewsAndEvents() {
        // Auto load-more asks for the next page when the list reaches its end, and the same
        // listener also receives pull-to-refresh.
        srlContent.setEnableAutoLoadMore(true);
        srlContent.setOnRefreshLoadMoreListener(this);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        rcvAttentionMessageUtil.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new AttentionMessageAdapter();
        rcvAttentionMessageUtil.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRAS_UNITID", articles.get(position).getUnitId().toString());
        readyGo(UnitArticleNewActivity.class, bundle);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The next page is requested without changing pageNum; getInformationList later
        // overwrites it with the page number the server sends back.
        presenter.getInformation("", pageNum + 1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageNum = 1;
        requestData(REQUEST_LOAD);
    }

    @Override
    public void stopRefresh() {
        super.stopRefresh();
        if (srlContent != null) {
            srlContent.finishRefresh();
            srlContent.finishLoadMore();
        }
    }

    @Override
    public void getInformationList(ConcernMessageModel articleModel) {
        // A null model leaves the list and paging state unchanged.
        if (articleModel == null) {
            return;
        }
        pageNum = articleModel.getPageNum();
        if (pageNum == 1) {
            // On page 1 the old rows are dropped before the new ones are added, so a
            // pull-to-refresh replaces the list instead of growing it.
            articles.clear();
            adapter.setNewData(articles);
            if (!Tools.isEmpty(articleModel.getArticles())) {
                articles.addAll(articleModel.getArticles());
                adapter.setNewData(articles);
                tvBottomTip.setVisibility(View.VISIBLE);
            } else {
                // With no articles, the adapter gets null, the empty state is shown, and the
                // bottom tip is hidden.
                adapter.setNewData(null);
                showEmpty("暂无关注资讯信息");
                tvBottomTip.setVisibility(View.GONE);
            }
        } else {
            // Later pages are appended. An empty page adds nothing but still goes through the
            // end-of-data check below.
            if (!Tools.isEmpty(articleModel.getArticles())) {
                articles.addAll(articleModel.getArticles());
                adapter.setNewData(articles);
            }
        }
        // No-more-data is flagged only when the returned page is past the total. For example,
        // pageNum 4 with pages 3 ends loading, while pageNum 3 with pages 3 resets the flag. The
        // last-page toast appears only when rows exist.
        if (pageNum > articleModel.getPages()) {
            srlContent.finishLoadMoreWithNoMoreData();
            if (!Tools.isEmpty(adapter.getData())) {
                ToastUtil.showDefaultToast(mActivity, "已经是最后一页");
            }
        } else {
            srlContent.resetNoMoreData();
        }
    }

    @Override
    public void unSubSuccess() {
        // The event carries false and the unit id of the row at position; refresh uses these to
        // clear the subscribed flag on every row of that unit.
        showToast("已取消关注");
        EventBus.getDefault().post(new EBRefresh(false, articles.get(position).getUnitId().toString()));
    }

    @Override
    public void subSuccess() {
        // The event carries true so that refresh marks every row of this unit as subscribed.
        showToast("已添加关注");
        EventBus.getDefault().post(new EBRefresh(true, articles.get(position).getUnitId().toString()));
    }

    @Override
    public void getRecommendUnitList(RecommendUnitModel model) {

    }

    @Override
    public void onSubClick(final int position) {
        // The index is stored first because requestData and the success callbacks read the article
        // at position.
        this.position = position;
        final ConcernMessageModel.ArticlesBean articlesBean = articles.get(position);
        // Saved dialog flags are read as JSON. An empty string, or JSON that parses to null, gives
        // a new bean with default flags.
        String subPushManageConfigStr = KvUtils.getString(mContext, "SP_SUB_PUSH_MANAGE");
        SubPushManageBean subPushManageBean;
        if (!StringUtils.isEmpty(subPushManageConfigStr)) {
            Gson gson = new Gson();
            java.lang.reflect.Type type = new TypeToken<SubPushManageBean>() {
            }.getType();
            subPushManageBean = gson.fromJson(subPushManageConfigStr, type);
        } else {
            subPushManageBean = null;
        }
        if (subPushManageBean == null) {
            subPushManageBean = new SubPushManageBean();
        }
        // A final copy is needed so the dialog callbacks can update and save it.
        final SubPushManageBean finalSubPushManageBean = subPushManageBean;
        // The confirmation dialog is shown until the user has confirmed once
        if (articlesBean.isSub()) {
            // A subscribed row takes the unsubscribe path; the other branch subscribes.
            if (subPushManageBean.isUnitManageUnSubClicked()) {
                requestData(REQUEST_UNSUB);
            } else {
                DLUtils.showConfirmDialog(mContext, "你将取消订阅【" + articlesBean.getUnitTitle() + "】的更新消息推送", "确定", "取消", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Confirming sends the request and saves the unsubscribe flag, so later
                        // unsubscribes skip the dialog. The cancel callback does nothing.
                        requestData(REQUEST_UNSUB);
                        finalSubPushManageBean.setUnitManageUnSubClicked(true);
                        Gson gson = new Gson();
                        KvUtils.putString(mContext, "SP_SUB_PUSH_MANAGE", gson.toJson(finalSubPushManageBean));
                    }
                }, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                    }
                });
            }
        } else {
            if (subPushManageBean.isUnitManageSubClicked()) {
                requestData(REQUEST_SUB);
            } else {
                DLUtils.showConfirmDialog(mContext, "你将订阅【" + articlesBean.getUnitTitle() + "】的更新消息推送", "确定", "取消", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Subscribing works the same way, but its flag is stored apart from the
                        // unsubscribe flag, so each direction asks once.
                        requestData(REQUEST_SUB);
                        finalSubPushManageBean.setUnitManageSubClicked(true);
                        Gson gson = new Gson();
                        KvUtils.putString(mContext, "SP_SUB_PUSH_MANAGE", gson.toJson(finalSubPushManageBean));
                    }
                }, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                    }
                });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EBRefresh eb) {
        if (eb == null) {
            return;
        }
        // Every row whose unit id matches is updated, so all articles of the same unit show the
        // same state.
        if (eb.isSub) {
            for (int i = 0; i < articles.size(); i++) {
                ConcernMessageModel.ArticlesBean bean = articles.get(i);
                if (bean.getUnitId().toString().equals(eb.tag)) {
                    bean.setSub(true);
                    // The loop index is the row's position in the list.
                    adapter.notifyItemChanged(i);
                }
            }
        } else {
            for (int i = 0; i < articles.size(); i++) {
                ConcernMessageModel.ArticlesBean bean = articles.get(i);
                if (bean.getUnitId().toString().equals(eb.tag)) {
                    bean.setSub(false);
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    public void onStart() {
        // Registration happens in onStart and is undone only in onDestroy, so events still arrive
        // while the fragment is stopped. The isRegistered check stops a second registration on
        // repeated starts.
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public String getPageType() {
        return "104";
    }

    @Override
    public String getPageId() {
        return "104003001";
    }

    @Override
    public String getPageName() {
        return "资讯";
    }

    @Override
    public String getPageLevel() {
        return "1";
    }
}
