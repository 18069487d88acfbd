/*
 * Holds an article's unit id and unit name plus subscription and favorite flags. getUnitId passes
 * the stored id through StringUtils.objectToString instead of returning the raw field; the other
 * getters and setters just read and write fields.
 */
package com.taldelia.shihuatong.model;

import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.utils.Tools;

public class ArticleDetailModel {

	private String unitId;
	/**
	 * Raw values are 1 or 2; both getters pass them through Tools.toInt before returning them.
	 */
	private int hasSub;// 是否已订阅 1：是，2：否
	private int hasCollect;// 是否已收藏 1：是，2：否

	public String getUnitId() {
		return StringUtils.objectToString(unitId);
	}

	public void setUnitId(String unitId) {
		this.unitId = unitId;
	}

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public int getHasSub() {
		return Tools.toInt(hasSub);
	}

	public void setHasSub(int hasSub) {
		this.hasSub = hasSub;
	}

	public int getHasCollect() {
		return Tools.toInt(hasCollect);
	}

	public void setHasCollect(int hasCollect) {
		this.hasCollect = hasCollect;
	}

	/**
	 * Declared after its accessors, which does not change how they work; toString leaves this
	 * field out.
	 */
	private String unitName;

	/**
	 * Prints unitId, hasSub and hasCollect as raw field values, without the conversions the
	 * getters apply.
	 */
	@Override
	public String toString() {
		return "ArticleDetailModel{" +
				"unitId='" + unitId + '\'' +
				", hasSub='" + hasSub + '\'' +
				", hasCollect='" + hasCollect + '\'' +
				'}';
	}
}
