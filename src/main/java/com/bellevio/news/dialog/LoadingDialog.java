/*
 * A small loading dialog with an optional hint, managed through one static instance. Each
 * createDialog overload dismisses the current instance, builds a new one with the given cancel
 * flag and text, and shows it; dismissDialog and isShow act on that same instance. onCreate
 * inflates the layout, binds hintText, sets the text only when it is non-empty, sizes the window
 * and applies the cancel flag.
 */
package com.bellevio.news.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellevio.news.R;
import com.bellevio.news.utils.UIUtils;

/**
 * 全局加载框
 */
public class LoadingDialog extends Dialog {
    @BindView(R.id.hintText)
    public TextView hintText;

    /**
     * True by default, so back press and outside taps close the dialog unless a constructor passes
     * false.
     */
    public boolean cancelable = true;
    /**
     * Null or empty leaves the hint that the layout defines.
     */
    public String text;

    /**
     * Only the most recently created dialog is held; dismissDialog and isShow act on that one
     * alone, so a new one first closes the one before it.
     */
    public static LoadingDialog dialog;

    public LoadingDialog(Context context) {
        super(context, R.style.CommonDialog);
    }

    public LoadingDialog(Context context, boolean isCancelable) {
        super(context, R.style.CommonDialog);
        cancelable = isCancelable;
    }

    public LoadingDialog(Context context, boolean isCancelable, String text) {
        super(context, R.style.CommonDialog);
        cancelable = isCancelable;
        this.text = text;
    }

    public LoadingDialog(Context context, boolean isCancelable, int resID) {
        super(context, R.style.CommonDialog);
        cancelable = isCancelable;
        // The resource is resolved at construction with the context passed in, not at show time.
        this.text = context.getResources().getString(resID);
    }

    public static void createDialog(Context context) {
        dismissDialog();
        dialog = new LoadingDialog(context);
        dialog.show();
    }

    public static void createDialog(Context context, boolean isCancelable) {
        dismissDialog();
        dialog = new LoadingDialog(context, isCancelable);
        dialog.show();
    }

    public static void createDialog(Context context, boolean isCancelable, String text) {
        dismissDialog();
        dialog = new LoadingDialog(context, isCancelable, text);
        dialog.show();
    }

    public static void createDialog(Context context, boolean isCancelable, int resID) {
        dismissDialog();
        dialog = new LoadingDialog(context, isCancelable, resID);
        dialog.show();
    }

    /**
     * Dismissing keeps the static reference; isShow then reports false through isShowing.
     */
    public static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public static boolean isShow() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        // Binding must follow setContentView, because hintText is looked up inside the window
        // content it installs.
        ButterKnife.bind(this, this);
        if (!TextUtils.isEmpty(text)) {
            hintText.setText(text);
        }
        setParams();
        // One flag controls both back-press and outside-touch cancelling.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    private void setParams() {
        Window win = getWindow();
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = win.getAttributes();
        // Width is one third of the screen width, e.g. 1080 px gives 360 px, and the height wraps
        // the content.
        lp.width = UIUtils.getScreenWidth() / 3;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
    }

}
