/*
 * Base for the app's fragments. onCreateView inflates the subclass layout, keeps it in mView and
 * binds it. onViewCreated creates HttpUtils from the host activity and runs initData and
 * bindListener, and onDestroyView unbinds and drops the view. getView is served from mView, and
 * back presses are passed to OnBackUtils, whose answer reports whether the press was handled.
 */
package com.bellevio.news.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.bellevio.news.utils.HttpUtils;
import com.bellevio.news.utils.OnBackUtils;

public abstract class BaseFragment extends Fragment implements OnBackUtils.OnBackClickListener {
    public Context mContext;
    public Unbinder mUnBinder;
    public boolean isActive = true;
    public HttpUtils mHttpUtils;
    public View mView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mView = view;

        mUnBinder = ButterKnife.bind(this, view);
        mContext = this.getActivity();

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created here rather than in onCreateView, using the mContext set there.
        mHttpUtils = new HttpUtils(mContext);
        isActive = true;
        if (isImmersionBarEnabled()) initImmersionBar();
        initData();
        bindListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // isActive stays false from onDestroyView until the next onViewCreated, so late callbacks
        // can avoid touching views.
        isActive = false;
        mUnBinder.unbind();
        // A destroyed view is let go: getView answers null until the next onCreateView.
        mView = null;
    }

    @Override
    public View getView() {
        // Returns the view kept in mView rather than the one the framework holds.
        return mView;
    }

    public boolean isImmersionBarEnabled() {
        return true;
    }

    public void initImmersionBar() {
        ImmersionBar.with(this).init();   //所有子类都将继承这些相同的属性
    }

    public abstract void initData();

    public void bindListener() {
    }

    public void loadData() {
    }

    public void loadMoreData(int page) {
    }

    public abstract int getLayoutId();

    @Override
    public boolean onBackPressed() {
        return OnBackUtils.handleBackPress(this);
    }
}
