/*
 * Data holder for three lists: news_list holds ServingListInfo groups that each carry their own
 * HomeListInfo items, news_top is a flat HomeListInfo list, and sub_categories holds
 * ConfigCategoryInfo entries. Every field is null until it is assigned.
 */
package com.bellevio.news.struct;

import java.util.List;

public class ServingBean {
    public List<ServingListInfo> news_list;

    public List<HomeListInfo> news_top;
    public List<ConfigCategoryInfo> sub_categories;

    public List<ServingListInfo> getNews_list() {
        return news_list;
    }

    public List<HomeListInfo> getNews_top() {
        return news_top;
    }

    public List<ConfigCategoryInfo> getSub_categories() {
        return sub_categories;
    }

    public void setNews_list(List<ServingListInfo> news_list) {
        this.news_list = news_list;
    }

    public void setNews_top(List<HomeListInfo> news_top) {
        this.news_top = news_top;
    }

    public void setSub_categories(List<ConfigCategoryInfo> sub_categories) {
        this.sub_categories = sub_categories;
    }
}
