/*
 * Centered dialog that lists four fixed help entries in a vertical list, each a title with an
 * explanation. The entries cover price change, profit change, price amplitude and price
 * percentile, including how the moving-average periods and the weekly or monthly windows are
 * taken. A close icon dismisses the dialog.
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

public class LeaderboardHelpPopupView extends CenterPopupView {
    private Context context;
    private RecyclerView recyclerView;

    public LeaderboardHelpPopupView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The close icon is the only control this view wires; dismiss() hides the popup.
        findViewById(R.id.iv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The entries are rebuilt on each onCreate, in this fixed display order.
        List<LeaderboardHelpBean> list = new ArrayList<>();
        list.add(new LeaderboardHelpBean("价格涨跌", "含义：当期商品价格与上一交易日价格的价差。\n注：日度为当期日度，MA5为最近5个工作日均价，MA10为最近10个工作日均价，MA20为最近20个工作日均价，MA30为最近30个工作日均价，MA60为最近60个工作日均价。"));
        list.add(new LeaderboardHelpBean("利润涨跌", "含义：当期毛利值与上一交易周期的价差。\n注1：毛利：商品价格减去产品生产成本的余额被称为毛利。\n注2：日度为当期日度，MA5为最近5个工作日均价，MA10为最近10个工作日均价，MA20为最近20个工作日均价，MA30为最近30个工作日均价，MA60为最近60个工作日均价。\n注3：毛利率=毛利/装置收入（产品价格）*100%。"));
        list.add(new LeaderboardHelpBean("价格振幅", "含义：测定市场价格上下波动程度的指标，在一定程度上表现市场价格的活跃程度。\n注：当期为选定的时间周期，周度取最近7天，月度取最近1个月。"));
        list.add(new LeaderboardHelpBean("价格分位", "含义：当期价格在指定历史价格范围内所在位置，以百分数为单位，即：一年历史分位数98%，指当前价格在其一年期历史价格中，超其它98%的价格。\n注：当期为选定的时间周期，周度取最近7天，月度取最近1个月。"));

        LeaderboardHelpAdapter adapter = new LeaderboardHelpAdapter();
        // The RecyclerView is looked up after super.onCreate(), when the layout from
        // getImplLayoutId() is in place.
        recyclerView = findViewById(R.id.rcv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setNewData(list);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_view_leaderboard_help;
    }
}
