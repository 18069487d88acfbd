/*
 * Shows the user's subscribed products in a pull-to-refresh list and opens a product, search or
 * product-tree screen from it. A request goes through the presenter's getMyProduct and returns in
 * getSubscribeProducts. That method refills subscribedProducts, the one list that the adapter, the
 * search button and item clicks all read. Reloads come from the first setup, the pull gesture and
 * EBUpdateSubscribe events on the default EventBus. The activity registers for those events in
 * onStart and unregisters in onDestroy.
 */
package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.EBUpdateSubscribe;
import com.taldelia.shihuatong.model.SubscribedProductModel;
import com.taldelia.shihuatong.model.SubscribedProductNewModel;
import com.taldelia.shihuatong.presenter.IMySubscribeView;
import com.taldelia.shihuatong.presenter.MySubcribePresenter;
import com.taldelia.shihuatong.ui.adapter.MySubscribeAdapter;
import com.taldelia.shihuatong.ui.view.CommonItemDivider;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(presenter = MySubcribePresenter.class)
public class MySubscribeActivity extends BaseMvpActivity implements
        BaseQuickAdapter.OnItemClickListener, IMySubscribeView, OnRefreshListener {
    /**
     * Bundle key under which the search button passes the current product list to the search
     * screen.
     */
    public static final String MY_SUBSCRIBE_PRODUCTS = "MY_SUBSCRIBE_PRODUCTS";
    @BindView(R.id.imb_back)
    AppCompatImageButton imbBack;
    @BindView(R.id.tv_title)
    FontTextView tvTitle;
    @BindView(R.id.imb_help)
    AppCompatImageButton imbHelp;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_add_subscribe)
    FontTextView tvAddSubscribe;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    private MySubscribeAdapter adapter;
    /**
     * Created once and handed to the adapter at construction. Each result clears and refills it,
     * so a clicked position indexes straight into it.
     */
    private List<SubscribedProductModel> subscribedProducts = new ArrayList<>();
    @PresenterVariable
    private MySubcribePresenter presenter;

    /**
     * The only request type requestData handles. Any other value sends no request.
     */
    private static final int defaultRequestType = 0;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_subscribe;
    }

    @Override
    protected void initViewsAndEvents() {
        imbHelp.setVisibility(View.VISIBLE);
        // The help button is repurposed as a search entry by making it visible with a search icon.
        imbHelp.setBackgroundResource(R.drawable.icon_search_red);
        tvTitle.setText("我的订阅");
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);

        recyclerView.addItemDecoration(new CommonItemDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.shape_list_divider));
        adapter = new MySubscribeAdapter(subscribedProducts);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is enabled, because this screen requests the whole list and has no
        // paging.
        refreshLayout.setEnableLoadMore(false);
        adapter.setOnItemClickListener(this);
        // Starts the first load. The answer arrives through getSubscribeProducts.
        requestData(defaultRequestType);
    }

    @Override
    protected View getLoadingTargetView() {
        return llLoading;
    }

    @Override
    public void requestData(int requestType) {
        switch (requestType) {
            case defaultRequestType:
                presenter.getMyProduct(1);
                break;
        }
    }

    @OnClick({R.id.imb_back, R.id.imb_help, R.id.tv_add_subscribe})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imb_back:
                finish();
                break;
            case R.id.imb_help:
                // Search needs at least one product. With an empty list, a toast is shown and the
                // screen stays put.
                if (Tools.isEmpty(subscribedProducts)) {
                    ToastUtil.showDefaultToast(mContext, "当前无订阅产品，请先添加产品到订阅");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("local_search", true);
                // The cast holds because the field is created as an ArrayList and is only cleared
                // and refilled afterwards, never replaced.
                bundle.putParcelableArrayList(MY_SUBSCRIBE_PRODUCTS, (ArrayList<? extends Parcelable>) subscribedProducts);
                readyGo(SubscribeProductSearchActivity.class, bundle);
                break;
            case R.id.tv_add_subscribe:
                // Records an analytics click before opening the product tree.
                com.milalin.lib.ans.AnsAgent.trackSimpleButtonClick(this, "2113", "订阅更多产品");
                readyGo(ProductTreeActivity.class);
                break;
        }
    }

    /**
     * This screen does nothing when a subscription is added. It only reacts to the product list
     * result.
     */
    @Override
    public void addSubscribe(BaseModel model) {

    }

    /**
     * Likewise ignored here, since the list reloads through EBUpdateSubscribe events instead.
     */
    @Override
    public void removeSubcribe(BaseModel model) {

    }

    @Override
    public void getSubscribeProducts(SubscribedProductNewModel subscribedProductNewModel) {
        // Ends the refresh spinner first, so it stops whether or not any data came back.
        refreshLayout.finishRefresh();
        // The list is cleared before the null check. A null model therefore leaves
        // subscribedProducts empty, and the search button then shows its toast.
        subscribedProducts.clear();
        if (subscribedProductNewModel != null) {
            if (!Tools.isEmpty(subscribedProductNewModel.getChannelList())) {
                subscribedProducts.addAll(subscribedProductNewModel.getChannelList());
                // Hands the adapter the activity's own list, so the adapter and item clicks read
                // the same items.
                adapter.setNewData(subscribedProducts);
                emptyView.setVisibility(View.GONE);
                return;
            } else {
                // An empty channel list clears the adapter and shows the empty view in place of
                // the list.
                adapter.setNewData(null);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        requestData(0);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes subscribedProducts, which matches the adapter's data after a non-empty
        // result.
        AnsAgent.trackTypedButtonClick(this, subscribedProducts.get(position).getChannelId(),
                subscribedProducts.get(position).getChannelName(), "26", "我的-我的订阅");
        Bundle bundle = new Bundle();
        bundle.putString("productName", subscribedProducts.get(position).getChannelName());
        // The channel id is held as a string and parsed to a long for the product screen. A
        // non-numeric id throws NumberFormatException here.
        bundle.putLong("channelId", Long.parseLong(subscribedProducts.get(position).getChannelId()));
        readyGo(SubscribeProductActivity.class, bundle);
    }


    /**
     * Runs on the main thread, so it may touch views. Every posted EBUpdateSubscribe reloads the
     * list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(EBUpdateSubscribe event) {
        requestData(0);
    }

    @Override
    public void onStart() {
        // The check prevents a second registration on a repeated onStart, which EventBus would
        // reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // Unregistering only in onDestroy means events posted while the screen is stopped still
        // trigger reloads.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Fixed page id, name and type strings returned to the base activity.
     */
    @Override
    public String getPageId() {
        return "105001";
    }

    @Override
    public String getPageName() {
        return "我的订阅";
    }

    @Override
    public String getPageType() {
        return "105";
    }
}
