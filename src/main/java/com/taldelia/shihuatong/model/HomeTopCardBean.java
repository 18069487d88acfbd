/*
 * Describes a card with a display name, two int resources and a pair of background colours, all
 * given together to the only constructor and changeable afterwards through setters.
 */
package com.taldelia.shihuatong.model;

public class HomeTopCardBean {

    /**
     * The empty-string default is always overwritten by the constructor argument, so passing null
     * there leaves name null.
     */
    private String name = "";
    private int imgRes;
    private int enNameImgRes;
    /**
     * bgStartColor and bgEndColor are separate ints with no check that both are set or that they
     * differ.
     */
    private int bgStartColor;
    private int bgEndColor;

    public HomeTopCardBean(String name, int imgRes, int enNameImgRes, int bgStartColor, int bgEndColor) {
        this.name = name;
        this.imgRes = imgRes;
        this.enNameImgRes = enNameImgRes;
        this.bgStartColor = bgStartColor;
        this.bgEndColor = bgEndColor;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public int getEnNameImgRes() {
        return enNameImgRes;
    }

    public void setEnNameImgRes(int enNameImgRes) {
        this.enNameImgRes = enNameImgRes;
    }

    public int getBgStartColor() {
        return bgStartColor;
    }

    public void setBgStartColor(int bgStartColor) {
        this.bgStartColor = bgStartColor;
    }

    public int getBgEndColor() {
        return bgEndColor;
    }

    public void setBgEndColor(int bgEndColor) {
        this.bgEndColor = bgEndColor;
    }
}
