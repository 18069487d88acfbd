/*
 * Shows product search results for a keyword that is supplied from outside through setKeyword. The
 * keyword and the type from newInstance go to SearchAllPresenter, whose global() callback fills a
 * product list shared with the adapter; an empty result shows a view that links to the product
 * tree. The loaded flag makes setKeyword request at once only after the first lazy load; before
 * that it only stores the keyword for that load. An EventBus refresh event repeats the search with
 * the current keyword. Row taps open product subscription, and the child button opens a
 * customer-contact dialog.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseMvpFragment;
import com.taldelia.shihuatong.model.EBRefreshSearchProducts;
import com.taldelia.shihuatong.model.SearchAllModel;
import com.taldelia.shihuatong.presenter.ISearchAllView;
import com.taldelia.shihuatong.presenter.SearchAllPresenter;
import com.taldelia.shihuatong.ui.activity.ProductTreeActivity;
import com.taldelia.shihuatong.ui.activity.SubscribeProductActivity;
import com.taldelia.shihuatong.ui.adapter.SearchProductAdapter;
import com.taldelia.shihuatong.ui.view.WrapContentLinearLayoutManager;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 搜索产品
 */
@CreatePresenter(presenter = SearchAllPresenter.class)
public class SearchProductFragment extends BaseMvpFragment
    implements BaseQuickAdapter.OnItemChildClickListener,
    BaseQuickAdapter.OnItemClickListener,
    ISearchAllView {
  private static final int REQUEST_SEARCH = 0;
  @PresenterVariable private SearchAllPresenter presenter;
  @BindView(R.id.rv_search_product) RecyclerView rvSearchProduct;
  private SearchProductAdapter adapter;
  private String keyword;
  /**
   * Read from the arguments at init; stays 0 when there are no arguments.
   */
  private int type;
  /**
   * Set after the first lazy load; until then setKeyword only stores the keyword.
   */
  private boolean loaded = false;

  public static SearchProductFragment newInstance(int type) {
    Bundle arguments = new Bundle();
    arguments.putInt("type", type);
    SearchProductFragment fragment = new SearchProductFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override protected int getContentView() {
    return R.layout.fragment_search_product;
  }

  @Override protected View getLoadingTargetView() {
    return rvSearchProduct;
  }

  @Override protected void initViewsAndEvents() {
    Bundle arguments = getArguments();
    if (arguments != null) {
      type = arguments.getInt("type");
    }
    rvSearchProduct.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
    adapter = new SearchProductAdapter();
    rvSearchProduct.setAdapter(adapter);
    adapter.setOnItemClickListener(this);
    adapter.setOnItemChildClickListener(this);
  }

  @Override protected void lazyLoadData() {
    super.lazyLoadData();
    requestData(REQUEST_SEARCH);
    loaded = true;
  }

  /**
   * Only REQUEST_SEARCH is handled. The keyword is whatever setKeyword stored last, and it is null
   * if setKeyword was never called.
   */
  @Override public void requestData(int requestType) {
    switch (requestType) {
      case REQUEST_SEARCH:
        presenter.global(keyword, type, 20, "", "",
            1);
        break;
    }
  }

  /**
   * The same list object is handed to the adapter, so a row position in onItemClick indexes
   * straight into it.
   */
  private List<SearchAllModel.ProductsBean> products = new ArrayList<>();

  @Override public void global(SearchAllModel model) {
    // Old rows are cleared first, so a null model leaves an empty list instead of stale results.
    if (products.size() > 0) {
      products.clear();
      adapter.notifyDataSetChanged();
    }
    if (model == null) return;
    if (!Tools.isEmpty(model.getProducts())) {
      products.addAll(model.getProducts());
      adapter.setNewData(products);
    } else {
      // No products: the list is emptied and a fresh empty view with a product-tree link is
      // attached.
      adapter.setNewData(null);
      adapter.setEmptyView(createEmptyView());
    }
  }

  private View createEmptyView() {
    View result = Tools.inflateView(mContext, R.layout.empty_search_product);
    TextView tvWatchProduct = result.findViewById(R.id.tv_watch_product);
    tvWatchProduct.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        readyGo(ProductTreeActivity.class);
      }
    });
    return result;
  }

  /**
   * Continues only when checkAndLogin returns true, then passes the product's name and id to the
   * subscription screen.
   */
  @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    if (checkAndLogin()) {
      SearchAllModel.ProductsBean productsBean = products.get(position);
      if (productsBean == null) return;
      Bundle bundle = new Bundle();
      bundle.putString("productName", productsBean.getProductName());
      bundle.putLong("channelId", productsBean.getId());
      readyGo(SubscribeProductActivity.class, bundle);
    }
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    switch (view.getId()) {
      case R.id.ll_no_order:
        if (!Tools.isNotFastClick()) return;
        // Uses the stored personal contact when both phone and name exist; if either is empty, a
        // generic customer-service dialog is shown instead.
        final String customerPhone = KvUtils.getString(mContext, "SP_ADMIN_PHONE");
        final String customerName = KvUtils.getString(mContext, "SP_ADMIN_NAME");
        if (StringUtils.isEmpty(customerPhone) || StringUtils.isEmpty(customerName)) {
          Tools.showContactDialog(mContext, "联系客服", "", "400-000-0000");
        } else {
          Tools.showContactDialog(mContext, "我的客服专员", customerName + "  ",
              customerPhone);
        }
        AnsAgent.trackButtonClick(this, "2022",
            "订阅", "8", "全局搜索产品列表订阅按钮", "1");
        break;
    }
  }

  public void setKeyword(String key) {
    // Clears the rows at once, so old results disappear while the new request runs.
    if (adapter != null) adapter.setNewData(null);
    keyword = key;
    if (loaded) {
      requestData(REQUEST_SEARCH);
    }
  }

  @Override public String getPageId() {
    return "101003";
  }

  @Override public String getPageName() {
    return "搜索产品";
  }

  @Override public String getPageLevel() {
    return "1";
  }

  @Override public String getPageType() {
    return "101";
  }

  /**
   * Re-runs the search with the current keyword, clearing and then reloading the list.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void refresh(EBRefreshSearchProducts event) {
    setKeyword(keyword);
  }

  /**
   * onStart runs every time the fragment starts again, so the check avoids registering twice.
   */
  @Override public void onStart() {
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    super.onStart();
  }

  /**
   * Unregisters when the view is destroyed; the next onStart registers again.
   */
  @Override public void onDestroyView() {
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    super.onDestroyView();
  }
}
