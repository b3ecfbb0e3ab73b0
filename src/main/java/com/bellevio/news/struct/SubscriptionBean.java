/*
 * Groups SubscriptionInfo entries under one integer type together with a type_text string; the
 * list stays null until it is set, so code that iterates it must allow for that.
 */
package com.bellevio.news.struct;

import java.util.List;

public class SubscriptionBean {
    public List<SubscriptionInfo> list;
    public int type;
    public String type_text;

    public List<SubscriptionInfo> getList() {
        return list;
    }

    public int getType() {
        return type;
    }

    public String getType_text() {
        return type_text;
    }

    public void setList(List<SubscriptionInfo> list) {
        this.list = list;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setType_text(String type_text) {
        this.type_text = type_text;
    }
}
