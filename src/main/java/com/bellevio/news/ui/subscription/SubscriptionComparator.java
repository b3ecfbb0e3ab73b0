/*
 * Orders subscription entries by their integer subscribed value, smallest first, using the
 * difference of the two values.
 */
package com.bellevio.news.ui.subscription;

import com.bellevio.news.struct.SubscriptionInfo;

import java.util.Comparator;

/**
 * 订阅列表比较器
 */

public class SubscriptionComparator implements Comparator<SubscriptionInfo> {
    @Override
    public int compare(SubscriptionInfo info1, SubscriptionInfo info2) {
        return info1.getSubscribed() - info2.getSubscribed();
    }
}
