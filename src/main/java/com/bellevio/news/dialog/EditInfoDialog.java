/*
 * A full-screen, non-cancelable dialog for editing one text value, prefilled from newInstance and
 * reported back through an OnDialogCallback set with setDialogListener. Confirm rejects empty or
 * whitespace-only input with a toast; otherwise it passes the trimmed text to onPositiveCallback.
 * Cancel calls onNegativeCallback. Both buttons close the keyboard before dismissing.
 */
package com.bellevio.news.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseDialogFragment;
import com.bellevio.news.common.callback.OnDialogCallback;
import com.bellevio.news.utils.KeyBoardUtils;

import com.hjq.toast.ToastUtils;

public class EditInfoDialog extends BaseDialogFragment {
    @BindView(R.id.et_content)
    public EditText editContent;
    @BindView(R.id.btn_cancel)
    public Button btnCancel;
    @BindView(R.id.btn_confirm)
    public Button btnConfirm;
    /**
     * Optional: every use checks for null, so without a listener the buttons just close the
     * dialog.
     */
    public OnDialogCallback mOnDialogCallback;

    public static EditInfoDialog newInstance(String content) {
        EditInfoDialog fragment = new EditInfoDialog();
        Bundle b = new Bundle();
        b.putString("Content", content);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void bindListener() {
        super.bindListener();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDialogCallback != null) mOnDialogCallback.onNegativeCallback();
                KeyBoardUtils.closeKeybord(editContent, mContext);
                dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input such as "   " trims to empty, so the dialog stays open
                // with a toast and no callback is made.
                if (TextUtils.isEmpty(editContent.getText().toString().trim())) {
                    ToastUtils.show(R.string.please_input_username);
                    return;
                }
                if (mOnDialogCallback != null)
                    mOnDialogCallback.onPositiveCallback(editContent.getText().toString().trim());
                KeyBoardUtils.closeKeybord(editContent, mContext);
                dismiss();
            }
        });
    }

    @Override
    public void initData() {
        // Without arguments the field starts empty; a null content string also skips setSelection.
        if (getArguments() != null) {
            String content = getArguments().getString("Content");
            editContent.setText(content);
            // Puts the cursor after the prefilled text; for "hello" that is index 5.
            if (content != null)
                editContent.setSelection(content.length());
        }
        editContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyBoardUtils.openKeybord(editContent, mContext);
                editContent.setFocusable(true);

                editContent.setFocusableInTouchMode(true);
                editContent.requestFocus();
            }
        }, 50);
    }

    /**
     * Must be set before the user presses a button in order to receive results. The reference is a
     * plain field, so it is not restored when the fragment is recreated.
     */
    public void setDialogListener(OnDialogCallback callback) {
        mOnDialogCallback = callback;
    }


    @Override
    public void setParams() {
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = mWindow.getAttributes();
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mWindow.setAttributes(layoutParams);
        // With back and outside dismissal blocked, the two buttons are the only ways to close the
        // dialog.
        setCancelable(false);
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_editinfo;
    }

    @Override
    public int getStyle() {
        return 0;
    }

    @Override
    public int getAnimations() {
        return 0;
    }
}
