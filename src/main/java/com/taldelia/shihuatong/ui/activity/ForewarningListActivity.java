/*
 * Shows the user's list of market price warning rules and lets them open or remove each one. On
 * start, initViewsAndEvents builds the refresh layout and the recycler, then asks the presenter
 * for the list, which comes back through getWarnList. Pull-to-refresh repeats the same list
 * request, while load-more always ends at once with a last-page toast. A delete goes through
 * pendingWarnRuleId: removeWarn stores the rule id, sends the delete request and drops the row
 * from the screen. The text of the manage label doubles as the edit-mode flag that shows or hides
 * the delete control on every row.
 */
package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.utils.AppManager;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.PriceDetailRequestBean;
import com.taldelia.shihuatong.model.WarningListModel;
import com.taldelia.shihuatong.presenter.ForewarningListPresenter;
import com.taldelia.shihuatong.presenter.IForewarningListView;
import com.taldelia.shihuatong.ui.adapter.WarnActivityAdapter;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;

import java.util.List;

/**
 *     行情预警设置列表
 */

@CreatePresenter(presenter = ForewarningListPresenter.class)
public class ForewarningListActivity extends BaseMvpActivity implements IForewarningListView, OnLoadMoreListener, OnRefreshListener {
    /**
     * Because this is true, the check in onLoadMore always passes, so that method never reaches
     * its AssertionError.
     */
    private static final boolean $assertionsDisabled = true;
    /**
     * Request codes handed to requestData; each selects one presenter call.
     */
    private static final int REQUEST_LIST = 0;
    private static final int REQUEST_DELETE = 1;

    private WarnActivityAdapter adapter;
    /**
     * Set by getWarnList and null until the first list arrives, which the manage toggle checks
     * before looping; removeWarn removes entries from it by adapter position.
     */
    private List<WarningListModel> warnList;
    /**
     * Written by removeWarn just before requestData(REQUEST_DELETE), which reads it, so it only
     * ever holds the rule id of the most recent removal.
     */
    private long pendingWarnRuleId ; // 等待被删除的 ruleId

    @BindView(R.id.swipe_recycler_view)
    SwipeRecyclerView mRecycler;
    @BindView(R.id.sl_refresh)
    SmartRefreshLayout mSrf;

    @BindView(R.id.tv_forewarning_manage)
    FontTextView tvForewarningManage;

    @PresenterVariable
    private ForewarningListPresenter presenter;


    @Override
    protected View getLoadingTargetView() {
        return mSrf;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_forewarning_list;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        // Views and listeners must exist before the first request so the returned list has an
        // adapter to fill.
        setupViews();
        requestData(REQUEST_LIST);
    }

    private void setupViews() {
        mSrf.setEnableLoadMore(true);
        mSrf.setOnRefreshListener((OnRefreshListener) this);
        mSrf.setOnLoadMoreListener((OnLoadMoreListener) this);


        mRecycler.setLayoutManager(new LinearLayoutManager(mContext));

        adapter = new WarnActivityAdapter(mContext);
        // Listeners and the swipe menu creator are attached before setAdapter, so they are in
        // place when the adapter is attached.
        setupListeners();
        mRecycler.setAdapter(adapter);
    }

    @Override
    public void requestData(int reqcode) {
        // Any code other than the two constants is ignored without a request.
        switch (reqcode) {
            case REQUEST_LIST:
                presenter.getSetWarnList();
                break;
            case REQUEST_DELETE:
                presenter.deleteWarnInfo(pendingWarnRuleId);
                break;
        }
    }

    @Override
    public void getWarnList(List<WarningListModel> list) {
        // Kept so the manage toggle and removeWarn can work on the same entries the adapter shows.
        warnList = list;
        adapter.setNewData(list);
        // The empty layout is shown in place of the rows when the returned list has no items.
        adapter.setEmptyView(Tools.inflateView(this, R.layout.emity_warn_list));
    }

    /**
     * Left empty: after a successful delete nothing is reloaded, because removeWarn has already
     * removed the row on screen.
     */
    @Override
    public void deleteWarn() {
    }

    @OnClick({R.id.rl_back, R.id.ll_manage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_manage:
                // Before the first list arrives there is nothing to toggle, and the label keeps
                // its text.
                if (warnList == null) {
                    return;
                }
                for (WarningListModel warningListModel : warnList) {
                    // The label text acts as the mode flag: while it reads 管理, every row gets
                    // setShowDelete(true) and the label then becomes 完成; the next click clears the
                    // flag on every row and restores 管理.
                    if ("管理".equals(tvForewarningManage.getText().toString())) {
                        warningListModel.setShowDelete(true);
                    } else {
                        warningListModel.setShowDelete(false);

                    }
                }
                adapter.notifyDataSetChanged();
                if ("管理".equals(tvForewarningManage.getText().toString())) {
                    tvForewarningManage.setText("完成");
                } else {
                    tvForewarningManage.setText("管理");
                }
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        requestData(REQUEST_LIST);
    }

    @Override
    public void stopRefresh() {
        super.stopRefresh();
        // mSrf is null once the view binding has been cleared, so a late presenter callback must
        // not touch it.
        if (mSrf != null) {
            mSrf.finishRefresh();
            mSrf.finishLoadMore();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Load-more only closes the footer in its no-more-data state and shows the last-page
        // toast; no further request is made.
        if ($assertionsDisabled || mSrf != null) {
            mSrf.finishLoadMoreWithNoMoreData();
            showToast("已经是最后一页");
            return;
        }
        throw new AssertionError();
    }

    /**
     * Rows without price access open a contact dialog, rate-limited by Tools.isNotFastClick. If
     * either saved admin field is empty, a general service number is shown instead.
     */
    private void setupListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The item is read from this activity's own adapter field, not from the adapter
                // argument, which shadows that field's name.
                WarningListModel item = (WarningListModel) ForewarningListActivity.this.adapter.getItem(position);
                if (!item.isHasPricePower()) {
                    if (Tools.isNotFastClick()) {
                        String adminPhone = KvUtils.getString(mContext, "SP_ADMIN_PHONE");
                        String adminName = KvUtils.getString(mContext, "SP_ADMIN_NAME");
                        if (StringUtils.isEmpty(adminPhone) || StringUtils.isEmpty(adminName)) {
                            Tools.showContactDialog(mContext, "联系客服", "", "400-000-0000");
                        } else {
                            Tools.showContactDialog(mContext, "我的客服专员", adminName + "  ", adminPhone);
                        }
                    }
                } else {

                    // Open price detail and forewarning screens are finished first, so the new
                    // detail screen is not stacked on top of an older one.
                    AppManager.getInstance().finishActivity(PriceDetailNewActivity.class);
                    AppManager.getInstance().finishActivity(ForewarningActivity.class);

                    Bundle bundle = new Bundle();
                    PriceDetailRequestBean requestBean = new PriceDetailRequestBean();
                    requestBean.businessType = item.getBusinessType();
                    requestBean.twoLevelBusinessType = item.getTwoLevelBusinessType();
                    requestBean.businessId = item.getBusinessId();
                    requestBean.indexPriceType = item.getIndexPriceType();
                    requestBean.dataDate = item.getDataDate();
                    // The detail screen reads the request bean under this key; its fields are
                    // copied from the clicked warning item.
                    bundle.putSerializable("REQUEST_PARAMETER", requestBean);
                    readyGoThenKill(PriceDetailNewActivity.class, bundle);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The delete control in a row takes the same removeWarn path as a swipe
                    // dismiss.
                    case R.id.rl_delete:
                        removeWarn(position);
                        break;
                    default:
                        break;
                }
            }
        });
        // Swipe menus are turned off, so the delete menu built below does not appear when a row is
        // swiped.
        mRecycler.setSwipeItemMenuEnabled(false);
        mRecycler.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // A height of -1 equals MATCH_PARENT, so the menu item fills the row's height.
                rightMenu.addMenuItem(new SwipeMenuItem(ForewarningListActivity.this)
                        .setImage(R.drawable.icon_warn_delete)
                        .setBackgroundColorResource(R.color.transparent)
                        .setWidth(100)
                        .setHeight(-1));
            }
        });
        mRecycler.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // Tapping a menu item only closes the menu; it does not delete anything.
                menuBridge.closeMenu();
            }
        });
        mRecycler.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // Returning true accepts every move, but the underlying list is never reordered
                // here.
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                // The adapter position is read before removal, because removeWarn uses it to index
                // both the adapter and warnList.
                int adapterPosition = srcHolder.getAdapterPosition();
                removeWarn(adapterPosition);
            }
        });
    }

    private void removeWarn(int position) {
        // 移除position 对应的预警
        // 记录pending warnRuleId
        WarningListModel warningListModel = (WarningListModel) adapter.getItem(position);
        // The id must be stored before requestData, since the delete request reads
        // pendingWarnRuleId.
        pendingWarnRuleId = warningListModel.getWarnRuleId();
        requestData(REQUEST_DELETE);
        // The row is removed at once without waiting for the server result; for example, removing
        // position 2 from 5 rows leaves 4 rows and refreshes positions from 2 onward.
        warnList.remove(position);
        adapter.notifyItemRemoved(position);
        adapter.notifyItemRangeChanged(position, warnList.size() - 1);
    }

    @Override
    public String getPageId() {
        return "";
    }
}
