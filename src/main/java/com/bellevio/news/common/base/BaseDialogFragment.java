/*
 * Template for dialog fragments. onAttach keeps the host activity, onCreate applies the subclass
 * style, onCreateView sets window animations, inflates the layout and binds views, and
 * onViewCreated runs initData and bindListener. onStart then grabs the dialog and its window
 * before calling setParams. Because setParams runs from onStart, it can rely on the view and
 * window existing, and it is called again each time the dialog starts.
 */
package com.bellevio.news.common.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;

public abstract class BaseDialogFragment extends DialogFragment {
    public Context mContext;
    public Activity mActivity;
    public Dialog mDialog;
    public Window mWindow;

    public Unbinder mUnBinder;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be an Activity, otherwise this cast throws.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A style of 0 keeps the default dialog style; any other value is used as the theme
        // together with STYLE_NO_FRAME.
        if (getStyle() != 0) {
            setStyle(DialogFragment.STYLE_NO_FRAME, getStyle());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // An animations value of 0 leaves the window animations unchanged.
        if (getAnimations() != 0) {
            getDialog().getWindow().setWindowAnimations(getAnimations());
        }
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnBinder = ButterKnife.bind(this, view);
        mContext = this.getActivity();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnBinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        mDialog = getDialog();
        mWindow = mDialog.getWindow();
        setParams();
    }

    /**
     * 设置窗口的一些特性
     */
    public abstract void setParams();

    /**
     * 获得Fragment的布局id
     */
    public abstract int getLayoutId();

    public abstract int getStyle();

    public abstract int getAnimations();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isImmersionBarEnabled())
            initImmersionBar();
        initData();
        bindListener();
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

    public void show(FragmentManager manager) {
        // The tag is the current millisecond clock as a decimal string, so calls made in different
        // milliseconds get distinct tags.
        String tag = String.valueOf(System.currentTimeMillis());
        show(manager, tag);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // An IllegalStateException, such as the one from committing after the host saved its
        // state, is dropped, and the dialog then simply does not appear.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
        }
    }
}
