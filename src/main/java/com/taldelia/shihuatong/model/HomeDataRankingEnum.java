/*
 * Defines string module ids and opens VarietyDataDetailActivity for a breed, first folding
 * sub-module ids into the module that holds them. jump is the only behaviour; the constants are
 * the ids it accepts and compares against.
 */
package com.taldelia.shihuatong.model;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taldelia.shihuatong.ui.activity.VarietyDataDetailActivity;

public class HomeDataRankingEnum {

    public static final String PRICE = "priceCenter"; //价格中心
    public static final String SYNTHETICAL_ANALYSIS = "syntheticalAnalysis"; // 商品合成
    public static final String SUPPLY = "supply"; //供应
    public static final String APPARENT_CONSUMPTION = "demand"; // 需求
    public static final String STOCK = "stock"; //库存
    public static final String PROFIT = "costAndProfit"; // 成本利润
    public static final String CUSTOMS = "customs"; //海关
    public static final String INDUSTRY_CONCENTRATION = "industry_concentration"; //产业集中度

    //子模块
    public static final String CAPACITY = "capacity"; //产能
    public static final String OUTPUT = "output"; //产量
    public static final String IMPORT_VOLUME = "import_volume"; // 进口量
    public static final String EXPORT_VOLUME = "export_volume"; // 出口量


    public static void jump(Context mContext, String moduleId, int breedId) {
        String newModuleName;
        // Sub-module ids are folded into their parent module: capacity, output and
        // industry_concentration become supply, and import_volume and export_volume become
        // customs. For example, output with breed 7 opens the screen with moduleName supply. Any
        // other id passes through unchanged, and a null moduleId throws NullPointerException at
        // this switch.
        switch (moduleId) {
            case CAPACITY:
            case OUTPUT:
            case INDUSTRY_CONCENTRATION:
                newModuleName = SUPPLY;
                break;
            case IMPORT_VOLUME:
            case EXPORT_VOLUME:
                newModuleName = CUSTOMS;
                break;
            default:
                newModuleName =moduleId;
                break;
        }
        // The breed id and the resolved module name travel as extras under the keys breedId and
        // moduleName.
        Bundle bundle = new Bundle();
        bundle.putInt("breedId", breedId);
        bundle.putString("moduleName", newModuleName);
        Intent intent = new Intent(mContext, VarietyDataDetailActivity.class);
        intent.putExtras(bundle);
        // mContext should be an Activity, since no new-task flag is added to the intent.
        mContext.startActivity(intent);
    }

}
