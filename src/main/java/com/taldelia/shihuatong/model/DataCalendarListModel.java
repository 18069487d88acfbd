/*
 * Pairs one page of entries with its page number and total page count; more pages remain while
 * pageNum is below pages.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

/**
 * One page of data calendar entries.
 */
public class DataCalendarListModel {
    private List<DataCalendarModel> list;
    private int pageNum;
    private int pages;

    public List<DataCalendarModel> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPages() {
        return pages;
    }
}
