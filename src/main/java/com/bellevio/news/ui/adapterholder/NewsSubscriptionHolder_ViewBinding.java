/*
 * Looks up the banner view by id for NewsSubscriptionHolder, throwing if the row lacks it, and
 * clears the field again on unbind.
 */
package com.bellevio.news.ui.adapterholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.bellevio.news.R;

public class NewsSubscriptionHolder_ViewBinding implements Unbinder {
    public NewsSubscriptionHolder target;

    public NewsSubscriptionHolder_ViewBinding(NewsSubscriptionHolder target, View source) {
        this.target = target;

        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", Banner.class);
    }

    @Override
    public void unbind() {
        NewsSubscriptionHolder target = this.target;
        // A repeated unbind throws instead of clearing the holder twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bannerView = null;
    }
}
