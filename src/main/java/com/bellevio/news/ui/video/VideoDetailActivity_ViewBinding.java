/*
 * Connects the views of VideoDetailActivity's layout to its ten fields and clears them again. The
 * two-argument constructor looks up each view by id under the given root and assigns it to the
 * matching field. The one-argument form uses the activity window's decor view as the root, so the
 * layout must be set before binding. unbind sets all ten fields to null and may be called only
 * once.
 */
package com.bellevio.news.ui.video;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yz.videoplayer.VideoPlayer;
import com.bellevio.news.R;
import com.bellevio.news.component.CommentView;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  public VideoDetailActivity target;

  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoDetailActivity_ViewBinding(VideoDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under the root or the view has another type. The
    // player and the CommentView must therefore really be those classes in the layout.
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'mVideoPlayer'", VideoPlayer.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemSource = Utils.findRequiredViewAsType(source, R.id.item_source, "field 'itemSource'", TextView.class);
    target.itemDatetime = Utils.findRequiredViewAsType(source, R.id.item_datetime, "field 'itemDatetime'", TextView.class);
    target.itemDescription = Utils.findRequiredViewAsType(source, R.id.item_description, "field 'itemDescription'", TextView.class);
    target.editComment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'editComment'", TextView.class);
    target.btnComment = Utils.findRequiredViewAsType(source, R.id.btn_comment, "field 'btnComment'", CommentView.class);
    target.btnStar = Utils.findRequiredViewAsType(source, R.id.btn_star, "field 'btnStar'", ImageButton.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", ImageButton.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    VideoDetailActivity target = this.target;
    // target is cleared before the fields are nulled, so calling unbind again throws here instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoPlayer = null;
    target.itemTitle = null;
    target.itemSource = null;
    target.itemDatetime = null;
    target.itemDescription = null;
    target.editComment = null;
    target.btnComment = null;
    target.btnStar = null;
    target.btnShare = null;
    target.loadingBar = null;
  }
}
