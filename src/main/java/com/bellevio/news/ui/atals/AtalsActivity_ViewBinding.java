/*
 * Fills the activity's three view fields from its layout and clears them again on unbind; the
 * one-argument constructor searches the window's decor view.
 */
package com.bellevio.news.ui.atals;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevio.news.R;

public class AtalsActivity_ViewBinding implements Unbinder {
    public AtalsActivity target;

    public AtalsActivity_ViewBinding(AtalsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AtalsActivity_ViewBinding(AtalsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, and names the field
        // in the message.
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", HackyViewPager.class);
        target.txtIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'txtIndicator'", TextView.class);
    }

    @Override
    public void unbind() {
        AtalsActivity target = this.target;
        // A second unbind fails here, since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.viewPager = null;
        target.txtIndicator = null;
    }
}
