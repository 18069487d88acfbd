/*
 * Search result wrapper holding one PriceFilterBean in the public field prices.
 */
package com.taldelia.shihuatong.model;

/**
 * 商品属性搜索列表
 */

public class PriceSearchModel {
    public PriceFilterBean prices;
}
