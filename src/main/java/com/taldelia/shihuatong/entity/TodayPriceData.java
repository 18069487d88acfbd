/*
 * Serializable row of price data: a name, a data code, a color string, a header name, an access
 * flag and a PriceTrendsModel. It has no logic; each getter returns its field and each setter
 * stores its argument.
 */
package com.taldelia.shihuatong.entity;

import com.taldelia.shihuatong.model.PriceTrendsModel;

import java.io.Serializable;

public class TodayPriceData implements Serializable{

	/**
	 * A fixed serialVersionUID keeps earlier serialized instances readable as long as the field
	 * layout stays compatible.
	 */
	private static final long serialVersionUID = -3565888179156267457L;

	private PriceTrendsModel priceTrends;

	/**
	 * Starts at 1 with either constructor, so an instance reports 1 until setHasRight changes it.
	 */
	private int hasRight=1;
	private String name;
	private String dataCode;
	private String changeColor;
	private String headName;


	/**
	 * Leaves every field at its default, with hasRight still 1 and all strings null.
	 */
	public TodayPriceData() {
	}

	/**
	 * Sets only the name; priceTrends, dataCode, changeColor and headName stay null.
	 */
	public TodayPriceData(String name){
		this.name = name;
	}

	public PriceTrendsModel getPriceTrends() {
		return priceTrends;
	}

	public void setPriceTrends(PriceTrendsModel priceTrends) {
		this.priceTrends = priceTrends;
	}

	public int getHasRight() {
		return hasRight;
	}

	public void setHasRight(int hasRight) {
		this.hasRight = hasRight;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDataCode() {
		return dataCode;
	}

	public void setDataCode(String dataCode) {
		this.dataCode = dataCode;
	}

	public String getChangeColor() {
		return changeColor;
	}

	public void setChangeColor(String changeColor) {
		this.changeColor = changeColor;
	}

	public String getHeadName() {
		return headName;
	}

	public void setHeadName(String headName) {
		this.headName = headName;
	}
}
