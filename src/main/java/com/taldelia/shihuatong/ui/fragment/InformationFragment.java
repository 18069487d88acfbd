/*
 * Shows a paged article list for one channel, passed in through newInstance, with an optional
 * advert header from page 1 and a footer on the last page. lazyLoadData and onLoadMore call
 * requestData, which asks the presenter for page 1 or for pageNum + 1. The getInformations
 * callback rebuilds the header and data on page 1 and appends on later pages. Pull-to-refresh is
 * off, so load-more is the only paging trigger. Item clicks open the detail screen when the user
 * is logged in, or while a stored free-read count is above zero.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldelia.baselib.imageloader.GlideApp;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.baselib.utils.SpHelpUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseMvpFragment;
import com.taldelia.shihuatong.model.EBStopFling;
import com.taldelia.shihuatong.model.InformationListModel;
import com.taldelia.shihuatong.model.LevelChannelTabsModel;
import com.taldelia.shihuatong.presenter.IInformationFragmentView;
import com.taldelia.shihuatong.presenter.InformationFragmentPresenter;
import com.taldelia.shihuatong.ui.activity.ArticleDetailActivity;
import com.taldelia.shihuatong.ui.activity.MainActivity;
import com.taldelia.shihuatong.ui.activity.WebViewActivity;
import com.taldelia.shihuatong.ui.adapter.InformationAdapter;
import com.taldelia.shihuatong.utils.ReadArticalUtils;
import com.taldelia.shihuatong.utils.ShareUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(presenter = InformationFragmentPresenter.class)
public class InformationFragment extends BaseMvpFragment implements BaseQuickAdapter.OnItemClickListener, IInformationFragmentView, OnLoadMoreListener {
    private static final String ARTICLE_ID_EXTRA = "ARTICLE_ID";
    private static final String COLUMN_ID_EXTRA = "COLUMN_ID";
    private static final String ENTRANCE_EXTRA = "ENTRANCE";
    private static final String CHANNEL_BEAN_EXTRA = "CHANNEL_LIST_BEAN";
    /**
     * Request codes that requestData dispatches on.
     */
    private static final int REQUEST_INFORMATION_LIST = 0;
    private static final int REQUEST_INFORMATION_LOADMORE = 2;
    /**
     * Last page received; load-more asks for the page after it.
     */
    private int pageNum = 1;
    @BindView(R.id.ll_information)
    LinearLayout llInformation;
    @BindView(R.id.ryc_child)
    RecyclerView rycChild;
    @BindView(R.id.srl_information)
    SmartRefreshLayout srlInformation;
    @PresenterVariable
    private InformationFragmentPresenter presenter;
    /**
     * True when the latest page 1 carried an advert; onResume uses it to decide whether to recolor
     * the advert title.
     */
    private boolean advShown = false;
    private InformationAdapter adapter;
    private LevelChannelTabsModel.ChannelListBean channelBean;
    /**
     * State of the advert header, kept for its click handler and for onResume.
     */
    private InformationListModel.AdvBean advBean;
    private TextView advTitleView;
    private String advId;

    /**
     * The channel travels as a Parcelable argument; without it requestData sends nothing.
     */
    public static InformationFragment newInstance(LevelChannelTabsModel.ChannelListBean channelBean) {

        Bundle args = new Bundle();
        args.putParcelable(CHANNEL_BEAN_EXTRA, channelBean);
        InformationFragment fragment = new InformationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getLoadingTargetView() {
        return srlInformation;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_infomation;
    }

    @Override
    protected void initViewsAndEvents() {
        // Arguments are read here, so requestData only sees the channel after the views have been
        // initialized.
        Bundle arguments = getArguments();
        if (arguments != null) {
            channelBean = arguments.getParcelable(CHANNEL_BEAN_EXTRA);
        }

        adapter = new InformationAdapter();
        rycChild.setLayoutManager(new LinearLayoutManager(mContext));
        rycChild.setHasFixedSize(true);
        rycChild.setNestedScrollingEnabled(true);
        // Refresh is turned off; the list only pages forward through load-more.
        srlInformation.setEnableRefresh(false);
        srlInformation.setEnableAutoLoadMore(true);
        srlInformation.setOnLoadMoreListener(this);
        rycChild.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        // Runtime failures from the first request are caught and printed rather than thrown.
        try {
            this.requestData(REQUEST_INFORMATION_LIST);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示广告
     *
     * @param adv
     */
    private void showAdv(final InformationListModel.AdvBean adv) {
        // Builds the advert header view, fills it from the advert and adds it above the list.
        advBean = adv;
        // The formatted create time is split into date and time parts: an advert from today shows
        // its time in the rise color, any other shows its date in the flat color.
        String time = DateUtils.formatDateTime(adv.getCreateTime());
        String timeStr = DateUtils.getDatePart(time);
        View advContainer = getLayoutInflater().inflate(R.layout.item_adv, rycChild, false);
        // The advert id string is also the SharedPreferences key of the advert's read flag.
        advId = String.valueOf(adv.getAdvertId());
        advTitleView = advContainer.findViewById(R.id.tv_adv_title);
        TextView tvSummary = advContainer.findViewById(R.id.tv_adv_summary);
        ImageView ivImg = advContainer.findViewById(R.id.iv_adv_img);
        TextView tvTime = advContainer.findViewById(R.id.tv_adv_time);
        advTitleView.setText(adv.getTitle());
        tvSummary.setText(adv.getAdvertDesc());
        updateAdvTitleColor(advId);

        // Only the first image is used; an empty list shows the placeholder instead.
        if (!adv.getImageUrl().isEmpty()) {
            GlideApp.with(mContext).load(adv.getImageUrl().get(0))
                    .placeholder(R.drawable.adv_place_hold)
                    .error(R.drawable.adv_place_hold)
                    .into(ivImg);
        } else {
            ivImg.setImageResource(R.drawable.adv_place_hold);
        }
        if (timeStr.equals(DateUtils.getCurrentDate())) {
            tvTime.setText(DateUtils.getTimePart(time));
            tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.rise_color));
        } else {
            tvTime.setText(timeStr);
            tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.flat_color));
        }
        advContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every click reports a hit to the presenter. Only a non-empty image link opens
                // the web view, with that link, the title and any share image taken from the
                // link's shareimgurl parameter.
                long advertId = adv.getAdvertId();
                presenter.advHit(advertId);
                String shareurl = advBean.getImageLink();
                String shareimg = ShareUtils.getUrlParam(shareurl, "shareimgurl");
                Bundle bundle = new Bundle();
                if (!StringUtils.isEmpty(advBean.getImageLink())) {
                    bundle.putString("KEY_URL", shareurl);
                    bundle.putString("KEY_TITLE", advBean.getTitle());
                    // The share key is set only when the link has a non-empty shareimgurl
                    // parameter.
                    if (!"".equals(shareimg)) {
                        bundle.putString("KEY_SHARE", shareimg);
                    }
                    readyGo(WebViewActivity.class, bundle);
                    // Stores the read flag under the advert id; updateAdvTitleColor reads it when
                    // the fragment resumes.
                    SpHelpUtils.putBoolean(String.valueOf(advBean.getAdvertId()), true);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        adapter.addHeaderView(advContainer);
    }

    private void updateAdvTitleColor(String id) {
        // Uses one title color when the stored read flag is set and the other when it is missing
        // or false.
        boolean haveReaded = SpHelpUtils.getBoolean(id, false);
        if (haveReaded) {
            advTitleView.setTextColor(Color.parseColor("#9399A2"));
        } else {
            advTitleView.setTextColor(Color.parseColor("#333744"));
        }
    }

    @Override
    public void requestData(int type) {
        switch (type) {
            case REQUEST_INFORMATION_LIST:
                if (channelBean != null)
                    presenter.getInformations(channelBean.getChannelId(), 1, false);
                break;
            case REQUEST_INFORMATION_LOADMORE:
                if (channelBean != null)
                    presenter.getInformations(channelBean.getChannelId(), pageNum + 1, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void statisticsSuccess() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (Tools.isNotFastClick()) {
            int readArticalCount = SpHelpUtils.getInt("SP_APP_ARTICLE_COUNT", 0);
            InformationListModel.InformationBean item = (InformationListModel.InformationBean) adapter.getItem(position);
            if (checkLogin()) { // 已经登录
                if (item != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString(ARTICLE_ID_EXTRA, String.valueOf(item.getId()));
                    bundle.putString(COLUMN_ID_EXTRA, item.getCloumnId());
                    bundle.putInt(ENTRANCE_EXTRA, 1);
                    readyGo(ArticleDetailActivity.class, bundle);
                    ReadArticalUtils.markArticleRead(mContext, String.valueOf(item.getId()));
                    // Rebinds just this row after it is marked read.
                    this.adapter.refreshNotifyItemChanged(position);
                }

            } else {
                if (readArticalCount > 0) { // 免费次数未用完
                    readArticalCount--;
                    SpHelpUtils.putInt("SP_APP_ARTICLE_COUNT", readArticalCount);
                    if (item != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString(ARTICLE_ID_EXTRA, String.valueOf(item.getId()));
                        bundle.putString(COLUMN_ID_EXTRA, item.getCloumnId());
                        bundle.putInt(ENTRANCE_EXTRA, 1);
                        readyGo(ArticleDetailActivity.class, bundle);
                        ReadArticalUtils.markArticleRead(mContext, String.valueOf(item.getId()));
                        this.adapter.refreshNotifyItemChanged(position);
                    }
                } else {
                    checkAndLogin();
                }
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (advShown)
            updateAdvTitleColor(advId);
    }

    @Override
    public void stopRefresh() {
        super.stopRefresh();
        if (srlInformation != null) {
            srlInformation.finishRefresh();
            srlInformation.finishLoadMore();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (channelBean != null)
            requestData(REQUEST_INFORMATION_LOADMORE);
    }

    @Override
    public void getInformations(InformationListModel informationModel) {
        adapter.removeAllFooterView();
        if (informationModel.getPageNum() == 1) {
            if (informationModel.getAdv() != null && informationModel.getAdv().size() > 0) {
                advShown = true;
                // Old headers are cleared so that only the newest advert appears.
                adapter.removeAllHeaderView();
                showAdv(informationModel.getAdv().get(0));
                adapter.notifyDataSetChanged();
            } else
                advShown = false;
            if (!Tools.isEmpty(informationModel.getArticles())) {
                adapter.setNewData(informationModel.getArticles());
            } else {
                // The empty view is used only without an advert; with an advert and no articles,
                // the article data is left as it was.
                if (!advShown) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(Tools.getEmptyView(mActivity));
                }
            }
        } else {
            adapter.addData(informationModel.getArticles());
        }
        pageNum = informationModel.getPageNum();
        if (pageNum >= informationModel.getPages()) {//如果没有下一页
            if (!Tools.isEmpty(informationModel.getAdv()) || !Tools.isEmpty(informationModel.getArticles())) {
                addFooter();
            }
            srlInformation.finishLoadMoreWithNoMoreData();
        } else {
            srlInformation.resetNoMoreData();
        }
    }

    /**
     * 当前是最后一页了，显示 FootView
     */
    private void addFooter() {
        // The footer click requires login, then returns to MainActivity with
        // FLAG_ACTIVITY_CLEAR_TOP and show_pos 2.
        View emptyView = getLayoutInflater().inflate(R.layout.info_foot_view, rycChild, false);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkAndLogin()) { // 已经登录
                    Intent intent = new Intent(mContext, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("show_pos", 2);
                    startActivity(intent);

                }
            }
        });
        adapter.addFooterView(emptyView);
    }

    @Override
    public void showFailedError(String erroMsg) {
        super.showFailedError(erroMsg);
        stopRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scrollTop(EBStopFling eb) {
        rycChild.stopScroll();
        rycChild.scrollToPosition(0);
    }

    @Override
    public void onStart() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

}
