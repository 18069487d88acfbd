/*
 * Shows one top-level product channel as a scrolling page: an ad banner, an oil price strip, a
 * latest-price row, a breed map, and a tab bar whose ViewPager holds one child page per
 * sub-channel. requestData picks a presenter call by a type constant, and responses arrive through
 * the IEachProductFragmentView callbacks such as getOilPrice, getChannelTabs and
 * getBreedSummarize, which fill the views. The channel is read from the fragment arguments before
 * the pager adapter is built. channelTabs is one list shared with that adapter and with
 * UserDataCache.channelChildMap, so it is changed in place and then pushed to the views by
 * setupTabs. EventBus carries tab icon updates out and page refresh requests in, and login-gated
 * clicks resume in onActivityResult under request codes 1001 and 1008.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.content.Intent;
import android.graphics.Outline;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.utils.CommonUtils;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseLazyMvpFragment;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.cache.UserDataCache;
import com.taldelia.shihuatong.entity.AppBarLayoutBehavior;
import com.taldelia.shihuatong.model.BreedSummarize;
import com.taldelia.shihuatong.model.BreedSummarizeModel;
import com.taldelia.shihuatong.model.CheckChannelModel;
import com.taldelia.shihuatong.model.EBChannle;
import com.taldelia.shihuatong.model.EBRefreshPage;
import com.taldelia.shihuatong.model.EBStopFling;
import com.taldelia.shihuatong.model.EBUpdateTabIcon;
import com.taldelia.shihuatong.model.IndustryHotProductModel;
import com.taldelia.shihuatong.model.LevelChannelTabsModel;
import com.taldelia.shihuatong.model.OilPriceModel;
import com.taldelia.shihuatong.model.PriceCenterModel;
import com.taldelia.shihuatong.model.ProductCategoryModel;
import com.taldelia.shihuatong.presenter.EachProductFragmentPresenter;
import com.taldelia.shihuatong.presenter.IEachProductFragmentView;
import com.taldelia.shihuatong.ui.activity.MainActivity;
import com.taldelia.shihuatong.ui.activity.OilDynamicActivity;
import com.taldelia.shihuatong.ui.activity.PriceCenterActivity;
import com.taldelia.shihuatong.ui.activity.SubscribeProductActivity;
import com.taldelia.shihuatong.ui.activity.TwoLevelProductSortNewActivity;
import com.taldelia.shihuatong.ui.activity.WebViewActivity;
import com.taldelia.shihuatong.ui.adapter.EachProductNewPriceAdapter;
import com.taldelia.shihuatong.ui.adapter.EachProductOilAdapter;
import com.taldelia.shihuatong.ui.adapter.SecondLevelWrapFragmentAdapter;
import com.taldelia.shihuatong.ui.view.CustomLinerLayoutManager;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.ui.view.mapview.MapLayoutView;
import com.taldelia.shihuatong.utils.ShareUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 每个类别fragment
 * <p>
 * UserDataCache.channelChildMap contains a channel bean and a list of child channels.
 */

@CreatePresenter(presenter = EachProductFragmentPresenter.class)
public class EveryProductFragment extends BaseLazyMvpFragment implements AppBarLayout.OnOffsetChangedListener, TabLayout.OnTabSelectedListener, IEachProductFragmentView, OnRefreshListener, OnBannerListener {

    @BindView(R.id.iv_two_level_product_sort)
    ImageView ivTwoLevelProductSort;
    @BindView(R.id.message_flow_tableLayout)
    TabLayout messageFlowTableLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fl_tablayout)
    FrameLayout flTablayout;
    @BindView(R.id.oil_header_rcv)
    RecyclerView rcvOil;
    @BindView(R.id.ryc_new_price)
    RecyclerView rcvNewPrice;
    @BindView(R.id.ll_home)
    LinearLayout llHome;
    @BindView(R.id.ll_oilview)
    LinearLayout oilView;
    @BindView(R.id.ll_priceview)
    LinearLayout llPriceview;
    @BindView(R.id.rl_bannerview)
    RelativeLayout rlBannerview;
    @BindView(R.id.appbar_layout)
    AppBarLayout mAppbarLayout;
    @BindView(R.id.ll_new_price)
    LinearLayout llNewPrice;
    @BindView(R.id.breed_date)
    FontTextView breedDate;
    @BindView(R.id.mlv)
    MapLayoutView mlv;
    @BindView(R.id.industry_container)
    View industryContainer;
    @BindView(R.id.ll_secondContent)
    LinearLayout llSecondContent;
    @BindView(R.id.fragment_each_product_banner)
    Banner mBanner;

    private String varietiesName;
    private int bannerPosition;
    private OilPriceModel oilPrice;
    private List<OilPriceModel.AdvsBean> advsList;
    private List<OilPriceModel.MainPriceBean> mainPriceList;
    private EachProductOilAdapter oilAdapter;
    private EachProductNewPriceAdapter newPriceAdapter;
    @PresenterVariable
    private EachProductFragmentPresenter presenter;
    private SecondLevelWrapFragmentAdapter pagerAdapter;
    /**
     * tabIconState is 1 while the app bar is fully collapsed and 0 otherwise, and it is what gets
     * posted in EBUpdateTabIcon. The TYPE_ values are the request kinds that requestData
     * dispatches on; no branch handles the value 1.
     */
    private int tabIconState = 0, TYPE_OIL_PRICE = 0, TYPE_CHANNEL_TABS = 2, TYPE_CHECK_CHANNEL = 3, TYPE_BREED_SUMMARIZE = 4;
    private LevelChannelTabsModel.ChannelListBean channelBean;

    /**
     * Bundle key under which newInstance stores the parent channel and initViewsAndEvents reads it
     * back.
     */
    private static String CHANNEL_BEAN_KEY = "GET_PARTENT_CHANNEL_LIST_BEAN";
    /**
     * channelId and varietiesName are set by a latest-price item click just before the
     * check-channel request, and are read again when checkByChannelId answers, so they must be
     * assigned before that request is sent.
     */
    private String channelId;
    /**
     * Holds "visible" between onResume and onPause; refreshPage only reacts to broadcast refreshes
     * while it holds that value.
     */
    private String visibleState = "";
    /**
     * This exact list instance is handed to the pager adapter and stored in
     * UserDataCache.channelChildMap, so it is only ever cleared and refilled, never replaced.
     * Replacing it would leave the adapter showing a stale list.
     */
    private List<LevelChannelTabsModel.ChannelListBean> channelTabs = new ArrayList<>();
    /**
     * Null means the first tab is selected after the tabs are rebuilt; otherwise setupTabs looks
     * up this channel's position by id.
     */
    private LevelChannelTabsModel.ChannelListBean selectedChannel = null;
    /**
     * Kept so that, after a login started from a breed click returns with code 1008, the same
     * breed can still be opened.
     */
    private BreedSummarizeModel selectedBreed;

    /**
     * Builds the fragment with the parent channel stored as a Parcelable argument, so the channel
     * comes back when the system recreates the fragment.
     */
    public static EveryProductFragment newInstance(LevelChannelTabsModel.ChannelListBean bean) {
        Bundle bundle = new Bundle();
        EveryProductFragment fragment = new EveryProductFragment();
        bundle.putParcelable(CHANNEL_BEAN_KEY, bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_every_product;
    }

    @Override
    protected void initViewsAndEvents() {
        // channelBean must be set before setupViewPager, because the pager adapter takes it in its
        // constructor; requestData also uses it on every request.
        if (getArguments() != null) {
            channelBean = getArguments().getParcelable(CHANNEL_BEAN_KEY);
        }
        setupRecyclerViews();
        setupRefreshLayout();
        setupViewPager();
        // Clips the map view to a rounded rectangle with a 20 px corner radius that matches its
        // current width and height.
        mlv.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 20f);
            }
        });
        mlv.setClipToOutline(true);
        mlv.setClickListener(new MapLayoutView.ClickListener() {
            @Override
            public void onBreedClick(BreedSummarizeModel breedSummarizeModel) {
                selectedBreed = breedSummarizeModel;
                // A logged-in user goes straight to the price centre for the clicked breed.
                // Otherwise the breed stays in selectedBreed and login starts with request code
                // 1008, which onActivityResult uses to finish the same navigation.
                if (checkLogin()) {
                    PriceCenterModel model = new PriceCenterModel();
                    model.varietiesId = "" + selectedBreed.varietiesId;
                    model.varietiesName = selectedBreed.varietiesName;
                    model.businessType = selectedBreed.businessType;
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("ARTICLE_PRICE_MODEL", model);
                    Intent intent = new Intent(getContext(), PriceCenterActivity.class);
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);
                } else {
                    readyGoLoginForResult(1008);
                }
            }
        });
        mAppbarLayout.addOnOffsetChangedListener(this);
    }

    /**
     * Binds the TabLayout to the ViewPager so that tabs follow the pages of the adapter. Three
     * off-screen pages is only the start value; setupTabs later raises it to the number of
     * sub-channels.
     */
    private void setupViewPager() {
        pagerAdapter = new SecondLevelWrapFragmentAdapter(getChildFragmentManager(), mContext, channelTabs, channelBean);
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        messageFlowTableLayout.setupWithViewPager(viewPager);
        ivTwoLevelProductSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing opens when Tools.isValidIndex rejects index 0 of channelTabs.
                if (!Tools.isValidIndex(channelTabs, 0))
                    return;
                // The sort screen gets its own ArrayList copy in the bundle, not the list shared
                // with the pager adapter. The cast below holds because the copy is an ArrayList.
                List<LevelChannelTabsModel.ChannelListBean> sortList = new ArrayList<>();
                for (LevelChannelTabsModel.ChannelListBean bean : channelTabs) {
                    sortList.add(bean);
                }
                if (checkAndLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("ONE_LEVEL_SORT_LIST", (ArrayList<? extends Parcelable>) sortList);
                    bundle.putString("PARENT_ID", channelBean.getChannelId());
                    // Passes the channel of the selected tab so the sort screen knows which one is
                    // current; the reply comes back in onActivityResult under 1001.
                    bundle.putParcelable("CHANNEL_LIST_BEAN", channelTabs.get(messageFlowTableLayout.getSelectedTabPosition()));
                    readyGoForResult(TwoLevelProductSortNewActivity.class, 1001, bundle);
                }
            }
        });

    }

    private void setupRecyclerViews() {
        setupOilList();
        setupNewPriceList();
    }

    private void setupOilList() {
        CustomLinerLayoutManager layoutManager = new CustomLinerLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcvOil.setLayoutManager(layoutManager);
        rcvOil.setAdapter(oilAdapter = new EachProductOilAdapter());
        // Always returning true consumes every touch, so the list cannot be dragged by hand. Only
        // a lifted finger opens the oil activity, subject to Tools.isNotFastClick.
        rcvOil.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Always returning true consumes every touch, so the list cannot be dragged by
                // hand. Only a lifted finger opens the oil activity, subject to
                // Tools.isNotFastClick.
                if (event.getAction() == MotionEvent.ACTION_UP && Tools.isNotFastClick()) {
                    readyGo(OilDynamicActivity.class);
                }
                return true;
            }
        });
        // Each scroll step calls autoScrollOil again, so once started the strip keeps requesting
        // scrolls toward its end without user input.
        rcvOil.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                autoScrollOil(recyclerView);
            }
        });
    }

    /**
     * Asks for a smooth scroll to a position one past the item count, so the target always lies
     * beyond the last item. onResume and the scroll listener both call it.
     */
    public void autoScrollOil(RecyclerView recyclerView) {
        int totalCount = ((LinearLayoutManager) recyclerView.getLayoutManager()).getItemCount();
        int pos = totalCount + 1;
        recyclerView.smoothScrollToPosition(pos);
    }

    private void setupNewPriceList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcvNewPrice.setLayoutManager(layoutManager);
        rcvNewPrice.setAdapter(newPriceAdapter = new EachProductNewPriceAdapter());
        // A price item does not navigate directly. It records the item's channel id and variety
        // name, and the check-channel request decides in checkByChannelId which screen opens.
        newPriceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (checkAndLogin()) {
                    channelId = newPriceAdapter.getData().get(position).getChannelId();
                    varietiesName = newPriceAdapter.getData().get(position).getVarietiesName();
                    requestData(TYPE_CHECK_CHANNEL);
                }
            }
        });
        // The header of the latest-price section opens MainActivity with show_pos 2.
        llNewPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.putExtra("show_pos", 2);
                startActivity(intent);
            }
        });
    }

    /**
     * Only pull-to-refresh is enabled; loading more is off. A drag rate of 0.8 moves the header
     * slightly less than the finger.
     */
    private void setupRefreshLayout() {
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setDragRate(0.8f);
    }

    /**
     * On first lazy load, the shared tab icon is reset to its expanded state, then oil prices, the
     * breed summary and the sub-channel tabs are requested. The three replies are handled
     * independently by their own callbacks.
     */
    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        EventBus.getDefault().post(new EBUpdateTabIcon(0));
        requestData(TYPE_OIL_PRICE);
        requestData(TYPE_BREED_SUMMARIZE);
        requestData(TYPE_CHANNEL_TABS);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the page as the one that answers EBRefreshPage. It also restarts the oil strip and
        // re-posts this page's collapse state, so the shared tab icon matches what is on screen.
        visibleState = "visible";
        autoScrollOil(rcvOil);
        EventBus.getDefault().post(new EBUpdateTabIcon(tabIconState));
    }

    /**
     * Maps a type constant to one presenter call; unknown types do nothing. Only the breed summary
     * checks channelBean and its id, because that id is parsed with Long.parseLong. The other
     * requests read channelBean directly.
     */
    @Override
    public void requestData(int type) {
        if (type == TYPE_OIL_PRICE) {
            presenter.getOilPrice(channelBean.getChannelId());
        } else if (type == TYPE_CHANNEL_TABS) {
            presenter.getChannelTabs(channelBean.getChannelId());
        } else if (type == TYPE_CHECK_CHANNEL) {
            presenter.checkByChannelId(channelId);
        } else if (type == TYPE_BREED_SUMMARIZE) {
            if (channelBean != null && !TextUtils.isEmpty(channelBean.getChannelId())) {
                presenter.getBreedSummarize(Long.parseLong(channelBean.getChannelId()));
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh treats the bar as expanded again and clears selectedChannel, so the
        // reloaded tabs open on the first sub-channel. Nothing is requested until pagerAdapter
        // exists.
        tabIconState = 0;
        EventBus.getDefault().post(new EBUpdateTabIcon(0));
        if (pagerAdapter != null) {
            selectedChannel = null;
            requestData(TYPE_OIL_PRICE);
            requestData(TYPE_BREED_SUMMARIZE);
            requestData(TYPE_CHANNEL_TABS);
        }
    }

    @Override
    public void stopRefresh() {
        super.stopRefresh();
        // Ends the refresh animation; the null check covers a call that arrives while the view is
        // not bound.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * When advs is null, the banner is left as it is. Sections removed from llHome are never added
     * back by later responses.
     */
    @Override
    public void getOilPrice(OilPriceModel oilPriceModel) {
        // When advs is null, the banner is left as it is. Sections removed from llHome are never
        // added back by later responses.
        if (oilPriceModel.getAdvs() != null) {
            if (Tools.isEmpty(oilPriceModel.getAdvs())) {
                llHome.removeView(rlBannerview);
            } else {
                // The model is stored only when there are ads, because OnBannerClick reads the
                // clicked ad from oilPrice.
                oilPrice = oilPriceModel;
                setupBanner(oilPriceModel.getAdvs());

            }
        }
        if (oilPriceModel.getOil() == null) {
            llHome.removeView(oilView);
        } else {
            // The current oil prices are copied into a new list before going to the adapter, so
            // the adapter does not hold the model's own list.
            List<OilPriceModel.OilBean.CurrentBean> mOilPriceModel = new ArrayList<>();
            mOilPriceModel.addAll(oilPriceModel.getOil().getCurrent());
            oilAdapter.setNewData(mOilPriceModel);
            oilAdapter.notifyDataSetChanged();
        }
        if (Tools.isEmpty(oilPriceModel.getMainPrice())) {
            llHome.removeView(llPriceview);
        } else {
            newPriceAdapter.setNewData(oilPriceModel.getMainPrice());
            newPriceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void statisticsSuccess() {

    }

    @Override
    public void checkByChannelId(CheckChannelModel model) {
        // Types 0 and 2 open the subscription screen for the recorded channel and variety, and the
        // type itself goes into the ProductBean. Type 1 posts EBChannle with the variety name and
        // brings MainActivity forward at show_pos 2, with CLEAR_TOP removing activities above it.
        // Any other type does nothing.
        if (model.getType() == 0 || 2 == model.getType()) {
            ProductCategoryModel.ProductBean productBean = new ProductCategoryModel.ProductBean(channelId, varietiesName, model.getType());
            ProductCategoryModel.SectionProduct sectionProduct = new ProductCategoryModel.SectionProduct(productBean);
            Bundle bundle = new Bundle();
            bundle.putParcelable("product_model", sectionProduct.t);
            readyGo(SubscribeProductActivity.class, bundle);
        } else if (1 == model.getType()) {
            EventBus.getDefault().post(new EBChannle(varietiesName));
            Intent intent = new Intent(mContext, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("show_pos", 2);
            startActivity(intent);
        }
    }

    @Override
    public void getChannelTabs(LevelChannelTabsModel model) {
        // The shared list is emptied first, so a null model or an empty channel list leaves no
        // tabs. setupTabs runs in every case to sync the adapter.
        channelTabs.clear();
        if (model != null) {
            List<LevelChannelTabsModel.ChannelListBean> listModel = model.getChannelList();
            if (!Tools.isEmpty(listModel)) {
                channelTabs.addAll(listModel);
            }
        }
        setupTabs();
    }

    @Override
    public void getHotProduct(IndustryHotProductModel industryHotProductModel) {
    }

    @Override
    public void getBreedSummarize(BreedSummarize breedSummarize) {
        if (breedSummarize != null) {
            // datetime is parsed with Long.valueOf before formatting, so a non-numeric value would
            // throw here. The industry section is shown only when there is at least one breed, and
            // hidden when the summary is null or empty.
            breedDate.setText(DateUtils.formatDate(Long.valueOf(breedSummarize.datetime)));
            if (!Tools.isEmpty(breedSummarize.breedList)) {
                mlv.setBreedSummarizeModelList(breedSummarize.breedList);
                industryContainer.setVisibility(View.VISIBLE);
            } else {
                industryContainer.setVisibility(View.GONE);
            }
        } else {
            industryContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Pushes channelTabs to the adapter and the cache, keeps every sub-channel page alive, and
     * selects the remembered channel. With more than 12 tabs the selection is posted so that it
     * runs after the pending layout pass; with fewer it is set at once. The styling reaches into
     * the tab bar's children: child 0 is the strip, the child at index is the tab, and that tab's
     * child 1 is its text. The selected tab gets typeface 2 with no font padding.
     */
    private void setupTabs() {
        if (messageFlowTableLayout == null) {
            return;
        }
        // The parent channel is mapped to this same list instance, so later in-place changes also
        // appear in the cache.
        UserDataCache.channelChildMap.put(channelBean, channelTabs);
        pagerAdapter.notifyDataSetChanged();
        viewPager.setOffscreenPageLimit(channelTabs.size());

        int index = selectedChannel == null ? 0 : indexOfChannel(selectedChannel.getChannelId());
        if (channelTabs.size() > 12) {
            try {
                postDelayOnToLiveTab(index);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        } else {
            viewPager.setCurrentItem(index);
        }
        FontManager.getInstance().applyMediumTabFont(messageFlowTableLayout);
        ViewGroup slidingTabStrip = (ViewGroup) messageFlowTableLayout.getChildAt(0);
        ViewGroup tabView = (ViewGroup) slidingTabStrip.getChildAt(index);
        if (tabView != null) {
            AppCompatTextView textView = (AppCompatTextView) tabView.getChildAt(1);
            textView.setTypeface(FontManager.getInstance().getTypeface(2));
            textView.setIncludeFontPadding(false);
        }
        messageFlowTableLayout.addOnTabSelectedListener(this);
    }

    /**
     * A 0 ms postDelayed still defers the selection to a later message on the UI queue. The null
     * check skips an index that is no longer a tab by the time the message runs.
     */
    private void postDelayOnToLiveTab(final int index) {
        messageFlowTableLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (messageFlowTableLayout.getTabAt(index) != null) {
                    messageFlowTableLayout.getTabAt(index).select();
                }
            }
        }, 0);
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * Converts dp to whole pixels with rounding. For example, 10 dp at density 2.75 gives 27.5 +
     * 0.5 = 28.0, which becomes 28.
     */
    public static int dpToPx(float dp) {
        return (int) (dp * CommonUtils.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 初始化banner
     */
    private void setupBanner(List<OilPriceModel.AdvsBean> banners) {

        // Each ad image is loaded by Glide with 30 px rounded corners. Clicks go to OnBannerClick,
        // and the banner advances every 4000 ms once start is called.
        mBanner.setAdapter(new BannerImageAdapter<OilPriceModel.AdvsBean>(banners) {
            @Override
            public void onBindView(BannerImageHolder holder, OilPriceModel.AdvsBean data, int position, int size) {
                bindBanner(holder, data, position, size);
            }

            public void bindBanner(BannerImageHolder holder, OilPriceModel.AdvsBean data, int position, int size) {
                Glide.with(holder.itemView).load(data.getPicUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(30))).into(holder.imageView);
            }
        });
        mBanner.setOnBannerListener(this);
        mBanner.setIndicator(new CircleIndicator(mContext));
        mBanner.setIndicatorSelectedColor(ContextCompat.getColor(mContext, R.color.indicator_gradient_red));
        mBanner.setIndicatorNormalColor(ContextCompat.getColor(mContext, R.color.normal_white));
        mBanner.setLoopTime(4000);
        mBanner.start();
    }

    /**
     * Returns the position of the first tab whose id equals channelId, or 0 when none matches, so
     * an unknown channel falls back to the first tab. channelId must not be null, because equals
     * is called on it.
     */
    private int indexOfChannel(String channelId) {
        for (LevelChannelTabsModel.ChannelListBean thisChannel : channelTabs) {
            {
                if (channelId.equals(thisChannel.getChannelId())) {
                    return channelTabs.indexOf(thisChannel);
                }
            }
        }
        return 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the sort screen. Result 1 means a new tab order came back: the list is rebuilt,
        // the tabs are redrawn and the returned channel is shown. Result 2 only switches the pager
        // to the returned channel.
        if (requestCode == 1001) {
            if (resultCode == 1) {
                channelTabs.clear();
                Bundle tabList = new Bundle();
                if (data != null && data.getExtras() != null) {
                    Bundle bundle = data.getExtras().getBundle("INTENT");
                    if (bundle != null) {
                        selectedChannel = bundle.getParcelable("CHANNEL_LIST_BEAN");
                        List<LevelChannelTabsModel.ChannelListBean> result = bundle.getParcelableArrayList("BACK_CHANNEL_LIST_BEAN_LIST");
                        if (!Tools.isEmpty(result)) {
                            // A missing or empty list from the sort screen leaves channelTabs
                            // empty, and setupTabs still runs.
                            channelTabs.addAll(result);
                        }
                        setupTabs();
                        if (selectedChannel != null) {
                            viewPager.setCurrentItem(indexOfChannel(selectedChannel.getChannelId()));
                        }
                    }
                }
            }
            if (resultCode == 2) {
                if (data != null && data.getExtras() != null) {
                    Bundle bundle = new Bundle();
                    bundle = data.getExtras().getBundle("INTENT");
                    selectedChannel = bundle.getParcelable("CHANNEL_LIST_BEAN");
                    if (selectedChannel != null) {
                        viewPager.setCurrentItem(indexOfChannel(selectedChannel.getChannelId()));
                    }
                }
            }
        } else if (requestCode == 1008) {
            // 1008 is the login started by a breed click. When login succeeded and a breed was
            // remembered, the same price-centre navigation as the click runs now.
            if (checkLogin() && selectedBreed != null) {
                PriceCenterModel model = new PriceCenterModel();
                model.varietiesId = "" + selectedBreed.varietiesId;
                model.varietiesName = selectedBreed.varietiesName;
                model.businessType = selectedBreed.businessType;
                Bundle bundle = new Bundle();
                bundle.putParcelable("ARTICLE_PRICE_MODEL", model);
                Intent intent = new Intent(getContext(), PriceCenterActivity.class);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }
        }
    }

    /**
     * The selected tab's text switches to typeface 2 and the unselected one goes back to typeface
     * 1, using the same child layout as setupTabs. Tabs with null text are skipped.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab != null) {
            if (tab.getText() != null) {
                ViewGroup slidingTabStrip = (ViewGroup) messageFlowTableLayout.getChildAt(0);
                ViewGroup tabView = (ViewGroup) slidingTabStrip.getChildAt(tab.getPosition());
                AppCompatTextView textView = (AppCompatTextView) tabView.getChildAt(1);

                textView.setTypeface(FontManager.getInstance().getTypeface(2));
                textView.setIncludeFontPadding(false);
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab != null) {
            if (tab.getText() != null) {
                ViewGroup slidingTabStrip = (ViewGroup) messageFlowTableLayout.getChildAt(0);
                ViewGroup tabView = (ViewGroup) slidingTabStrip.getChildAt(tab.getPosition());
                AppCompatTextView textView = (AppCompatTextView) tabView.getChildAt(1);

                textView.setTypeface(FontManager.getInstance().getTypeface(1));
                textView.setIncludeFontPadding(false);
            }
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void OnBannerClick(Object data, int position) {
        bannerPosition = position;
        long eventCode = oilPrice.getAdvs().get(position).getId();
        presenter.advHit(eventCode);
        String newsUrl;
        if (oilPrice != null && !Tools.isEmpty(oilPrice.getAdvs())) {
            if (!StringUtils.isEmpty(oilPrice.getAdvs().get(bannerPosition).getLink())) {
                newsUrl = oilPrice.getAdvs().get(bannerPosition).getLink();
                String imgUrl = ShareUtils.getUrlParam(newsUrl, "shareimgurl");
                Bundle bundle = new Bundle();
                bundle.putString("KEY_URL", newsUrl);
                if (!"".equals(imgUrl)) {
                    bundle.putString("KEY_SHARE", imgUrl);
                }
                readyGo(WebViewActivity.class, bundle);
            }
        }
    }

    /**
     * tablayout 是否显示上滑的张贴布小图标
     *
     * @param appBarLayout
     * @param verticalOffset
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The bar counts as collapsed when the offset reaches the full scroll range. For example,
        // with a range of 300, an offset of -300 sets state 1, and any offset from -299 to 0 sets
        // state 0. The offset != 0 test keeps a bar with a range of 0 in state 0. An event is
        // posted only when the state actually changes.
        int scrollRange = appBarLayout.getTotalScrollRange();
        if (Math.abs(verticalOffset) >= scrollRange && verticalOffset != 0) {
            if (tabIconState != 1) {
                tabIconState = 1;
                //显示小图标
                EventBus.getDefault().post(new EBUpdateTabIcon(1));
            }
        } else {
            if (tabIconState != 0) {
                tabIconState = 0;
                //隐藏图标
                EventBus.getDefault().post(new EBUpdateTabIcon(0));
            }
        }
    }

    /**
     * Runs on the main thread for every EBRefreshPage, but only the visible page responds, so the
     * pages in the background stay as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPage(EBRefreshPage page) {
        if (visibleState.equals("visible")) {
            expandAndRefresh();
        }
    }

    /**
     * Acts only when the app bar uses AppBarLayoutBehavior. It stops any fling, both through
     * EBStopFling for other listeners and directly on the behavior, then expands the bar.
     * autoRefresh starts the same refresh as a pull, which leads to onRefresh.
     */
    public void expandAndRefresh() {
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) mAppbarLayout.getLayoutParams()).getBehavior();
        if (behavior instanceof AppBarLayoutBehavior) {
            AppBarLayoutBehavior appBarLayoutBehavior = (AppBarLayoutBehavior) behavior;
            EventBus.getDefault().post(new EBStopFling());
            appBarLayoutBehavior.stopFling(mAppbarLayout);
            mAppbarLayout.setExpanded(true);
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onStart() {
        // Registered before super.onStart, and only when not already registered, so repeated
        // starts do not register twice. The registration lasts until onDestroyView, not onStop, so
        // refreshPage can still be called while paused; visibleState then screens it out.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // From here on, refreshPage broadcasts are ignored until onResume marks the page visible
        // again.
        visibleState = "inVisible";
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the views are torn down, so refreshPage cannot reach a destroyed app
        // bar or refresh layout.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}
