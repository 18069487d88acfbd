/*
 * Lets the user reorder their subscribed product channels and search them, and saves the new order
 * through the presenter before leaving the page. A lazy load asks the presenter for the list.
 * getSubscribeProductList then fills both channelList (the working order) and originChannelList
 * (the last saved order), and comparing the two decides whether a save is needed. Top and bottom
 * moves change only channelList. A channel tap, a search-result tap or saveSortOrderAndExit first
 * saves when the order differs, records the intended action in a pending flag, and lets
 * sortProductId or sortProductIdError complete it. Typing shows a filtered list in rvKeyProduct in
 * place of rvSort, and an EBUpdateSubscribe event clears the search and reloads.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseLazyMvpFragment;
import com.taldelia.shihuatong.model.EBChannle;
import com.taldelia.shihuatong.model.EBRefreshProductTree;
import com.taldelia.shihuatong.model.EBUpdateSubscribe;
import com.taldelia.shihuatong.model.SubscribedProductModel;
import com.taldelia.shihuatong.model.SubscribedProductNewModel;
import com.taldelia.shihuatong.presenter.ISubscribedProductView;
import com.taldelia.shihuatong.presenter.SubscribedProductPresenter;
import com.taldelia.shihuatong.ui.adapter.SubscribedProductKeyAdapter;
import com.taldelia.shihuatong.ui.view.WrapContentLinearLayoutManager;
import com.taldelia.shihuatong.utils.RegexUtils;
import com.taldelia.shihuatong.utils.Tools;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description:  用户已订阅的产品排序
 */

@CreatePresenter(presenter = SubscribedProductPresenter.class)
public class SubscribedProductSortFragment extends BaseLazyMvpFragment implements ISubscribedProductView {

    @PresenterVariable
    private SubscribedProductPresenter presenter;

    /**
     * Codes passed to requestData: 0 loads the subscribed list, and 1 sends channelIds to be saved
     * as the new order.
     */
    private final int loadRequest = 0;
    private final int saveRequest = 1;

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.rv_sort)
    RecyclerView rvSort;
    @BindView(R.id.rv_key_product)
    RecyclerView rvKeyProduct;


    private SubscribedProductSortAdapter channelAdapter;
    private SubscribedProductKeyAdapter keyAdapter;

    // 当前登录用户订阅的产品列表
    private final List<SubscribedProductModel> channelList = new CopyOnWriteArrayList<>();
    /**
     * Order as last loaded or successfully saved; isChannelOrderChanged compares channelList
     * against it to decide whether a save is needed.
     */
    private final List<SubscribedProductModel> originChannelList = new CopyOnWriteArrayList<>();
    /**
     * Matches for the current search text, shown by keyAdapter; sortProductId reads it by
     * selectedSearchPosition, so it has to stay unchanged between a search-result save and its
     * reply.
     */
    private final List<SubscribedProductModel> searchResultList = new CopyOnWriteArrayList<>();

    /**
     * Comma-terminated id string rebuilt just before each save, skipping the channel named "关注";
     * for example, ids 5 and 9 in that order give "5,9,".
     */
    private StringBuilder channelIds;
    private WrapContentLinearLayoutManager layoutManager;

    // 是否是请求修改排序后，页面跳转动作
    private boolean pendingChannelSelect = false;
    /**
     * Set only by saveSortOrderAndExit; sortProductId closes the page when it is set, and
     * sortProductIdError clears it so the page stays open.
     */
    private boolean pendingFinish = false;
    private boolean pendingSearchSelect = false;

    /**
     * Row index remembered while a save is in flight, into channelList for a row tap and into
     * searchResultList for a search tap; -1 means nothing is pending.
     */
    private int selectedChannelPosition = -1;
    private int selectedSearchPosition = -1;


    /**
     * Creates the fragment with an empty argument bundle; nothing is read back from it.
     */
    public static SubscribedProductSortFragment newInstance() {
        Bundle args = new Bundle();
        SubscribedProductSortFragment fragment = new SubscribedProductSortFragment();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    protected int getContentView() {
        return R.layout.fragment_subscribed_product_sort;
    }

    @Override
    protected View getLoadingTargetView() {
        // The loading state is shown over the sortable list.
        return rvSort;
    }

    @Override
    protected void initViewsAndEvents() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                RegexUtils.filterInput(etSearch);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty query swaps rvSort for the filtered results and shows the delete
                // icon; empty text restores rvSort and hides both the results and the icon.
                if (etSearch.getText().toString().length() > 0) {
                    ivDel.setVisibility(View.VISIBLE);
                    showSearchResults();
                } else {
                    ivDel.setVisibility(View.GONE);
                    rvKeyProduct.setVisibility(View.GONE);
                    rvSort.setVisibility(View.VISIBLE);
                }

            }
        });
        setupAdapters();
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        // Loads the subscribed list the first time the page is lazily shown.
        requestData(loadRequest);
    }

    @Override
    public void requestData(int requestMethod) {
        switch (requestMethod) {
            case loadRequest:
                presenter.getSubscribedProduct();
                break;
            case saveRequest:
                // channelIds must already be built by the caller; every save path in this class
                // rebuilds it right before calling here.
                presenter.sortByUserId(channelIds.toString());
                break;
            default:
                break;
        }
    }


    @Override
    public void productGone() {
        // do nothing
    }

    @Override
    public void productGoneError() {
        // do nothing
    }

    @OnClick({R.id.iv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_del:
                // Emptying the search box fires the text watcher, which hides the results list and
                // brings rvSort back.
                clearSearch();
                break;
            default:
                break;
        }
    }

    private void setupAdapters() {
        channelAdapter = new SubscribedProductSortAdapter();
        channelAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // 选择产品频道时，页面返回，然后显示目标产品频道
                    case R.id.csl_root:
                        // Tapping a row opens that channel. With an unchanged order it posts
                        // EBChannle and closes at once; otherwise it saves first and lets
                        // sortProductId post the event and close.
                        if (!Tools.isEmpty(channelList)) {
                            // 如果产品频道排序修改过了，那么先保存，再跳转
                            if (isChannelOrderChanged()) {
                                pendingChannelSelect = true;
                                selectedChannelPosition = position;
                                // The "关注" channel is left out of the saved id list, while the
                                // order comparison includes it.
                                channelIds = new StringBuilder();
                                for (SubscribedProductModel model : channelList) {
                                    if (model.getChannelName().equals("关注")) {
                                        continue;
                                    }
                                    channelIds.append(model.getChannelId())
                                            .append(",");
                                }
                                //保存当前排序
                                requestData(saveRequest);
                            } else {
                                //选中跳转频道页面
                                EventBus.getDefault().post(new EBChannle(channelList.get(position).getChannelName()));
                                mActivity.finish();
                            }
                        }
                        break;
                    // The set-top and postpone buttons only reorder channelList locally; nothing
                    // is sent until a later save call.
                    case R.id.ll_set_top:
                        moveToTop(position);
                        break;
                    case R.id.ll_postpone:
                        moveToBottom(position);
                        break;
                    default:
                        break;
                }
            }
        });
        layoutManager = new WrapContentLinearLayoutManager(mContext);
        rvSort.setLayoutManager(layoutManager);
        rvSort.setAdapter(channelAdapter);
        keyAdapter = new SubscribedProductKeyAdapter(mContext);
        keyAdapter.setOnClickQuickLocalListener(new SubscribedProductKeyAdapter.OnClickQuickLocalListener() {
            @Override
            public void onQuickLocalClick(String channelId) {
                // Quick-locate from a search result: it clears the search, hides the keyboard,
                // highlights the matching channel in rvSort and scrolls to it. The count is read
                // before clear so the removal notice covers every row that was shown.
                int count = searchResultList.size();
                searchResultList.clear();
                keyAdapter.notifyItemRangeRemoved(0, count);
                etSearch.setText("");
                InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(mActivity.getWindow().getDecorView().getWindowToken(), 0);
                }
                // index stays 0 when no id matches, so the list then scrolls to the top.
                int index = 0;
                for (SubscribedProductModel model : channelList) {

                    // The matching channel is marked selected, and any other row that was selected
                    // is cleared and redrawn, so only the highlight moves.
                    if (model.getChannelId().equals(channelId)){
                        model.setSelected(true);
                        index = channelList.indexOf(model);
                        channelAdapter.notifyItemRangeChanged(index, 1);
                    }else {
                        if (model.isSelected()){
                            model.setSelected(false);
                            channelAdapter.notifyItemRangeChanged(channelList.indexOf(model), 1);
                        }
                    }

                }

                rvKeyProduct.setVisibility(View.GONE);
                rvSort.setVisibility(View.VISIBLE);
                rvSort.requestFocus();
                layoutManager.scrollToPosition(index);
            }
        });
        keyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the result row itself opens that channel and saves first if the order
                // changed.
                selectSearchChannel(position);
            }
        });
        rvKeyProduct.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        rvKeyProduct.setAdapter(keyAdapter);
    }

    /**
     * Moves the row to index 0 by swapping it upward one step at a time, so the rows above shift
     * down by one; for example, [A,B,C] with position 2 becomes [A,C,B] and then [C,A,B].
     */
    private void moveToTop(int position) {
        if (position == 0) {
            return;
        }

        for (int i = position; i > 0; i--) {
            Collections.swap(channelList, i, i - 1);
        }
        // The whole list is redrawn because the order numbers of every row between the two ends
        // change.
        channelAdapter.notifyDataSetChanged();
        rvSort.scrollToPosition(0);
    }

    /**
     * Mirror of moveToTop; for example, [A,B,C] with position 0 becomes [B,A,C] and then [B,C,A].
     */
    private void moveToBottom(int position) {
        if (position == channelList.size() - 1) {
            return;
        }

        for (int i = position; i < channelList.size() - 1; i++) {
            Collections.swap(channelList, i , i + 1);
        }

        channelAdapter.notifyDataSetChanged();
        rvSort.scrollToPosition(channelList.size() - 1);
    }

    /**
     * 判断产品序列是否改变了
     */
    private boolean isChannelOrderChanged() {
        // Joins the ids of each list into comma-terminated strings and compares them, so the
        // result is true when the order or membership differs; two empty lists count as unchanged.
        StringBuilder originChannelIds = new StringBuilder();
        StringBuilder newChannelIds = new StringBuilder();
        for (SubscribedProductModel model : channelList) {
            newChannelIds.append(model.getChannelId()).append(",");
        }
        for (SubscribedProductModel model : originChannelList) {
            originChannelIds.append(model.getChannelId()).append(",");
        }
        return !newChannelIds.toString().equals(originChannelIds.toString());
    }

    @Override
    public void getSubscribeProductList(SubscribedProductNewModel subscribedProductModel) {

        // Replaces both the working and the saved lists with the fetched channels, so any unsaved
        // reordering is discarded.
        List<SubscribedProductModel> list = subscribedProductModel.getChannelList();
        // Old rows are removed and their removal is notified before the new data is added.
        if (!Tools.isEmpty(channelList) || ! Tools.isEmpty(originChannelList)) {
            int count = channelList.size();
            channelList.clear();
            originChannelList.clear();
            channelAdapter.notifyItemRangeRemoved(0, count);
        }
        channelList.addAll(list);
        originChannelList.addAll(list);
        // channelList itself is handed to the adapter, which is why swaps in moveToTop and
        // moveToBottom reach the screen with only a notify.
        channelAdapter.setNewData(channelList);

    }

    @Override
    public void sortProductId() {
        // A successful save makes the current order the new baseline, then posts
        // EBRefreshProductTree.
        originChannelList.clear();
        originChannelList.addAll(channelList);
        EventBus.getDefault().post(new EBRefreshProductTree());

        // Each pending flag finishes the action that started the save; a channel jump posts
        // EBChannle for the remembered row and closes the page.
        if (pendingChannelSelect) {
            //保存成功后跳转到选中的频道
            EventBus.getDefault().post(new EBChannle(channelList.get(selectedChannelPosition).getChannelName()));
            selectedChannelPosition = -1;
            pendingChannelSelect = false;
            mActivity.finish();
        }
        if (pendingFinish) {
            pendingFinish = false;

            mActivity.finish();

        }
        // A search jump reads searchResultList at the remembered index before closing.
        if (pendingSearchSelect) {
            EventBus.getDefault().post(new EBChannle(searchResultList.get(selectedSearchPosition).getChannelName()));
            selectedSearchPosition = -1;
            pendingSearchSelect = false;
            mActivity.finish();
        }
    }

    /**
     * 保存失败，刷新产品树
     */
    @Override
    public void sortProductIdError() {
        EventBus.getDefault().post(new EBRefreshProductTree());

        // On failure only a pending channel jump closes the page; a pending exit or search jump
        // is dropped.
        pendingFinish = false;
        pendingSearchSelect = false;
        selectedSearchPosition = -1;
        if (pendingChannelSelect) {
            selectedChannelPosition = -1;
            pendingChannelSelect = false;
            mActivity.finish();
        }
    }


    /**
     * 订阅变更时，清空搜索并重新加载产品频道
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(EBUpdateSubscribe eb) {
        // Search state is cleared before the reload so the results list does not keep models from
        // the previous list.
        clearSearch();
        requestData(loadRequest);
    }

    /**
     * 排序改变时保存当前排序
     */
    public void saveSortOrder() {
        // Nothing is sent when the order is unchanged. No pending action is set, so success only
        // updates the baseline and refreshes the product tree.
        if (!isChannelOrderChanged()) {
            return;
        }

        channelIds = new StringBuilder();
        for (SubscribedProductModel model : channelList) {
            if (model.getChannelName().equals("关注")) {
                continue;
            }
            channelIds.append(model.getChannelId()).append(",");
        }
        requestData(saveRequest);
    }



    /**
     * 保存当前排序，然后关闭页面
     */
    public void saveSortOrderAndExit() {
        // With no change the page closes at once and no request is made.
        if (!isChannelOrderChanged()) {

            mActivity.finish();
            return;
        }

        pendingFinish = true;
        channelIds = new StringBuilder();
        for (SubscribedProductModel model : channelList) {
            if (model.getChannelName().equals("关注")) {
                continue;
            }
            channelIds.append(model.getChannelId()).append(",");
        }
        requestData(saveRequest);
    }

    @Override
    public void onStart() {
        // The isRegistered check avoids registering twice when the fragment restarts, because
        // unregistering happens only in onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        // Unregisters as the view is torn down so that events stop reaching a fragment whose bound
        // views are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroyView();
    }


    /**
     * Follows the same save-then-jump flow as a channel-row tap, but keyed by the position in
     * searchResultList.
     */
    private void selectSearchChannel(int position) {
        if (!isChannelOrderChanged()) {
            EventBus.getDefault().post(new EBChannle(searchResultList.get(position).getChannelName()));
            mActivity.finish();
            return;
        }

        selectedSearchPosition = position;
        pendingSearchSelect = true;
        channelIds = new StringBuilder();
        for (SubscribedProductModel model : channelList) {
            if (model.getChannelName().equals("关注")) {
                continue;
            }
            channelIds.append(model.getChannelId())
                    .append(",");
        }
        requestData(saveRequest);
    }

    /**
     * Rebuilds searchResultList from channelList by a case-insensitive substring match on the
     * channel name, skipping "关注"; for example, the query "ab" matches "xABy". The keyword is
     * upper-cased the same way for keyAdapter.
     */
    private void showSearchResults() {
        rvKeyProduct.setVisibility(View.VISIBLE);
        rvSort.setVisibility(View.GONE);
        int count = searchResultList.size();
        searchResultList.clear();
        keyAdapter.notifyItemRangeRemoved(0, count);
        for (SubscribedProductModel model : channelList) {
            if (model.getChannelName().equals("关注")) {
                continue;
            }
            if (model.getChannelName().toUpperCase().contains(etSearch.getText().toString().toUpperCase())) {
                searchResultList.add(model);
            }
        }
        keyAdapter.setKeyword(etSearch.getText().toString().toUpperCase());
        keyAdapter.setNewData(searchResultList);
        // An empty result installs the empty-search layout as the adapter's empty view.
        if (Tools.isEmpty(searchResultList)) {
            View emptyView = Tools.inflateView(mContext, R.layout.emity_search_result);
            keyAdapter.setEmptyView(emptyView);

        }
    }

    /**
     * Setting empty text fires afterTextChanged, which hides the results list and the delete icon;
     * focus then moves to rvSort and the keyboard is hidden.
     */
    private void clearSearch() {
        int count = searchResultList.size();
        searchResultList.clear();
        keyAdapter.notifyItemRangeRemoved(0, count);
        etSearch.setText("");
        rvSort.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(mActivity.getWindow().getDecorView().getWindowToken(), 0);
        }

    }

    /**
     * Each row shows its 1-based position, the channel name and a fixed highlight background when
     * selected. The row and its two buttons are registered as child clicks, which setupAdapters
     * handles.
     */
    private static class SubscribedProductSortAdapter extends BaseQuickAdapter<SubscribedProductModel, BaseViewHolder> {

        public SubscribedProductSortAdapter() {
            super(R.layout.item_subscribed_product_sort);
        }

        @Override
        protected void convert(BaseViewHolder helper, SubscribedProductModel item) {
            // The order number comes from the adapter position, so rows have to be rebound after
            // any reorder to renumber.
            helper.setText(R.id.tv_order, String.valueOf(helper.getAdapterPosition() + 1))
                    .setText(R.id.tv_name, item.getChannelName())
                    .setBackgroundColor(R.id.csl_root, item.isSelected() ?
                            Color.parseColor("#0FD23023") : ContextCompat.getColor(mContext, R.color.bg_color_container))
                    .addOnClickListener(R.id.csl_root)
                    .addOnClickListener(R.id.ll_set_top)
                    .addOnClickListener(R.id.ll_postpone);
        }

    }



}
