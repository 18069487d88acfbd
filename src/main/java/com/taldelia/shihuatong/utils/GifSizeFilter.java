package com.taldelia.shihuatong.utils;

import com.zhihu.matisse.filter.Filter;

/**
 * Picker rule for GIFs: at least minWidth x minHeight px and at most maxSize bytes.
 */
public class GifSizeFilter extends Filter {

    private final int minWidth;
    private final int minHeight;
    private final int maxSize;

    /**
     * The limits are stored as given; nothing here checks their range.
     */
    public GifSizeFilter(int minWidth, int minHeight, int maxSize) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSize;
    }
}
