/*
 * Shows a draggable list of one channel's sub-categories so the user can reorder them, then
 * submits the new order. The categories, parent id and channel name travel in the fragment
 * arguments built by newInstance and are read in initViewsAndEvents, which wires the adapter, drag
 * helper and a snapshot of the starting id order. Callers use isOrderChanged to compare the
 * current adapter order with that snapshot and requestSortData to send it through the presenter.
 * When the sort completes, commonSort returns RESULT_OK to the host activity and closes it.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseMvpFragment;
import com.taldelia.shihuatong.model.ArticleCategory;
import com.taldelia.shihuatong.presenter.ColumnSortPresenter;
import com.taldelia.shihuatong.presenter.IColumnSortView;
import com.taldelia.shihuatong.ui.adapter.DragColumnAdapter;
import com.taldelia.shihuatong.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 子栏目排序
 */

@CreatePresenter(presenter = ColumnSortPresenter.class)
public class ColumnSortFragment extends BaseMvpFragment implements IColumnSortView {

    /**
     * Request type routed through requestData; it is the only case that method handles.
     */
    private static final int REQUEST_SORT = 0;
    /**
     * Read in requestData without a null check, so it must be set before requestSortData is
     * called.
     */
    @PresenterVariable
    private ColumnSortPresenter sortPresenter;

    @BindView(R.id.rcv_myproduct)
    RecyclerView rcvMyproduct;
    @BindView(R.id.tv_channel_name)
    TextView tvChannelName;

    private ItemTouchHelper itemTouchHelper;
    private DragColumnAdapter dragAdapter;
    private String channelName;
    /**
     * Replaced in initViewsAndEvents by the argument list, or by a subList view of it.
     */
    private List<ArticleCategory> categories = new ArrayList<>();
    /**
     * Comma-joined ids captured once setup is done; isOrderChanged compares against it.
     */
    private String originalOrder = "";
    private String parentId = "";

    /**
     * The list must really be an ArrayList of Parcelable items, because it is cast before being
     * stored under "data".
     */
    public static ColumnSortFragment newInstance(List<ArticleCategory> categories, String parentId, String channelName) {
        ColumnSortFragment fragment = new ColumnSortFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) categories);
        bundle.putString("parentId", parentId);
        bundle.putString("channelName", channelName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_column_sort;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        Bundle args = getArguments();
        if (args != null) {
            parentId = args.getString("parentId");
            categories = args.getParcelableArrayList("data");
            channelName = args.getString("channelName");
            // A leading entry with this literal name is dropped before display, e.g. [that entry,
            // A, B] becomes [A, B], so it can neither be dragged nor sent in the id string.
            if (!Tools.isEmpty(categories) && "全部".equals(categories.get(0).categoryName)) {
                categories = categories.subList(1, categories.size());
            }
        }
        tvChannelName.setText(channelName);
        rcvMyproduct.setLayoutManager(new LinearLayoutManager(mContext));
        dragAdapter = new DragColumnAdapter(categories);
        // The callback moves items inside the adapter's data, which the helper applies to this
        // RecyclerView once attached.
        ItemDragAndSwipeCallback mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(dragAdapter);
        itemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(rcvMyproduct);
        OnItemDragListener listener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                BaseViewHolder holder = (BaseViewHolder) viewHolder;
                // The service can be null, hence the check; a successful lookup gives a 70 ms
                // pulse when a drag begins.
                Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) {
                    vibrator.vibrate(70);
                }
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {

            }
        };
        // Must get the same helper that was attached above so long-press drags start on this list.
        dragAdapter.enableDragItem(itemTouchHelper);
        dragAdapter.setOnItemDragListener(listener);
        rcvMyproduct.setAdapter(dragAdapter);
        // Taken after the adapter holds the data, so it records the order as first shown.
        originalOrder = getCategoryIds();
    }

    @Override
    public void requestData(int requestType) {
        switch (requestType) {
            case REQUEST_SORT:
                // Sends the current comma-joined ids along with the parent id.
                sortPresenter.sortByUserId(getCategoryIds(), 4, parentId);
                break;
        }
    }

    /**
     * Joins ids in adapter order and removes the trailing comma, e.g. ids 3 and 7 give "3,7"; an
     * empty list gives "" and avoids deleting from an empty builder.
     */
    private String getCategoryIds() {
        if (Tools.isEmpty(dragAdapter.getData())) {
            return "";
        }
        StringBuilder ids = new StringBuilder();
        for (ArticleCategory category : dragAdapter.getData()) {
            ids.append(category.categoryId).append(",");
        }
        ids.deleteCharAt(ids.length() - 1);
        return ids.toString();
    }

    /**
     * Compares full strings, so dragging items back to their first order reports false.
     */
    public boolean isOrderChanged() {
        return !originalOrder.equals(getCategoryIds());
    }

    public void requestSortData() {
        requestData(REQUEST_SORT);
    }

    @Override
    public void commonSort() {
        if (mActivity != null) {
            mActivity.setResult(Activity.RESULT_OK);
            mActivity.finish();
        }
    }
}
