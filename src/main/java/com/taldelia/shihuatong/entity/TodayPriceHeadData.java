/*
 * Describes one header column: its name, field, color string, a list of CheckData filter options
 * and a selection flag. The two-argument constructor sets only name and filter.
 */
package com.taldelia.shihuatong.entity;

import java.util.List;

public class TodayPriceHeadData  {

	private String changeColor;
	private String field;
	private String name;
	/**
	 * Stored as the given reference, so later changes to that list show through getFilter.
	 */
	private List<CheckData> filter;
	
	/**
	 * Defaults to false; isSel and setSel are the only code that reads or writes it.
	 */
	private boolean isSel;
	
	public TodayPriceHeadData() {
	}

	/**
	 * Leaves changeColor and field null and isSel false.
	 */
	public TodayPriceHeadData(String name, List<CheckData> filter){
		this.name  = name;
		this.filter  = filter;
	}

	public String getChangeColor() {
		return changeColor;
	}

	public void setChangeColor(String changeColor) {
		this.changeColor = changeColor;
	}

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<CheckData> getFilter() {
		return filter;
	}

	public void setFilter(List<CheckData> filter) {
		this.filter = filter;
	}

	public boolean isSel() {
		return isSel;
	}

	public void setSel(boolean isSel) {
		this.isSel = isSel;
	}
}
