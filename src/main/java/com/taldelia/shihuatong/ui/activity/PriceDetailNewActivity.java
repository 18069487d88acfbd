/*
 * Shows the detail screen for one price index, identified by a PriceDetailRequestBean read from
 * the launch extras, with date pages in a view pager and a bottom bar of top, follow, warning,
 * compare and share actions. On start it asks the newest-price presenter for the index header, and
 * getIndexNewestPrice then fills the title, the toggle buttons and the share texts. Each action
 * goes through requestData, which picks a presenter call and reads the current button state to
 * decide whether to set or clear it. The matching callback flips that state locally and sets
 * RESULT_OK so the caller can refresh. EventBus carries the selected calendar date out to the
 * pages and carries share data back in, and onStart and onDestroy handle subscription.
 */
package com.taldelia.shihuatong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.milalin.lib.ans.AnsAgent;
import com.milalin.lib.ans.utils.CommonUtils;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.cache.UserDataCache;
import com.taldelia.shihuatong.model.EBFollow;
import com.taldelia.shihuatong.model.EBPriceDetailPageSelect;
import com.taldelia.shihuatong.model.EBPriceDetailShare;
import com.taldelia.shihuatong.model.PriceCenterModel;
import com.taldelia.shihuatong.model.PriceDetailAverageModel;
import com.taldelia.shihuatong.model.PriceDetailIndexNewestPriceModel;
import com.taldelia.shihuatong.model.PriceDetailRequestBean;
import com.taldelia.shihuatong.presenter.IPriceCenterSwipeView;
import com.taldelia.shihuatong.presenter.IPriceDetailsNewestPriceView;
import com.taldelia.shihuatong.presenter.PriceCenterSwipePresenter;
import com.taldelia.shihuatong.presenter.PriceDetailsNewestPricePresenter;
import com.taldelia.shihuatong.ui.adapter.PriceDetailNewPageAdapter;
import com.taldelia.shihuatong.ui.fragment.PriceDetailCalendarDialogFragment;
import com.taldelia.shihuatong.ui.fragment.PriceDetailPageFragment;
import com.taldelia.shihuatong.ui.fragment.ShareDialogPriceFragment;
import com.taldelia.shihuatong.ui.view.FixedViewPage;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.Tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(presenter = {PriceDetailsNewestPricePresenter.class, PriceCenterSwipePresenter.class})
public class PriceDetailNewActivity extends BaseMvpActivity implements IPriceCenterSwipeView, IPriceDetailsNewestPriceView {

    // Extras key used both to read the incoming request bean and to pass the same bean on to the
    // warning and compare screens.
    public static final String REQUEST_BEAN = "REQUEST_PARAMETER";

    @BindView(R.id.tv_channel_hint1)
    FontTextView tvChannelHint1;
    @BindView(R.id.tv_channel_hint2)
    FontTextView tvChannelHint2;
    @BindView(R.id.tv_channel_title)
    FontTextView tvChannelTitle;
    @BindView(R.id.vp_price)
    FixedViewPage vpPrice;
    @BindView(R.id.set_top)
    TextView setTop;
    @BindView(R.id.set_far)
    TextView setFar;
    @BindView(R.id.set_forewarning)
    TextView setForewarning;
    @BindView(R.id.set_compare)
    TextView setCompare;
    @BindView(R.id.set_share)
    TextView setShare;
    @BindView(R.id.no_right)
    LinearLayout noRight;
    @BindView(R.id.compare_num)
    TextView compareNum;
    @BindView(R.id.tv_price_type)
    public TextView tvPriceType;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.ll_bottom_price_detail)
    public LinearLayout llBottomPriceDetail;
    @BindView(R.id.cl_look_more)
    public ConstraintLayout clLookMore;

    // Set by getIndexNewestPrice and by refreshPriceDetailShare, and read by compare, share and
    // look-more actions; it stays null until one of them runs.
    public PriceDetailIndexNewestPriceModel indexNewestPriceModel;

    // Selectors for requestData's switch, not activity request codes; the activity results use
    // 1001 and 1002.
    private static final int REQUEST_INDEX_NEWEST_PRICE = 0;
    private static final int REQUEST_CODE_ONE = 1;
    private static final int REQUEST_TOP = 2;
    private static final int REQUEST_FOLLOW = 3;
    private static final int REQUEST_COMPARE = 4;
    private static final int REQUEST_SINGLE_CURVE = 5;

    private String currentDate;//当前日期
    private String selectedDate;//日历选择的日期
    private PriceDetailRequestBean requestBean;//头部数据请求体

    private PriceDetailNewPageAdapter pageAdapter;

    private PriceDetailAverageModel averagePriceModel;
    // Starts true and changes only when a share event carries a non-zero connection flag.
    private boolean isInConnected = true;//分享弹窗使用的连线状态

    private boolean hasPricePower = true;//是否有权限查看价格

    // Copied into the PriceCenterModel opened by the look-more button.
    private String homePriceVarietiesId;//从首页价格中心带过来的品种id

    @PresenterVariable
    private PriceCenterSwipePresenter swipePresenter;

    @PresenterVariable
    private PriceDetailsNewestPricePresenter newestPricePresenter;

    private String sourceEntrance;//进入来源

    public String shareTitle;//分享的标题
    public String shareSubTitle;//分享的副标题

    // Recomputed by updateWeekRange each time a calendar date is picked.
    private String weekStartDate;//周起始日期
    private String weekEndDate;//周截至日期

    // Chooses which bottom area appears once price permission is confirmed: look-more when true,
    // the action bar otherwise.
    public boolean mIsHomePriceCenterJump;//首页价格中心跳转过来的

    public boolean isAveragePriceCollapse = true;

    @Override
    protected int getContentView() {
        return R.layout.activity_price_detail_new_page;
    }

    // Normalises the request bean before any request uses it; a missing bundle or bean shows a
    // toast and finishes the screen.
    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            requestBean = (PriceDetailRequestBean) extras.getSerializable(REQUEST_BEAN);
            sourceEntrance = extras.getString("sourceEntrance");
            if (requestBean == null) {
                ToastUtil.showDefaultToast(this, "价格详情参数有误");
                finish();
                return;
            }
            // A null price type becomes an empty string, so every presenter call below gets a
            // non-null value.
            if (requestBean.indexPriceType == null) {
                requestBean.indexPriceType = "";
            }
            if (StringUtils.isEmpty(requestBean.dataDate)) {
                requestBean.dataDate = DateUtils.getCurrentDate();
            }

            // A slash-separated date is rewritten in dash form; if parsing fails, formatToDateYMD
            // returns the input unchanged.
            if (requestBean.dataDate != null && requestBean.dataDate.contains("/")) {
                try {
                    requestBean.dataDate = formatToDateYMD(requestBean.dataDate);
                } catch (Exception e) {

                }
            }

            // Both dates start from the request date; the calendar later moves them together
            // through updateWeekRange.
            currentDate = selectedDate = requestBean.dataDate;
            mIsHomePriceCenterJump = extras.getBoolean("isHomePriceCenterJump");
            homePriceVarietiesId = extras.getString("homePriceVarietiesId");
        } else {
            ToastUtil.showDefaultToast(this, "价格详情参数有误");
            finish();
        }
    }

    @Override
    protected void initViewsAndEvents() {

        // Both bottom areas stay hidden until the header response shows that the user may see
        // prices.
        clLookMore.setVisibility(View.GONE);
        llBottomPriceDetail.setVisibility(View.GONE);

        requestData(REQUEST_INDEX_NEWEST_PRICE);
        // The adapter gets the starting date and the bean, so the pages query the same index and
        // date as the header.
        pageAdapter = new PriceDetailNewPageAdapter(getSupportFragmentManager(), currentDate, requestBean, this);
        vpPrice.setAdapter(pageAdapter);

    }

    /**
     * 获取指定日期前后若干天的日期
     *
     * @param diff    偏移天数
     * @param nowDate 基准日期
     * @return 偏移后的日期
     */
    public String beforeAfterDate(int diff, String nowDate) {

        long toDate = DateUtils.toMillis(nowDate, "yyyy-MM-dd");

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        long otherday = Long.valueOf(String.valueOf(toDate + diff * 24L * 60L * 60L * 1000L));

        Date date3 = new Date(otherday);

        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date3);
    }

    // Converts yyyy/MM/dd text to yyyy-MM-dd; input that does not parse comes back as given, after
    // the stack trace is printed.
    public String formatToDateYMD(String dateStr) {
        SimpleDateFormat oldSdf= new SimpleDateFormat("yyyy/MM/dd");
        SimpleDateFormat newSdf= new SimpleDateFormat("yyyy-MM-dd");
        try {
            dateStr= newSdf.format(oldSdf.parse(dateStr));
        } catch (Exception e) { e.printStackTrace(); }
        return dateStr;
    }


    // Each case returns early when there is no request bean, because every presenter call needs
    // its identifiers.
    @Override
    public void requestData(int type) {
        switch (type) {
            case REQUEST_INDEX_NEWEST_PRICE:
                if (requestBean == null) {
                    return;
                }
                newestPricePresenter.getIndexNewestPrice(requestBean.businessType, requestBean.twoLevelBusinessType, requestBean.businessId, requestBean.indexPriceType, requestBean.dataDate, true);
                break;

            case REQUEST_CODE_ONE:

                break;
            case REQUEST_TOP:
                if (requestBean == null) {
                    return;
                }
                // Sends 0 when the button already shows topped and 1 otherwise, so the request
                // asks for the opposite of the current state.
                newestPricePresenter.getPriceTop(requestBean.businessType, requestBean.twoLevelBusinessType, requestBean.businessId, requestBean.indexPriceType, setTop.isSelected() ? 0 : 1, true);
                break;
            case REQUEST_FOLLOW:
                if (requestBean == null) {
                    return;
                }
                // Uses the same toggle rule as top, sent as the strings "0" and "1"; the analytics
                // below also read the state from before the request, so a follow click logs the
                // follow events.
                newestPricePresenter.getPriceFollow(requestBean.businessType, requestBean.twoLevelBusinessType, requestBean.businessId, requestBean.indexPriceType, setFar.isSelected() ? "0" : "1", true);
                //链接-关注
                if (!setFar.isSelected()){
                    AnsAgent.onContentEvent(this,"价格关注","",requestBean.businessId,PriceDetailPageFragment.labelText);
                    AnsAgent.trackSimpleButtonClick(this,"2110","关注");
                }else {
                    AnsAgent.trackSimpleButtonClick(this,"2111","取消关注");
                }
                break;
            case REQUEST_COMPARE:
                if (requestBean == null) {
                    return;
                }
                // Sends 0 when the index is already in the comparison and 1 otherwise; a null
                // model counts as not added.
                swipePresenter.getPriceCompare(requestBean.businessType, requestBean.twoLevelBusinessType, requestBean.businessId, requestBean.indexPriceType, indexNewestPriceModel != null && indexNewestPriceModel.hasCompare ? 0 : 1, true);
                break;

            case REQUEST_SINGLE_CURVE:
                if (requestBean == null) {
                    return;
                }
                // Requests the curve for the 180 days ending at the current date, and
                // getSingleCurve opens the share dialog when the result arrives.
                newestPricePresenter.getSingleCurve(requestBean.businessType, requestBean.twoLevelBusinessType, requestBean.businessId, requestBean.indexPriceType, 0, beforeAfterDate(-180, currentDate), currentDate, true);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.rl_back, R.id.set_top, R.id.set_far, R.id.set_forewarning, R.id.set_compare, R.id.set_share, R.id.ib_calendar, R.id.cl_look_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Builds a price-centre model from the home-page variety id and the loaded header and
            // opens the price centre with it.
            case R.id.cl_look_more:
                PriceCenterModel model = new PriceCenterModel();
                model.varietiesId = homePriceVarietiesId;
                model.varietiesName = indexNewestPriceModel.varietiesName;
                model.businessType = requestBean.businessType;

                Bundle bundle = new Bundle();
                bundle.putParcelable("ARTICLE_PRICE_MODEL", model);
                readyGo(PriceCenterActivity.class, bundle);
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.ib_calendar:
                // Tools.isNotFastClick gates the dialog so that quick repeated taps do not open it
                // more than once.
                if (Tools.isNotFastClick()) {
                    showCalendarDialog();
                }
                break;
            case R.id.set_top:
                AnsAgent.trackSimpleButtonClick(this, "2163", "价格置顶");
                requestData(REQUEST_TOP);
                break;
            case R.id.set_far:
                requestData(REQUEST_FOLLOW);

                break;
            case R.id.set_forewarning:
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable(REQUEST_BEAN, requestBean);
                readyGoForResult(ForewarningActivity.class, 1002, bundle1);

                break;
            case R.id.set_compare:
                //链接-价格对比
                AnsAgent.trackSimpleButtonClick(this,"2164","价格对比");
                // From the price-centre details entrance, compare is handled in place: an index
                // already in the comparison goes back to the existing price centre with CLEAR_TOP
                // and SINGLE_TOP, and one not yet added is added here. Any other entrance opens
                // the compare screen and waits for its count on request code 1001.
                if ("PriceCenterDetailsFragment".equals(sourceEntrance)) {
                    //已加入对比时直接跳转回对比页面
                    if (indexNewestPriceModel != null && indexNewestPriceModel.hasCompare) {
                        Intent intent = new Intent(this, PriceCenterActivity.class);
                        intent.putExtra("PRICE_CENTER_COMPARE", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        finish();
                    } else {
                        requestData(REQUEST_COMPARE);
                    }
                } else {
                    Bundle compareBundle = new Bundle();
                    compareBundle.putSerializable(REQUEST_BEAN, requestBean);
                    readyGoForResult(PriceCompareActivity.class, 1001, compareBundle);
                }

                break;
            case R.id.set_share:
                if (requestBean == null) {
                    return;
                }
                // Once the curve model is cached the share dialog opens at once; the first time,
                // the curve is fetched and getSingleCurve shows the dialog.
                if (averagePriceModel != null) {
                    ShareDialogPriceFragment.newShareInstance(currentDate, isInConnected, averagePriceModel, indexNewestPriceModel, requestBean).show(getSupportFragmentManager(), "articleShareFragment");
                } else {
                    requestData(REQUEST_SINGLE_CURVE);
                }

                break;
            default:
                break;
        }
    }

    private void showCalendarDialog() {
        // When DateUtils.compareDate returns 1 for the kept selection against today, the selection
        // is cleared so the dialog opens without it.
        if (!StringUtils.isEmpty(selectedDate) && 1 == DateUtils.compareDate("yyyy-MM-dd", selectedDate, DateUtils.getCurrentDate())) {
            selectedDate = "";
        }
        PriceDetailCalendarDialogFragment fragment = PriceDetailCalendarDialogFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("selectYearMonthDay", selectedDate);
        bundle.putSerializable("requestBean", requestBean);
        fragment.setArguments(bundle);
        fragment.setOnDataSelectedListener(new PriceDetailCalendarDialogFragment.OnDataSelectedListener() {
            @Override
            public void onDataSelected(int year, int month, int dayOfMonth) {
                // Pads month and day to two digits, so month 3 and day 7 give "-03-07" while month
                // 11 stays "11", matching the yyyy-MM-dd form used by beforeAfterDate.
                selectedDate = year + "-" + (month < 10 ? "0" + month : month + "") + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth + "");
                AnsAgent.trackFilter(PriceDetailNewActivity.this,"时间",selectedDate);
                updateWeekRange();
            }
        });
        fragment.show(getSupportFragmentManager(), "PriceDetailCalendarDialogFragment");
    }

    /**
     * 切换到所选日期，计算所在周的范围并通知页面刷新
     */
    private void updateWeekRange() {
        // With d as the day-of-week value from DateUtils, the start is d+5 days back and the end
        // is 13-d days ahead; for d = 3 that spans from 8 days before to 10 days after the chosen
        // date.
        currentDate = selectedDate;
        int dayWeek = DateUtils.getDayOfWeek(currentDate, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        weekStartDate = beforeAfterDate(-(dayWeek + 5), currentDate);
        weekEndDate = beforeAfterDate(7 - dayWeek + 6, currentDate);
        // The pages subscribe to this event and reload for the new date; the activity's own
        // currentDate has already changed, so later share events must carry that date.
        EventBus.getDefault().post(new EBPriceDetailPageSelect(currentDate));
    }

    @Override
    public void getIndexNewestPrice(PriceDetailIndexNewestPriceModel model) {
        if (model == null) {
            return;
        }
        // Permission decides whether a bottom area is shown at all, and the home-page jump flag
        // decides which one.
        if (model.hasPricePower) {
            if (mIsHomePriceCenterJump) {
                clLookMore.setVisibility(View.VISIBLE);
            } else {
                llBottomPriceDetail.setVisibility(View.VISIBLE);
            }
        } else {
            clLookMore.setVisibility(View.GONE);
            llBottomPriceDetail.setVisibility(View.GONE);
        }
        indexNewestPriceModel = model;
        // Share texts are built before the header is bound, so the public shareTitle fields match
        // the model that was just received.
        buildShareTexts();
        bindNewestPrice(model);
        hasPricePower = model.hasPricePower;

    }

    // Fills the title and type labels and sets each action button's text and selected state from
    // the server flags; those selected states are what requestData later reads to choose set or
    // clear.
    private void bindNewestPrice(PriceDetailIndexNewestPriceModel model) {
        if (model == null) {
            return;
        }
        String varietiesName = model.varietiesName;
        tvTitle.setText(varietiesName);
        if (!StringUtils.isEmpty(varietiesName)) {
            // Variety names longer than six characters shrink the three channel labels to 14;
            // shorter names keep the layout's size.
            if (varietiesName.length() > 6) {
                tvChannelHint1.setTextSize(14);
                tvChannelHint2.setTextSize(14);
                tvChannelTitle.setTextSize(14);
            }
        }
        tvChannelTitle.setText(varietiesName);

        // The second-level type name takes priority, and the top-level type name is used only when
        // it is empty.
        if (StringUtils.isEmpty(model.twoLevelBusinessTypeName)) {
            tvPriceType.setText(model.businessTypeName);
        } else {
            tvPriceType.setText(model.twoLevelBusinessTypeName);
        }

        setTop.setText(model.hasTop ? "已置顶" : "置顶");
        setTop.setSelected(model.hasTop);
        setFar.setText(model.hasFollow ? "已关注" : "关注");
        setFar.setSelected(model.hasFollow);
        setForewarning.setText(model.hasSetPriceWarn ? "监控中" : "预警");
        setForewarning.setSelected(model.hasSetPriceWarn);
        setCompare.setText(model.hasCompare ? "查看对比" : "加入对比");
        setCompare.setSelected(model.hasCompare);

        updateCompareNum(model.compareIndexNum);
    }

    // A count of zero or less hides the badge, and the text is still set so a later positive count
    // shows the right number.
    private void updateCompareNum(int num) {
        if (compareNum == null) {
            return;
        }
        compareNum.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        compareNum.setText(num + "");
    }

    @Override
    public void showFailedError(String error) {
        if (error == null)
            return;
        showToast(error);
    }

    @Override
    public void getPriceTop(String s) {
        showToast(s);
        setTop.setSelected(!setTop.isSelected());
        setTop.setText(setTop.isSelected() ? "已置顶" : "置顶");
        // Records a data type in the shared user cache before the result is set for the previous
        // screen.
        UserDataCache.getInstance().dataType = "11";
        setResult(RESULT_OK);//通知上一页刷新
    }

    @Override
    public void getPriceFollow(String s) {
        showToast(s);
        setFar.setSelected(!setFar.isSelected());
        setFar.setText(setFar.isSelected() ? "已关注" : "关注");

        if (requestBean == null)
            return;
        // The event key joins business type, second-level type, business id and price type with
        // "|", and the flag is the negation of the new selected state.
        EventBus.getDefault().post(new EBFollow(!setFar.isSelected(), requestBean.businessType + "|" + requestBean.twoLevelBusinessType + "|" + requestBean.businessId + "|" + requestBean.indexPriceType));
        setResult(RESULT_OK);
    }

    @Override
    public void getPriceCompare(String s, boolean type) {
        showToast(s);
        if (type && indexNewestPriceModel != null) {
            indexNewestPriceModel.hasCompare = !indexNewestPriceModel.hasCompare;
            setCompare.setSelected(indexNewestPriceModel.hasCompare);
            setCompare.setText(indexNewestPriceModel.hasCompare ? "查看对比" : "加入对比");
            if (indexNewestPriceModel.hasCompare) {
                indexNewestPriceModel.compareIndexNum++;
            } else {
                // Removal clamps at zero, so a count of 0 stays 0 instead of going to -1.
                indexNewestPriceModel.compareIndexNum = Math.max(0, indexNewestPriceModel.compareIndexNum - 1);
            }
            updateCompareNum(indexNewestPriceModel.compareIndexNum);
            setResult(RESULT_OK);
        }
    }

    // Caches the curve so that later share clicks skip the request, then opens the share dialog
    // with the header and bean.
    @Override
    public void getSingleCurve(PriceDetailAverageModel model) {
        if (model == null) {
            return;
        }
        averagePriceModel = model;
        ShareDialogPriceFragment.newShareInstance(currentDate, isInConnected, averagePriceModel, indexNewestPriceModel, requestBean).show(getSupportFragmentManager(), "articleShareFragment");

    }

    // Takes share data posted by the pages, but only for the date now shown, so events from other
    // dates leave this screen as it is.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPriceDetailShare(EBPriceDetailShare share) {
        if (share == null || share.getCurrentDate() == null) {
            return;
        }
        if (!share.getCurrentDate().equals(currentDate)) {
            return;
        }
        if (share.getCurrentDate() != null) {
            currentDate = share.getCurrentDate();
        }
        if (share.getNewestPriceModel() != null) {
            indexNewestPriceModel = share.getNewestPriceModel();
            buildShareTexts();
            // Repeats the same visibility rule as getIndexNewestPrice, because this model can
            // replace the one from the header request.
            if (indexNewestPriceModel.hasPricePower) {
                if (mIsHomePriceCenterJump) {
                    clLookMore.setVisibility(View.VISIBLE);
                } else {
                    llBottomPriceDetail.setVisibility(View.VISIBLE);
                }
            } else {
                clLookMore.setVisibility(View.GONE);
                llBottomPriceDetail.setVisibility(View.GONE);
            }
            setCompare.setText(indexNewestPriceModel.hasCompare ? "查看对比" : "加入对比");
            setCompare.setSelected(indexNewestPriceModel.hasCompare);
            updateCompareNum(indexNewestPriceModel.compareIndexNum);
        }
        if (share.getPriceDetailShareModel() != null) {
            averagePriceModel = share.getPriceDetailShareModel();
        }
        // A flag of 0 leaves the connection state unchanged, 1 sets it to true, and any other
        // value sets it to false.
        if (share.getInConnectNull() != 0) {
            isInConnected = share.getInConnectNull() == 1 ? true : false;
        }
    }

    // The title is the variety name joined with "-" to the second-level type name, or else to the
    // top-level type name when that one is present. The subtitle comes from buildShareSubTitle
    // with a leading "-" removed.
    private void buildShareTexts() {
        if (indexNewestPriceModel == null) {
            return;
        }
        if (StringUtils.isEmpty(indexNewestPriceModel.twoLevelBusinessTypeName)) {
            indexNewestPriceModel.shareTitle = indexNewestPriceModel.varietiesName + (StringUtils.isEmpty(indexNewestPriceModel.businessTypeName) ? "" : "-" + indexNewestPriceModel.businessTypeName);
        } else {
            indexNewestPriceModel.shareTitle = indexNewestPriceModel.varietiesName + "-" + indexNewestPriceModel.twoLevelBusinessTypeName;
        }
        if (StringUtils.isEmpty(buildShareSubTitle())) {
            indexNewestPriceModel.shareSubTitle = "";
        } else {
            String subTitle = buildShareSubTitle();
            // When the region is empty the first appended part starts with "-"; for example,
            // market A and brand B give "-A-B", which becomes "A-B".
            if (subTitle.startsWith("-")) {
                subTitle = subTitle.substring(1, subTitle.length());
            }
            indexNewestPriceModel.shareSubTitle = subTitle;
        }

        shareTitle = indexNewestPriceModel.shareTitle;
        shareSubTitle = indexNewestPriceModel.shareSubTitle;
    }

    // Joins the present parts in a fixed order, region, market, member, specification, standard,
    // brand and unit, putting "-" before every part except the region; an empty result means no
    // part was present.
    private String buildShareSubTitle() {
        if (indexNewestPriceModel == null) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        if (!StringUtils.isEmpty(indexNewestPriceModel.regionName)) {
            buffer.append(indexNewestPriceModel.regionName);
        }
        if (!StringUtils.isEmpty(indexNewestPriceModel.marketName)) {
            buffer.append("-");
            buffer.append(indexNewestPriceModel.marketName);
        }
        if (!StringUtils.isEmpty(indexNewestPriceModel.memberAbbreviation)) {
            buffer.append("-");
            buffer.append(indexNewestPriceModel.memberAbbreviation);
        }
        if (!StringUtils.isEmpty(indexNewestPriceModel.specificationsName)) {
            buffer.append("-");
            buffer.append(indexNewestPriceModel.specificationsName);
        }
        if (!StringUtils.isEmpty(indexNewestPriceModel.standard)) {
            buffer.append("-");
            buffer.append(indexNewestPriceModel.standard);
        }
        if (!StringUtils.isEmpty(indexNewestPriceModel.brandName)) {
            buffer.append("-");
            buffer.append(indexNewestPriceModel.brandName);
        }
        if (!StringUtils.isEmpty(indexNewestPriceModel.unitValuationName)) {
            buffer.append("-");
            buffer.append(indexNewestPriceModel.unitValuationName);
        }
        return buffer.toString().trim();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results arrive only with RESULT_OK and data: 1001 carries the compare count, with 0 when
        // missing, and 1002 carries the warning state, with false when missing.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 1001) {
                int compareNum = data.getIntExtra("num", 0);
                updateCompareNum(compareNum);
            }

            if (requestCode == 1002) {
                boolean forewarnState = data.getBooleanExtra("forewarnState", false);
                setForewarning.setText(forewarnState ? "监控中" : "预警");
                setForewarning.setSelected(forewarnState);
            }
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    // The isRegistered check matters because EventBus throws if the same subscriber is registered
    // twice, and onStart runs each time the screen becomes visible again.
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public String getPageName() {
        return "价格详情页";
    }

    @Override
    public String getObjectId() {
        return requestBean.businessId;
    }

    // As a side effect this stores the type name in CommonUtils.cacheSlotC, with the second-level
    // name first, whenever the header model is loaded.
    @Override
    public String getPageId() {
        if (indexNewestPriceModel!=null){
            CommonUtils.cacheSlotC=StringUtils.isEmpty(indexNewestPriceModel.twoLevelBusinessTypeName)?indexNewestPriceModel.businessTypeName:indexNewestPriceModel.twoLevelBusinessTypeName;
        }
        return "108002";
    }

    @Override
    public String getPageType() {
        return "108";
    }
}
