/*
 * Collects feedback text and picked gallery images up to the adapter's limit, then submits them.
 * When attachments exist, submit first sends mList through uploadFile, and the upload's success
 * handler calls submit with the returned paths. With no attachments, submit runs at once with an
 * empty images string. mList is the list handed to the adapter and is edited by the item-click
 * handler and by onActivityResult. The loading dialog opened on submit is closed by whichever
 * request ends the chain, whether it fails or succeeds.
 */
package com.bellevio.news.ui.usercenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseActivity;
import com.bellevio.news.common.callback.HttpCallback;
import com.bellevio.news.common.callback.OnItemClickListener;
import com.bellevio.news.common.entity.ActManager;
import com.bellevio.news.dialog.LoadingDialog;
import com.bellevio.news.dialog.PhotoDialog;
import com.bellevio.news.struct.CommonResp;
import com.bellevio.news.struct.UploadFileInfo;
import com.bellevio.news.ui.adapter.AttachmentAdapter;
import com.bellevio.news.utils.JsonUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * describe：意见反馈
 * The attachments are uploaded first; the feedback then carries their server paths, comma-separated.
 */
public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    public ImageButton btnBack;
    @BindView(R.id.txt_title)
    public TextView txtTitle;
    @BindView(R.id.et_content)
    public EditText etContent;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.btn_submit)
    public Button btnSubmit;

    public AttachmentAdapter mAdapter;
    /**
     * Picked media in display order. Its size, compared with mAdapter.selectMax, limits how many
     * more can be chosen, and positions from the adapter index into it.
     */
    public List<LocalMedia> mList = new ArrayList<>();
    public ActManager mActManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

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
    public void bindListener() {
        super.bindListener();
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 3 the add tile, 4 delete, 5 preview (AttachmentAdapter)
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... objs) {
                // objs[0] is the action code and objs[1] the item position. Both are cast to int,
                // so the adapter must pass two ints.
                int type = (int) objs[0];
                int position = (int) objs[1];
                if (type == 3) {
                    chooseImage();
                } else if (type == 4) {
                    // Later items shift down by one; notifyDataSetChanged redraws the whole grid.
                    mList.remove(position);
                    mAdapter.notifyDataSetChanged();
                } else if (type == 5) {
                    // The preview gets the local paths of all picked items and opens at the tapped
                    // position.
                    ArrayList<String> paths = new ArrayList<>();
                    for (LocalMedia media : mList) {
                        paths.add(media.getPath());
                    }
                    PhotoDialog.newInstance(paths, position).show(getSupportFragmentManager());
                }
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so content made only of spaces counts as empty and nothing
                // is sent.
                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    ToastUtils.show(R.string.please_input_feedback);
                    return;
                }
                // Opened once here for both steps. A successful upload leaves it open, and
                // submit's callbacks close it.
                LoadingDialog.createDialog(mContext, false, R.string.waiting);
                if (mList.size() > 0) {
                    uploadFile();
                } else {
                    submit("");
                }
            }
        });
    }

    @Override
    public void initData() {
        txtTitle.setText(R.string.feedback);
        mActManager = new ActManager(mContext);
        // Four attachment tiles per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mAdapter = new AttachmentAdapter(mContext);
        mAdapter.setList(mList);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Asks only for the free slots: with a limit of 9 and 3 already picked, up to 6 more can be
     * chosen.
     */
    private void chooseImage() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(mAdapter.selectMax - mList.size())
                .forResult(2023);
    }

    private void uploadFile() {
        mHttpUtils.upload(mList, new HttpCallback() {
            @Override
            public void onError(String msg, int code) {
                LoadingDialog.dismissDialog();
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(CommonResp resp) {
                // Server paths are joined with commas in reply order, so [a.jpg, b.jpg] becomes
                // "a.jpg,b.jpg".
                List<UploadFileInfo> list = JsonUtils.parseArray(resp.getData(), UploadFileInfo.class);
                List<String> paths = new ArrayList<>();
                for (UploadFileInfo info : list) {
                    paths.add(info.getPath());
                }
                submit(TextUtils.join(",", paths));
            }
        });
    }

    private void submit(String images) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", mActManager.getUid());
        // The content is read again at send time and trimmed the same way as in the check.
        params.put("content", etContent.getText().toString().trim());
        params.put("images", images);
        mHttpUtils.post("http://api.news.example/api/feedback", params, new HttpCallback() {
            @Override
            public void onError(String msg, int code) {
                LoadingDialog.dismissDialog();
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(CommonResp resp) {
                LoadingDialog.dismissDialog();
                ToastUtils.show(resp.getMsg());
                // The screen closes only on success; on error the text and attachments stay for
                // another try.
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a cancelled picker returns another result code, and results for
        // other request codes also arrive here.
        if (resultCode == RESULT_OK && requestCode == 2023) {
            // Android's picker knows no limit: what goes past the select max is left out.
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                // Checked for each item, so once the list reaches selectMax the remaining picked
                // items are dropped.
                if (mList.size() < mAdapter.selectMax) {
                    mList.add(media);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }
}
