/*
 * Lets the user pick a department and one of its invite codes and send them to the server. When
 * the stored user can't edit, it shows the saved department name and code as plain text instead.
 * initData reads the stored user, switches the views between these two modes and calls getConfigs.
 * getConfigs takes the departments from the ConfigsManager cache, or fetches them, before
 * processingData fills the views. Picking a department reloads the code spinner, and submit posts
 * the choice, stores the returned user and closes the dialog.
 */
package com.bellevio.news.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseDialogFragment;
import com.bellevio.news.common.callback.HttpCallback;
import com.bellevio.news.common.entity.ActManager;
import com.bellevio.news.common.entity.ConfigsManager;
import com.bellevio.news.component.nicespinner.NiceSpinner;
import com.bellevio.news.component.nicespinner.OnSpinnerItemSelectedListener;
import com.bellevio.news.struct.CommonResp;
import com.bellevio.news.struct.ConfigDepartmentInfo;
import com.bellevio.news.struct.ConfigInfo;
import com.bellevio.news.struct.UserInfo;
import com.bellevio.news.utils.HttpUtils;
import com.bellevio.news.utils.JsonUtils;

import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 邀请码
 */
public class InviteCodeDialog extends BaseDialogFragment {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_hint)
    public TextView tvHint;
    @BindView(R.id.spinner_department)
    public NiceSpinner spinnerDepartment;
    @BindView(R.id.tv_department)
    public TextView tvDepartment;
    @BindView(R.id.spinner_invitecode)
    public NiceSpinner spinnerInviteCode;
    @BindView(R.id.tv_invitecode)
    public TextView tvInviteCode;
    @BindView(R.id.btn_cancel)
    public Button btnCancel;
    @BindView(R.id.btn_submit)
    public Button btnSubmit;

    public ActManager mActManager;
    public UserInfo mUserInfo;
    public ConfigsManager mConfigsManager;
    /**
     * Stored department id of the user, matched against ConfigDepartmentInfo ids to preselect or
     * name the department.
     */
    public int department_id;
    /**
     * Stored code of the user; initData turns null into an empty string, so equals and setText
     * later never receive null.
     */
    public String department_code;
    /**
     * Indexes match the department spinner's positions because processingData attaches this same
     * list, so spinner positions can be used to index it.
     */
    public List<ConfigDepartmentInfo> listDepartment = new ArrayList<>();
    /**
     * Codes of the currently selected department; it is replaced as a whole on each department
     * change, never appended to.
     */
    public List<String> listInviteCode = new ArrayList<>();//邀请码


    public InviteCodeDialog() {

    }

    public static InviteCodeDialog newInstance() {
        return new InviteCodeDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_invitecode;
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
                dismiss();
            }
        });
        spinnerDepartment.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // The position indexes listDepartment because that list is the department
                // spinner's data source; the code spinner then gets that department's own code
                // list.
                listInviteCode = listDepartment.get(position).getCodes();
                spinnerInviteCode.attachDataSource(listInviteCode);
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
    }

    @Override
    public void initData() {
        mActManager = new ActManager(mContext);
        mConfigsManager = new ConfigsManager(mContext);
        // The user must be read before the mode branch and before getConfigs, since both the id
        // and code below and processingData's lookups come from it.
        mUserInfo = mActManager.getUserInfo();
        department_id = mUserInfo.getDepartment_id();
        department_code = mUserInfo.getCode() == null ? "" : mUserInfo.getCode();
        // Editable mode shows both spinners, the hint and the submit button. Read-only mode shows
        // only the two text views and hides submit, so submit can't be started from this dialog.
        if (mUserInfo.canEdit()) {
            tvTitle.setText(R.string.fillin_invitecode);
            tvDepartment.setVisibility(View.GONE);
            spinnerDepartment.setVisibility(View.VISIBLE);
            tvInviteCode.setVisibility(View.GONE);
            spinnerInviteCode.setVisibility(View.VISIBLE);
            tvHint.setVisibility(View.VISIBLE);
            btnSubmit.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText(R.string.edited_invitecode);
            tvDepartment.setVisibility(View.VISIBLE);
            spinnerDepartment.setVisibility(View.GONE);
            tvInviteCode.setVisibility(View.VISIBLE);
            spinnerInviteCode.setVisibility(View.GONE);
            tvHint.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.GONE);
        }
        // Runs after the visibility switch; processingData branches on canEdit again and fills
        // only the views of the shown mode.
        getConfigs();
    }

    /**
     * 获取工作部门和邀请码
     */
    private void getConfigs() {
        // Cached departments are reused; the network is asked only when the cache is empty. On
        // error the message is shown and the spinners stay empty.
        listDepartment = mConfigsManager.getDepartments();
        if (listDepartment.size() > 0) {
            processingData();
        } else {
            // Both callbacks dismiss this loading dialog first, whether the request fails or
            // succeeds.
            LoadingDialog.createDialog(mContext);
            new HttpUtils(mContext).get("http://api.news.example/api/5eda14546fc88", new HttpCallback() {
                @Override
                public void onError(String message, int code) {
                    LoadingDialog.dismissDialog();
                    ToastUtils.show(message);
                }

                @Override
                public void onSuccess(CommonResp resp) {
                    LoadingDialog.dismissDialog();
                    ConfigInfo configInfo = JsonUtils.parseObject(resp.getData(), ConfigInfo.class);
                    // The same response also carries home categories, so one request fills both
                    // caches; the next getConfigs call then finds departments cached and skips the
                    // network.
                    mConfigsManager.setHomeCategory(configInfo.getCategory());
                    mConfigsManager.setDepartments(configInfo.getDepartment());
                    listDepartment = configInfo.getDepartment();
                    processingData();
                }
            });
        }
    }

    /**
     * Fills the views from listDepartment for the current mode. For example, with department ids
     * [3, 7, 9] and department_id 7, index 1 is selected, that department's codes are attached,
     * and the code equal to department_code is selected.
     */
    private void processingData() {
        if (mUserInfo.canEdit()) {
            spinnerDepartment.attachDataSource(listDepartment);
            for (int i = 0; i < listDepartment.size(); i++) {
                if (department_id == listDepartment.get(i).getId()) {
                    spinnerDepartment.setSelectedIndex(i);
                    break;
                }
            }
            // Reads the spinner's selected index rather than the loop counter, so a department is
            // still chosen when no id matched and the loop left the selection untouched.
            listInviteCode = listDepartment.get(spinnerDepartment.getSelectedIndex()).getCodes();
            spinnerInviteCode.attachDataSource(listInviteCode);
            for (int i = 0; i < listInviteCode.size(); i++) {
                if (department_code.equals(listInviteCode.get(i))) {
                    spinnerInviteCode.setSelectedIndex(i);
                    break;
                }
            }
        } else {
            // Read-only mode: if no department id matches, tvDepartment keeps whatever text it
            // had.
            for (int i = 0; i < listDepartment.size(); i++) {
                if (department_id == listDepartment.get(i).getId()) {
                    tvDepartment.setText(listDepartment.get(i).getName());
                    break;
                }
            }
            // Shows the stored code as it is, which may be the empty string.
            tvInviteCode.setText(department_code);
        }
    }

    /**
     * 提交
     */
    private void submit() {
        if (listDepartment.isEmpty()) {
            // The departments never came, so there is nothing to send
            ToastUtils.show(R.string.request_error);
            return;
        }
        LoadingDialog.createDialog(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("uid", mActManager.getUid());
        // Department and code are both read from the spinners at send time, so they reflect the
        // user's last choice, not the values loaded at start.
        map.put("department_id", listDepartment.get(spinnerDepartment.getSelectedIndex()).getId());
        map.put("code", spinnerInviteCode.getSelectedItem().toString());
        new HttpUtils(mContext).post("http://api.news.example/api/5f607ed261e2d", map, new HttpCallback() {
            @Override
            public void onError(String message, int code) {
                LoadingDialog.dismissDialog();
                ToastUtils.show(message);
            }

            @Override
            public void onSuccess(CommonResp resp) {
                LoadingDialog.dismissDialog();
                // The server's user replaces the stored one before the dialog closes; on error the
                // dialog stays open and the same choice can be submitted again.
                UserInfo userInfo = JsonUtils.parseObject(resp.getData(), UserInfo.class);
                mActManager.setUserInfo(userInfo);
                dismiss();
            }
        });
    }

    @Override
    public void setParams() {
        // A transparent background and a full-window size leave only the layout's own content
        // visible over the screen.
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams attributes = mWindow.getAttributes();
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        mWindow.setAttributes(attributes);
    }
}
