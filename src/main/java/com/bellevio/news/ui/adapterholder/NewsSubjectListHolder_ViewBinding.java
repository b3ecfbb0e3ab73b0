/*
 * Connects NewsSubjectListHolder's tag, title and image fields to the row's views and releases
 * them later. Each lookup uses ButterKnife's findRequiredViewAsType, which throws with the field
 * name if the id is absent from source or has the wrong type, and unbind nulls the three fields
 * after detaching the holder.
 */
package com.bellevio.news.ui.adapterholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevio.news.R;
import com.bellevio.news.component.NiceImageView;

public class NewsSubjectListHolder_ViewBinding implements Unbinder {
    public NewsSubjectListHolder target;

    public NewsSubjectListHolder_ViewBinding(NewsSubjectListHolder target, View source) {
        this.target = target;

        target.itemTag = Utils.findRequiredViewAsType(source, R.id.item_tag, "field 'itemTag'", TextView.class);
        target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
        target.itemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemImg'", NiceImageView.class);
    }

    @Override
    public void unbind() {
        NewsSubjectListHolder target = this.target;
        // Only one unbind is allowed; a repeat throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemTag = null;
        target.itemTitle = null;
        target.itemImg = null;
    }
}
