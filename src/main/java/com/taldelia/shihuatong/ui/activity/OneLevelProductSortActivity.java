/*
 * Shows the industry channels passed in through the launch extras as a five-column grid, lets a
 * logged-in user reorder them by dragging, and saves a changed order to the server before leaving.
 * A snapshot of the starting order is taken once in initViewsAndEvents. The back button, the key
 * handler and item clicks compare the current adapter data against that snapshot: if nothing moved
 * they leave at once, otherwise they call requestData(SORT_BY_SER_ID), and the activity is
 * finished in the presenter's success or error callback. A user who is not logged in gets a login
 * prompt on long press, and a successful login reloads the channel tabs in place.
 */
package com.taldelia.shihuatong.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.EBHomeTwoLevel;
import com.taldelia.shihuatong.model.LevelChannelTabsModel;
import com.taldelia.shihuatong.presenter.IAnyOneLevelSortView;
import com.taldelia.shihuatong.presenter.OneLevelProductSortPresenter;
import com.taldelia.shihuatong.ui.adapter.OneLevelProductSortAdapter;
import com.taldelia.shihuatong.ui.fragment.IndustryFragment;
import com.taldelia.shihuatong.ui.view.WrapContentGridLayoutManager;
import com.taldelia.shihuatong.utils.DLUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 全部行业排序页
 * <p>
 * 登录后长按可拖动 item 调整顺序
 */
@CreatePresenter(presenter = OneLevelProductSortPresenter.class)
public class OneLevelProductSortActivity extends BaseMvpActivity implements
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener,
        IAnyOneLevelSortView, OneLevelProductSortAdapter.ToTopListener {
    /**
     * Extras key for the parcelable channel list read in getBundleExtras; PARENT_ID defaults to
     * "0" when absent.
     */
    public static final String ONE_LEVEL_SORT_LIST = "ONE_LEVEL_SORT_LIST";

    public static final String PARENT_ID = "PARENT_ID";
    public static final String CHANNEL_LIST_BEAN = "CHANNEL_LIST_BEAN";
    public static final String BACK_CHANNEL_LIST_BEAN_LIST = "BACK_CHANNEL_LIST_BEAN_LIST";
    public static final String INTENT = "INTENT";
    public static final int REQUEST_CODE = 1001;

    /**
     * Action codes dispatched by requestData: 0 submits the current order, 1 reloads the channel
     * tabs.
     */
    public static final int SORT_BY_SER_ID = 0;
    private static final int DEFAULT_TABS_TYPE = 1; // 获取行业 tab

    private String parentId;
    private List<LevelChannelTabsModel.ChannelListBean> channelList = new ArrayList<>();
    private OneLevelProductSortAdapter adapter;
    /**
     * Snapshot of the order at start, in the same format currentChannelIds produces, so a plain
     * string comparison detects any move.
     */
    private String originalChannelIds = "";
    /**
     * Created lazily in attachDragHelper and reused on every onResume.
     */
    private ItemTouchHelper itemTouchHelper;
    @BindView(R.id.imb_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.rcv_content_sort)
    RecyclerView rcvContentSort;

    @PresenterVariable
    OneLevelProductSortPresenter presenter;
    /**
     * Drives drag reordering; swipe flags are 0, so items can be dragged in four directions but
     * never swiped away.
     */
    private final ItemTouchHelper.Callback dragCallback = new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // The tracking event is sent from inside getMovementFlags, so it fires each time the
            // helper queries flags for a holder.
            AnsAgent.trackSimpleButtonClick(OneLevelProductSortActivity.this, "2064", "首页更多产品-选择行业长按");
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT |
                    ItemTouchHelper.RIGHT, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                              RecyclerView.ViewHolder target) {
            // Moves the item by adjacent swaps so every item in between shifts by one; for
            // example, from 1 to 4 swaps (1,2), (2,3), (3,4). channelList is the list handed to
            // adapter.setNewData.
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(channelList, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(channelList, i, i - 1);
                }
            }
            adapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            // Vibrates for 70 ms on every selection change, including when the drag ends.
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(70);
            }
            switch (actionState) {
                case ItemTouchHelper.ACTION_STATE_IDLE: // 手指松开
                    // A full refresh after the drop rebinds every cell once the move animations
                    // are done.
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    protected void initViewsAndEvents() {
        tvTitle.setText("全部行业");
        tvTips.setText("长按可调整排序");
        initRecyclerView();
        adapter.setNewData(channelList);
        // 记录初始顺序，返回时用于判断是否有改动
        StringBuilder sb = new StringBuilder();
        for (LevelChannelTabsModel.ChannelListBean listBean : this.channelList) {
            sb.append(listBean.getChannelId()).append(listBean.getChannelName()).append(",");
        }
        originalChannelIds = sb.toString().trim();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentChannelIds().equals(originalChannelIds)) {
                    finish();
                } else {
                    // Does not finish here; the activity closes in sortByUserId or
                    // sortByUserIdError.
                    requestData(SORT_BY_SER_ID);
                }
            }
        });
    }

    /**
     * Builds the same id+name+comma string as the start snapshot, but from the adapter's current
     * data, so a reordering or a name change makes the two differ.
     */
    private String currentChannelIds() {
        StringBuilder sb = new StringBuilder();
        for (LevelChannelTabsModel.ChannelListBean listBean : this.adapter.getData()) {
            sb.append(listBean.getChannelId()).append(listBean.getChannelName()).append(",");
        }
        return sb.toString().trim();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_one_level_product_sort;
    }


    @Override
    public String getPageId() {
        return "101011";
    }

    @Override
    public String getPageName() {
        return "全部行业";
    }

    @Override
    public String getPageType() {
        return "101";
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (null != extras) {
            parentId = extras.getString(PARENT_ID, "0");
            // Replaces the field's initial empty list with the list from the extras.
            channelList = extras.getParcelableArrayList(ONE_LEVEL_SORT_LIST);
        }
    }

    @Override
    public void requestData(int action) {
        switch (action) {
            case SORT_BY_SER_ID:
                // Sends the comma-joined ids without the "10086" entry, the fixed value 1, the
                // parent id and the user id string.
                presenter.sortByUserId(getSortableChannelIds(), 1, parentId, getUserIdString());
                break;
            case DEFAULT_TABS_TYPE:
                presenter.getChannelTabs("0");
                break;
            default:
                break;
        }
    }

    private void attachDragHelper() {
        // ItemTouchHelper.attachToRecyclerView returns early when already attached to the same
        // RecyclerView, so repeated onResume calls do not stack helpers.
        if (itemTouchHelper == null) {
            itemTouchHelper = new ItemTouchHelper(dragCallback);
        }
        itemTouchHelper.attachToRecyclerView(rcvContentSort);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged-in users can drag; others instead get the long-press handler that offers a login.
        if (checkLogin()) {
            attachDragHelper();
        } else {
            adapter.setOnItemLongClickListener(this);
        }
    }

    /**
     * 初始化 RecyclerView
     */
    private void initRecyclerView() {
        // Five columns per row.
        rcvContentSort.setLayoutManager(new WrapContentGridLayoutManager(mContext, 5));
        adapter = new OneLevelProductSortAdapter();
        rcvContentSort.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * 获取当前 RecyclerView 中 不包含 10086 的 id 字符串
     */
    private String getSortableChannelIds() {
        StringBuilder builder = new StringBuilder();
        for (LevelChannelTabsModel.ChannelListBean listBean : this.adapter.getData()) {
            if (listBean.getChannelId().equals("10086")) {
                continue;
            }
            builder.append(listBean.getChannelId());
            builder.append(",");
        }
        return builder.toString().trim();
    }


    /**
     * 排序成功后的回调
     */
    @Override
    public void sortByUserId() {
        // Lets subscribers of EBHomeTwoLevel react to the new order before this screen closes.
        EventBus.getDefault().post(new EBHomeTwoLevel());
        finish();

    }

    @Override
    public void sortByUserIdError() {
        finish();
    }

    @Override
    public void getChannelTabs(LevelChannelTabsModel model) {
        // Refills channelList in place so the adapter keeps the same list; originalChannelIds is
        // not recomputed, so later comparisons still use the order from launch.
        channelList.clear();
        channelList.addAll(model.getChannelList());
        adapter.notifyDataSetChanged();
    }

    /**
     * 顺序有改动时先提交排序，否则按默认处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Applies to every key, not only back: when the order changed, the default handling is
        // skipped by returning false and the sort is submitted instead.
        if (currentChannelIds().equals(originalChannelIds)) {
            return super.onKeyDown(keyCode, event);
        }
        requestData(SORT_BY_SER_ID);
        return false;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the name and id are copied into a fresh bean for the next screen.
        LevelChannelTabsModel.ChannelListBean tempChannelBean = new LevelChannelTabsModel.ChannelListBean();
        tempChannelBean.setChannelName(channelList.get(position).getChannelName());
        tempChannelBean.setChannelId(channelList.get(position).getChannelId());
        // 行业统计
        String pageName = "全部行业";
        AnsAgent.trackButtonClick(this, tempChannelBean.getChannelId(), tempChannelBean.getChannelName(), "4",
                pageName, "1");

        Bundle bundle = new Bundle();
        bundle.putParcelable(IndustryFragment.CHANNEL_BEAN_KEY, tempChannelBean);

        // The next screen is opened first; this one then either finishes or submits the changed
        // order and finishes in the callback.
        readyGo(IndustryActivity.class, bundle);
        if (currentChannelIds().equals(originalChannelIds)) {
            finish();
        } else {
            requestData(SORT_BY_SER_ID);
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Always consumes the long press; for a logged-in user nothing happens here because
        // dragging is handled by the touch helper.
        if (!checkLogin()) {
            DLUtils.showConfirmDialog(mContext, "您需要先登录，才能编辑各行业的显示顺序，并更改首页显示的位置", "登录",
                    "取消", new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // The login result comes back in onActivityResult under REQUEST_CODE.
                            readyGoLoginForResult(REQUEST_CODE);
                        }
                    }, new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }
                    });
        }
        return true;
    }

    private SpannableString buildIconSpan(CharSequence text, int resId) {
        SpannableString spannableString = new SpannableString(text);
        Drawable drawable = ContextCompat.getDrawable(mContext, resId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        // ImageSpan.ALIGN_BOTTOM 对齐底部
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
        spannableString.setSpan(imageSpan, 2, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    @Override
    public void clickedTop(int position) {
        // -1 is ignored and returns at once.
        if (position == -1) {
            return;
        }
        // Bubbles the item to index 1 by adjacent swaps, leaving index 0 in place; e.g. position 4
        // swaps (4,3), (3,2), (2,1). The size check stops the loop for a position past the end.
        for (int i = position; i > 1 && channelList.size() > i; i--) {
            Collections.swap(channelList, i, i - 1);
        }
        adapter.notifyItemMoved(position, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // After a successful login the channel tabs are loaded again through the presenter.
            requestData(DEFAULT_TABS_TYPE);
        }
    }
}
