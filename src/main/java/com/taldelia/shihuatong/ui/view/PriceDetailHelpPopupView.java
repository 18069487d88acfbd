/*
 * Centered help popup with a close icon. It lists fixed explanations of the weekly, monthly,
 * quarterly, half-year and yearly average prices, followed by a footer layout. The five entries
 * are built in code on each creation and shown through the leaderboard help adapter in a vertical
 * list.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.CenterPopupView;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.LeaderboardHelpBean;
import com.taldelia.shihuatong.ui.adapter.LeaderboardHelpAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * "详情"用于显示帮助文档弹窗
 */
public class PriceDetailHelpPopupView extends CenterPopupView {
    private Context context;

    public PriceDetailHelpPopupView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_view_price_detail_help;
    }

    private RecyclerView recyclerView;
    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.iv_cancle).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Built fresh on every onCreate. The order of the add calls is the order the rows appear
        // in.
        List<LeaderboardHelpBean> list = new ArrayList<>();
        list.add(new LeaderboardHelpBean("周价格", "自然周内已发布价格的算术平均值，计算范围为周一至周日。"));
        list.add(new LeaderboardHelpBean("月价格", "自然月内已发布价格的算术平均值。"));
        list.add(new LeaderboardHelpBean("季价格", "自然季度内已发布价格的算术平均值。"));
        list.add(new LeaderboardHelpBean("半年价格", "半年内已发布价格的算数平均值。"));
        list.add(new LeaderboardHelpBean("年价格", "自然年内已发布价格的算数平均值。"));
        LeaderboardHelpAdapter leaderboardHelpAdapter = new LeaderboardHelpAdapter();
        recyclerView = findViewById(R.id.rcv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(leaderboardHelpAdapter);
        leaderboardHelpAdapter.setNewData(list);
        // Appends a footer view inflated without a parent, which is shown below the five entries.
        leaderboardHelpAdapter.addFooterView(View.inflate(context,R.layout.price_detail_help_foot,null));
    }
}
