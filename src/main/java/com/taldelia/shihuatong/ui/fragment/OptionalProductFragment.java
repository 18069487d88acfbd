/*
 * Shows products the user can still add, grouped under channel headers in a four-column grid, plus
 * a keyword search list that filters the same items. The presenter's OptionalProductModel is
 * flattened into `entities`. Adding a product moves it from `entities` into `selectedEntities` and
 * plays a fly animation toward the first tab. `submitSelection` or `confirmAddProducts` then sends
 * the joined ids to the presenter, whose success or error callback either finishes the activity or
 * notifies ProductOperationActivity. EventBus events, registered in onStart and dropped in
 * onDestroyView, reload the list or remove a product subscribed from its detail page.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseMvpFragment;
import com.taldelia.shihuatong.model.EBRefreshOptional;
import com.taldelia.shihuatong.model.EBRefreshProductTree;
import com.taldelia.shihuatong.model.EBSubscribedProduct;
import com.taldelia.shihuatong.model.OptionalProductBean;
import com.taldelia.shihuatong.model.OptionalProductEntity;
import com.taldelia.shihuatong.model.OptionalProductModel;
import com.taldelia.shihuatong.model.ProductCategoryModel;
import com.taldelia.shihuatong.model.SubscribedAllProductModel;
import com.taldelia.shihuatong.presenter.IOptionalProductView;
import com.taldelia.shihuatong.presenter.OptionalProductPresenter;
import com.taldelia.shihuatong.ui.activity.ProductOperationActivity;
import com.taldelia.shihuatong.ui.activity.SubscribeProductActivity;
import com.taldelia.shihuatong.ui.adapter.OptionalProductAdapter;
import com.taldelia.shihuatong.ui.adapter.OptionalProductKeyAdapter;
import com.taldelia.shihuatong.ui.view.WrapContentGridLayoutManager;
import com.taldelia.shihuatong.ui.view.WrapContentLinearLayoutManager;
import com.taldelia.shihuatong.ui.view.fontview.FontEditText;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.RegexUtils;
import com.taldelia.shihuatong.utils.Tools;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(presenter = OptionalProductPresenter.class)
public class OptionalProductFragment extends BaseMvpFragment implements IOptionalProductView, OptionalProductAdapter.OnClickAddProductListener,
        OptionalProductKeyAdapter.OnClickQuickLocalListener {

    @BindView(R.id.rcv_optional_product)
    RecyclerView rcvOptionalProduct;

    @BindView(R.id.iv_empty)
    ImageView ivEmpty;

    @PresenterVariable
    private OptionalProductPresenter presenter;

    private OptionalProductAdapter optionalAdapter;

    private OptionalProductKeyAdapter keyAdapter;

    /**
     * Flat list mixing header entries (isHeader, channel name) and product entries, in display
     * order; its indexes are passed straight to optionalAdapter's notify calls, so the two must
     * stay in step.
     */
    private List<OptionalProductEntity> entities = new CopyOnWriteArrayList<>();

    /**
     * Products taken out of the grid and waiting to be sent to presenter.addProduct; cleared only
     * when the add succeeds, so after an error they are sent again with the next submission.
     */
    private final List<OptionalProductEntity> selectedEntities = new CopyOnWriteArrayList<>();

    @BindView(R.id.et_input_key)
    FontEditText etInputKey;

    @BindView(R.id.rv_key_product)
    RecyclerView rvKeyProduct;

    /**
     * Non-header entries whose names match the keyword; holds the same object references as
     * `entities`, which onVisibleClick relies on when it calls indexOf.
     */
    private final List<OptionalProductEntity> searchResults = new CopyOnWriteArrayList<>();

    /**
     * Set by confirmAddProducts so that the next presenter callback, success or error, closes the
     * activity instead of staying on the page.
     */
    private boolean finishOnAdd = false;
    /**
     * Becomes true after any successful add; onDestroyView then posts EBRefreshProductTree.
     */
    private boolean productsChanged = false;


    @BindView(R.id.tv_top_tip)
    FontTextView tvTopTip;


    /**
     * Four columns; shared by setupOptionalAdapter and the smooth scroll in onQuickLocal.
     */
    WrapContentGridLayoutManager gridLayoutManager = new WrapContentGridLayoutManager(mContext, 4);


    @Override
    public void getOptionalProductList(OptionalProductModel model) {
        // A null model leaves the previous entities in place and only shows the empty state.
        if (model == null){
            showEmpty();
            return;
        }
        // Cleared before rebuilding so that a refresh replaces the list rather than appending
        // duplicates.
        if (!Tools.isEmpty(entities)){
            entities.clear();
        }
        List<OptionalProductModel.OptionalChannelsBean> optionalChannels = model.getOptionalChannels();
        // Each channel adds a header followed by its sub-channels, e.g. channel A with
        // sub-channels A1 and A2 gives [header A, A1, A2].
        for (OptionalProductModel.OptionalChannelsBean bean : optionalChannels){
            entities.add(new OptionalProductEntity(true, bean.getChannelName()));
            for (OptionalProductModel.OptionalChannelsBean.SubChannelsBean subChannelsBean : bean.getSubChannels()){
                entities.add(new OptionalProductEntity(new OptionalProductBean(subChannelsBean.getChannelId(),
                        subChannelsBean.getChannelName(), subChannelsBean.getPathName())));
            }
        }
        if (Tools.isEmpty(entities)) {
            showEmpty();
        } else {
            setupOptionalAdapter(entities);
        }
    }

    /**
     * Builds a new adapter on every load, wired to this fragment for add clicks and to the detail
     * page for item taps.
     */
    private void setupOptionalAdapter(List<OptionalProductEntity> entities) {

        optionalAdapter = new OptionalProductAdapter(entities);
        optionalAdapter.setOnClickAddProductListener(this);
        rcvOptionalProduct.setLayoutManager(gridLayoutManager);
        rcvOptionalProduct.setAdapter(optionalAdapter);
        optionalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Header rows have no product, so taps on them are ignored.
                if (entities.get(position).isHeader){
                    return;
                }
                // Remembered so that refreshProductList can remove this product when
                // EBSubscribedProduct arrives after it is subscribed on the detail page.
                selectedChannelId = entities.get(position).t.channelId;
                ProductCategoryModel.ProductBean bean = new ProductCategoryModel.ProductBean(entities.get(position).t.channelId,
                        entities.get(position).t.channelName, 2);
                AnsAgent.trackButtonClick(OptionalProductFragment.this, selectedChannelId, bean.getName(), "24", "订阅-可选产品", "1");
                Bundle bundle = new Bundle();
                bundle.putParcelable("product_model", bean);
                readyGo(SubscribeProductActivity.class, bundle);
            }
        });
    }

    @Override
    public void optionProductToSubscribedSuccess() {
        productsChanged = true;
        // The selected ids have been sent, so the pending selection is emptied before deciding how
        // to leave.
        selectedEntities.clear();
        // Only the confirmAddProducts path closes the activity; a submitSelection call tells the
        // host activity instead.
        if (finishOnAdd){
            finishOnAdd = false;
            mActivity.finish();
        } else {
            ((ProductOperationActivity)mActivity).optionalToSubscribed();
        }
    }

    @Override
    public void optionProductToSubscribedError() {
        // On failure the selection is kept, and only the confirm path closes the page.
        if (finishOnAdd){
            finishOnAdd = false;
            mActivity.finish();
        }
    }

    /**
     * Channel id of the last product opened in detail, from either the grid or the search list.
     */
    private String selectedChannelId;

    @Override
    public void onAddProduct(String id, int position, BaseViewHolder holder) {
        // Any view on the way (the tab layout, tab 0 or its custom view) can be null; the catch
        // then reduces the count at once, because onAnimationEnd, which normally does it, will
        // never run.
        try {
            playFlyAnimation(BitmapFactory.decodeResource(getResources(),
                    R.drawable.optional_product_iv_pressed),
                    holder.getView(R.id.tv_detail_name),
                    ((TabLayout)mActivity.findViewById(R.id.tab_layout_switch)).getTabAt(0).getCustomView(),
                    mActivity.findViewById(R.id.csl_operation_root));
        } catch (NullPointerException e){
            ((ProductOperationActivity)mActivity).reduceOptionalProductNum();
            e.printStackTrace();
        }

        AnsAgent.trackTypedButtonClick(OptionalProductFragment.this, "2090", "添加", "25", "订阅-可选产品-添加");

        // `position` is the grid position of the tapped row, so the entity is read before it is
        // removed.
        selectedEntities.add(entities.get(position));
        entities.remove(position);
        optionalAdapter.notifyItemRemoved(position);

        // 移除已没有子项的分组标题
        int removePosition = -1;
        // Finds the first header that ends the list or is followed by another header, i.e. a group
        // with no products left. Example: removing P1 from [H1, P1, H2, P2] leaves [H1, H2, P2],
        // so H1 at index 0 is removed, giving [H2, P2].
        for (int i = 0; i < entities.size(); i++){
            if (entities.get(i).isHeader && ((entities.size() == (i + 1)) ||
                    entities.get(i + 1).isHeader)){
                removePosition = i;
                break;
            }
        }
        if (removePosition != -1){
            entities.remove(removePosition);
            optionalAdapter.notifyItemRemoved(removePosition);
        }

        // Shows the empty state once every product has been added.
        if (entities.size() == 0){
            showEmpty();
        }
    }

    @Override
    public void onQuickLocal(String id) {

        // The size is taken before clearing so the removal notice covers all old rows.
        int count = searchResults.size();
        searchResults.clear();
        keyAdapter.notifyItemRangeRemoved(0, count);
        // Clearing the text triggers inputWatcher, which also switches back to the grid.
        etInputKey.setText("");
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(mActivity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mActivity.getWindow().getDecorView().getWindowToken(), 0);
        }
        AnsAgent.trackTypedButtonClick(OptionalProductFragment.this, "2090", "添加", "25", "订阅-可选产品-添加");
        // Stays 0 if no grid entry matches the id, so the grid then scrolls to the top.
        int position = 0;
        for (OptionalProductEntity ent : entities){
            if (ent.isHeader){
                continue;
            }
            // Highlights the matching product and clears the highlight on any product marked
            // earlier, so only one is marked at a time.
            if (ent.t.channelId.equals(id)){
                ent.t.isSelected = true;
                // indexOf supplies the index the for-each loop lacks; the list holds each entity
                // once, so it is the entity's own position.
                position = entities.indexOf(ent);
                optionalAdapter.notifyItemRangeChanged(position, 1);
            } else {
                if (ent.t.isSelected){
                    ent.t.isSelected = false;
                    optionalAdapter.notifyItemRangeChanged(entities.indexOf(ent), 1);
                }
            }
        }

        rvKeyProduct.setVisibility(View.GONE);
        rcvOptionalProduct.setVisibility(View.VISIBLE);
        rcvOptionalProduct.requestFocus();
        // Restores the grid tip, whose icon sits over the third character of the text.
        tvTopTip.setText(createTipText("点击 可将产品显示在订阅页面", R.drawable.optional_product_iv_pressed));


        gridLayoutManager.smoothScrollToPosition(rcvOptionalProduct, new RecyclerView.State(), position);
    }

    @Override
    public void onVisibleClick(String id, int position, BaseViewHolder holder) {
        try {
            playFlyAnimation(BitmapFactory.decodeResource(getResources(),
                    R.drawable.visible_product_iv_normal),
                    holder.getView(R.id.iv_visible_product),
                    ((TabLayout)mActivity.findViewById(R.id.tab_layout_switch)).getTabAt(0).getCustomView(),
                    mActivity.findViewById(R.id.csl_operation_root));
        } catch (NullPointerException e){
            ((ProductOperationActivity)mActivity).reduceOptionalProductNum();
            e.printStackTrace();
        }

        AnsAgent.trackTypedButtonClick(OptionalProductFragment.this, "2090", "添加", "25", "订阅-可选产品-添加");

        selectedEntities.add(searchResults.get(position));

        // The search entry is the same object as the grid entry, so indexOf gives its grid
        // position.
        int pos = entities.indexOf(searchResults.get(position));
        entities.remove(pos);
        optionalAdapter.notifyItemRemoved(pos);
        // Same empty-group header removal as in onAddProduct.
        int removePosition = -1;
        for (int i = 0; i < entities.size(); i++){
            if (entities.get(i).isHeader && ((entities.size() == (i + 1)) ||
                    entities.get(i + 1).isHeader)){
                removePosition = i;
                break;
            }
        }
        if (removePosition != -1){
            entities.remove(removePosition);
            optionalAdapter.notifyItemRemoved(removePosition);
        }
        if (entities.size() == 0){
            showEmpty();
        }

        // Removed from the search list only after the grid has been updated, because the grid
        // lookup above reads this entry.
        searchResults.remove(position);
        if (Tools.isEmpty(searchResults)){
            keyAdapter.setEmptyView(Tools.inflateView(mContext, R.layout.emity_search_result));
        } else {
            keyAdapter.setKeyword(etInputKey.getText().toString().toUpperCase());
        }
        keyAdapter.setNewData(searchResults);
    }

    @Override
    public void requestData(int pageIndex) {

    }

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static OptionalProductFragment newInstance(){
        Bundle args = new Bundle();
        OptionalProductFragment fragment = new OptionalProductFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getLoadingTargetView() {
        // View that the base class uses as the target of its loading display.
        return findViewById(R.id.csl_target_view);
    }

    @Override
    protected void initViewsAndEvents() {
        // Sets the default tip and the search list, and attaches the watcher; the product data is
        // loaded separately through loadDataIfNeeded or refresh events.
        tvTopTip.setText(createTipText("点击 可将产品显示在订阅页面", R.drawable.optional_product_iv_pressed));
        initKeyProductList();
        etInputKey.addTextChangedListener(inputWatcher);
    }

    private void initKeyProductList() {
        // The search list adapter is created once here; searchProducts and the add handlers later
        // only change its data.
        keyAdapter = new OptionalProductKeyAdapter(mContext);
        keyAdapter.setOnClickQuickLocalListener(this);
        rvKeyProduct.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        rvKeyProduct.setAdapter(keyAdapter);
        keyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedChannelId = searchResults.get(position).t.channelId;
                ProductCategoryModel.ProductBean bean = new ProductCategoryModel.ProductBean(searchResults.get(position).t.channelId,
                        searchResults.get(position).t.channelName, 2);
                AnsAgent.trackButtonClick(OptionalProductFragment.this, selectedChannelId, bean.getName(), "24", "订阅-可选产品", "1");
                Bundle bundle = new Bundle();
                bundle.putParcelable("product_model", bean);
                readyGo(SubscribeProductActivity.class, bundle);
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_optional_product;
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
    }

    /**
     * Moves a temporary 50×50 image from the centre of `start` to a point on the top edge of
     * `end`, one fifth of its width from the left, along a curve over 300 ms. Window coordinates
     * are made relative to `container` by subtracting its window location.
     */
    private void playFlyAnimation(Bitmap bitmap, View start, View end, final ViewGroup container) {

        final ImageView imageView = new ImageView(mContext);
        imageView.setImageBitmap(bitmap);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(50, 50);
        container.addView(imageView, params);
        int[] tp = new int[2];
        container.getLocationInWindow(tp);
        //1、获取起始位置坐标
        int[] startLocation = new int[2];
        start.getLocationInWindow(startLocation);
        int[] endLocation = new int[2];
        end.getLocationInWindow(endLocation);
        // Example: with the container at window (0, 100) and `start` at (200, 500) sized 100×40,
        // startX = 200 - 0 + 50 = 250 and startY = 500 - 100 + 20 = 420; the halves use integer
        // division.
        final float startX = startLocation[0] - tp[0] + start.getWidth() / 2;
        final float startY = startLocation[1] - tp[1] + start.getHeight() / 2;
        //计算终点位置
        final float endX = endLocation[0] - tp[0] + end.getWidth() / 5;
        final float endY = endLocation[1] - tp[1];
        //这个点是我们自己定义的  效果就是让view飞起来
        final float controlX = (startX + endX) / 2;
        final float controlY = startY;
        final Path path = new Path();
        path.moveTo(startX, startY);
        path.quadTo(controlX, controlY, endX, endY);
        //我们这里只要值的变化即可
        final PathMeasure pathMeasure = new PathMeasure(path, false);
        // Animates distance along the path from 0 to its full length; getPosTan turns each
        // distance into the x, y point applied as translation.
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
        valueAnimator.setDuration(300);
        valueAnimator.setInterpolator(new LinearInterpolator());
        // Reused on each frame to receive the point from getPosTan.
        final float[] tempPosition = new float[2];
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                pathMeasure.getPosTan(value, tempPosition, null);
                imageView.setTranslationX(tempPosition[0]);
                imageView.setTranslationY(tempPosition[1]);
            }
        });
        valueAnimator.start();
        // Only onAnimationEnd is used, and it comes after later frames, so adding the listener
        // after start still receives it.
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Normal point where the temporary image is removed and the activity's count is
                // reduced; the catch blocks in the add handlers cover the case where no animation
                // runs.
                container.removeView(imageView);
                ((ProductOperationActivity)mActivity).reduceOptionalProductNum();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }




    @Override
    public void getAllSubscribedProduct(List<SubscribedAllProductModel> listModels) {

    }

    /**
     * Puts the drawable over the character at index 2, the space after the first two characters of
     * the tip text, scaled to its own size and centred.
     */
    private SpannableString createTipText(CharSequence text, int rid){
        SpannableString spannableString = new SpannableString(text);
        Drawable drawable = ContextCompat.getDrawable(mContext, rid);
        if (drawable != null) {
            drawable.setBounds(0, 0,
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
        }
        spannableString.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_CENTER),
                2, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * Typing switches between the grid and the search list: any non-empty text runs a search on
     * each change, and empty text restores the grid and its tip.
     */
    private final TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Passes the field to RegexUtils.filterInput on every change, before afterTextChanged
            // runs the search.
            RegexUtils.filterInput(etInputKey);
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (etInputKey.getEditableText().length() >= 1){
                searchProducts();
            } else {
                rcvOptionalProduct.setVisibility(View.VISIBLE);
                rvKeyProduct.setVisibility(View.GONE);
                tvTopTip.setText(createTipText("点击 可将产品显示在订阅页面", R.drawable.optional_product_iv_pressed));
            }
        }
    };

    public void searchProducts() {
        // Swaps the grid for the search list and changes the tip icon to the search variant.
        rvKeyProduct.setVisibility(View.VISIBLE);
        rcvOptionalProduct.setVisibility(View.GONE);
        tvTopTip.setText(createTipText("点击 可将产品显示在订阅页面", R.drawable.top_tips_iv_visible));
        // The size is taken before clearing so the removal notice covers the previous results.
        int count = searchResults.size();
        searchResults.clear();
        keyAdapter.notifyItemRangeRemoved(0, count);
        for (OptionalProductEntity optionalProductEntity : entities){
            if (optionalProductEntity.isHeader){
                continue;
            }
            // Case-insensitive substring match, e.g. keyword "ab" matches a channel name "xABy".
            if (optionalProductEntity.t.channelName.toUpperCase().contains(etInputKey.getText().toString().toUpperCase())){
                searchResults.add(optionalProductEntity);
            }
        }
        // With no match only the empty view is set; new data is passed to the adapter only when
        // there are results.
        if (Tools.isEmpty(searchResults)){
            keyAdapter.setEmptyView(Tools.inflateView(mContext, R.layout.emity_search_result));
        } else {
            keyAdapter.setKeyword(etInputKey.getText().toString().toUpperCase());
            keyAdapter.setNewData(searchResults);
        }
        // Each search is reported with the raw text the user typed, not the uppercased keyword.
        AnsAgent.trackTextSearch(OptionalProductFragment.this, etInputKey.getText().toString(), "产品搜索", "产品");
    }

    /**
     * Fixed identifiers this page reports for tracking.
     */
    @Override
    public String getPageId() {
        return "103001002";
    }
    @Override
    public String getPageName() {
        return "产品管理可选";
    }
    @Override
    public String getPageType() {
        return "103";
    }
    @Override
    public String getPageLevel() {
        return "1";
    }

    /**
     * Loads when nothing is held yet, for example on first show or after every product was added;
     * otherwise it loads only when a refresh is requested.
     */
    public void loadDataIfNeeded(boolean isRefresh){
        if (Tools.isEmpty(entities)){
            presenter.getOptionalProductList();
        } else {
            if (isRefresh){
                presenter.getOptionalProductList();
            }
        }
    }

    public void submitSelection(){
        // Clears the grid highlight and the search text before sending; finishOnAdd stays false,
        // so success leads to optionalToSubscribed.
        clearSelectedStates();
        etInputKey.setText("");
        if (!Tools.isEmpty(selectedEntities)){
            presenter.addProduct(joinSelectedIds(selectedEntities));
        }
    }

    /** 清除已经选择的数据的状态 */
    public void clearSelectedStates(){
        // Resets the isSelected flags set by onQuickLocal, notifying each changed row by its index
        // in `entities`.
        for (int i = 0; i < entities.size(); i++){
            if (entities.get(i).isHeader){
                continue;
            }
            if (entities.get(i).t.isSelected){
                entities.get(i).t.isSelected = false;
                optionalAdapter.notifyItemRangeChanged(i, 1);
            }
        }
    }

    /**
     * Joins the product ids, each followed by a comma, skipping headers: ids 7 and 9 give "7,9,".
     * trim removes only whitespace, so the last comma stays.
     */
    private String joinSelectedIds(List<OptionalProductEntity> list){
        StringBuilder stringBuilder = new StringBuilder();
        for (OptionalProductEntity productEntity : list){
            if (productEntity.isHeader){
                continue;
            }
            stringBuilder.append(productEntity.t.channelId).append(",");
        }
        return stringBuilder.toString().trim();
    }

    public void confirmAddProducts() {
        // With nothing selected the page closes at once; otherwise it closes in whichever
        // presenter callback arrives.
        if (Tools.isEmpty(selectedEntities)){
            mActivity.finish();
        } else {
            finishOnAdd = true;
            presenter.addProduct(joinSelectedIds(selectedEntities));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EBRefreshOptional refresh) {
        if (refresh != null) {
            // Any EBRefreshOptional reloads the whole list from the presenter.
            presenter.getOptionalProductList();
        }
    }

    @Override
    public void onStart() {
        // The check avoids registering twice when onStart runs again, since EventBus throws on a
        // second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        // Posted before unregistering, and only if at least one add succeeded while this view
        // existed.
        if (productsChanged){
            EventBus.getDefault().post(new EBRefreshProductTree());
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshProductList(EBSubscribedProduct subscribedProduct) {
        if (subscribedProduct != null) {
            if (etInputKey.getEditableText().length() >= 1) {
                for (int i = 0; i < searchResults.size(); i++) {
                    if (searchResults.get(i).t.channelId.equals(selectedChannelId)) {
                        searchResults.remove(i);
                        if (Tools.isEmpty(searchResults)) {
                            keyAdapter.setEmptyView(Tools.inflateView(mContext, R.layout.emity_search_result));
                        } else {
                            keyAdapter.setKeyword(etInputKey.getText().toString().toUpperCase());
                            keyAdapter.setNewData(searchResults);
                        }
                        break;
                    }
                }
            }
            for (int i = 0; i < entities.size(); i++) {
                if (entities.get(i).isHeader) {
                    continue;
                }
                if (entities.get(i).t.channelId.equals(selectedChannelId)) {
                    entities.remove(i);
                    optionalAdapter.notifyItemRemoved(i);
                    int removePosition = -1;
                    // Same empty-group header removal as in onAddProduct, run only after the
                    // matching product has been removed.
                    for (int j = 0; j < entities.size(); j++) {
                        if (entities.get(j).isHeader && ((entities.size() == (j + 1)) ||
                                entities.get(j + 1).isHeader)) {
                            removePosition = j;
                            break;
                        }
                    }
                    if (removePosition != -1) {
                        entities.remove(removePosition);
                        optionalAdapter.notifyItemRemoved(removePosition);
                    }
                    if (entities.size() == 0) {
                        showEmpty();
                    }
                    break;
                }
            }


            ((ProductOperationActivity) mActivity).reduceOptionalProductNum();
        }
    }


}
