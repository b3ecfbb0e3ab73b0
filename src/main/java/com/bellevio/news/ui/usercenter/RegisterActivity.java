/*
 * Completes sign-up for the phone number and verification code that arrive in the "Phone" and
 * "VCode" intent extras. initData fills the department spinner from the cached config, or calls
 * loadData to fetch and cache the config when that list is empty. processingData puts a blank
 * entry at index 0 and links the invite-code spinner to the selected department. The password
 * watcher enables the register button, and the click handler checks the password length before
 * register posts the form. On success the returned user is stored and UserCenter is passed to
 * ActivityLifecycle.finish.
 */
package com.bellevio.news.ui.usercenter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseActivity;
import com.bellevio.news.common.callback.HttpCallback;
import com.bellevio.news.common.entity.ActManager;
import com.bellevio.news.component.nicespinner.NiceSpinner;
import com.bellevio.news.component.nicespinner.OnSpinnerItemSelectedListener;
import com.bellevio.news.dialog.LoadingDialog;
import com.bellevio.news.struct.CommonResp;
import com.bellevio.news.struct.ConfigDepartmentInfo;
import com.bellevio.news.struct.ConfigInfo;
import com.bellevio.news.struct.UserInfo;
import com.bellevio.news.utils.ActivityLifecycle;
import com.bellevio.news.utils.EncryptionUtils;
import com.bellevio.news.utils.JsonUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    public ImageButton btnBack;
    @BindView(R.id.et_psw)
    public EditText etPsw;
    @BindView(R.id.btn_clear_psw)
    public ImageButton btnCleanPsw;
    @BindView(R.id.et_realname)
    public EditText etRealname;
    @BindView(R.id.spinner_department)
    public NiceSpinner spinnerDepartment;
    @BindView(R.id.spinner_invitecode)
    public NiceSpinner spinnerInviteCode;
    @BindView(R.id.btn_register)
    public Button btnRegister;

    /**
     * Copied from the extras in initData and sent unchanged by register; a missing extra leaves
     * the value null.
     */
    public String phone, vcode;
    /**
     * After processingData, index 0 holds the blank entry, so spinner positions map one to one
     * onto this list.
     */
    public List<ConfigDepartmentInfo> listDepartment = new ArrayList<>();
    public List<String> listInviteCode = new ArrayList<>();
    /**
     * Created in initData; register uses it to store the user returned on success.
     */
    public ActManager mActManager;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(findViewById(R.id.toolbar));
        immersionBar.statusBarDarkFont(true);
        immersionBar.keyboardEnable(true);
        immersionBar.init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_page;
    }

    @Override
    public void initData() {
        phone = getIntent().getStringExtra("Phone");
        vcode = getIntent().getStringExtra("VCode");
        mActManager = new ActManager(mContext);

        listDepartment = mConfigsManager.getDepartments();
        // A non-empty cache avoids the network call; when it is empty, loadData calls
        // processingData itself once the response arrives.
        if (listDepartment.size() > 0) {
            processingData();
            spinnerDepartment.attachDataSource(listDepartment);
            listInviteCode = listDepartment.get(spinnerDepartment.getSelectedIndex()).getCodes();
            spinnerInviteCode.attachDataSource(listInviteCode);
        } else {
            loadData();
        }
    }

    // Prepends an empty "no department" entry and fills both spinners
    private void processingData() {
        // The blank department carries a single empty code, so choosing it shows one blank invite
        // code, and register omits department_id and code because its index is 0.
        ConfigDepartmentInfo department = new ConfigDepartmentInfo();
        department.setName("");
        List<String> codes = new ArrayList<>();
        codes.add("");
        department.setCodes(codes);
        listDepartment.add(0,department);
        spinnerDepartment.attachDataSource(listDepartment);
        // Reads the current selection after the department list is attached, so the invite codes
        // match the department the spinner shows.
        listInviteCode = listDepartment.get(spinnerDepartment.getSelectedIndex()).getCodes();
        spinnerInviteCode.attachDataSource(listInviteCode);
    }

    @Override
    public void loadData() {
        super.loadData();
        LoadingDialog.createDialog(mContext);
        // onError only closes the dialog, so a failed fetch leaves both spinners without data.
        mHttpUtils.get("http://api5.newsapp.example/api/5eda14546fc88", new HttpCallback() {
            @Override
            public void onError(String errMsg, int code) {
                LoadingDialog.dismissDialog();
            }

            @Override
            public void onSuccess(CommonResp bean) {
                LoadingDialog.dismissDialog();
                // Both the home categories and the departments are cached here, so the next time
                // this screen opens it takes the cached branch of initData.
                ConfigInfo configInfo = JsonUtils.parseObject(bean.getData(), ConfigInfo.class);
                mConfigsManager.setHomeCategory(configInfo.getCategory());
                mConfigsManager.setDepartments(configInfo.getDepartment());
                listDepartment = configInfo.getDepartment();
                processingData();
            }
        });
    }

    @Override
    public void bindListener() {
        super.bindListener();
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterActivity.this.finish();
            }
        });

        btnCleanPsw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPsw.setText("");
            }
        });

        etPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text enables the button, even whitespace; the trimmed 6 to 20
                // length rule is enforced only in the click handler.
                btnRegister.setEnabled(!TextUtils.isEmpty(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        spinnerDepartment.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // The position indexes listDepartment directly, including the blank entry at 0.
                listInviteCode = listDepartment.get(position).getCodes();
                spinnerInviteCode.attachDataSource(listInviteCode);
            }
        });

        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etPsw.getText().toString().trim())) {
                    ToastUtils.show(R.string.please_input_password);
                    return;
                }
                // The trimmed length must lie in 6..20; for example "  abc12  " trims to 5
                // characters and shows the limit message instead of registering.
                int passwordLen = etPsw.getText().toString().trim().length();
                if (passwordLen < 6 || passwordLen > 20){
                    ToastUtils.show(R.string.password_has_limit);
                    return;
                }
                register();
            }
        });
    }

    private void register() {
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("verify", vcode);
        // The password is trimmed, then hashed with EncryptionUtils.md5 before it is sent; the
        // real name is sent untrimmed.
        params.put("password", EncryptionUtils.md5(etPsw.getText().toString().trim()));
        params.put("name", etRealname.getText().toString());
        // Index 0 is the blank entry, so department_id and code are added only for a real
        // department.
        if (spinnerDepartment.getSelectedIndex() > 0) {
            params.put("department_id", listDepartment.get(spinnerDepartment.getSelectedIndex()).getId());
            params.put("code", spinnerInviteCode.getSelectedItem().toString());
        }

        // Device id, app version and system version are sent with every registration.
        params.put("dev_id", mAppUtils.getDeviceId());
        params.put("app_version", mAppUtils.getAppVersionName());
        params.put("version", mAppUtils.getSysVersion());
        mHttpUtils.post("https://api5.newsapp.example/api/5f04182d4df1d", params, new HttpCallback() {
            @Override
            public void onError(String errMsg, int code) {
                LoadingDialog.dismissDialog();
                ToastUtils.show(errMsg);
            }

            @Override
            public void onSuccess(CommonResp bean) {
                LoadingDialog.dismissDialog();
                // The parsed user is stored before the finish call, so later screens can read it
                // from ActManager.
                UserInfo userInfo = JsonUtils.parseObject(bean.getData(), UserInfo.class);
                mActManager.setUserInfo(userInfo);
                ActivityLifecycle.finish(ActivityLifecycle.ActivityEnum.UserCenter);
            }
        });
    }
}
