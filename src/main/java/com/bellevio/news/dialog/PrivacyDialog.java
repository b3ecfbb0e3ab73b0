/*
 * Shows the privacy notice with two tappable, app-colored titles plus confirm and cancel buttons.
 * initData marks the user agreement and privacy policy titles in the privacy_hint2 text, and
 * tapping one opens CommonWebActivity with Type 1 or 2. Each button first calls the optional
 * OnDialogCallback, positive for confirm and negative for cancel, then dismisses. setParams turns
 * cancelling off, so back press and outside taps don't close the dialog.
 */
package com.bellevio.news.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseDialogFragment;
import com.bellevio.news.common.callback.OnDialogCallback;
import com.bellevio.news.ui.web.CommonWebActivity;
import com.bellevio.news.utils.JumpUtils;

import spanbuilder.Keyword;
import spanbuilder.KeywordSpanBuilder;
import spanbuilder.KeywordSpans;

public class PrivacyDialog extends BaseDialogFragment {
    @BindView(R.id.tv_privacy)
    public TextView tvPrivacy;
    @BindView(R.id.btn_confirm)
    public Button btnConfirm;
    @BindView(R.id.btn_cancel)
    public Button btnCancel;

    /**
     * May be null; both buttons check it, so the dialog still closes without a listener.
     */
    public OnDialogCallback mOnDialogCallback;

    public PrivacyDialog() {

    }

    public static PrivacyDialog newInstance() {
        return new PrivacyDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_privacy;
    }

    @Override
    public int getAnimations() {
        return 0;
    }

    @Override
    public int getStyle() {
        return 0;
    }

    @Override
    public void bindListener() {
        super.bindListener();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnDialogCallback != null) {
                    mOnDialogCallback.onNegativeCallback();
                }
                dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnDialogCallback != null) {
                    mOnDialogCallback.onPositiveCallback();
                }
                dismiss();
            }
        });
    }

    @Override
    public void initData() {
        String content = mContext.getString(R.string.privacy_hint2);
        KeywordSpanBuilder spannable = KeywordSpans.INSTANCE.with(tvPrivacy, content);
        // Both keywords must literally occur in the privacy_hint2 text to be marked.
        spannable.addKeyword(new Keyword("《用户协议》", Keyword.Style.COLOR, ContextCompat.getColor(mContext, R.color.AppColor), true, false));
        spannable.addKeyword(new Keyword("《隐私政策》", Keyword.Style.COLOR, ContextCompat.getColor(mContext, R.color.AppColor), true, false));
        spannable.setOnKeywordClickListener(keyword -> {
            Bundle bundle = new Bundle();
            // The tapped keyword is compared with the same literals used above; any other text
            // would open the page with no Type in the bundle.
            if (keyword.equals("《用户协议》")) {
                bundle.putInt("Type", 1);
            } else if (keyword.equals("《隐私政策》")) {
                bundle.putInt("Type", 2);
            }
            JumpUtils.toSpecActivity(mContext, CommonWebActivity.class, bundle);
        });
        // Called last, after both keywords and the click listener are registered on the builder.
        spannable.apply();
    }

    /**
     * Must be set before a button is pressed for that press to reach the callback.
     */
    public void setDialogListener(OnDialogCallback callback) {
        this.mOnDialogCallback = callback;
    }

    @Override
    public void setParams() {
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams attributes = mWindow.getAttributes();
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        mWindow.setAttributes(attributes);
        // With cancelling off, the user has to choose one of the two buttons.
        setCancelable(false);
    }
}
