/*
 * Loads one meeting by the id from the extras, then fills a header and a list of text sections.
 * initViewsAndEvents attaches the list adapter and then calls requestData, which asks the
 * presenter. The presenter answers through getMeetDetail, which sets the header views and replaces
 * the list. requestData ignores its argument, so every call reloads the same meetingId.
 */
package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.MeetDetailBean;
import com.taldelia.shihuatong.model.MeetDetailModel;
import com.taldelia.shihuatong.presenter.IMeetDetailView;
import com.taldelia.shihuatong.presenter.MeetDetailPresenter;
import com.taldelia.shihuatong.ui.adapter.MeetDetailAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议详情: a header (image, name, dates, place, cost) above the meeting's text sections. The
 * meeting id arrives under "MEETING_ID".
 */
@CreatePresenter(presenter = MeetDetailPresenter.class)
public class MeetDetailActivity extends BaseMvpActivity<MeetDetailPresenter> implements IMeetDetailView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_meet)
    ImageView ivMeet;
    @BindView(R.id.tv_meet_name)
    TextView tvMeetName;
    @BindView(R.id.tv_meet_date)
    TextView tvMeetDate;
    @BindView(R.id.tv_meet_address)
    TextView tvMeetAddress;
    @BindView(R.id.tv_meet_cost)
    TextView tvMeetCost;
    @BindView(R.id.rcv_meet_detail)
    RecyclerView rcvMeetDetail;

    @PresenterVariable
    private MeetDetailPresenter presenter;
    private MeetDetailAdapter adapter;
    /**
     * Stays null when there are no extras or no "MEETING_ID" key, and is passed to the presenter
     * as it is.
     */
    private String meetingId;

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            meetingId = extras.getString("MEETING_ID");
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_meet_detail;
    }

    @Override
    protected View getLoadingTargetView() {
        // The list, not the header, is the view handed back as the loading target.
        return rcvMeetDetail;
    }

    @Override
    protected void initViewsAndEvents() {
        tvTitle.setText("会议详情");
        adapter = new MeetDetailAdapter();
        rcvMeetDetail.setLayoutManager(new LinearLayoutManager(mContext));
        rcvMeetDetail.setAdapter(adapter);
        // The adapter must be attached before the request, because getMeetDetail fills it with
        // setNewData.
        requestData(0);
    }

    @Override
    public void requestData(int type) {
        presenter.getMeetDetail(meetingId);
    }

    @Override
    public void getMeetDetail(MeetDetailModel model) {
        // A null model leaves the header and the list exactly as they were.
        if (model == null) {
            return;
        }
        tvMeetName.setText(model.getMeetingName());
        // A one-day meeting has no end date, or the same one, and shows only the start.
        String date = StringUtils.objectToString(model.getStartDate());
        if (!StringUtils.isEmpty(model.getEndDate()) && !model.getEndDate().equals(date)) {
            // For example, start "A" and end "B" give "A 至 B". When the end is empty or equals
            // "A", the text stays "A".
            date = date + " 至 " + model.getEndDate();
        }
        tvMeetDate.setText(date);
        // The general location and the detail address are always joined with one space, even when
        // one of them is blank.
        tvMeetAddress.setText(StringUtils.objectToString(model.getGeneralLocation()) + " " + StringUtils.objectToString(model.getDetailAddress()));
        // An empty cost leaves the line blank instead of showing a bare "费用：" label.
        tvMeetCost.setText(StringUtils.isEmpty(model.getCost()) ? "" : "费用：" + model.getCost());
        // The placeholder and the error image are the same drawable, so a failed or missing image
        // looks like one that is still loading.
        Glide.with(mContext).load(model.getImageUrl())
                .placeholder(R.drawable.replace_iv_no_date)
                .error(R.drawable.replace_iv_no_date)
                .into(ivMeet);
        // Only the sections the server filled are listed, in the order brief, notice, report.
        List<MeetDetailBean> sections = new ArrayList<>();
        addSection(sections, "会议简介", model.getBrief());
        addSection(sections, "会前预告", model.getPreNoticeContent());
        addSection(sections, "会后报道", model.getReportContent());
        // Replaces the whole list. If all three texts are empty, the list ends up empty under a
        // filled header.
        adapter.setNewData(sections);
    }

    /**
     * Skips empty content. Each kept section is marked "text" and takes its place in call order.
     */
    private void addSection(List<MeetDetailBean> sections, String title, String content) {
        if (StringUtils.isEmpty(content)) {
            return;
        }
        MeetDetailBean bean = new MeetDetailBean();
        bean.type = "text";
        bean.title = title;
        bean.content = content;
        sections.add(bean);
    }

    @OnClick(R.id.imb_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.imb_back) {
            finish();
        }
    }

    @Override
    public String getPageId() {
        return "101021002";
    }

    @Override
    public String getPageName() {
        return "会议详情";
    }

    @Override
    public String getPageType() {
        return "101";
    }
}
