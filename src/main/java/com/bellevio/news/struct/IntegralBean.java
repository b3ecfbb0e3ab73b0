/*
 * Groups a list of IntegralInfo entries under a date string, with the total also kept as a string
 * rather than a number.
 */
package com.bellevio.news.struct;

import java.util.List;

public class IntegralBean {
	public String date;
	public String total;
	public List<IntegralInfo> list;
	
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getTotal() {
		return total;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	public List<IntegralInfo> getList() {
		return list;
	}
	public void setList(List<IntegralInfo> list) {
		this.list = list;
	}
	
	
}
