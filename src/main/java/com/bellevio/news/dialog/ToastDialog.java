/*
 * Shows a full-screen, non-cancelable confirm dialog whose message comes from a string resource id
 * passed through newInstance(int). initData resolves that id and shows the text. Each button first
 * tells the optional OnDialogCallback set by setDialogListener, negative for cancel and positive
 * for confirm, and then dismisses. newInstance() without an id leaves the message from the layout
 * unchanged.
 */
package com.bellevio.news.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseDialogFragment;
import com.bellevio.news.common.callback.OnDialogCallback;

public class ToastDialog extends BaseDialogFragment {


    @BindView(R.id.content)
    public TextView tvContent;
    @BindView(R.id.btn_cancel)
    public Button btnCancel;
    @BindView(R.id.btn_confirm)
    public Button btnConfirm;

    /**
     * Optional; both buttons check it for null, so the dialog still closes when no callback is
     * set.
     */
    public OnDialogCallback mOnDialogCallback;

    public ToastDialog() {

    }

    public void setDialogListener(OnDialogCallback callback) {
        this.mOnDialogCallback = callback;
    }

    public static ToastDialog newInstance() {
        ToastDialog dialog = new ToastDialog();
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_toast;
    }

    /**
     * Stores the message as a string resource id under "id", which initData reads back.
     */
    public static ToastDialog newInstance(int id) {
        ToastDialog dialog = new ToastDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void setParams() {
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        mWindow.setAttributes(params);
        // Back presses and outside taps cannot close the dialog, so it only closes through a
        // button, which first reports to the callback when one is set.
        setCancelable(false);
    }

    @Override
    public int getAnimations() {
        return 0;
    }

    @Override
    public int getStyle() {
        return STYLE_NORMAL;
    }


    @Override
    public void initData() {
        // The stored int must be a valid string resource id, because getString resolves it before
        // the text is set.
        if (getArguments() != null) {
            int contentID = getArguments().getInt("id");
            String content = getString(contentID);
            tvContent.setText(content);
        }
    }

    @Override
    public void bindListener() {
        super.bindListener();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so it fires while the dialog is still
                // attached.
                if (mOnDialogCallback != null)
                    mOnDialogCallback.onNegativeCallback();
                dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDialogCallback != null)
                    mOnDialogCallback.onPositiveCallback();
                dismiss();
            }
        });

    }
}
