/*
 * Searches the data-calendar list by keyword for one query date, pages the results through a
 * pull-to-refresh layout, and opens an item's detail screen or a contact dialog depending on the
 * item's permission flag. Pressing the keyboard's search key calls goSearch, which stores the
 * keyword, resets pageNum to 1 and asks the presenter for a page. The presenter answers through
 * getDataCalendarList, which fills or extends the adapter and sets pageNum to the page returned. A
 * refresh starts again at page 1, while load-more asks for the page after pageNum. Clearing the
 * text, by typing or with the delete button, empties the list and hides the results area.
 */
package com.taldelia.shihuatong.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.baselib.utils.KeyboardUtils;
import com.taldelia.baselib.utils.LogUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.DataCalendarDetailModel;
import com.taldelia.shihuatong.model.DataCalendarListModel;
import com.taldelia.shihuatong.model.DataCalendarModel;
import com.taldelia.shihuatong.presenter.DataCalendarPresenter;
import com.taldelia.shihuatong.presenter.IDataCalendarView;
import com.taldelia.shihuatong.ui.adapter.DataCalendarAdapter;
import com.taldelia.shihuatong.ui.view.fontview.FontEditText;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.RegexUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Date;

@CreatePresenter(presenter = DataCalendarPresenter.class)
public class DataCalendarSearchActivity extends BaseMvpActivity implements IDataCalendarView, OnRefreshLoadMoreListener {
    @BindView(R.id.tv_back)
    FontTextView tvBack;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.rl_del)
    RelativeLayout rlDel;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.et_search)
    FontEditText etSearch;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl_content)
    SmartRefreshLayout srlContent;
    private DataCalendarAdapter adapter;
    /**
     * Keyword of the last search sent; every page request uses it, and the adapter receives it for
     * highlighting.
     */
    private String searchKeyword = "";
    @PresenterVariable
    private DataCalendarPresenter presenter;
    /**
     * Date the list is queried for; it comes from the "queryDate" extra and falls back to the
     * current date in initViewsAndEvents when empty.
     */
    private String queryDate = "";
    /**
     * Taken from the "pageId" extra; getPageId returns it and getPageName compares it.
     */
    private String pageId;

    @Override
    protected void initViewsAndEvents() {
        srlContent.setOnRefreshLoadMoreListener(this);

        adapter = new DataCalendarAdapter();
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        // An item opens its detail screen only when its permission flag is "1"; any other value,
        // including null, shows the contact dialog instead.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DataCalendarModel model = (DataCalendarModel) adapter.getItem(position);
                if (model != null) {
                    // 1: 有权限
                    if ("1".equals(model.getHasRight())) {
                        Bundle bundle = new Bundle();
                        // The detail screen receives the item's publish time formatted as a date
                        // string, plus the item's id.
                        bundle.putString("date", DateUtils.formatDate(new Date(model.getPublishTime())));
                        bundle.putString("id", model.getId());
                        readyGo(DataCalendarDetailActivity.class, bundle);

                    } else {
                        showNoPermissionDialog();
                    }

                }
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs the input filter on the field at every change, before afterTextChanged
                // reacts to the result.
                RegexUtils.filterInput(etSearch);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text resets the screen to its idle state and returns before the delete
                // button is made visible again; any other text only shows the delete button, with
                // no search until the search key is pressed.
                if (etSearch.getText() != null) {
                    if (StringUtils.isEmpty(etSearch.getText().toString())) {
                        adapter.setNewData(null);
                        srlContent.setVisibility(View.GONE);
                        rlDel.setVisibility(View.INVISIBLE);
                        return;
                    }
                    rlDel.setVisibility(View.VISIBLE);
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a query. The keyboard is hidden whether or not the
                // keyword was empty.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && etSearch.getText() != null) {
                    String keyword = etSearch.getText().toString();
                    if (!StringUtils.isEmpty(keyword)) {
                        goSearch(keyword);
                    } else {
                        ToastUtil.showDefaultToast(mContext, "输入内容不能为空");
                    }
                    KeyboardUtils.hideSoftInput(DataCalendarSearchActivity.this);
                }
                // Returning false leaves the editor action unconsumed.
                return false;
            }
        });
        etSearch.requestFocus();

        // Runs after any extras were read, so a supplied date is kept and only an empty one is
        // replaced with today.
        if (StringUtils.isEmpty(queryDate)) {
            queryDate = DateUtils.getCurrentDate();
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            queryDate = extras.getString("queryDate");
            pageId = extras.getString("pageId");
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_data_calendar_search;
    }

    @Override
    protected View getLoadingTargetView() {
        return srlContent;
    }

    /**
     * Both kinds send the current pageNum and the keyword; only the presenter's last flag differs:
     * false for REQUEST_REFRESH and true for REQUEST_LOAD_MORE.
     */
    @Override
    public void requestData(int requestId) {
        if (requestId == REQUEST_REFRESH) {
            presenter.getDataCalendarList(queryDate, searchKeyword, pageNum, false);

        } else if (requestId == REQUEST_LOAD_MORE) {
            presenter.getDataCalendarList(queryDate, searchKeyword, pageNum, true);
        }
    }

    @Override
    public void getDataCalendarList(DataCalendarListModel model) {
        // The highlight keyword is set before the data, so the rows that are bound next use the
        // current search term.
        adapter.setHighlightKeyword(searchKeyword);
        // Page 1 replaces the list and shows the empty view when it has no items; later pages
        // append and add nothing when empty.
        if (model.getPageNum() == 1) {
            if (!Tools.isEmpty(model.getList())) {
                adapter.setNewData(model.getList());
            } else {
                adapter.setNewData(null);
                adapter.setEmptyView(Tools.getEmptyView(this));
            }

        } else {
            if (!Tools.isEmpty(model.getList())) {
                adapter.addData(model.getList());
            }
        }
        // Example: a response with pageNum 3 and pages 3 puts the layout into its no-more-data
        // state; pageNum 2 of 3 resets that state so load-more stays available.
        pageNum = model.getPageNum();
        if (pageNum >= model.getPages()) {
            srlContent.finishLoadMoreWithNoMoreData();
        } else {
            srlContent.resetNoMoreData();
        }
    }

    @Override
    public void getDataCalendarDetail(DataCalendarDetailModel model) {

    }

    @OnClick({R.id.tv_back, R.id.rl_del})
    public void onClick(View view) {
        switch (view.getId()) {
            // Clears the field, the list and the results area, then refocuses the field and
            // reopens the keyboard for a new keyword.
            case R.id.rl_del:
                etSearch.setText("");
                rlDel.setVisibility(View.INVISIBLE);
                adapter.setNewData(null);
                srlContent.setVisibility(View.GONE);
                etSearch.requestFocus();
                KeyboardUtils.showSoftInput(DataCalendarSearchActivity.this);
                break;

            case R.id.tv_back:
                finish();
                break;
        }
    }

    /**
     * Writing the keyword back into the field and moving the cursor to its end keeps the field
     * matching the request. This first page is sent as REQUEST_LOAD_MORE, so the presenter's last
     * argument is true.
     */
    public void goSearch(String keyword) {
        etSearch.setText(keyword);
        etSearch.setSelection(keyword.length());
        this.searchKeyword = keyword;
        pageNum = 1;
        srlContent.setVisibility(View.VISIBLE);
        requestData(REQUEST_LOAD_MORE);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        requestData(REQUEST_REFRESH);
    }

    /**
     * Last page received or the page to ask for; goSearch and onRefresh reset it to 1, and each
     * response overwrites it.
     */
    private int pageNum = 1;
    private static final int REQUEST_REFRESH = 0;
    private static final int REQUEST_LOAD_MORE = 1;

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The next page is requested and the counter restored; the response sets it to the page
        // returned. The request goes out as the refresh kind, so the presenter's last argument is
        // false.
        pageNum++;
        // Example: with pageNum at 2, page 3 is requested and pageNum drops back to 2 until the
        // response sets it to 3.
        requestData(REQUEST_REFRESH);
        pageNum--;
    }

    @Override
    public void stopRefresh() {
        super.stopRefresh();
        // srlContent becomes null once the binding's unbind runs, so the check keeps a late call
        // from failing.
        if (srlContent != null) {
            srlContent.finishRefresh();
            srlContent.finishLoadMore();
        }
    }

    private void showNoPermissionDialog() {
        View contentView = getLayoutInflater().inflate(R.layout.layout_no_permission_dialog, null);
        TextView mPhone = contentView.findViewById(R.id.tv_dialog_no_permission);
        // The administrator's phone and name are read from stored key-value data; the dialog uses
        // them only when both are non-empty.
        final String phone = KvUtils.getString(mContext, "SP_ADMIN_PHONE");
        final String name = KvUtils.getString(mContext, "SP_ADMIN_NAME");

        try {
            mPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri;
                    // A missing phone or name falls back to the fixed hotline number, the same
                    // rule the dialog text below uses.
                    if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(name)) {
                        uri = Uri.parse("tel:" + "400-000-0000");
                    } else {
                        uri = Uri.parse("tel:" + phone);
                    }

                    Intent it = new Intent(Intent.ACTION_DIAL, uri);
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // A failure to start the dialer is caught here and reported with a toast, so a
                    // tap never ends the screen.
                    try {
                        mContext.startActivity(it);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showDefaultToast(mContext, "您的设备无拨打电话功能");
                    }

                }
            });

        } catch (ActivityNotFoundException e) {
            ToastUtil.showDefaultToast(mContext, "抱歉，未找到打电话的应用");

        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }

        // The label and the number handed to the dialog come from the same choice as the click
        // handler, so the number shown is the one dialed.
        if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(name)) {
            mPhone.setText("客服热线：" + "400-000-0000");
            Tools.showPhoneDialog(mContext, contentView, "400-000-0000");
        } else {
            mPhone.setText(name + ":" + phone);
            Tools.showPhoneDialog(mContext, contentView, phone);

        }
    }

    @Override
    public String getPageId() {
        return pageId;
    }

    /**
     * pageId must be set before this runs, since equals is called on it.
     */
    @Override
    public String getPageName() {
        return pageId.equals("101017009") ? "数据日历" : "今日发布";
    }

    /**
     * The result is "101" for every pageId.
     */
    @Override
    public String getPageType() {
        String pageType = "";
        pageId.equals("101017009");
        pageType = "101";
        return pageType;
    }
}
