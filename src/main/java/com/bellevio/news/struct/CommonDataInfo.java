/*
 * Holds paging metadata for a list, with the current page, last page and total count, and keeps
 * the page's items as a raw string in data.
 */
package com.bellevio.news.struct;

public class CommonDataInfo {
    public int current_page;
    public String data;
    public int last_page;
    public int total;

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getLast_page() {
        return last_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * 判断当前列表是否可以加载更多
     */
    public boolean canLoadMore() {
        // Example: page 2 of 5 gives true, page 5 of 5 gives false, and an empty result with both
        // values 0 also gives false.
        return getCurrent_page() < getLast_page();
    }
}
