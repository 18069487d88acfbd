/*
 * Binds calendar events: time, event, current, previous and expected values, a three-star level
 * row and an area shown as a flag or as text. The constructor reads countryAbbs.json from assets
 * once and parses it with Gson into name and abbreviation pairs. bindCalendar matches each item's
 * area against those names to pick a drawable named after the lower-cased abbreviation. When that
 * list is null, the area views are left untouched.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.CalendarModel;
import com.taldelia.shihuatong.model.CountryAbbBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class CalendarAdapter extends BaseQuickAdapter<CalendarModel, BaseViewHolder> {
    /**
     * Parsed once per adapter in the constructor and shared by every bind.
     */
    private List<CountryAbbBean> countryAbbs;

    @Override
    protected void convert(BaseViewHolder helper, CalendarModel item) {
        bindCalendar(helper, item);
    }


    public CalendarAdapter(Context context) {
        super(R.layout.item_calendar);
        loadCountryAbbs(context);
    }

    protected void bindCalendar(BaseViewHolder helper, CalendarModel item) {
        helper.setText(R.id.tv_time, item.getTime());
        helper.setText(R.id.tv_event, item.getEvent());
        helper.setText(R.id.tv_current_value, item.getCurrent());
        helper.setText(R.id.tv_previous_value, item.getPrevious());
        helper.setText(R.id.tv_expect_value, item.getExpect());

        LinearLayout llLevel = helper.getView(R.id.ll_level);
        // Recycled rows still hold stars from an earlier bind, so they are cleared before new ones
        // are added.
        llLevel.removeAllViews();
        // Level "0" to "3" gives that many selected stars followed by normal ones, three in total;
        // e.g. "2" gives two selected and one normal. Any other value leaves the row empty.
        switch (item.getLevel()) {
            case "0":
                llLevel.addView(createStarView(mContext, R.drawable.icon_star_normal));
                llLevel.addView(createStarView(mContext, R.drawable.icon_star_normal));
                llLevel.addView(createStarView(mContext, R.drawable.icon_star_normal));
                break;
            case "1":
                llLevel.addView(createStarView(mContext, R.drawable.icon_star_selected));
                llLevel.addView(createStarView(mContext, R.drawable.icon_star_normal));
                llLevel.addView(createStarView(mContext, R.drawable.icon_star_normal));
                break;
            case "2":
                llLevel.addView(createStarView(mContext, R.drawable.icon_star_selected));
                llLevel.addView(createStarView(mContext, R.drawable.icon_star_selected));
                llLevel.addView(createStarView(mContext, R.drawable.icon_star_normal));
                break;
            case "3":
                llLevel.addView(createStarView(mContext, R.drawable.icon_star_selected));
                llLevel.addView(createStarView(mContext, R.drawable.icon_star_selected));
                llLevel.addView(createStarView(mContext, R.drawable.icon_star_selected));
                break;
            default:
                break;
        }

        //国家使用对应简写替换旗子
        if (countryAbbs != null) {
            ImageView ivArea = helper.getView(R.id.iv_area);
            TextView tvArea = helper.getView(R.id.tv_area);
            boolean isFound = false;
            // Names are compared with equals, so the match is exact and case-sensitive; the first
            // match wins and the loop stops.
            for (CountryAbbBean countryAbbBean : countryAbbs) {
                if (!StringUtils.isEmpty(item.getArea()) && countryAbbBean.getName().equals(item.getArea())) {
                    //国家简写加载对应国旗
                    isFound = true;
                    // Example: an entry whose abbreviation is "US" loads the drawable resource
                    // named "us".
                    ivArea.setImageBitmap(loadFlagBitmap(mContext, countryAbbBean.getAbbreviation().toLowerCase()));
                    break;
                }
            }

            //国家字段为空
            if (StringUtils.isEmpty(item.getArea())) {
                // INVISIBLE keeps the flag's space in the layout, while GONE removes the text view
                // entirely.
                ivArea.setVisibility(View.INVISIBLE);
                tvArea.setVisibility(View.GONE);
            } else if (isFound) {//简写国家名字存在
                ivArea.setVisibility(View.VISIBLE);
                tvArea.setVisibility(View.GONE);
            } else {//简写国家名字不存在
                // With no matching name, the flag is removed and the raw area text is shown
                // instead.
                ivArea.setVisibility(View.GONE);
                tvArea.setVisibility(View.VISIBLE);
                tvArea.setText(item.getArea());
            }
        }
    }

    /**
     * Reads the asset line by line and joins the lines without separators, then hands the whole
     * text to Gson. On an IOException the stack trace is printed and parsing still runs on
     * whatever was read.
     */
    private void loadCountryAbbs(Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assets = context.getResources().getAssets();
            InputStream bf = assets.open("countryAbb.json");
            InputStreamReader isr = new InputStreamReader(bf);
            BufferedReader br = new BufferedReader(isr);
            String line;
            while ((line = br.readLine()) != null) {
                stringBuilder.append(line);
            }
            br.close();
            isr.close();
            bf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String json = stringBuilder.toString();
        countryAbbs = new Gson().fromJson(json, new TypeToken<ArrayList<CountryAbbBean>>() {
        }.getType());
    }

    /**
     * Each star is a fresh ImageView sized to wrap content, so its size comes from the drawable.
     */
    private ImageView createStarView(Context context, int resId) {
        ImageView starView = new ImageView(context);
        starView.setImageResource(resId);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        starView.setLayoutParams(layoutParams);
        return starView;
    }

    /**
     * Resolves a drawable by name at run time through getIdentifier in the app's own package, then
     * decodes it to a Bitmap; abbr must name an existing drawable resource.
     */
    private Bitmap loadFlagBitmap(Context context, String abbr) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        int resId = context.getResources().getIdentifier(
                abbr, "drawable", appInfo.packageName);
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

}
