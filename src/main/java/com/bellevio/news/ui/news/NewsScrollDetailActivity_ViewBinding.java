/*
 * Binds NewsScrollDetailActivity's twelve @BindView fields to views found by resource ID and
 * releases them through ButterKnife's Unbinder interface. The two constructors resolve every field
 * from a root view. unbind nulls the same twelve fields once, after which the activity holds no
 * view references from this binding.
 */
package com.bellevio.news.ui.news;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bellevio.news.R;
import com.bellevio.news.component.CommentView;
import com.bellevio.news.component.CustomWebview;

public class NewsScrollDetailActivity_ViewBinding implements Unbinder {
    public NewsScrollDetailActivity target;

    /**
     * The single-argument form searches the window's decor view, which covers the whole activity
     * layout.
     */
    public NewsScrollDetailActivity_ViewBinding(NewsScrollDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws, naming the field, when its ID is missing under source or the view is not
     * of the requested class, so binding fails at once if the layout lacks any of these views.
     */
    public NewsScrollDetailActivity_ViewBinding(NewsScrollDetailActivity target, View source) {
        this.target = target;

        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
        target.mScrollerLayout = Utils.findRequiredViewAsType(source, R.id.scrollerLayout, "field 'mScrollerLayout'", ConsecutiveScrollerLayout.class);
        // Requested as CustomWebview, so the view behind R.id.webView must be a CustomWebview, not
        // just any WebView.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", CustomWebview.class);
        // The field name differs from the ID: commentTagView is looked up under opinionTagView.
        target.commentTagView = Utils.findRequiredViewAsType(source, R.id.opinionTagView, "field 'commentTagView'", TextView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.editComment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'editComment'", TextView.class);
        target.btnComment = Utils.findRequiredViewAsType(source, R.id.btn_comment, "field 'btnComment'", CommentView.class);
        target.btnStar = Utils.findRequiredViewAsType(source, R.id.btn_star, "field 'btnStar'", ImageButton.class);
        target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", ImageButton.class);
    }

    @Override
    public void unbind() {
        NewsScrollDetailActivity target = this.target;
        // Because target is cleared just after this check, a repeated unbind fails here instead of
        // nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.refreshLayout = null;
        target.loadingBar = null;
        target.mScrollerLayout = null;
        target.mWebView = null;
        target.commentTagView = null;
        target.emptyView = null;
        target.mRecyclerView = null;
        target.editComment = null;
        target.btnComment = null;
        target.btnStar = null;
        target.btnShare = null;
    }
}
