/*
 * Groups four independently set parts of one payload: a data map, an early-read bean, a product
 * bean and a hot image bean. Each part has a plain getter and setter, and nothing is initialised,
 * so every part reads null until it is set.
 */
package com.taldelia.shihuatong.model;

public class HomeThreeModel {

    private MapDataBean dataMap;
    private EarlyReadBean earlyRead;
    private FKProductBean product;
    private HotImgBean hotImg;


    public MapDataBean getDataMap() {
        return dataMap;
    }

    public void setDataMap(MapDataBean dataMap) {
        this.dataMap = dataMap;
    }

    public EarlyReadBean getEarlyRead() {
        return earlyRead;
    }

    public void setEarlyRead(EarlyReadBean earlyRead) {
        this.earlyRead = earlyRead;
    }

    public FKProductBean getProduct() {
        return product;
    }

    public void setProduct(FKProductBean product) {
        this.product = product;
    }

    public HotImgBean getHotImg() {
        return hotImg;
    }

    public void setHotImg(HotImgBean hotImg) {
        this.hotImg = hotImg;
    }
}
