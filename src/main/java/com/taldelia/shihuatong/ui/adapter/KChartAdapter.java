/*
 * Holds K-line entries for a chart in one list. It reports the count, the items and their dates to
 * the chart base class, and refreshes through notifyDataSetChanged after each change. addItems and
 * appendItems both add at the end, and prependItems inserts at the front. All three ignore null or
 * empty input without notifying.
 */
package com.taldelia.shihuatong.ui.adapter;

import com.taldelia.baselib.kchartlib.chart.BaseKChartAdapter;
import com.taldelia.shihuatong.entity.KLineEntity;

import java.util.ArrayList;
import java.util.List;

public class KChartAdapter extends BaseKChartAdapter {

    private List<KLineEntity> items;

    public KChartAdapter() {
        items = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions past the end give null instead of an exception.
        if (items.size() <= position) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public String getDate(int position) {
        String date = "";
        // Any failure while reading the date, such as a bad position or a null entry, is printed
        // and the empty string is returned.
        try {
            date = items.get(position).Date;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public void addItems(List<KLineEntity> newData) {
        if (newData != null && !newData.isEmpty()) {
            items.addAll(newData);
            notifyDataSetChanged();
        }
    }

    /**
     * 清空
     */
    public void clearItems() {
        if (items == null) {
            return;
        }
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * 给首部添加数据
     *
     * @param newData
     */
    public void prependItems(List<KLineEntity> newData) {
        if (newData != null && !newData.isEmpty()) {
            // Inserting at index 0 shifts every existing entry's position up by the size of
            // newData.
            items.addAll(0, newData);
            notifyDataSetChanged();
        }
    }

    /**
     * 给尾部添加数据
     *
     * @param newData
     */
    public void appendItems(List<KLineEntity> newData) {
        if (newData != null && !newData.isEmpty()) {
            items.addAll(newData);
            notifyDataSetChanged();
        }
    }

    /**
     * The position must already exist; List.set throws for one outside the list.
     */
    public void setItem(int position, KLineEntity newItem) {
        items.set(position, newItem);
        notifyDataSetChanged();
    }
}
