/*
 * Connects a ServingNewsAdapter.ViewHolder to its row view. The constructor finds the theme and
 * open labels as TextViews, the header FrameLayout and the nested RecyclerView, and writes each
 * into the matching holder field. unbind nulls those four fields and the held holder, and a second
 * unbind throws IllegalStateException.
 */
package com.bellevio.news.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevio.news.R;

public class ServingNewsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ServingNewsAdapter.ViewHolder target;

  public ServingNewsAdapter$ViewHolder_ViewBinding(ServingNewsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemAlatsTheme = Utils.findRequiredViewAsType(source, R.id.item_alats_theme, "field 'itemAlatsTheme'", TextView.class);
    target.itemOpenAlats = Utils.findRequiredViewAsType(source, R.id.item_open_alats, "field 'itemOpenAlats'", TextView.class);
    target.itemAlatsLayout = Utils.findRequiredViewAsType(source, R.id.item_alats_layout, "field 'itemAlatsLayout'", FrameLayout.class);
    // The nested list is looked up as an androidx RecyclerView, so item_recyclerview in the layout
    // must be that class or the lookup throws.
    target.itemRecyclerview = Utils.findRequiredViewAsType(source, R.id.item_recyclerview, "field 'itemRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ServingNewsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemAlatsTheme = null;
    target.itemOpenAlats = null;
    target.itemAlatsLayout = null;
    target.itemRecyclerview = null;
  }
}
