/*
 * Shows a paged list of price index entries for one index category, chosen by the title extra. The
 * title picks the header image and background in initViewsAndEvents, decides the page id and name
 * reported for the screen, and is sent with the page number to the presenter. Paging state lives
 * in page and totalPages: refresh resets page to 1, load-more advances it while it is below
 * totalPages, and exponentList replaces the adapter data on page 1 and appends it otherwise.
 */
package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.HomePriceCenterBean;
import com.taldelia.shihuatong.model.MacroDataListModel;
import com.taldelia.shihuatong.presenter.IMacroDataView;
import com.taldelia.shihuatong.presenter.MacroDataPresenter;
import com.taldelia.shihuatong.ui.adapter.HomePriceExponentListAdapter;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

@CreatePresenter(presenter = MacroDataPresenter.class)
public class HomePriceExponentActivity extends BaseMvpActivity implements IMacroDataView, OnRefreshLoadMoreListener {
    private static final int DEFAULT_INDEX = 0;
    @PresenterVariable
    private MacroDataPresenter macroDataPresenter;

    @BindView(R.id.srl_exponent)
    SmartRefreshLayout srl;
    @BindView(R.id.rcv_list)
    RecyclerView rvContent;

    private HomePriceExponentListAdapter adapter;
    /**
     * page is 1-based; totalPages starts at 0 and changes only from responses, so a load-more
     * before any response shows the no-more toast.
     */
    private int page = 1;
    private int totalPages = 0;
    private String title;

    @BindView(R.id.img_title)
    ImageView imgTitle;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;

    @BindView(R.id.tv_date)
    TextView tvDate;

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            title = extras.getString("title");
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_home_price_exponent;
    }

    @Override
    protected void initViewsAndEvents() {
        ImmersionBar.with(this)
                .reset()
                .fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .fullScreen(false)
                .navigationBarColor(R.color.bg_color_container)
                .init();

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llBg.getLayoutParams();
        // The header keeps the full screen width and takes 170/896 of the screen height in integer
        // arithmetic, so a 1792-pixel-tall screen gives 340 pixels.
        params.width = ScreenUtils.getScreenWidth() * 414/ 414;
        params.height = ScreenUtils.getScreenHeight() * 170/ 896;
        llBg.setLayoutParams(params);

        // Titles that match no case fall to the default branch; 全部指数 shares the default background
        // but has its own title image.
        switch (title) {
            case "化工指数":
                imgTitle.setImageResource(R.drawable.icon_exponent_top_chemicall_text);
                llBg.setBackgroundResource(R.drawable.icon_exponent_top_chemicall_bg);
                break;
            case "能源指数":
                imgTitle.setImageResource(R.drawable.icon_exponent_top_energy_text);
                llBg.setBackgroundResource(R.drawable.icon_exponent_top_energy_bg);
                break;
            case "全部指数":
                imgTitle.setImageResource(R.drawable.icon_exponent_top_all_text);
                llBg.setBackgroundResource(R.drawable.icon_exponent_top_other_bg);
                break;
            default:
                imgTitle.setImageResource(R.drawable.icon_exponent_top_other_text);
                llBg.setBackgroundResource(R.drawable.icon_exponent_top_other_bg);
                break;
        }

        setupRecyclerView();
        requestData(0);
    }

    private void setupRecyclerView() {
        // This activity handles both pull-to-refresh and load-more for the layout.
        srl.setOnRefreshLoadMoreListener(this);
        adapter = new HomePriceExponentListAdapter();
        rvContent.setAdapter(adapter);
    }

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.srl_exponent);
    }

    @Override
    public void requestData(int requestType) {
        if (requestType == 0) {
            // The request carries the title and the current page, so callers set page before
            // calling.
            macroDataPresenter.getExponentList(title, page);
        }
    }

    @Override
    public void exponentList(HomePriceCenterBean homePriceCenterBean) {
        if (homePriceCenterBean == null) return;
        // Page 1 replaces the list; when it is non-empty, the first item's date string is parsed
        // with Long.parseLong as a numeric timestamp and shown as the update day.
        if (page == 1) {
            if (!Tools.isEmpty(homePriceCenterBean.getList())) {
                tvDate.setText("更新日：" + DateUtils.formatDate(Long.parseLong(homePriceCenterBean.getList().get(0).getDate())));
                adapter.setNewData(homePriceCenterBean.getList());
            } else {
                // An empty first page clears any earlier rows before the empty state is shown.
                adapter.setNewData(null);
                showEmpty();
            }
        } else {
            // Later pages append, and totalPages is refreshed from every response, e.g. pages 3
            // lets load-more run from page 1 through 3.
            adapter.addData(homePriceCenterBean.getList());
        }
        totalPages = homePriceCenterBean.getPages();
        srl.finishLoadMore();
    }

    @Override
    public void macroDataList(List<MacroDataListModel.MacroList> dataList) {

    }

    @OnClick({R.id.imb_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imb_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        requestData(0);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With totalPages 3, pages 2 and 3 load in turn; the next attempt on page 3 shows the
        // toast and stops the footer animation.
        if (page < totalPages) {
            page++;
            requestData(0);
        } else {
            ToastUtil.showDefaultToast(mContext, "暂无更多数据");
            stopRefresh();
        }
    }

    @Override
    public void stopRefresh() {
        // Besides the base behaviour, ends both the refresh and the load-more animations while the
        // layout is still bound.
        super.stopRefresh();
        if (srl != null) {
            srl.finishRefresh();
            srl.finishLoadMore();
        }
    }

    @Override
    public String getPageId() {
        // Page ids follow the same title mapping as the header, and any other title gets the
        // default id.
        switch (title) {
            case "化工指数":
                return "101015004";
            case "能源指数":
                return "101015003";
            case "全部指数":
                return "101015006";
            default:
                return "101015005";
        }
    }

    @Override
    public String getPageName() {
        // The name matches the title except for 全部指数, which reports 更多指数, while unknown titles
        // share one default name.
        switch (title) {
            case "化工指数":
                return "化工指数";
            case "能源指数":
                return "能源指数";
            case "全部指数":
                return "更多指数";
            default:
                return "隆众指数";
        }
    }

    @Override
    public String getPageType() {
        switch (title) {
        }
        return "101";
    }
}
