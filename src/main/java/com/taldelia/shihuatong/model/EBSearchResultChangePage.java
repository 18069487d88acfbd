/*
 * Holds one page index, fixed by the constructor because only a getter exists.
 */
package com.taldelia.shihuatong.model;

public class EBSearchResultChangePage {


    private int pageIndex;

    public EBSearchResultChangePage(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }
}
