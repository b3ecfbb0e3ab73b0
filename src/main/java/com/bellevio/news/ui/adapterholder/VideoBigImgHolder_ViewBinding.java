/*
 * Connects VideoBigImgHolder's seven view fields to a row's views: four text views, the video
 * frame, the cover image and the duration text. The constructor resolves each by id with
 * ButterKnife's findRequiredViewAsType, which throws an exception naming the field when an id is
 * missing or of another type, so a layout lacking any of these views fails at binding rather than
 * later in bindData. unbind drops the holder reference first and then nulls every field.
 */
package com.bellevio.news.ui.adapterholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevio.news.R;
import com.bellevio.news.component.NiceImageView;

public class VideoBigImgHolder_ViewBinding implements Unbinder {
    public VideoBigImgHolder target;

    public VideoBigImgHolder_ViewBinding(VideoBigImgHolder target, View source) {
        this.target = target;

        target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
        target.itemSource = Utils.findRequiredViewAsType(source, R.id.item_source, "field 'itemSource'", TextView.class);
        target.itemComment = Utils.findRequiredViewAsType(source, R.id.item_comment, "field 'itemComment'", TextView.class);
        target.itemDatetime = Utils.findRequiredViewAsType(source, R.id.item_datetime, "field 'itemDatetime'", TextView.class);
        // The view with this id must be a FrameLayout, or the lookup throws.
        target.itemVideoLayout = Utils.findRequiredViewAsType(source, R.id.item_videoLayout, "field 'itemVideoLayout'", FrameLayout.class);
        target.itemVideoImg = Utils.findRequiredViewAsType(source, R.id.item_video_img, "field 'itemVideoImg'", NiceImageView.class);
        target.itemVideoDuration = Utils.findRequiredViewAsType(source, R.id.item_video_duration, "field 'itemVideoDuration'", TextView.class);
    }

    @Override
    public void unbind() {
        VideoBigImgHolder target = this.target;
        // Guards against a second unbind; target is null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the guard above catches every later call.
        this.target = null;

        target.itemTitle = null;
        target.itemSource = null;
        target.itemComment = null;
        target.itemDatetime = null;
        target.itemVideoLayout = null;
        target.itemVideoImg = null;
        target.itemVideoDuration = null;
    }
}
