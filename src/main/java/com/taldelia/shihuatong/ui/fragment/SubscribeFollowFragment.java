/*
 * Shows a follow screen that swaps between two layouts, picked by login state. When the user is
 * logged in, three child fragments sit in a view pager linked to a tab layout, the tab titles are
 * restyled as the selection moves, and a manage button opens a manager screen for the selected
 * tab. When the user is logged out, it asks the presenter for recommended articles and shows five
 * at a time, wrapping to the front of the list on each change tap. EventBus events, registered in
 * onStart and dropped in onDestroyView, rebuild the screen or pass a scroll-to-top request to the
 * current page. initViewsAndEvents must run before lazyLoadData, because refreshContentView reuses
 * the views it inflates.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.milalin.lib.ans.AnsAgent;
import com.milalin.lib.ans.android.widget.BasicViewPager;
import com.milalin.lib.ans.android.widget.BasicViewPagerAdapter;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseMvpFragment;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.model.ArticlesBean;
import com.taldelia.shihuatong.model.EBHomeViewUpdate;
import com.taldelia.shihuatong.model.EBScrollTopAndRefresh;
import com.taldelia.shihuatong.model.RecommendUnitModel;
import com.taldelia.shihuatong.presenter.ISubscribeFollowView;
import com.taldelia.shihuatong.presenter.SubscribeFollowPresenter;
import com.taldelia.shihuatong.ui.activity.AttentionManagerActivity;
import com.taldelia.shihuatong.ui.adapter.RecommendArticleAdapter;
import com.taldelia.shihuatong.ui.view.IndicatorDrawable;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(presenter = SubscribeFollowPresenter.class)
public class SubscribeFollowFragment extends BaseMvpFragment implements TabLayout.OnTabSelectedListener, ISubscribeFollowView {
    private TabLayout tabLayout;
    private BasicViewPager viewPager;
    private RecommendArticleAdapter recommendAdapter;

    private FontTextView manageButton;

    /**
     * allArticles is filled only when a response has more than four articles. displayArticles is
     * the window of up to five shown in the list, and updateRecommendWindow refills it in place.
     */
    private List<ArticlesBean> allArticles = new ArrayList<>(20);
    private List<ArticlesBean> displayArticles = new ArrayList<>(5);
    private static final int DEFAULT_TAB_INDEX = 0;
    /**
     * Page titles by position, read by getPageTitle; they must stay as long as fragments, because
     * the adapter reads both with the same position.
     */
    private final String[] tabTitles = new String[]{"资讯", "价格", "预警"};

    /**
     * Rebuilt on each logged-in refresh. Index order matches the tab positions that
     * onManageClicked and scrollTopAndRefresh depend on, including their casts.
     */
    private Fragment[] fragments;

    private View loggedInView;//已经登录的界面
    private View notLoggedInView;//未登录的界面

    private RecyclerView recommendRecyclerView;
    private ImageView changeIcon;
    @PresenterVariable
    private SubscribeFollowPresenter presenter;
    private VpConcernAdapter vpConcernAdapter;

    @BindView(R.id.ll_subscribe_root)
    LinearLayout llSubscribeRoot;


    public static SubscribeFollowFragment newInstance() {
        Bundle args = new Bundle();
        SubscribeFollowFragment fragment = new SubscribeFollowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_subscribe_follow_base;
    }

    // The screen swaps its own logged-in and logged-out views, so it has no state views.
    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        // Both layouts are inflated once, with attachToRoot false, so refreshContentView can
        // detach and re-add the same instances.
        loggedInView = getActivity().getLayoutInflater().inflate(R.layout.fragment_subscribe_follow, llSubscribeRoot, false);
        notLoggedInView = getActivity().getLayoutInflater().inflate(R.layout.fragment_subscribe_follow_unlogin, llSubscribeRoot, false);
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        refreshContentView();
    }

    /**
     * 根据登录状态切换显示的界面
     */
    private void refreshContentView(){
        // removeAllViews comes first so the chosen layout has no parent when it is added again on
        // a later refresh.
        if (checkLogin()) {
            llSubscribeRoot.removeAllViews();
            llSubscribeRoot.addView(loggedInView);
            tabLayout = loggedInView.findViewById(R.id.tl_concern);
            viewPager = loggedInView.findViewById(R.id.vp_concern);
            manageButton = loggedInView.findViewById(R.id.tv_manage);
            initFragments();
            initTabLayout();
            // The adapter is created after initFragments because getFragment reads the fragments
            // array.
            viewPager.setAdapter(vpConcernAdapter = new VpConcernAdapter(getChildFragmentManager(), mContext));
            applyTabFonts();
            manageButton.setOnClickListener(this::onManageClicked);
        }else {
            llSubscribeRoot.removeAllViews();
            llSubscribeRoot.addView(notLoggedInView);
            notLoggedInView.findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkAndLogin();
                }
            });
            notLoggedInView.findViewById(R.id.iv_change).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Fewer than five shown means the response had at most four articles, so
                    // allArticles is empty and there is nothing to rotate.
                    if (displayArticles.size()<5){
                        //不足5条，不处理
                        return;
                    }
                    AnsAgent.trackSimpleButtonClick(SubscribeFollowFragment.this, "2019", "换一批");
                    // startIndex is the position in allArticles of the last shown article. For
                    // example, with 12 articles and items 0 to 4 shown, it is 4, so the next
                    // window is 5 to 9.
                    int startIndex = allArticles.indexOf(displayArticles.get(4));
                    updateRecommendWindow(startIndex);
                }
            });
            recommendRecyclerView = notLoggedInView.findViewById(R.id.rcv_recommend_article);
            changeIcon = notLoggedInView.findViewById(R.id.iv_change);
            initRecommendList();
        }
    }

    private void onManageClicked(View v) {
        AnsAgent.trackSimpleButtonClick(this, "2109", "管理");
        Bundle b = new Bundle();
        // The selected tab position picks the title extra; with no tab selected the position is
        // -1, so nothing opens.
        switch (tabLayout.getSelectedTabPosition()) {
            case 0:
                b.putString("title", "article");
                readyGo(AttentionManagerActivity.class, b);
                break;
            case 1:
                b.putString("title", "price");
                readyGo(AttentionManagerActivity.class, b);
                break;
            case 2:
                b.putString("title", "warn");
                readyGo(AttentionManagerActivity.class, b);
                break;
            default:
        }
    }

    private void initFragments() {
        fragments = new Fragment[]{InfomationFragment.newInstance(),
                ConcernPriceFragment.newInstance(),
                ForewarningFragment.newInstance()
        };
    }

    private void initTabLayout() {
        IndicatorDrawable indicatorDrawable = new IndicatorDrawable(mContext);
        tabLayout.setSelectedTabIndicator(indicatorDrawable);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        // The listener lets onTabSelected and onTabUnselected swap the tab's custom view.
        tabLayout.addOnTabSelectedListener(this);
    }

    private void initRecommendList() {
        recommendRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recommendRecyclerView.setAdapter(recommendAdapter = new RecommendArticleAdapter());
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                checkAndLogin();
            }
        });
        // Type 0 asks the presenter for recommendations, which come back through
        // getRecommendUnitList.
        requestData(0);
    }

    /**
     * 更新推荐资讯列表，超出末尾时从头循环取
     *
     * @param startIndex 当前显示的最后一条的下标，从其下一条开始取
     */
    private void updateRecommendWindow(int startIndex) {
        displayArticles.clear();
        // Five slots are filled from startIndex+1, and an index past the end wraps once by
        // subtracting the size. For example, with 7 articles and startIndex 4, the slots take
        // indices 5, 6, 0, 1, 2.
        for (int i = 0; i <=4; i++) {
            int articleIndex = i + startIndex + 1;
            if (articleIndex >= allArticles.size()){
                displayArticles.add(allArticles.get(articleIndex - allArticles.size()));
            }else {
                displayArticles.add(allArticles.get(articleIndex));
            }
        }
        recommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestData(int type) {
        switch (type) {
            case 0://推荐资讯列表
                presenter.getRecommendUnitList();
                break;
            default:
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Each selection inflates a new custom view holding the tab's text; onTabUnselected
        // removes it again.
        FontTextView textView = (FontTextView) Tools.inflateView(mContext, R.layout.subscribe_follow_tab_custom_view).findViewById(R.id.tv_title);
        // setTextSize is given the sp unit together with a value of 18px converted by
        // applyDimension, and with the PX unit that value stays 18.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 18, getResources().getDisplayMetrics()));//font的size 单位必须是sp
        textView.setText(tab.getText());
        tab.setCustomView(textView);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Clearing the custom view brings back the tab's default text view, which then needs the
        // typeface set again.
        tab.setCustomView(null);
        applyTabFonts();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    private void applyTabFonts() {
        // Walks the tab strip (the first child of the TabLayout), then each tab view, then that
        // view's child at index 1. Any cast or index that doesn't fit this layout throws, and the
        // catch swallows it, so the remaining tabs keep their current font.
        try {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
                ViewGroup tab = (ViewGroup) vg.getChildAt(i);
                AppCompatTextView tabTextView = (AppCompatTextView) tab.getChildAt(1);
                tabTextView.setTypeface(FontManager.getInstance().getTypeface(2));
                tabTextView.setIncludeFontPadding(false);
            }
        } catch (Exception ignored) {
        }
    }


    @Override
    public void onStart() {
        // The guard is needed because onStart can run many times and EventBus rejects a second
        // registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        // Unregistering here rather than in onStop keeps events arriving while the view exists but
        // the fragment is stopped.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * 从首页来的，要刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EBHomeViewUpdate v) {
        // Both lists are cleared so the new presenter response replaces the old articles instead
        // of being appended to them.
        allArticles.clear();
        displayArticles.clear();
        if (recommendAdapter != null) {
            recommendAdapter.notifyItemRangeInserted(0, 5);
        }
        // Rebuilds the screen for the current login state, which may switch layouts.
        refreshContentView();
    }

    /**
     * 关注页的滑到顶部并刷新事件，交给当前选中的标签页处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scrollTopAndRefresh(EBScrollTopAndRefresh v) {
        // Events with other tags are ignored. tabLayout stays null until the logged-in layout has
        // been set up, and tab position 2 does nothing.
        if (!v.mTag.equals("关注") || tabLayout == null) {
            return;
        }
        switch (tabLayout.getSelectedTabPosition()) {
            case 0:
                ((InfomationFragment) fragments[0]).scrollToTop();
                break;
            case 1:
                ((ConcernPriceFragment) fragments[1]).scrollToTop();
                break;
            default:
        }
    }

    @Override
    public void getRecommendUnitList(RecommendUnitModel recommendUnitModel) {
        // An empty result hides both the list and the change icon.
        if (Tools.isEmpty(recommendUnitModel.articles)) {
            recommendRecyclerView.setVisibility(View.GONE);
            changeIcon.setVisibility(View.GONE);
        } else {
            recommendRecyclerView.setVisibility(View.VISIBLE);
            changeIcon.setVisibility(View.VISIBLE);
            // Four or fewer articles go straight into displayArticles and allArticles stays empty,
            // which turns the change button into a no-op. Otherwise the full list is kept and the
            // first five are shown.
            if (recommendUnitModel.articles.size() <= 4) {//如果不足5条，
                displayArticles.addAll(recommendUnitModel.articles);
            } else {
                allArticles.addAll(recommendUnitModel.articles);
                for (int i = 0; i <= 4; i++) {
                    displayArticles.add(allArticles.get(i));
                }
            }
            recommendAdapter.setNewData(displayArticles);
        }
    }

    @Override
    public Fragment getChildFragment() {
        // Returns null until the logged-in branch has created the pager adapter.
        return vpConcernAdapter != null ? vpConcernAdapter.getCurrentFragment() : null;
    }


    /**
     * Serves the shared fragments array by position, so the page count is its length and titles
     * come from tabTitles.
     */
    class VpConcernAdapter extends BasicViewPagerAdapter {

        public VpConcernAdapter(FragmentManager fm, Context context) {
            super(fm, context);
        }

        @Override
        protected Fragment getFragment(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
