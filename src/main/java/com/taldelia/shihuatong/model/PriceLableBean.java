/*
 * Top tab label holding a display value, an averaging type and change text.
 */
package com.taldelia.shihuatong.model;

/**
 * 顶部切换bean
 */

public class PriceLableBean {
    public String value;
    /**
     * 0:plain
     * 1:weekAverage周平均
     * 2:monthAverage月平均
     */
    public int type;

    public String dataRiseOrFall;
}
