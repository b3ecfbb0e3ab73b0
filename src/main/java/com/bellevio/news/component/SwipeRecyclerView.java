/*
 * Wraps a RecyclerView in a SmartRefreshLayout and adds a progress bar, all inflated from one
 * layout, so a screen gets pull-to-refresh and load-more around a list. setAdapter wraps the
 * caller's adapter in a SmartRecyclerAdapter, and the header, footer and empty-view calls act on
 * that wrapper, so setAdapter must run first. The remaining methods forward to the list or the
 * refresh layout. startLoadData and stopLoadData swap which of the refresh layout and the progress
 * bar is shown. Load-more stays off until setEnableLoadMore(true).
 */
package com.bellevio.news.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bellevio.news.R;
import com.bellevio.news.component.smartadapter.SmartRecyclerAdapter;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 带有下拉刷新 上拉加载更多
 */
public class SwipeRecyclerView extends LinearLayout {

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public Context mContext;
    public ProgressBar loadingBar;
    /**
     * Null until setAdapter runs; the header and footer setters check it and do nothing while it
     * is null.
     */
    public SmartRecyclerAdapter smartAdapter;

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initViews();
    }

    private void initViews() {
        // Inflating with this as root attaches the layout's children here, so the findViewById
        // lookups below can find them.
        LinearLayout.inflate(mContext, R.layout.swipe_recyclerview_layout, this);
        loadingBar = findViewById(R.id.loadingBar);
        recyclerView = findViewById(R.id.recyclerview);
        refreshLayout = findViewById(R.id.refreshLayout);

        // Load-more begins disabled; callers switch it on through setEnableLoadMore.
        refreshLayout.setEnableLoadMore(false);
        // Tells the RecyclerView that adapter changes never alter its own size, so it can skip a
        // full relayout on item changes.
        recyclerView.setHasFixedSize(true);
    }

    /**
     * 设置适配器
     * @param adapter 可支持非SmartRecyclerView
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Each call builds a fresh wrapper, so a header or footer passed in before the first call
        // was ignored and must be set again.
        smartAdapter = new SmartRecyclerAdapter(adapter);
        recyclerView.setAdapter(smartAdapter);
    }

    /**
     * 设置头部
     */
    public void setHeaderView(View headerView) {
        if(smartAdapter != null)
            smartAdapter.setHeaderView(headerView);
    }

    /**
     * 设置尾部
     */
    public void setFooterView(View footerView) {
        if(smartAdapter != null)
            smartAdapter.setFooterView(footerView);
    }

    public void removeHeaderView() {
        smartAdapter.removeHeaderView();
    }

    public void removeFooterView() {
        if(smartAdapter != null)
            smartAdapter.removeFooterView();
    }

    /**
     * 默认显示暂无数据布局
     */
    public void showEmptyView() {
        // Inflating with a null parent drops the root's layout params, which is why the next line
        // sets full width and wrap-content height.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.view_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Shown as the footer, so it appears only if setAdapter has already been called.
        setFooterView(emptyView);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        recyclerView.setLayoutManager(layout);
    }


    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    public void smoothScrollToPosition(int position) {
        recyclerView.smoothScrollToPosition(position);
    }

    public void autoRefresh() {
        // Starts a refresh from code as if the user had pulled.
        refreshLayout.autoRefresh(10, 10, 1f, false);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        recyclerView.addOnScrollListener(listener);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void removeItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.removeItemDecoration(decoration);
    }

    public void addOnChildAttachStateChangeListener(RecyclerView.OnChildAttachStateChangeListener listener) {
        recyclerView.addOnChildAttachStateChangeListener(listener);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshLayout.setOnRefreshListener(listener);
    }

    public void setOnLoadmoreListener(OnLoadMoreListener listener) {
        refreshLayout.setOnLoadMoreListener(listener);
    }

    public boolean isRefreshing() {
        // True only in the Refreshing state; pull, release and finishing states all return false.
        return refreshLayout.getState() == RefreshState.Refreshing;
    }

    public RecyclerView getRecyclerView(){
        return recyclerView;
    }

    public void startLoadData(){
        // INVISIBLE rather than GONE keeps the list's space in the layout while the spinner shows.
        refreshLayout.setVisibility(INVISIBLE);
        loadingBar.setVisibility(VISIBLE);
    }

    public void stopLoadData(){
        refreshLayout.setVisibility(VISIBLE);
        loadingBar.setVisibility(GONE);
    }

    public void setEnableLoadMore(boolean enabled) {
        refreshLayout.setEnableLoadMore(enabled);
    }

    public void setEnableRefresh(boolean enabled) {
        refreshLayout.setEnableRefresh(enabled);
    }

    public void finishLoadMore(){
        if(refreshLayout == null) return;
        // A delay of 0 ends load-more at once, while finishRefresh waits 400 ms.
        refreshLayout.finishLoadMore(0);
    }

    public void finishRefresh(){
        if(refreshLayout == null) return;
        refreshLayout.finishRefresh(400);
    }

    /**
     * Turns off both gestures in one call; either can be turned back on with the single setters.
     */
    public void setSwipeDisabled(){
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        recyclerView.setNestedScrollingEnabled(enabled);
    }
}
