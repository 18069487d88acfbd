/*
 * Mutable holder for one share-panel entry: an icon resource id, a label, a flag for showing a
 * dot, and a type code that callers compare against the TYPE_ constants to decide what the entry
 * does.
 */
package com.taldelia.shihuatong.entity;

public class ArticleShareEntity {

    /**
     * Type codes run from 1 to 10 with no gaps; setType does not check the range, so any int can
     * be stored.
     */
    public static final int TYPE_GENERATE_POSTER = 1;
    public static final int TYPE_WX_CIRCLE = 2;
    public static final int TYPE_WX = 3;
    public static final int TYPE_QQ = 4;
    public static final int TYPE_DINGDING = 5;
    public static final int TYPE_COLLECT = 6;
    public static final int TYPE_FONT_STYLE = 7;
    public static final int TYPE_FONT_SIZE = 8;
    public static final int TYPE_COPY_LINK = 9;
    public static final int TYPE_MORE = 10;

    private int iconRes;
    private String name;
    /**
     * Defaults to false, so no dot is flagged until setShowDot(true) is called.
     */
    private boolean showDot;
    /**
     * Defaults to 0, which matches none of the TYPE_ constants until setType is called.
     */
    private int type;

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isShowDot() {
        return showDot;
    }

    public void setShowDot(boolean showDot) {
        this.showDot = showDot;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
