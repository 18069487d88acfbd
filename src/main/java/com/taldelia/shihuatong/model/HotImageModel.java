/*
 * Holds one page of hot pictures as a list of HotImageBean together with this page's number and
 * the page count.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

/**
 * One page of hot pictures.
 */
public class HotImageModel {
    private List<HotImageBean> hotImages;
    private int pageNum;
    private int pages;

    public List<HotImageBean> getHotImages() {
        return hotImages;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPages() {
        return pages;
    }
}
