/*
 * Shows a meetings page with an auto-scrolling banner above a vertical feed list, both loaded
 * through MeetPresenter. initViewsAndEvents prepares the banner and the list, then issues both
 * requests. The presenter replies through getMeetBannerModel, which installs a fresh banner
 * adapter and click handler and starts looping, and through getMeetFeedModel, which replaces the
 * feed data. Banner taps on items with a url open WebViewActivity; "more" taps from the feed are
 * tracked by section and open MeetFilterActivity.
 */
package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.MeetBannerBean;
import com.taldelia.shihuatong.model.MeetFeedModel;
import com.taldelia.shihuatong.presenter.IMeetView;
import com.taldelia.shihuatong.presenter.MeetPresenter;
import com.taldelia.shihuatong.ui.adapter.MeetBannerAdapter;
import com.taldelia.shihuatong.ui.adapter.MeetFeedAdapter;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

@CreatePresenter(presenter = MeetPresenter.class)
public class MeetActivity extends BaseMvpActivity<MeetPresenter> implements IMeetView, MeetFeedAdapter.OnClickMorListener {

    /**
     * Request codes for requestData; only these two values trigger a presenter call.
     */
    private static final int BANNER_REQUEST = 1;
    private static final int FEED_REQUEST = 0;

    @BindView(R.id.imb_back)
    AppCompatImageButton imbBack;
    @BindView(R.id.tv_title)
    FontTextView tvTitle;
    @BindView(R.id.banner_meet)
    Banner<MeetBannerBean, MeetBannerAdapter> bannerMeet;
    @BindView(R.id.rcv_meet)
    RecyclerView rcvMeet;
    @BindView(R.id.sv_root)
    ScrollView svRoot;

    /**
     * Belongs to this activity instance and is replaced each time setupFeedList runs.
     */
    private MeetFeedAdapter feedAdapter;


    private LinearLayoutManager layoutManager;

    @PresenterVariable
    private MeetPresenter presenter;

    @Override
    protected void getBundleExtras(Bundle bundle) {
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_meet;
    }

    @Override
    protected View getLoadingTargetView() {
        // The loading target is the feed list, so the banner is left out of it.
        return rcvMeet;
    }

    @Override
    protected void initViewsAndEvents() {
        tvTitle.setText("会议");
        setupBanner();
        setupFeedList();
        // Both views are set up before the requests, because the responses write into bannerMeet's
        // adapter and into feedAdapter.
        requestData(BANNER_REQUEST);
        requestData(FEED_REQUEST);
    }

    @Override
    public void requestData(int requestCode) {
        switch (requestCode) {
            case FEED_REQUEST:
                //会议信息流
                presenter.getMeetFeedList();
                break;
            case BANNER_REQUEST:
                //会议轮播广告
                presenter.getBannerModel(6, 1); //会议轮播广告
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.imb_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imb_back:
                finish();
                break;
        }
    }

    private void setupFeedList() {
        layoutManager = new LinearLayoutManager(mContext);
        feedAdapter = new MeetFeedAdapter();
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rcvMeet.setLayoutManager(layoutManager);
        rcvMeet.setAdapter(feedAdapter);
        feedAdapter.setOnClickMore(this);
    }

    private void setupBanner() {
        bannerMeet.setClipToOutline(true);
        // The banner advances every 4000 ms and keeps looping on its own.
        bannerMeet.setLoopTime(4000);
        bannerMeet.isAutoLoop(true);
        bannerMeet.setIndicator(new CircleIndicator(mContext));
        // Registers this activity as the lifecycle owner that the banner observes.
        bannerMeet.addBannerLifecycleObserver(this);
    }

    @Override
    public void getMeetBannerModel(List<MeetBannerBean> list) {
        // Each banner response replaces the adapter and the click listener rather than adding
        // items.
        bannerMeet.setAdapter(new MeetBannerAdapter(list));
        bannerMeet.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                onBannerItemClick((MeetBannerBean) data, position);
            }
            public void onBannerItemClick(MeetBannerBean model, int position) {
                // Items without a url are neither tracked nor opened.
                if (StringUtils.isEmpty(model.url)) return;
                // Positions are reported 1-based: the first banner item (position 0) is sent as
                // "1".
                AnsAgent.trackAdvClick(MeetActivity.this, "100", String.valueOf(model.id), String.valueOf((position + 1)));
                // The bundle carries the url, the title, a fixed tracking type and the item id as
                // a string for WebViewActivity.
                Bundle bundle = new Bundle();
                bundle.putString("KEY_URL", model.url);
                bundle.putString("KEY_TITLE", model.title);
                bundle.putString("KEY_ANS_TYPE", "会议广告");
                bundle.putString("KEY_OBJECT_ID", String.valueOf(model.id));
                MeetActivity.this.readyGo(WebViewActivity.class, bundle);
            }
        });
        bannerMeet.start();
    }

    @Override
    public void getMeetFeedModel(List<MeetFeedModel> list) {
        feedAdapter.setNewData(list);
    }

    @Override
    public String getPageId() {
        return "101021";
    }

    @Override
    public String getPageName() {
        return "隆众会议";
    }

    @Override
    public String getPageType() {
        return "101";
    }

    @Override
    public void onClickMore(int position) {
        String id = "";
        String name = "";
        // Position 0 maps to id "14", 1 to "15" and 2 to "16". Any other position leaves id and
        // name empty, yet the click is still tracked and the filter page still opens.
        switch (position) {
            case 0://"行业会议"
                id = "14";
                name = "首页-隆众会议-行业会议";
                break;
            case 1://"推介会"
                id = "15";
                name = "首页-隆众会议-推介会";
                break;
            case 2://"走访调研"
                id = "16";
                name = "首页-隆众会议-走访调研";
                break;
            default:
                break;
        }
        AnsAgent.trackTypedButtonClick(this, "2135", "更多", id, name);
        // The filter page opens with no bundle, so the chosen section appears only in the tracking
        // call.
        readyGo(MeetFilterActivity.class);
    }
}
