/*
 * Shows article categories as tabs over a ViewPager whose pages come from
 * SubscribeColumnHorizontalAdapter. The categories come either from a list passed in the arguments
 * under "model" or from the presenter, whose replies arrive through getCategoryList and
 * getDisplayPageCategoryList; both paths rebuild the adapter, the tabs and their click listeners.
 * Tapping a tab that is already selected opens a ColumnHorizontalPopup listing that category's
 * columns just below the tab. The popup reports the chosen column through onColumnSelected, which
 * tracks the click and posts a ResetParmarEvent. The dataEmpty flag set by the load paths is read
 * by refreshData, and EventBus registration lasts from onStart to onDestroy.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseMvpFragment;
import com.taldelia.shihuatong.model.ArticleCategory;
import com.taldelia.shihuatong.model.ArticleColumns;
import com.taldelia.shihuatong.model.CategoryModel;
import com.taldelia.shihuatong.model.RefreshEvent;
import com.taldelia.shihuatong.model.RefreshFinishEvent;
import com.taldelia.shihuatong.model.ResetParmarEvent;
import com.taldelia.shihuatong.model.SubscribeDisplayPageModel;
import com.taldelia.shihuatong.presenter.CategoryPresenter;
import com.taldelia.shihuatong.presenter.ICategoryView;
import com.taldelia.shihuatong.ui.adapter.SubscribeColumnHorizontalAdapter;
import com.taldelia.shihuatong.ui.view.ColumnHorizontalPopup;
import com.taldelia.shihuatong.ui.view.SubscribeColumnItem;
import com.taldelia.shihuatong.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(presenter = CategoryPresenter.class)
public class SubscribeColumnHorizontalFragment extends BaseMvpFragment implements ICategoryView, ColumnHorizontalPopup.ClickCallBack {

    @PresenterVariable
    private CategoryPresenter presenter;

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.root_ll)
    LinearLayout rootLl;

    private SubscribeColumnHorizontalAdapter adapter;
    /**
     * List behind the adapter and every tab listener; entry i is read for tab i, and
     * onColumnSelected also reads entry 0.
     */
    private ArrayList<ArticleCategory> categories = new ArrayList<>();
    /**
     * Category list taken from the arguments; null there means the categories are fetched through
     * the presenter instead.
     */
    private List<ArticleCategory> acategories = new ArrayList<>();
    private String productId;
    private String channelName;
    /**
     * Load modes for requestData: MODE_LOAD passes false to the presenter and MODE_REFRESH passes
     * true.
     */
    private static final int MODE_LOAD = 0;
    private static final int MODE_REFRESH = 1;
    //判断顶部分类数据是否为空
    private boolean dataEmpty;
    private String pendingKey = "";
    /**
     * Tracking key sent to AnsAgent when the first column of a category is picked.
     */
    private String statKey = "";

    /**
     * Stores productId and channelName only; no "model" list is put in the arguments, so a
     * fragment built here loads its categories through the presenter.
     */
    public static SubscribeColumnHorizontalFragment newInstance(String productId, String channelName) {
        Bundle b = new Bundle();
        b.putString("productId", productId);
        b.putString("channelName", channelName);
        SubscribeColumnHorizontalFragment sf = new SubscribeColumnHorizontalFragment();
        sf.setArguments(b);
        return sf;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_subscribe_column_horizontal;
    }

    @Override
    protected View getLoadingTargetView() {
        return rootLl;
    }

    @Override
    protected void initViewsAndEvents() {
        if (null != getArguments()) {
            productId = getArguments().getString("productId");
            channelName = getArguments().getString("channelName");
            // Bundle.getParcelableArrayList returns null when "model" is absent, so this replaces
            // the empty initial list with null in that case.
            acategories = getArguments().getParcelableArrayList("model");
        }
        // Without passed categories, ask the presenter; otherwise build the tabs from the passed
        // list with mOk false, which copies it first.
        if (acategories == null) {
            requestData(MODE_LOAD);
        } else {
            getDisplayPageCategoryList(false, acategories);
        }
    }

    /**
     * 设置 箭头 状态
     *
     * @param mode
     */
    private void setTabArrowState(boolean mode, int pos) {
        if (tablayout.getTabCount() > pos) {
            TabLayout.Tab tab = tablayout.getTabAt(pos);
            if (tab != null && tab.getCustomView() != null && tab.getCustomView() instanceof SubscribeColumnItem) {
                SubscribeColumnItem item = (SubscribeColumnItem) tab.getCustomView();
                item.getArrow().setBackgroundResource(mode ? R.drawable.tab_up : R.drawable.subscribe_tab_selector);
            }
        }
    }

    /**
     * 请求分类
     *
     * @param tag
     */
    @Override
    public void requestData(final int tag) {
        switch (tag) {
            case MODE_LOAD:
                presenter.getDisplayPageCategoryList("" + productId, false);
                break;
            case MODE_REFRESH:
                presenter.getDisplayPageCategoryList("" + productId, true);
                break;
        }
    }

    /**
     * Any returning activity, whatever its request or result code, triggers a refresh request.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        requestData(MODE_REFRESH);
    }

    /**
     * Rebuilds the tabs from a CategoryModel; a null model or an empty categoryList shows the
     * empty state and sets dataEmpty.
     */
    @Override
    public void getCategoryList(CategoryModel model) {
        if (model != null && model.categoryList.size() > 0) {
            dataEmpty = false;
            categories.clear();
            if (!Tools.isEmpty(model.categoryList))
                categories.addAll(prependAllColumn(model.categoryList));
            // A new adapter is made on each load, and setupWithViewPager creates the tabs from it,
            // so the custom views and listeners below must be attached after this call.
            adapter = new SubscribeColumnHorizontalAdapter(this.getContext(), this.getChildFragmentManager(), categories, productId, channelName);
            vp.setAdapter(adapter);
            tablayout.setupWithViewPager(vp);
            for (int i = 0; i < tablayout.getTabCount(); i++) {
                final TabLayout.Tab tab = tablayout.getTabAt(i);
                if (tab == null) continue;
                tab.setCustomView(new SubscribeColumnItem(getContext()).setTitle(categories.get(i).categoryName));
                if (tab.getCustomView() != null) {
                    // The listener goes on the parent of the custom view, and the tag i lets the
                    // listener find its category again.
                    View view = (View) tab.getCustomView().getParent();
                    final View tabView = view;
                    view.setTag(i);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int pos = (int) view.getTag();
                            // Categories whose id starts with "-" never open the column popup.
                            if (categories.get(pos).categoryId.startsWith("-")) {
                                return;
                            }
                            // The popup opens only when this tab view is already selected.
                            if (tabView.isSelected()) {
                                int[] idx = new int[2];
                                view.getLocationInWindow(idx);
                                // The popup's Y offset is the tab's window top plus its height,
                                // placing it under the tab; a tab at y 200 with height 48 gives
                                // offsetY 248.
                                new XPopup.Builder(getContext())
                                        .hasShadowBg(false)
                                        .offsetY(idx[1] + view.getHeight())
                                        .setPopupCallback(new XPopupCallback() {
                                            @Override
                                            public void onCreated(BasePopupView popupView) {
                                            }

                                            @Override
                                            public void beforeShow(BasePopupView popupView) {

                                            }

                                            @Override
                                            public void onShow(BasePopupView basePopupView) {

                                            }

                                            @Override
                                            public void onDismiss(BasePopupView basePopupView) {
                                                // Closing the popup returns this tab's arrow to its
                                                // default drawable.
                                                setTabArrowState(false, (int) view.getTag());
                                            }

                                            @Override
                                            public void beforeDismiss(BasePopupView basePopupView) {

                                            }

                                            @Override
                                            public boolean onBackPressed(BasePopupView basePopupView) {
                                                return false;
                                            }

                                            @Override
                                            public void onKeyBoardStateChanged(BasePopupView popupView, int position) {

                                            }

                                            @Override
                                            public void onDrag(BasePopupView basePopupView, int i, float v, boolean b) {

                                            }

                                        })
                                        .asCustom(new ColumnHorizontalPopup(SubscribeColumnHorizontalFragment.this, getContext(), pos, categories.get(pos).columnList))
                                        .show();
                                // Runs right after show(), switching the arrow to tab_up while the
                                // popup is open.
                                setTabArrowState(true, (int) view.getTag());
                            }
                        }
                    });
                }
            }
        } else {
            dataEmpty = true;
            showEmpty();
        }
    }

    /**
     * Presenter reply for the display-page list; a non-empty list goes through the shared builder
     * with mOk true, and anything else shows the empty state.
     */
    @Override
    public void getDisplayPageCategoryList(SubscribeDisplayPageModel model) {
        if (model != null && model.categoryList.size() > 0) {
            getDisplayPageCategoryList(true, model.categoryList);
        } else {
            dataEmpty = true;
            showEmpty();
        }
    }

    /**
     * 获取 分类数据
     *
     * @param mOk    是否来自网络
     * @param models
     */
    private void getDisplayPageCategoryList(boolean mOk, List<ArticleCategory> models) {
        dataEmpty = false;

        if (mOk) {
            if (categories == null)
                categories = new ArrayList<>();
            categories.clear();
            if (!Tools.isEmpty(models))
                categories.addAll(prependAllColumn(models));
        } else {
            Gson gson = new Gson();
            String response = gson.toJson(models);
            if (!StringUtils.isEmpty(response)) {
                List<ArticleCategory> mModel = gson.fromJson(response,
                        new TypeToken<ArrayList<ArticleCategory>>() {
                        }.getType());
                // The cast holds because prependAllColumn returns the list it was given, which
                // Gson built as an ArrayList from the TypeToken.
                this.categories = (ArrayList<ArticleCategory>) prependAllColumn(mModel);
            }
        }
        // Same adapter, tab and popup wiring as in getCategoryList, with the popup again opening
        // only for an already selected tab whose category id does not start with "-".
        adapter = new SubscribeColumnHorizontalAdapter(this.getContext(), this.getChildFragmentManager(), categories, productId, channelName);
        vp.setAdapter(adapter);
        tablayout.setupWithViewPager(vp);
        for (int i = 0; i < tablayout.getTabCount(); i++) {
            final TabLayout.Tab tab = tablayout.getTabAt(i);
            if (tab == null) continue;
            tab.setCustomView(new SubscribeColumnItem(getContext()).setTitle(categories.get(i).categoryName));

            if (tab.getCustomView() != null) {
                View view = (View) tab.getCustomView().getParent();
                final View tabView = view;
                view.setTag(i);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pos = (int) view.getTag();
                        if (categories.get(pos).categoryId.startsWith("-")) {
                            return;
                        }
                        if (tabView.isSelected()) {
                            int[] idx = new int[2];
                            view.getLocationInWindow(idx);
                            new XPopup.Builder(getContext())
                                    .hasShadowBg(false)
                                    .offsetY(idx[1] + view.getHeight())
                                    .setPopupCallback(new XPopupCallback() {
                                        @Override
                                        public void onCreated(BasePopupView popupView) {
                                        }

                                        @Override
                                        public void beforeShow(BasePopupView popupView) {

                                        }

                                        @Override
                                        public void onShow(BasePopupView basePopupView) {

                                        }

                                        @Override
                                        public void onDismiss(BasePopupView basePopupView) {
                                            setTabArrowState(false, (int) view.getTag());
                                        }

                                        @Override
                                        public void beforeDismiss(BasePopupView basePopupView) {

                                        }

                                        @Override
                                        public boolean onBackPressed(BasePopupView basePopupView) {
                                            return false;
                                        }

                                        @Override
                                        public void onKeyBoardStateChanged(BasePopupView popupView, int position) {

                                        }

                                        @Override
                                        public void onDrag(BasePopupView basePopupView, int i, float v, boolean b) {

                                        }

                                    })
                                    .asCustom(new ColumnHorizontalPopup(SubscribeColumnHorizontalFragment.this, getContext(), pos, categories.get(pos).columnList))
                                    .show();
                            setTabArrowState(true, (int) view.getTag());
                        }
                    }
                });

            }
        }
    }

    /**
     * Inserts a new ArticleColumns with isSelected true and name "全部" at index 0 of each
     * category's columnList, in place, and returns the same list. Categories with an empty
     * columnList are skipped, so columns [A, B] become ["全部", A, B]. Each call adds another entry,
     * so passing the same objects twice adds two.
     */
    private List<ArticleCategory> prependAllColumn(List<ArticleCategory> list) {
        if (Tools.isEmpty(list)) {
            return list;
        }
        for (ArticleCategory category : list) {
            if (Tools.isEmpty(category.columnList)) {
                continue;
            }
            ArticleColumns articleColumn = new ArticleColumns();
            articleColumn.isSelected = true;
            articleColumn.name = "全部";
            category.columnList.add(0, articleColumn);
        }
        return list;
    }

    /**
     * Callback from ColumnHorizontalPopup with the category position and the column position; an
     * index out of range for either list does nothing.
     */
    @Override
    public void onColumnSelected(int pos, int columnPos) {
        if (Tools.isValidIndex(categories, pos) && Tools.isValidIndex(categories.get(pos).columnList, columnPos)) {
            // Column 0 is the entry added by prependAllColumn; it sends the category's id as the
            // first event argument and the first category's id as the second.
            if (columnPos == 0) {
                AnsAgent.trackButtonClick(this, statKey, categories.get(pos).categoryName, "", "", "1");
                EventBus.getDefault().post(new ResetParmarEvent(categories.get(pos).categoryId, categories.get(0).categoryId, categories.get(pos).displayTiaoJia, categories.get(pos).categoryName)); //点击分类选择时重置v传参～
            } else {
                // For any other column the first event argument is empty and the column's own id
                // and displayTiaoJia are used; columnPos 3 is the third column from the server,
                // since index 0 was prepended.
                AnsAgent.trackButtonClick(this, categories.get(pos).columnList.get(columnPos).id, categories.get(pos).columnList.get(columnPos).name, "", "", "1");
                EventBus.getDefault().post(new ResetParmarEvent("", categories.get(pos).columnList.get(columnPos).id, categories.get(pos).columnList.get(columnPos).displayTiaoJia, categories.get(pos).categoryName));
            }

        }
    }

    /**
     * Runs on the main thread; when a refresh is requested and there are no categories, it answers
     * at once with RefreshFinishEvent, and otherwise it posts nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshEvent refreshEvent) {
        if (refreshEvent.isRefresh && dataEmpty) {
            EventBus.getDefault().post(new RefreshFinishEvent());
        }
    }

    @Override
    public void onStart() {
        // The isRegistered check keeps a repeated onStart from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // Unregistering only here keeps the fragment receiving events while it is stopped but not
        // yet destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();

    }
}
