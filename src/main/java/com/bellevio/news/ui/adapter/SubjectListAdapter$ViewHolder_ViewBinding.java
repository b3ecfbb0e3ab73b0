/*
 * Connects a SubjectListAdapter.ViewHolder to its row view. The constructor looks up five views
 * and writes each into its holder field: the header FrameLayout, the theme and open TextViews, the
 * image FrameLayout and the NiceImageView. unbind nulls the same five fields and the held holder,
 * and throws IllegalStateException when called twice.
 */
package com.bellevio.news.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevio.news.R;
import com.bellevio.news.component.NiceImageView;

public class SubjectListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SubjectListAdapter.ViewHolder target;

  public SubjectListAdapter$ViewHolder_ViewBinding(SubjectListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemAlatsLayout = Utils.findRequiredViewAsType(source, R.id.item_alats_layout, "field 'itemAlatsLayout'", FrameLayout.class);
    target.itemAlatsTheme = Utils.findRequiredViewAsType(source, R.id.item_alats_theme, "field 'itemAlatsTheme'", TextView.class);
    target.itemOpenAlats = Utils.findRequiredViewAsType(source, R.id.item_open_alats, "field 'itemOpenAlats'", TextView.class);
    // This id is spelled item_imgLayout with mixed case, unlike the other ids, and the row layout
    // must declare it with exactly this spelling.
    target.itemImgLayout = Utils.findRequiredViewAsType(source, R.id.item_imgLayout, "field 'itemImgLayout'", FrameLayout.class);
    target.itemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemImg'", NiceImageView.class);
  }

  @Override
  public void unbind() {
    SubjectListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemAlatsLayout = null;
    target.itemAlatsTheme = null;
    target.itemOpenAlats = null;
    target.itemImgLayout = null;
    target.itemImg = null;
  }
}
