/*
 * Fills the seven view fields of NewsDetailActivity by resource id from a root view, and clears
 * them again on unbind.
 */
package com.bellevio.news.ui.news;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevio.news.R;
import com.bellevio.news.component.CommentView;

public class NewsDetailActivity_ViewBinding implements Unbinder {
    public NewsDetailActivity target;

    /**
     * Uses the window's decor view as the root, so any view in the activity's layout can be found.
     */
    public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
        this.target = target;

        // Each lookup must find a view of the given type; the quoted field name is used in the
        // error raised when the id is missing or the type differs.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
        target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        target.editComment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'editComment'", TextView.class);
        target.btnComment = Utils.findRequiredViewAsType(source, R.id.btn_comment, "field 'btnComment'", CommentView.class);
        target.btnStar = Utils.findRequiredViewAsType(source, R.id.btn_star, "field 'btnStar'", ImageButton.class);
        target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", ImageButton.class);
    }

    @Override
    public void unbind() {
        NewsDetailActivity target = this.target;
        // A second unbind fails, because target is cleared on the first call; after that call,
        // every bound field of the activity is null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.loadingBar = null;
        target.btnBack = null;
        target.editComment = null;
        target.btnComment = null;
        target.btnStar = null;
        target.btnShare = null;
    }
}
