/*
 * Connects NewsMultiImgHolder's five view fields to the views inside a row and releases them
 * later. The constructor looks up each id in source with ButterKnife's findRequiredViewAsType,
 * which throws with the field's name when a view is missing, so bindData can use the fields
 * without null checks. unbind detaches the holder and clears the fields.
 */
package com.bellevio.news.ui.adapterholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevio.news.R;

public class NewsMultiImgHolder_ViewBinding implements Unbinder {
    public NewsMultiImgHolder target;

    public NewsMultiImgHolder_ViewBinding(NewsMultiImgHolder target, View source) {
        this.target = target;

        target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
        target.itemSource = Utils.findRequiredViewAsType(source, R.id.item_source, "field 'itemSource'", TextView.class);
        target.itemComment= Utils.findRequiredViewAsType(source, R.id.item_comment, "field 'itemComment'", TextView.class);
        target.itemDatetime = Utils.findRequiredViewAsType(source, R.id.item_datetime, "field 'itemDatetime'", TextView.class);
        target.itemMultiRV = Utils.findRequiredViewAsType(source, R.id.item_multiimg_rv, "field 'itemMultiRV'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NewsMultiImgHolder target = this.target;
        // A second unbind is refused, since the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later call is caught by the check above.
        this.target = null;

        target.itemTitle = null;
        target.itemSource = null;
        target.itemComment = null;
        target.itemDatetime = null;
        target.itemMultiRV = null;
    }
}
