/*
 * Binds the five TabView fields of MainActivity by resource id and clears them again in unbind.
 * The one-argument constructor looks the views up in the activity's decor view.
 */
package com.bellevio.news.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevio.news.R;
import com.bellevio.news.component.TabView;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or its view is not a
        // TabView, so a broken layout fails at once instead of leaving a field null.
        target.tabHome = Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'tabHome'", TabView.class);
        target.tabCharmCity = Utils.findRequiredViewAsType(source, R.id.tab_charm_city, "field 'tabCharmCity'", TabView.class);
        target.tabServing = Utils.findRequiredViewAsType(source, R.id.tab_serving, "field 'tabServing'", TabView.class);
        target.tabSubscription = Utils.findRequiredViewAsType(source, R.id.tab_subscription, "field 'tabSubscription'", TabView.class);
        target.tabMe = Utils.findRequiredViewAsType(source, R.id.tab_me, "field 'tabMe'", TabView.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws. The binding drops its target first, so it no longer holds the
        // activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabHome = null;
        target.tabCharmCity = null;
        target.tabServing = null;
        target.tabSubscription = null;
        target.tabMe = null;
    }
}
