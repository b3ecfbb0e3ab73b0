/*
 * Looks up the banner item's image and text views in the item view and stores them in the holder's
 * public fields. unbind clears those fields so the holder no longer references the views.
 */
package com.bellevio.news.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevio.news.R;

public class HomeBannerAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  public HomeBannerAdapter.BannerViewHolder target;

  public HomeBannerAdapter$BannerViewHolder_ViewBinding(HomeBannerAdapter.BannerViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.item_video_duration, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeBannerAdapter.BannerViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
  }
}
