/*
 * Shows the user's subscribed products as a draggable grid with search, quick locate, move-to-top
 * and hide actions, and saves changes through the presenter. Edits change only subscribedList and
 * hiddenList in memory, and originalList holds the last saved order. When the user finishes
 * editing, leaves, or opens a product, isOrderChanged compares the two orders. If they differ,
 * hidden ids go out first (productUnsub → productGone), then the new order (sortByUserId →
 * sortProductId). The pending* flags carry the user's intent (jump, exit, refresh, search jump)
 * across these asynchronous calls until sortProductId or an error callback consumes them. EventBus
 * events tell other screens to refresh, and an incoming EBSubscribedProduct reloads the list.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseMvpFragment;
import com.taldelia.shihuatong.model.EBChannle;
import com.taldelia.shihuatong.model.EBRefreshOptional;
import com.taldelia.shihuatong.model.EBRefreshProductTree;
import com.taldelia.shihuatong.model.EBSubscribedProduct;
import com.taldelia.shihuatong.model.SubscribedProductModel;
import com.taldelia.shihuatong.model.SubscribedProductNewModel;
import com.taldelia.shihuatong.presenter.ISubscribedProductView;
import com.taldelia.shihuatong.presenter.SubscribedProductPresenter;
import com.taldelia.shihuatong.ui.activity.ProductOperationActivity;
import com.taldelia.shihuatong.ui.adapter.SubscribedProductAdapter;
import com.taldelia.shihuatong.ui.adapter.SubscribedProductKeyAdapter;
import com.taldelia.shihuatong.ui.listener.ISubscribedProductItemClick;
import com.taldelia.shihuatong.ui.view.WrapContentGridLayoutManager;
import com.taldelia.shihuatong.ui.view.WrapContentLinearLayoutManager;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.DLUtils;
import com.taldelia.shihuatong.utils.RegexUtils;
import com.taldelia.shihuatong.utils.Tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 产品运营（已选）
 */
@CreatePresenter(presenter = SubscribedProductPresenter.class)
public class SubscribedProductFragment extends BaseMvpFragment<BasePresenter<Object>> implements
  BaseQuickAdapter.OnItemClickListener, ISubscribedProductView,
  SubscribedProductKeyAdapter.OnClickQuickLocalListener, ISubscribedProductItemClick {
  @BindView(R.id.et_input_key)
  EditText etInputKey;
  @BindView(R.id.iv_edit)
  ImageView ivEdit;
  @BindView(R.id.tv_edit)
  TextView tvEdit;
  @BindView(R.id.rv_subscribed_product)
  RecyclerView rvSubscribedProduct;
  @BindView(R.id.rv_key_product)
  RecyclerView rvKeyProduct;
  /**
   * Start point of the hide-all fly animation.
   */
  @BindView(R.id.tv_all_gone)
  FontTextView tvAllGone;
  /**
   * Holds the hide-all button; visible only while edit mode is on.
   */
  @BindView(R.id.csl_all_gone)
  ConstraintLayout cslAllGone;
  @BindView(R.id.ll_empty_root)
  LinearLayout llEmptyRoot;
  /**
   * Shows how many products remain on the subscription page; refreshed after every load, hide and
   * hide-all.
   */
  @BindView(R.id.tv_product_number)
  TextView tvProductNumber;
  @BindView(R.id.view_line_one)
  View viewLineOne;
  @BindView(R.id.view_line_two)
  View viewLineTwo;
  @BindView(R.id.iv_empty)
  ImageView ivEmpty;
  /**
   * Hint line whose text and inline icon follow the current mode: normal, edit, search or located
   * product.
   */
  @BindView(R.id.tv_top_tips)
  TextView tvTopTips;
  @PresenterVariable
  private SubscribedProductPresenter presenter;
  /**
   * 加载数据刷新
   */
  private final int loadType = 1;
  /**
   * 排序
   */
  private final int sortType = 2;
  /**
   * 隐藏
   */
  private final int unsubscribeType = 3;
  /**
   * Bound to subscribedList itself, so each list mutation must be paired with the matching notify
   * call.
   */
  private SubscribedProductAdapter subscribedAdapter;
  private SubscribedProductKeyAdapter keyAdapter;
  /**
   * Working order the user edits by drag, move-to-top and hide. Being copy-on-write, the for-each
   * loops here iterate a snapshot, and each swap or remove copies the backing array.
   */
  private final List<SubscribedProductModel> subscribedList = new CopyOnWriteArrayList<>();
  /**
   * Comma-joined ids of the current order, skipping the channel named 关注, with a trailing comma,
   * e.g. "12,7,". Rebuilt just before every sortType request.
   */
  private StringBuilder subscribedIds;
  /**
   * Last saved or loaded order, the baseline isOrderChanged compares against. It is reset only on
   * load and after a successful sort.
   */
  private final List<SubscribedProductModel> originalList = new CopyOnWriteArrayList<>();
  /**
   * Products hidden since the last save. Cleared only when the hide request succeeds, so a failed
   * request is resent with the same ids.
   */
  private final List<SubscribedProductModel> hiddenList = new CopyOnWriteArrayList<>();
  /**
   * 隐藏的产品id
   */
  private StringBuilder hiddenIds;
  /**
   * Current search matches; positions in keyAdapter index into this list, including
   * pendingSearchPosition.
   */
  private final List<SubscribedProductModel> searchResultList = new CopyOnWriteArrayList<>();
  /**
   * 订阅列表的网格布局管理器
   */
  WrapContentGridLayoutManager layoutManager =
    new WrapContentGridLayoutManager(mContext, 4);
  /**
   * 保存后是否需要调用 subscribedToOptional
   */
  private boolean optionalChanged = false;
  /**
   * 传给 subscribedToOptional 的参数：是否提交过隐藏的产品
   */
  private boolean optionalSubscribed = false;
  /**
   * 是否跳转到订阅页
   */
  private boolean pendingJump = false;
  /**
   * 保存后是否关闭页面
   */
  private boolean pendingExit = false;
  /**
   * 隐藏后刷新可选界面
   */
  private boolean pendingRefreshOptional = false;
  /**
   * 是否需要快速定位跳转
   */
  private boolean pendingSearchJump = false;
  /**
   * 产品管理跳转订阅页后的数据列表位置
   */
  private int pendingJumpPosition = -1;
  /**
   * 快速定位跳转后的数据列表位置
   */
  private int pendingSearchPosition = -1;
  /**
   * Drag allowed in all four directions and swiping disabled (swipe flags 0), matching the grid
   * layout.
   */
  private final ItemTouchHelper.Callback dragCallback = new ItemTouchHelper.Callback() {
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
      return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder sourceViewHolder,
                          RecyclerView.ViewHolder targetViewHolder) {
      // Adjacent swaps shift the list the same way notifyItemMoved shifts the views. Moving from 1
      // to 4 swaps (1,2), (2,3), (3,4): the dragged item lands at 4 and items 2–4 move up one.
      int fromPosition = sourceViewHolder.getAdapterPosition();
      int toPosition = targetViewHolder.getAdapterPosition();
      if (fromPosition < toPosition) {
        for (int i = fromPosition; i < toPosition; i++) {
          if (subscribedList.size() <= i - 1) {
            break;
          }
          Collections.swap(subscribedList, i, i + 1);
        }
      } else {
        for (int i = fromPosition; i > toPosition; i--) {
          if (subscribedList.size() <= i) {
            break;
          }
          Collections.swap(subscribedList, i, i - 1);
        }
      }
      // Returning true accepts the move so the drag continues from the new slot.
      subscribedAdapter.notifyItemMoved(fromPosition, toPosition);
      return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
      // Starting a drag is a second way into edit mode, with the same label, button and tip
      // changes as tapping edit. The guard makes this happen once per edit session.
      if (!subscribedAdapter.isEditMode()) {
        subscribedAdapter.setEditMode(true);
        cslAllGone.setVisibility(View.VISIBLE);
        tvEdit.setText(R.string.product_operation_edit_finish);
        tvTopTips.setText(createTipText("点击 产品将不在显示在订阅页面", R.drawable.top_tips_iv_delete));
        // The payload true makes every item rebind for edit mode without a full redraw.
        subscribedAdapter.notifyItemRangeChanged(0, subscribedAdapter.getItemCount(), true);
      }
      super.onSelectedChanged(viewHolder, actionState);
    }
  };
  private final TextWatcher searchWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      RegexUtils.filterInput(etInputKey);
    }

    @Override
    public void afterTextChanged(Editable editable) {
      // Any non-empty text switches to search mode: the edit controls give way to the clear icon
      // and the result list replaces the grid. Clearing the text restores the grid.
      if (etInputKey.getEditableText().length() >= 1) {
        tvEdit.setVisibility(View.GONE);
        ivEdit.setVisibility(View.GONE);
        ivEmpty.setVisibility(View.VISIBLE);
        showSearchResults();
      } else {
        tvEdit.setVisibility(View.VISIBLE);
        ivEdit.setVisibility(View.VISIBLE);
        ivEmpty.setVisibility(View.GONE);
        rvKeyProduct.setVisibility(View.GONE);
        rvSubscribedProduct.setVisibility(View.VISIBLE);
        tvProductNumber.setVisibility(View.VISIBLE);
        viewLineOne.setVisibility(View.VISIBLE);
        viewLineTwo.setVisibility(View.VISIBLE);
        // Tip chosen by state: edit mode always shows the hide tip; otherwise a located (selected)
        // product shows the drag hint, and if none is located the move-to-top tip.
        tvTopTips.setText(hasSelectedProduct() ? subscribedAdapter.isEditMode() ? createTipText("点击 产品将不在显示在订阅页面", R.drawable.top_tips_iv_delete) : "长按可拖动排序订阅页显示的产品" :
                subscribedAdapter.isEditMode() ? createTipText("点击 产品将不在显示在订阅页面", R.drawable.top_tips_iv_delete) : createTipText("点击 可将产品移至订阅页前面",
            R.drawable.top_tips_iv_top));
      }
    }
  };
  private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
    @Override
    public void onFocusChange(View view, boolean b) {
      // The hint is stashed in the tag on focus gain and restored on loss, so the tag is set only
      // after the field has gained focus once.
      if (b) {
        String hint = etInputKey.getHint().toString();
        etInputKey.setTag(hint);
        etInputKey.setHint("");
      } else {
        String value = etInputKey.getTag().toString();
        etInputKey.setHint(value);
      }
    }
  };

  /**
   * Recomputes matches on every text change; old results are removed using the size taken before
   * clear.
   */
  private void showSearchResults() {
    tvTopTips.setText(createTipText("点击 快速定位可显示产品相关位置", R.drawable.top_tips_iv_local));
    rvKeyProduct.setVisibility(View.VISIBLE);
    rvSubscribedProduct.setVisibility(View.GONE);
    tvProductNumber.setVisibility(View.GONE);
    viewLineOne.setVisibility(View.GONE);
    viewLineTwo.setVisibility(View.GONE);
    int size = searchResultList.size();
    searchResultList.clear();
    keyAdapter.notifyItemRangeRemoved(0, size);

    for (SubscribedProductModel channelModel : subscribedList) {
      if (channelModel.getChannelName().equals("关注")) {
        continue;
      }
      // Case-insensitive substring match on the channel name; keyword "ab" matches "Crab" because
      // "AB" is in "CRAB". The 关注 channel is never a result.
      if (channelModel.getChannelName().toUpperCase().contains(etInputKey.getText().toString().toUpperCase())) {
        searchResultList.add(channelModel);
      }
    }
    // Passes the uppercased keyword, so the adapter receives the same form used for matching.
    keyAdapter.setKeyword(etInputKey.getText().toString().toUpperCase());
    keyAdapter.setNewData(searchResultList);
    // With no matches the adapter shows an empty-result layout instead of a blank list.
    if (Tools.isEmpty(searchResultList)) {
      keyAdapter.setEmptyView(Tools.inflateView(mContext, R.layout.emity_search_result));
    }
    AnsAgent.trackTextSearch(this, etInputKey.getText().toString(), "产品搜索", "产品");
  }

  /**
   * True when a product carries the selected flag, which only onQuickLocalClick sets.
   */
  private boolean hasSelectedProduct() {
    for (SubscribedProductModel channelModel : subscribedList) {
      if (channelModel.isSelected()) {
        return true;
      }
    }
    return false;
  }

  public static SubscribedProductFragment newInstance() {
    Bundle args = new Bundle();
    SubscribedProductFragment fragment = new SubscribedProductFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int getContentView() {
    return R.layout.fragment_subscribed_product_operation;
  }

  /**
   * View covered by the base class's loading state.
   */
  @Override
  protected View getLoadingTargetView() {
    return findViewById(R.id.csl_subscribed_product);
  }

  /**
   * Adapters are created before the text watcher is attached, because the watcher uses keyAdapter
   * and subscribedAdapter.
   */
  @Override
  protected void initViewsAndEvents() {
    tvEdit.setText(R.string.product_operation_edit);
    tvTopTips.setText(createTipText("点击 可将产品移至订阅页前面", R.drawable.top_tips_iv_top));
    initSubscribedList();
    initKeyList();
    etInputKey.addTextChangedListener(searchWatcher);
    etInputKey.setOnFocusChangeListener(focusListener);
  }

  /**
   * First data load, triggered lazily by the base fragment.
   */
  @Override
  protected void lazyLoadData() {
    requestData(loadType);
  }

  /**
   * 初始化订阅列表
   */
  private void initSubscribedList() {
    subscribedAdapter = new SubscribedProductAdapter();
    // This fragment handles both the per-item hide and top buttons (ISubscribedProductItemClick)
    // and plain item taps (onItemClick).
    subscribedAdapter.setItemClickListener(this);
    subscribedAdapter.setOnItemClickListener(this);
    // Long-press dragging goes through dragCallback, which also switches on edit mode.
    new ItemTouchHelper(dragCallback).attachToRecyclerView(rvSubscribedProduct);
    rvSubscribedProduct.setLayoutManager(layoutManager);
    rvSubscribedProduct.setAdapter(subscribedAdapter);
  }

  /**
   * 初始化快速定位列表
   */
  private void initKeyList() {
    keyAdapter = new SubscribedProductKeyAdapter(mContext);
    keyAdapter.setOnClickQuickLocalListener(this);
    // A tap on a result row, as opposed to its quick-locate button, opens that product through
    // onKeyItemClick.
    keyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        onKeyItemClick(i);
      }
    });
    rvKeyProduct.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
    rvKeyProduct.setAdapter(keyAdapter);
  }

  /**
   * Types 0 and loadType reload; sortType sends subscribedIds; unsubscribeType sends hiddenIds,
   * plus 1 when no subscribed products remain and 0 otherwise. Callers must build the matching
   * StringBuilder first.
   */
  @Override
  public void requestData(int type) {
    switch (type) {
      case loadType:
      case 0:
        presenter.getSubscribedProduct();
        break;
      case sortType:
        presenter.sortByUserId(subscribedIds.toString());
        break;
      case unsubscribeType:
        presenter.productUnsub(hiddenIds.toString(), Tools.isEmpty(subscribedList) ? 1 : 0);
      default:
        break;
    }
  }

  /**
   * Fixed page identity values returned to the base fragment.
   */
  @Override
  public String getPageId() {
    return "103001001";
  }

  @Override
  public String getPageLevel() {
    return "1";
  }

  @Override
  public String getPageName() {
    return "产品管理已选";
  }

  @Override
  public String getPageType() {
    return "103";
  }

  @OnClick({R.id.tv_edit, R.id.iv_empty, R.id.tv_all_gone})
  public void onClick(View v) {
    // Edit mode state is read from the label text: the string resource the label currently shows
    // decides which branch runs.
    switch (v.getId()) {
      case R.id.tv_edit:
        if (getResources().getText(R.string.product_operation_edit).equals(tvEdit.getText().toString())) {
          AnsAgent.trackSimpleButtonClick(this, "2087", "编辑");
          tvTopTips.setText(createTipText("点击 产品将不在显示在订阅页面", R.drawable.top_tips_iv_delete));
          tvEdit.setText(R.string.product_operation_edit_finish);
          subscribedAdapter.setEditMode(true);
          cslAllGone.setVisibility(View.VISIBLE);

        } else if (getResources().getText(R.string.product_operation_edit_finish).equals(tvEdit.getText().toString())) {
          tvEdit.setText(R.string.product_operation_edit);
          subscribedAdapter.setEditMode(false);
          cslAllGone.setVisibility(View.GONE);
          // Leaving edit mode also drops any quick-locate highlight.
          clearSelectedFlag();
          tvTopTips.setText(createTipText("点击 可将产品移至订阅页前面", R.drawable.top_tips_iv_top));
        }
        subscribedAdapter.notifyItemRangeChanged(0, subscribedAdapter.getItemCount(), true);
        // Saves only when leaving edit mode and the order differs. With nothing hidden, the order
        // goes straight out. Otherwise hidden ids go first, and productGone then sends the order;
        // pendingRefreshOptional makes sortProductId post EBRefreshOptional once that succeeds.
        if (isOrderChanged()) {
          if (getResources().getText(R.string.product_operation_edit).equals(tvEdit.getText().toString())) {
            hiddenIds = new StringBuilder();
            if (hiddenList.size() == 0) {
              subscribedIds = new StringBuilder();
              for (SubscribedProductModel productModel : subscribedList) {
                if (productModel.getChannelName().equals("关注")) {
                  continue;
                }
                subscribedIds.append(productModel.getChannelId()).append(",");
              }
              requestData(2);
            } else {
              for (SubscribedProductModel hiddenModel : hiddenList) {
                hiddenIds.append(hiddenModel.getChannelId()).append(",");
              }
              requestData(unsubscribeType);
              pendingRefreshOptional = true;
            }
          }
        } else {
          // Nothing to save, but resetEditState raised optionalChanged, so the activity is told
          // directly, with no hidden submission (false).
          if (optionalChanged) {
            ((ProductOperationActivity) mActivity).subscribedToOptional(false);
            optionalChanged = false;
          }
        }
        break;
      // Hide-all asks for confirmation, then moves every product to hiddenList locally; the server
      // sees it only on the next save.
      case R.id.tv_all_gone: {
        DLUtils.showConfirmDialog(mContext, "已选产品将被清空，你需要从可选产品或产品页中添加产品",
          "确认", "再想想", new MaterialDialog.SingleButtonCallback() {
              @Override
              public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                AnsAgent.trackSimpleButtonClick(SubscribedProductFragment.this, "2088", "全部隐藏");
                // Size taken before clearing; it is both the count the fly animation adds and the
                // range removed from the adapter.
                int size = subscribedList.size();
                try {
                  Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.top_tips_iv_delete);
                  // The icon flies to the count view in tab 1's custom view. If any step of that
                  // lookup yields null, the NullPointerException is caught and the activity gets
                  // addOptionalProductNum(0) instead of the animated increase.
                  animateFlyToCount(bitmap, tvAllGone, ((TabLayout) ((ProductOperationActivity) mActivity).findViewById(R.id.tab_layout_switch))
                          .getTabAt(1)
                          .getCustomView()
                          .findViewById(R.id.tv_product_number),
                      (ViewGroup) mActivity.findViewById(R.id.csl_operation_root),
                      size);
                } catch (NullPointerException e) {
                  ((ProductOperationActivity) mActivity).addOptionalProductNum(0);
                  e.printStackTrace();
                }

                hiddenList.addAll(subscribedList);
                subscribedList.clear();
                subscribedAdapter.notifyItemRangeRemoved(0,
                  size);
                tvProductNumber.setVisibility(View.VISIBLE);
                tvProductNumber.setText(String.format("以上%s个产品展示在订阅页",
                  subscribedList.size()));
                // With no products left, the empty-state layout shows.
                if (subscribedList.size() == 0) {
                  llEmptyRoot.setVisibility(View.VISIBLE);
                } else {
                  llEmptyRoot.setVisibility(View.GONE);
                }
              }
            }, new MaterialDialog.SingleButtonCallback() {
              @Override
              public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {

              }
            }).setTitle("确定隐藏全部产品？");
      }
      break;
      // Clear-search icon: empties results, and the empty text makes the watcher restore the grid.
      // Focus moves to the grid so the keyboard can be dismissed.
      case R.id.iv_empty:
        int size = searchResultList.size();
        searchResultList.clear();
        keyAdapter.notifyItemRangeRemoved(0, size);
        etInputKey.setText("");
        rvSubscribedProduct.requestFocus();
        InputMethodManager inputMethodManager =
          (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
          inputMethodManager.hideSoftInputFromWindow(
            mActivity.getWindow().getDecorView().getWindowToken(), 0);
        }
        break;
      default:
        break;
    }
  }

  /**
   * 判断已选产品列表与原始列表是否不同
   */
  private boolean isOrderChanged() {
    StringBuilder currentIds = new StringBuilder();
    StringBuilder originalIds = new StringBuilder();
    for (SubscribedProductModel productModel : subscribedList) {
      currentIds.append(productModel.getChannelId()).append(",");
    }
    for (SubscribedProductModel productModel : originalList) {
      originalIds.append(productModel.getChannelId()).append(",");
    }
    return !currentIds.toString().equals(originalIds.toString());
  }

  /**
   * Load callback. Both lists are refilled with the same items, so isOrderChanged is false right
   * after a load.
   */
  @Override
  public void getSubscribeProductList(SubscribedProductNewModel result) {
    ArrayList<SubscribedProductModel> userIndices =
      result.getChannelList();
    if (!Tools.isEmpty(subscribedList) || !Tools.isEmpty(originalList)) {
      // Old rows are removed using the size taken before clearing, before new data is bound.
      int size = subscribedList.size();
      subscribedList.clear();
      originalList.clear();
      subscribedAdapter
        .notifyItemRangeRemoved(0, size);
    }
    subscribedList.addAll(userIndices);
    originalList.addAll(userIndices);
    subscribedAdapter
      .setNewData(subscribedList);
    tvProductNumber.setVisibility(View.VISIBLE);
    tvProductNumber.setText(String.format("以上%s个产品展示在订阅页",
      subscribedList.size()));
    ((ProductOperationActivity) mActivity).initOptionalProductNum(result.getHiddenProductNum());
    if (subscribedList.size() == 0) {
      llEmptyRoot.setVisibility(View.VISIBLE);
    } else {
      llEmptyRoot.setVisibility(View.GONE);
    }
  }

  /**
   * Order-save success: the current order becomes the new baseline, and other screens are told to
   * rebuild their product tree.
   */
  @Override
  public void sortProductId() {
    originalList.clear();
    originalList.addAll(subscribedList);
    EventBus.getDefault().post(new EBRefreshProductTree());
    // optionalSubscribed is true only when this save followed a successful hide.
    if (optionalChanged) {
      ((ProductOperationActivity) mActivity).subscribedToOptional(optionalSubscribed);
    }

    optionalChanged = false;
    optionalSubscribed = false;
    // A pending item jump posts the tapped product's name, read from subscribedList by the stored
    // position, then closes the screen.
    if (pendingJump) {
      EventBus.getDefault().post(new EBChannle(subscribedList.get(pendingJumpPosition).getChannelName()));
      pendingJumpPosition = -1;
      pendingJump = false;
      mActivity.finish();
    }
    if (pendingExit) {
      pendingExit = false;
      mActivity.finish();
    }
    if (pendingRefreshOptional) {
      pendingRefreshOptional = false;
      EventBus.getDefault().post(new EBRefreshOptional());
    }
    // A pending search jump reads its name from searchResultList, so that list must still hold the
    // results it had when the row was tapped.
    if (pendingSearchJump) {
      EventBus.getDefault().post(
        new EBChannle(searchResultList.get(pendingSearchPosition).getChannelName()));
      pendingSearchPosition = -1;
      pendingSearchJump = false;
      mActivity.finish();
    }
  }

  /**
   * Order-save failure: the baseline is not moved, so the next check still sees a change. Exit and
   * search jump are dropped so the user stays, while a pending item jump still closes the screen.
   */
  @Override
  public void sortProductIdError() {
    EventBus.getDefault().post(new EBRefreshProductTree());
    pendingExit = false;
    pendingSearchJump = false;
    pendingSearchPosition = -1;
    if (pendingJump) {
      pendingJumpPosition = -1;
      pendingJump = false;
      mActivity.finish();
    }
  }

  /**
   * Hide success: hiddenList is cleared and the remaining order is sent, chaining into
   * sortProductId, which also consumes any pending flags.
   */
  @Override
  public void productGone() {
    hiddenList.clear();
    subscribedIds = new StringBuilder();
    for (SubscribedProductModel productModel : subscribedList) {
      if (productModel.getChannelName().equals("关注")) {
        continue;
      }
      subscribedIds.append(productModel.getChannelId()).append(",");
    }
    if (optionalChanged) {
      // Marks that hidden products were submitted, so sortProductId calls
      // subscribedToOptional(true).
      optionalSubscribed = true;
    }
    requestData(sortType);
  }

  /**
   * Hide failure: hiddenList is kept so the next save resends the same ids. Pending flags are
   * cleared the same way as on an order-save failure.
   */
  @Override
  public void productGoneError() {
    pendingExit = false;
    pendingSearchJump = false;
    pendingSearchPosition = -1;
    if (pendingJump) {
      pendingJumpPosition = -1;
      pendingJump = false;
      mActivity.finish();
    }
  }

  /**
   * Single-item hide from an item's button; the icon flies from that item's name view and adds 1
   * to the optional count.
   */
  @Override
  public void onSubscribeViewClick(int position, BaseViewHolder helper) {
    //隐藏动画
    try {
      Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.top_tips_iv_delete);
      animateFlyToCount(bitmap, helper.getView(R.id.tv_channel_name), ((TabLayout) ((ProductOperationActivity) mActivity).findViewById(R.id.tab_layout_switch))
              .getTabAt(1)
              .getCustomView()
              .findViewById(R.id.tv_product_number),
          (ViewGroup) mActivity.findViewById(R.id.csl_operation_root),
          1);
    } catch (NullPointerException e) {
      ((ProductOperationActivity) mActivity).addOptionalProductNum(0);
      e.printStackTrace();
    }

    AnsAgent.trackTypedButtonClick(this, "2091", "隐藏", "23", "订阅-已选产品-隐藏");
    // The item is read before removal, so position must be a valid index into subscribedList.
    hiddenList.add(subscribedList.get(position));
    subscribedList.remove(position);
    subscribedAdapter.notifyItemRemoved(position);
    tvProductNumber.setVisibility(View.VISIBLE);
    tvProductNumber.setText(String.format("以上%s个产品展示在订阅页",
      subscribedList.size()));
    if (subscribedList.size() == 0) {
      llEmptyRoot.setVisibility(View.VISIBLE);
    } else {
      llEmptyRoot.setVisibility(View.GONE);
    }
  }

  /**
   * Move-to-top bubbles the item down with adjacent swaps. From position 3: (3,2), (2,1), (1,0),
   * so the item ends at 0 and former items 0–2 move to 1–3, matching notifyItemMoved(position, 0).
   */
  @Override
  public void onSubscribeClick(int position) {
    AnsAgent.trackButtonClick(this, "2089", "置顶", "22", "订阅-已选产品-置顶", "0");
    for (int i = position; i > 0 && subscribedList.size() > i; i--) {
      Collections.swap(subscribedList, i, i - 1);
    }
    subscribedAdapter.notifyItemMoved(position, 0);
    // Posted so the scroll runs after the move has been laid out.
    rvSubscribedProduct.post(new Runnable() {
      @Override
      public void run() {
        rvSubscribedProduct.scrollToPosition(0);
      }
    });
  }

  @Override
  public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
    // Taps do nothing in edit mode, so hide and drag actions are not also treated as navigation.
    if (subscribedAdapter.isEditMode()) {
      return;
    }
    if (!Tools.isEmpty(subscribedList)) {
      AnsAgent.trackButtonClick(this, subscribedList.get(i).getChannelId(),
        subscribedList.get(i).getChannelName(), "21", "订阅-已选产品", "1");
      // With unsaved changes, only the order is sent, and sortProductId posts the jump and closes
      // the screen. Otherwise the jump happens right away.
      if (isOrderChanged()) {
        pendingJump = true;
        pendingJumpPosition = i;
        subscribedIds = new StringBuilder();
        for (SubscribedProductModel productModel : subscribedList) {
          if (productModel.getChannelName().equals("关注")) {
            continue;
          }
          subscribedIds.append(productModel.getChannelId()).append(",");
        }
        requestData(sortType);
      } else {
        EventBus.getDefault().post(new EBChannle(subscribedList.get(i).getChannelName()));
        mActivity.finish();
      }
    }
  }

  //收到订阅变化事件时重新加载
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refreshProductList(EBSubscribedProduct refresh) {
    if (refresh != null) {
      requestData(loadType);
    }
  }

  @Override
  public void onStart() {
    // The isRegistered guard keeps repeated onStart calls from registering twice, which EventBus
    // rejects with an exception.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    super.onStart();
  }

  @Override
  public void onDestroyView() {
    // Detaches the focus listener and unregisters, pairing with the registration in onStart.
    focusListener = null;
    etInputKey.setOnFocusChangeListener(null);
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    super.onDestroyView();
  }

  /**
   * Quick locate: leaves search mode, marks the product with this id as selected and unmarks any
   * other, then scrolls the grid to it. If no id matches, position stays 0 and the grid scrolls to
   * the top.
   */
  @Override
  public void onQuickLocalClick(String channelId) {
    int size = searchResultList.size();
    searchResultList.clear();
    keyAdapter.notifyItemRangeRemoved(0, size);
    etInputKey.setText("");
    InputMethodManager inputMethodManager =
      (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
    if (inputMethodManager != null) {
      inputMethodManager.hideSoftInputFromWindow(
        mActivity.getWindow().getDecorView().getWindowToken(), 0);
    }
    int position = 0;

    for (SubscribedProductModel model : subscribedList) {
      if (model.getChannelId().equals(channelId)) {
        model.setSelected(true);
        position = subscribedList.indexOf(model);
        subscribedAdapter.notifyItemRangeChanged(position, 1);
      } else {
        if (model.isSelected()) {
          model.setSelected(false);
          subscribedAdapter.notifyItemRangeChanged(subscribedList.indexOf(model), 1);
        }
      }
    }
    // Restores the grid by hand, since the empty text alone leaves the header lines as the watcher
    // sets them.
    rvKeyProduct.setVisibility(View.GONE);
    rvSubscribedProduct.setVisibility(View.VISIBLE);
    rvSubscribedProduct.requestFocus();
    tvProductNumber.setVisibility(View.VISIBLE);
    viewLineTwo.setVisibility(View.VISIBLE);
    viewLineOne.setVisibility(View.GONE);
    tvTopTips.setText(subscribedAdapter.isEditMode() ? createTipText("点击 产品将不在显示在订阅页面",
        R.drawable.top_tips_iv_delete) : "长按可拖动排序订阅页显示的产品");

    // Smooth scroll through the grid's layout manager with a fresh State.
    layoutManager.smoothScrollToPosition(rvSubscribedProduct, new RecyclerView.State(), position);
  }

  /**
   * Turns a tip string into a spannable with an icon drawn over the character at index 2. Each tip
   * puts a space there, e.g. "点击 产品…" has 点 at 0, 击 at 1 and the space at 2.
   */
  private SpannableString createTipText(CharSequence sequence, int ivResId) {
    SpannableString spannableString = new SpannableString(sequence);
    Drawable drawable = ContextCompat.getDrawable(mContext, ivResId);
    if (drawable != null) {
      // Bounds are set to the icon's intrinsic size so the span has a size to draw with.
      drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }
    ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
    spannableString.setSpan(imageSpan, 2, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    return spannableString;
  }

  /**
   * 重置编辑状态
   */
  public void resetEditState() {
    if (ivEmpty.getVisibility() == View.VISIBLE) {
      int size = searchResultList.size();
      searchResultList.clear();
      keyAdapter.notifyItemRangeRemoved(0, size);
      etInputKey.setText("");
    }
    optionalChanged = true;
    if (subscribedAdapter.isEditMode()) {
      tvEdit.setText(R.string.product_operation_edit);
      subscribedAdapter.setEditMode(false);
      cslAllGone.setVisibility(View.GONE);
      subscribedAdapter.notifyItemRangeChanged(0, subscribedAdapter.getItemCount(), true);
    }
    clearSelectedFlag();
    tvTopTips.setText(createTipText("点击 可将产品移至订阅页前面", R.drawable.top_tips_iv_top));
    if (isOrderChanged()) {
      // The save runs only once the label reads edit, which it normally does after the edit-mode
      // reset above.
      if (getResources().getText(R.string.product_operation_edit).equals(tvEdit.getText().toString())) {
        hiddenIds = new StringBuilder();
        if (hiddenList.size() == 0) {
          subscribedIds = new StringBuilder();
          for (SubscribedProductModel productModel : subscribedList) {
            if (productModel.getChannelName().equals("关注")) {
              continue;
            }
            subscribedIds.append(productModel.getChannelId()).append(",");
          }
          requestData(2);
        } else {
          for (SubscribedProductModel hiddenModel : hiddenList) {
            hiddenIds.append(hiddenModel.getChannelId()).append(",");
          }
          requestData(unsubscribeType);
        }
      }
    } else {
      ((ProductOperationActivity) mActivity).subscribedToOptional(false);
      optionalChanged = false;
    }
  }

  /**
   * 点击返回时处理
   */
  public void handleExit() {
    if (subscribedList.size() == 0) {
      DLUtils.showConfirmDialog(mContext,
        "点击返回后，全部已订阅产品将隐藏，订阅页面将不在显示你订阅的任何产品内容，并需在产品页重新添加",
        "添加", "确定", new MaterialDialog.SingleButtonCallback() {
          // The add button hands control to the activity's selectedOne instead of leaving.
          @Override
          public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
            ((ProductOperationActivity) mContext).selectedOne();
          }
        }, new MaterialDialog.SingleButtonCallback() {
          @Override
          public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
            // The confirm button follows the same save-or-close path as the non-empty branch
            // below.
            if (!isOrderChanged()) {
              mActivity.finish();
            } else {
              pendingExit = true;
              hiddenIds = new StringBuilder();
              if (hiddenList.size() == 0) {
                subscribedIds = new StringBuilder();
                for (SubscribedProductModel productModel : subscribedList) {
                  if (productModel.getChannelName().equals("关注")) {
                    continue;
                  }
                  subscribedIds.append(productModel.getChannelId()).append(",");
                }
                requestData(sortType);
              } else {
                for (SubscribedProductModel hiddenModel : hiddenList) {
                  hiddenIds.append(hiddenModel.getChannelId()).append(",");
                }
                requestData(unsubscribeType);
              }
            }
          }
        }).setTitle("确定不显示任何产品？");
    } else {
      if (!isOrderChanged()) {
        mActivity.finish();
      } else {
        pendingExit = true;
        hiddenIds = new StringBuilder();
        if (hiddenList.size() == 0) {
          subscribedIds = new StringBuilder();
          for (SubscribedProductModel productModel : subscribedList) {
            if (productModel.getChannelName().equals("关注")) {
              continue;
            }
            subscribedIds.append(productModel.getChannelId()).append(",");
          }
          requestData(sortType);
        } else {
          for (SubscribedProductModel hiddenModel : hiddenList) {
            hiddenIds.append(hiddenModel.getChannelId()).append(",");
          }
          requestData(unsubscribeType);
        }
      }
    }
  }

  /**
   * 清除选中标志
   */
  public void clearSelectedFlag() {
    for (int i = 0; i < subscribedList.size(); i++) {
      if (subscribedList.get(i).isSelected()) {
        subscribedList.get(i).setSelected(false);
        subscribedAdapter.notifyItemRangeChanged(i, 1);
        break;
      }
    }
  }

  /**
   * 点击快速定位item后请求数据
   */
  private void onKeyItemClick(int i) {
    if (isOrderChanged()) {
      pendingSearchPosition = i;
      pendingSearchJump = true;
      hiddenIds = new StringBuilder();
      if (hiddenList.size() == 0) {
        subscribedIds = new StringBuilder();
        for (SubscribedProductModel productModel : subscribedList) {
          if (productModel.getChannelName().equals("关注")) {
            continue;
          }
          subscribedIds.append(productModel.getChannelId()).append(",");
        }
        requestData(2);
      } else {
        for (SubscribedProductModel hiddenModel : hiddenList) {
          hiddenIds.append(hiddenModel.getChannelId()).append(",");
        }
        requestData(unsubscribeType);
      }
    } else {
      EventBus.getDefault().post(new EBChannle(searchResultList.get(i).getChannelName()));
      mActivity.finish();
    }
  }
  /**--------------------------------------动画------------------------------------**/

  private void animateFlyToCount(Bitmap bitmap,
                                 final View startToBtn, final View endToBtn,
                                 final ViewGroup viewGroup,
                                 final int perClear) {
    final ImageView moveImgView = new ImageView(mContext);
    moveImgView.setImageBitmap(bitmap);
    //添加小球动画
    viewGroup.addView(moveImgView, new RelativeLayout.LayoutParams(50, 50));

    int[] begin_location = new int[2];
    viewGroup.getLocationInWindow(begin_location);
    int[] start_location = new int[2];
    startToBtn.getLocationInWindow(start_location);
    int[] end_location = new int[2];
    endToBtn.getLocationInWindow(end_location);

    // Integer division of the width: a start view at window x 300 inside a group at x 0 with width
    // 101 gives startX = 300 + 50 = 350.
    float startX = start_location[0] - begin_location[0] + startToBtn.getWidth() / 2;
    float startY = start_location[1] - begin_location[1] + startToBtn.getHeight() / 2;

    // The target is one fifth of the way across the end view's top edge.
    float endX = end_location[0] - begin_location[0] + endToBtn.getWidth() / 5;
    float endY = end_location[1] - begin_location[1];

    Path path = new Path();
    path.moveTo(startX, startY);
    // The control point sits at the midpoint in x but at the start height, so the path leaves
    // sideways and then curves toward the target.
    path.quadTo((startX + endX) / 2, startY, endX, endY);

    final PathMeasure pathMeasure = new PathMeasure(path, false);

    //前往底部坐标动画
    ValueAnimator valueAnimator =
      ValueAnimator.ofFloat(0, pathMeasure.getLength());
    valueAnimator.setDuration(300);
    valueAnimator.setInterpolator(new LinearInterpolator());

    final float[] position = new float[2];
    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        // Converts the travelled distance to x,y on the curve, applied as translation from the
        // view's origin in viewGroup.
        pathMeasure.getPosTan(value, position, null);
        moveImgView.setTranslationX(position[0]);
        moveImgView.setTranslationY(position[1]);
      }
    });
    valueAnimator.start();
    valueAnimator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        //移除小球并更新可选产品数量
        viewGroup.removeView(moveImgView);
        ((ProductOperationActivity) mActivity).addOptionalProductNum(perClear);
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
  }
}
