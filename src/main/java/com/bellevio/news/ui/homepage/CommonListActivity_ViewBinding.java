/*
 * Fills the back button and title fields of the list screen from its layout and nulls them in
 * unbind; with only an activity given, the decor view is searched.
 */
package com.bellevio.news.ui.homepage;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevio.news.R;

public class CommonListActivity_ViewBinding implements Unbinder {
    public CommonListActivity target;

    public CommonListActivity_ViewBinding(CommonListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CommonListActivity_ViewBinding(CommonListActivity target, View source) {
        this.target = target;

        // Throws at bind time if either id is missing or holds another view type.
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        CommonListActivity target = this.target;
        // Unbinding twice fails, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.txtTitle = null;
    }
}
