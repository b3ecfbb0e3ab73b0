/*
 * Pairs the top entry, kept as a raw string, with the paginated list metadata for the home feed.
 */
package com.bellevio.news.struct;

public class HomeDataInfo {
    public String top;
    public CommonDataInfo list;

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public CommonDataInfo getList() {
        return list;
    }

    public void setList(CommonDataInfo list) {
        this.list = list;
    }

}
