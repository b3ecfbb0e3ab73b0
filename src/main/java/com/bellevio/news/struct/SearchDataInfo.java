/*
 * Data holder joining a list of SubscriptionInfo entries, under the key category, with one
 * CommonDataInfo under list; both fields stay null until they are set or parsed.
 */
package com.bellevio.news.struct;

import java.util.List;

public class SearchDataInfo {
    public List<SubscriptionInfo> category;

    public CommonDataInfo list;

    public List<SubscriptionInfo> getCategory() {
        return category;
    }

    public CommonDataInfo getList() {
        return list;
    }

    public void setCategory(List<SubscriptionInfo> category) {
        this.category = category;
    }

    public void setList(CommonDataInfo list) {
        this.list = list;
    }
}
