/*
 * Looks up the banner image as a NiceImageView and the duration label as a TextView in a slide
 * view, and assigns them to a ServingBannerAdapter.BannerViewHolder. It sets both fields back to
 * null on unbind.
 */
package com.bellevio.news.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevio.news.R;
import com.bellevio.news.component.NiceImageView;

public class ServingBannerAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  public ServingBannerAdapter.BannerViewHolder target;

  public ServingBannerAdapter$BannerViewHolder_ViewBinding(
      ServingBannerAdapter.BannerViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'imageView'", NiceImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.item_video_duration, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    ServingBannerAdapter.BannerViewHolder target = this.target;
    // Unbinding works only once: target is cleared before the fields, so a second call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
  }
}
