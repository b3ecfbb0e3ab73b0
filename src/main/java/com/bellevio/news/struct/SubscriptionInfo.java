/*
 * Data holder for one entry with a category id and name, a cover string, a string id, an integer
 * type and a subscribed flag stored as an int.
 */
package com.bellevio.news.struct;

public class SubscriptionInfo {
    public int cate_id;
    public String cate_name;
    public String cover;

    public String getId() {
        return id;
    }

    public String id;
    public int subscribed;

    public int type;

    public int getCate_id() {
        return cate_id;
    }

    public String getCate_name() {
        return cate_name;
    }

    public String getCover() {
        return cover;
    }

    public int getSubscribed() {
        return subscribed;
    }

    /**
     * Only the value 1 counts as subscribed. For example, subscribed = 0 or subscribed = 2 both
     * return false, and so does the default of 0 for an unset field.
     */
    public boolean isSubscribed() {
        return getSubscribed() == 1;
    }

    public int getType() {
        return type;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSubscribed(int subscribed) {
        this.subscribed = subscribed;
    }

    public void setType(int type) {
        this.type = type;
    }
}
