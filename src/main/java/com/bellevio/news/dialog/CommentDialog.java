/*
 * A bottom-anchored dialog where the user writes a comment on the item whose id came from
 * newInstance, then publishes it with an HTTP POST. initData stores the id, creates the HttpUtils
 * that publish uses, and opens the keyboard after a short delay. The text watcher enables publish
 * only while the field holds text. publish shows a loading dialog and sends the id, the current
 * user's uid and the trimmed comment. On success it closes this dialog; on error it shows the
 * server message.
 */
package com.bellevio.news.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseDialogFragment;
import com.bellevio.news.common.callback.HttpCallback;
import com.bellevio.news.common.entity.ActManager;
import com.bellevio.news.struct.CommonResp;
import com.bellevio.news.utils.HttpUtils;
import com.bellevio.news.utils.KeyBoardUtils;

import com.hjq.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class CommentDialog extends BaseDialogFragment {
    @BindView(R.id.btn_cancel)
    public TextView btnCancel;
    @BindView(R.id.btn_publish)
    public TextView btnPublish;
    @BindView(R.id.edit_content)
    public EditText editContent;
    /**
     * Item id read from the arguments in initData and sent as the "did" field.
     */
    public String id;
    /**
     * Created in initData; publish relies on it already existing.
     */
    public HttpUtils mHttpUtils;

    public static CommentDialog newInstance(String id) {
        CommentDialog fragment = new CommentDialog();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void bindListener() {
        super.bindListener();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeybord(editContent, mContext);
                dismiss();
            }
        });
        btnPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeybord(editContent, mContext);
                publish();
            }
        });
        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text enables publish, including whitespace only; because publish
                // trims, such input is sent as an empty comment.
                btnPublish.setEnabled(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void publish() {
        // Both callbacks call dismissDialog, so the loading indicator closes whichever way the
        // request ends.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("did",id);
        map.put("uid", new ActManager(mContext).getUid());
        // Trimming strips leading and trailing whitespace; for example, "  nice  " is posted as
        // "nice".
        map.put("comment",editContent.getText().toString().trim());
        mHttpUtils.post("http://api5.news-portal.example/api/5f057c63ed5f1", map, new HttpCallback() {
            @Override
            public void onError(String msg, int code) {
                LoadingDialog.dismissDialog();
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(CommonResp resp) {
                LoadingDialog.dismissDialog();
                // Success only closes the dialog; the comment text is not handed back to any
                // caller from here.
                dismiss();
            }
        });
    }

    @Override
    public void initData() {
        id = getArguments().getString("id");
        mHttpUtils = new HttpUtils(mContext);
        // The 50 ms delay gives the dialog window time to attach before the keyboard is requested
        // and focus is moved to the field.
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


    @Override
    public void setParams() {
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        mWindow.setAttributes(params);
        // SOFT_INPUT_STATE_VISIBLE asks the system to show the keyboard when the window gains
        // focus, alongside the delayed open in initData.
        mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // Outside taps no longer close the dialog, but setCancelable is left unchanged here, so
        // back can still cancel it.
        mDialog.setCanceledOnTouchOutside(false);
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_comment;
    }

    @Override
    public int getStyle() {
        return 0;
    }

    @Override
    public int getAnimations() {
        // Window enter and exit use the BottomAnimation style, to go with the bottom gravity set
        // in setParams.
        return R.style.BottomAnimation;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return false;
    }
}
