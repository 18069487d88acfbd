/*
 * Lets the user reorder a list of channels by long-press dragging in a five-column grid, then
 * reports the outcome to the calling screen. The list arrives in the launch extras, and its
 * starting order is saved as a signature string of id-and-name pairs. The back button, key presses
 * and item taps compare the adapter's current order with that signature. If the order is
 * unchanged, the screen just finishes, or returns a tapped channel with result code 2. If it
 * changed, the new id list goes to the presenter, and the success callback returns the reordered
 * list and current channel with result code 1.
 */
package com.taldelia.shihuatong.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.Vibrator;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.LevelChannelTabsModel;
import com.taldelia.shihuatong.presenter.IAnyOneLevelSortView;
import com.taldelia.shihuatong.presenter.TwoLevelProductSortPresenter;
import com.taldelia.shihuatong.ui.adapter.OneLevelProductSortAdapter;
import com.taldelia.shihuatong.ui.adapter.TwoLevelProductSortNewAdapter;
import com.taldelia.shihuatong.ui.view.WrapContentGridLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

//自定义频道管理
@CreatePresenter(presenter = {TwoLevelProductSortPresenter.class})
public class TwoLevelProductSortNewActivity extends BaseMvpActivity implements BaseQuickAdapter.OnItemClickListener, IAnyOneLevelSortView, OneLevelProductSortAdapter.ToTopListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.imb_back)
    ImageView ivBack;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.rcv_content_sort)
    RecyclerView rcvContentSort;

    private String parentId;
    // Starts as the channel from the extras; onItemClick replaces it with the tapped item, so a
    // later successful save returns that item.
    private LevelChannelTabsModel.ChannelListBean channelBean;
    public static final int SORT_BY_SER_ID = 0;
    private TwoLevelProductSortNewAdapter adapter;
    // Replaced by the list from the extras; drags and clickedTop reorder it in place by swapping
    // elements.
    private List<LevelChannelTabsModel.ChannelListBean> sortList = new ArrayList<>();
    private List<LevelChannelTabsModel.ChannelListBean> backChannelList = new ArrayList<>();
    // Snapshot of the starting order in the same "id+name," format that getSortSignature builds,
    // e.g. ids 5 and 8 named A and B give "5A,8B,"; trim removes only whitespace, so the trailing
    // comma stays.
    private String lastChannelIds = "";
    // Key of the single Intent extra that wraps the result Bundle; the other keys name entries
    // inside that Bundle.
    public static final String INTENT = "INTENT";
    public static final String PARENT_ID = "PARENT_ID";
    public static final String ONE_LEVEL_SORT_LIST = "ONE_LEVEL_SORT_LIST";
    public static final String CHANNEL_LIST_BEAN = "CHANNEL_LIST_BEAN";
    public static final String BACK_CHANNEL_LIST_BEAN_LIST = "BACK_CHANNEL_LIST_BEAN_LIST";
    @PresenterVariable
    TwoLevelProductSortPresenter presenter;
    private final ItemTouchHelper.Callback touchCallback = new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Grid items can be dragged in all four directions; the swipe flags are 0, so swiping
            // is disabled and onSwiped never has work to do.
            return makeMovementFlags(
                    ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT,
                    0);
        }


        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            // Moves one element by adjacent swaps so every item in between shifts by one place;
            // e.g. from 1 to 3 swaps (1,2) then (2,3), which leaves the dragged item at 3 and
            // moves the old items 2 and 3 down to 1 and 2.
            int fromPosition = source.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(sortList, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(sortList, i, i - 1);
                }
            }
            // Reports a single move that matches the rotation just done on the list.
            adapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            // Vibrates for 70 ms on every selection change, both when a drag starts and when it
            // ends.
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(70L);
            }
            // Once the drag ends, all rows are rebound so each view shows its final position.
            if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_two_level_product_sort_new;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            // Falls back to "0" when the extras have no parent id.
            parentId = extras.getString(PARENT_ID, "0");
            sortList = extras.getParcelableArrayList(ONE_LEVEL_SORT_LIST);
            channelBean = extras.getParcelable(CHANNEL_LIST_BEAN);
        }
    }

    @Override
    protected void initViewsAndEvents() {
        tvTitle.setText("频道管理");
        tvTips.setText("长按可调整频道排序");
        setupItemTouch();
        setupAdapter();
        // The signature below reads the same list the adapter was just given, so it records the
        // order as first shown.
        adapter.setNewData(sortList);
        StringBuilder stringBuilder = new StringBuilder();
        for (LevelChannelTabsModel.ChannelListBean channelBean : sortList) {
            stringBuilder.append(channelBean.getChannelId());
            stringBuilder.append(channelBean.getChannelName());
            stringBuilder.append(",");
        }
        lastChannelIds = stringBuilder.toString().trim();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes at once when nothing moved; otherwise the save request runs, and the
                // presenter callbacks close the screen.
                if (getSortSignature().equals(lastChannelIds)) {
                    finish();
                } else {
                    requestData(SORT_BY_SER_ID);
                }
            }
        });
    }

    // Rebuilds the "id+name," string from the adapter's current data so it can be compared with
    // lastChannelIds.
    private String getSortSignature() {
        List<LevelChannelTabsModel.ChannelListBean> currentList = adapter.getData();
        StringBuilder builder = new StringBuilder();
        for (LevelChannelTabsModel.ChannelListBean channelBean : currentList) {
            builder.append(channelBean.getChannelId());
            builder.append(channelBean.getChannelName());
            builder.append(",");
        }
        return builder.toString().trim();
    }

    @Override
    public void clickedTop(int touchItem) {
        // Index 0 never moves; the tapped item is carried to index 1. E.g. touchItem 4 swaps
        // (4,3), (3,2), (2,1), and the former items 1 to 3 shift to 2 to 4.
        if (touchItem == RecyclerView.NO_POSITION) {
            return;
        }
        // 将该 item 逐位交换到 index 1 的位置
        for (int i = touchItem; i > 1 && sortList.size() > i; i--) {
            Collections.swap(sortList, i, i - 1);
        }
        // One move notification from touchItem to 1 matches the rotation done by the swaps.
        adapter.notifyItemMoved(touchItem, 1);
    }

    @Override
    public void requestData(int type) {
        if (type == SORT_BY_SER_ID) {
            // Sends the comma-joined ids, the constant 1, the parent id and the user id; only
            // SORT_BY_SER_ID is handled here.
            presenter.sortByUserId(getSelectedChannelIds(), 1, parentId, getUserIdString());
        }
    }

    private void setupItemTouch() {
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(touchCallback);
        itemTouchHelper.attachToRecyclerView(rcvContentSort);
    }

    private void setupAdapter() {
        // Five columns per row.
        rcvContentSort.setLayoutManager(new WrapContentGridLayoutManager(mContext, 5));
        adapter = new TwoLevelProductSortNewAdapter();
        rcvContentSort.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    // Joins the channel ids in their current order with a trailing comma, e.g. ids 3 and 7 give
    // "3,7,".
    private String getSelectedChannelIds() {
        List<LevelChannelTabsModel.ChannelListBean> list = adapter.getData();
        StringBuilder builder = new StringBuilder();
        for (LevelChannelTabsModel.ChannelListBean channelBean : list) {
            // An item with this id is left out of the saved order.
            if (channelBean.getChannelId().equals("10086")) {
                continue;
            }
            builder.append(channelBean.getChannelId());
            builder.append(",");
        }
        return builder.toString().trim();
    }

    @Override
    public void sortByUserId() {
        // Called after a successful save: returns the current order plus channelBean with result
        // code 1, then closes.
        backChannelList = adapter.getData();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable(CHANNEL_LIST_BEAN, channelBean);
        // The cast needs the adapter's list to be an ArrayList at runtime; otherwise it throws
        // ClassCastException.
        bundle.putParcelableArrayList(BACK_CHANNEL_LIST_BEAN_LIST, (ArrayList<? extends Parcelable>) backChannelList);//频道排序发生变化传回给上一个页面
        intent.putExtra(INTENT, bundle);
        setResult(1, intent);
        finish();
    }

    @Override
    public void sortByUserIdError() {
        // A failed save closes the screen without setting a result here.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The default key handling runs only when the order is unchanged; otherwise the save
        // starts and the key is consumed.
        if (getSortSignature().equals(lastChannelIds)) {
            //根据排序是否发生变化判断做何操作
            return super.onKeyDown(keyCode, event);
        } else {
            requestData(SORT_BY_SER_ID);
            return false;
        }
    }

    @Override
    public void getChannelTabs(LevelChannelTabsModel tabsModel) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Stored first so that, if a save is needed, sortByUserId returns the tapped channel.
        channelBean = this.adapter.getData().get(position);
        if (getSortSignature().equals(lastChannelIds)) {
            // 频道排序未发生变化
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable(CHANNEL_LIST_BEAN, (Parcelable) this.adapter.getData().get(position));
            intent.putExtra(INTENT, bundle);
            // Result code 2 means a channel was picked with no reordering; code 1 is used after a
            // save.
            setResult(2, intent);
            finish();
        } else {
            requestData(SORT_BY_SER_ID);
        }
    }

    // Puts the drawable, sized to its intrinsic bounds, over the third character only (range 2 to
    // 3), so channelName needs at least three characters or setSpan throws.
    private SpannableString loadSpannableWithIcon(final CharSequence channelName, @DrawableRes int newResource) {
        SpannableString sp6 = new SpannableString(channelName);
        Drawable drawable = ContextCompat.getDrawable(mContext, newResource);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
        sp6.setSpan(span, 2, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return sp6;

    }
}
