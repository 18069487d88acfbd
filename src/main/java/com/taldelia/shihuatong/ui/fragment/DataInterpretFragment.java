/*
 * Shows a paged list of articles from a presenter, with pull-to-refresh and automatic load-more.
 * Requests go to the presenter through requestData and onLoadMore. Its getArticle callback does
 * four things: it replaces the list on page 1, appends later pages, stores the returned page in
 * pageNum, and tells the refresh layout whether more pages remain. stopRefresh closes both the
 * refresh and load-more indicators. Tapping an article requires a login; after that it opens the
 * article's detail screen and marks it read. A footer with a styled caption is attached once, when
 * the views are set up.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseLazyMvpFragment;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.model.ArticleModel;
import com.taldelia.shihuatong.model.ArticlesBean;
import com.taldelia.shihuatong.presenter.IWeekMonthlyReportView;
import com.taldelia.shihuatong.presenter.WeekMonthlyReportPresenter;
import com.taldelia.shihuatong.ui.activity.ArticleDetailActivity;
import com.taldelia.shihuatong.ui.adapter.DataInterpretFragmentAdapter;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.ReadArticalUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.LinkedList;
import java.util.List;

@CreatePresenter(presenter = WeekMonthlyReportPresenter.class)
public class DataInterpretFragment extends BaseLazyMvpFragment implements BaseQuickAdapter.OnItemClickListener, IWeekMonthlyReportView, OnRefreshLoadMoreListener {
    @BindView(R.id.rcv_report_list)
    RecyclerView rvContent;
    @BindView(R.id.srl_report_list)
    SmartRefreshLayout srlContent;

    /**
     * This is the only request key the fragment handles; requestData ignores any other key.
     */
    private static final int requestType = 0;

    /**
     * These are the Bundle keys under which the article id and column id are passed to
     * ArticleDetailActivity, both as strings.
     */
    private static final String ARTICLE_ID_KEY = "ARTICLE_ID";
    private static final String COLUMN_ID_KEY = "COLUMN_ID";
    private DataInterpretFragmentAdapter adapter;// 适配器
    /**
     * This list backs the first page. Each page-1 response clears and refills it, and it is then
     * handed to the adapter.
     */
    private final List<ArticlesBean> articles=new LinkedList<>();
    /**
     * This is the current page. It is reset to 1 on refresh, load-more requests the page after it,
     * and it is then overwritten with the page number the server reports.
     */
    private int pageNum = 1;

    @PresenterVariable
    private WeekMonthlyReportPresenter presenter;

    public static DataInterpretFragment newInstance() {
        return new DataInterpretFragment();
    }

    @Override
    protected void initViewsAndEvents() {
        // Load-more fires by itself as the list nears its end. Both refresh and load-more
        // callbacks come back to this fragment.
        srlContent.setEnableAutoLoadMore(true);
        srlContent.setOnRefreshLoadMoreListener(this);
        adapter = new DataInterpretFragmentAdapter();
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        View view = View.inflate(mContext, R.layout.chain_analysis_footer_view, null);
        FontTextView tvTitle = view.findViewById(R.id.tv_title);

        SpannableString spannableString=new SpannableString("示例媒体 | 专题报道");
        // The span covers characters 0 to 4, the first four characters before the separator. It
        // only restyles them to 13dp with the FontManager typeface at index 2; its click does
        // nothing.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setTextSize(ScreenUtils.dpToPx(13.0F));
                ds.setTypeface(FontManager.getInstance().getTypeface(2));
            }

            @Override
            public void onClick(View widget) {

            }
        },0,4,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTitle.setText(spannableString);
        adapter.setFooterView(view);
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        // The first visible load asks for pageNum, which is still 1 unless a response has already
        // changed it.
        requestData(requestType);
    }

    @Override
    protected View getLoadingTargetView() {
        return srlContent;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_data_interpret;
    }

    @Override
    public void requestData(int key) {
        if (key == requestType) {
            presenter.getInterpretList(pageNum, false);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting before the request makes it ask for page 1. A response reporting page 1 then
        // takes the branch in getArticle that clears and replaces the list.
        pageNum = 1;
        requestData(requestType);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The next page is requested without changing the page number. getArticle later
        // overwrites it with the page the response carries.
        presenter.getInterpretList(pageNum + 1, false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (this.adapter == null)
            return;
        ArticlesBean item = this.adapter.getItem(position);

        // Without a login, a tap only starts the login flow and the article is not opened.
        if (!checkLogin()) {
            checkAndLogin();
        }else {
            // Tools.isNotFastClick throttles repeated taps, so a double tap won't open two detail
            // screens.
            if(item==null || !Tools.isNotFastClick()) return;
            // 跳转到文章详情页面
            Bundle bundle = new Bundle();
            bundle.putString(ARTICLE_ID_KEY, String.valueOf(item.getId()));
            bundle.putString(COLUMN_ID_KEY, String.valueOf(item.getColumnId()));
            readyGo(ArticleDetailActivity.class, bundle);
            // Marking the article read and then refreshing only this row makes the adapter rebind
            // it after the read mark is stored.
            ReadArticalUtils.markArticleRead(mContext, item.getId());

            this.adapter.refreshNotifyItemChanged(position);
        }
    }

    @Override
    public void getArticle(ArticleModel articleModel) {
        if (articleModel == null) {
            return;
        }
        // The branch follows the page number the response reports, not the one requested: page 1
        // replaces everything, and any other page appends.
        if (articleModel.getPageNum() == 1) {
            articles.clear();
            if (!Tools.isEmpty(articleModel.getList())) {// 文章集合不为空
                articles.addAll(articleModel.getList());
                adapter.setNewData(articles);
            } else {
                // An empty first page clears the adapter and shows the shared empty view in place
                // of the old rows.
                adapter.setNewData(null);
                adapter.setEmptyView(Tools.getEmptyView(mContext));
            }
        } else {
            if (!Tools.isEmpty(articleModel.getList())) {
                // The adapter shows the articles list itself (setNewData keeps it), so the page
                // is added through the adapter alone.
                adapter.addData(articleModel.getList());
            }
        }
        // Example: a response with pageNum 3 and pages 3 ends load-more with no more data. With
        // pageNum 2 of 3, load-more is re-enabled and the next load-more asks for page 3.
        pageNum = articleModel.getPageNum();
        if (pageNum >= articleModel.getPages()) {
            srlContent.finishLoadMoreWithNoMoreData();//没有更多
        } else {
            srlContent.resetNoMoreData();//加载完成
        }
    }

    @Override
    public void stopRefresh() {
        super.stopRefresh();
        // The null check covers a callback that arrives after unbind has cleared the bound views.
        if (srlContent != null) {
            srlContent.finishRefresh();
            srlContent.finishLoadMore();
        }
    }
}
