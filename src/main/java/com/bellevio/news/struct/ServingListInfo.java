/*
 * One group inside ServingBean.news_list, holding an integer id, a cate_name string and the
 * HomeListInfo items that belong to it; the list is null until it is set.
 */
package com.bellevio.news.struct;

import java.util.List;

public class ServingListInfo {
    public String cate_name;
    public int id;
    public List<HomeListInfo> list;

    public String getCate_name() {
        return cate_name;
    }

    public int getId() {
        return id;
    }

    public List<HomeListInfo> getList() {
        return list;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setList(List<HomeListInfo> list) {
        this.list = list;
    }
}
