/*
 * Shows a paged list of live streams in a pull-to-refresh RecyclerView and opens a tapped stream
 * in WebViewActivity. The first lazy load, a pull-down refresh and a load-more each call
 * requestData, which asks LivePresenter for the current page. getLiveFeed handles a returned feed,
 * and showFailedError handles a failed one. The page counter is the shared state: refresh resets
 * it to 1, load-more advances it, and a null or failed response steps it back. liveList mirrors
 * the adapter's data item for item, so a click position indexes both.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.baselib.utils.LogUtils;
import com.taldelia.baselib.utils.Sm4Util;
import com.taldelia.shihuatong.Constants;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseLazyMvpFragment;
import com.taldelia.shihuatong.model.LiveModel;
import com.taldelia.shihuatong.presenter.ILiveView;
import com.taldelia.shihuatong.presenter.LivePresenter;
import com.taldelia.shihuatong.ui.activity.WebViewActivity;
import com.taldelia.shihuatong.ui.adapter.LiveAdapter;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.MusicPlayer;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@CreatePresenter(presenter = LivePresenter.class)
public class HomeLiveFragment extends BaseLazyMvpFragment implements BaseQuickAdapter.OnItemClickListener,
        ILiveView, OnRefreshLoadMoreListener {

    /**
     * The only request type; requestData does nothing for any other value.
     */
    private static final int REQUEST_INITIAL = 0;

    @PresenterVariable
    private LivePresenter presenter;

    @BindView(R.id.rcv_live)
    RecyclerView rcvLive;
    @BindView(R.id.srl_live)
    SmartRefreshLayout srlLive;

    private LiveAdapter adapter;
    /**
     * 1-based page number passed to the presenter on the next request.
     */
    private int page = 1;

    /**
     * Kept in step with the adapter's data so onItemClick can read the full bean for a position.
     */
    private List<LiveModel.WeiZanLiveVoListBean> liveList = new ArrayList<>();

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static HomeLiveFragment newInstance() {
        Bundle args = new Bundle();
        HomeLiveFragment fragment = new HomeLiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_home_live;
    }

    @Override
    protected View getLoadingTargetView() {
        return srlLive;
    }

    @Override
    protected void initViewsAndEvents() {
        initRecyclerView();
        srlLive.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        // page starts at 1, so the first load fetches the first page.
        requestData(REQUEST_INITIAL);
    }

    @Override
    public void requestData(int requestType) {
        switch (requestType) {
            case REQUEST_INITIAL:
                presenter.getLiveFeed(page);
                break;
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvLive.setLayoutManager(manager);
        adapter = new LiveAdapter();
        rcvLive.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void getLiveFeed(LiveModel liveModel) {
        // Ends both the refresh and load-more spinners before any early return.
        stopRefresh();
        if(liveModel == null){
            // A null feed during load-more undoes the page++ from onLoadMore; on page 1 there is
            // nothing to undo.
            if(page > 1){
                page--;
            }
            return;
        }
        // Page 1 replaces the list. The adapter gets a copy, so its list and liveList are separate
        // objects and each append below adds to both exactly once.
        if(page == 1){
            liveList.clear();
            if(!Tools.isEmpty(liveModel.getWeiZanLiveVoList())){
                liveList.addAll(liveModel.getWeiZanLiveVoList());
                adapter.setNewData(new ArrayList<>(liveList));
            }else {
                // An empty first page clears the adapter and shows the empty state.
                adapter.setNewData(null);
                showEmpty();
            }
        }else {
            if(!Tools.isEmpty(liveModel.getWeiZanLiveVoList())){
                liveList.addAll(liveModel.getWeiZanLiveVoList());
                adapter.addData(liveModel.getWeiZanLiveVoList());
            }
        }

        // The footer is rebuilt on every response, so at most one no-more-data footer exists.
        adapter.removeAllFooterView();
        // A page with fewer than 20 items counts as the last one. For example, 15 items adds the
        // footer and stops further load-more, while exactly 20 re-enables it.
        if(Tools.isEmpty(liveModel.getWeiZanLiveVoList()) || liveModel.getWeiZanLiveVoList().size()<20){
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_list_no_more_data, null);
            adapter.addFooterView(view);
            srlLive.finishLoadMoreWithNoMoreData();
        }else {
            srlLive.resetNoMoreData();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Nothing happens unless checkAndLogin returns true.
        if(checkAndLogin()){
            AnsAgent.trackLiveVideoClick(this,((LiveModel.WeiZanLiveVoListBean)this.adapter.getItem(position)).title,((LiveModel.WeiZanLiveVoListBean)this.adapter.getItem(position)).id);

            // 停止音频播放
            MusicPlayer.getInstance().stop();
            MusicPlayer.getInstance().release();

            Bundle bundle = new Bundle();
            // 随机选取头像
            int position1 = (int) (Math.random()*3);
            try {
                String baseUrl = "";
                // Any query string on watchUrl is dropped and replaced by one data parameter, so
                // 'a/b?x=1' becomes 'a/b?data=' followed by the encoded payload.
                if(this.liveList.get(position).watchUrl.contains("?")){
                    baseUrl = this.liveList.get(position).watchUrl.substring(0, this.liveList.get(position).watchUrl.indexOf("?"));
                }else {
                    baseUrl = this.liveList.get(position).watchUrl;
                }
                // The payload carries the stored user id, the trimmed real name, the current time
                // as a string and the chosen avatar URL.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("tuid", KvUtils.getLong(mContext, "SP_USER_ID"));
                jsonObject.put("nickname", KvUtils.getString(mContext, "SP_REAL_NAME").trim());
                jsonObject.put("third_ts",  String.valueOf(DateUtils.getCurrentTime()));
                jsonObject.put("avatar", Constants.LiveRandomUserAvatarConstants.avatarUrls[position1]);
                String data = jsonObject.toString();
                String key = "YOUR_SM4_KEY_HEX";
                // The JSON is encrypted with Sm4Util under key and then URL-encoded, so the result
                // can travel as a single query value.
                data = Sm4Util.encrypt(data, key);
                data = URLEncoder.encode(data, "UTF-8");
                String watchUrl = baseUrl + "?data=" + data;
                LogUtils.log("encodeWatchUrl:" + watchUrl);
                bundle.putString("KEY_URL", watchUrl);
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            // liveList.get(position) here and adapter.getItem(position) above return the same bean
            // because the two lists are kept in step.
            bundle.putParcelable("WEI_ZAN_BEAN", this.liveList.get(position));
            bundle.putBoolean("IS_LIVE", true);
            bundle.putString("KEY_TITLE", this.liveList.get(position).title);
            bundle.putString("KEY_ANS_TYPE", "首页直播");
            bundle.putString("KEY_OBJECT_ID", this.liveList.get(position).id);
            readyGo(WebViewActivity.class, bundle);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request, so the response is handled as an append; a
        // failed or empty load-more steps it back.
        page++;
        requestData(REQUEST_INITIAL);
    }

    /**
     * Rolls page back, so the next load-more asks for the same page again.
     */
    @Override
    public void showFailedError(String msg) {
        super.showFailedError(msg);
        if(page > 1){
            page--;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Restarting at page 1 makes getLiveFeed replace the list rather than append to it.
        page = 1;
        requestData(REQUEST_INITIAL);
    }

    @Override
    public void stopRefresh() {
        super.stopRefresh();
        // HomeLiveFragment_ViewBinding.unbind sets srlLive to null, so a callback that arrives
        // after unbinding skips the layout calls.
        if (srlLive != null) {
            srlLive.finishLoadMore();
            srlLive.finishRefresh();
        }
    }

    @Override
    public String getPageId() {
        return "101019";
    }

    @Override
    public String getPageName() {
        return "纵观直播";
    }

    @Override
    public String getPageType() {
        return "101";
    }
}
