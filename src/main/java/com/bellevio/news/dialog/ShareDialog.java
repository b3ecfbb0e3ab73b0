/*
 * Shows a bottom-sheet dialog with a grid of share targets and sends the current item's title,
 * text, link and image to the one the user taps. initData fills the shared fields title, content,
 * url, imgurl and id, either from fixed defaults or from the bundle built by newInstance, and then
 * creates the adapter. bindListener registers the item listener on that adapter, so initData must
 * have run first. The tapped position goes to share, which picks a ShareSDK platform and its
 * parameters, attaches actionListener, sends, dismisses and records the share for id.
 */
package com.bellevio.news.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseDialogFragment;
import com.bellevio.news.common.callback.OnItemClickListener;
import com.bellevio.news.ui.adapter.ShareListAdapter;
import com.bellevio.news.utils.ActionUtils;
import com.bellevio.news.utils.KLog;

import com.hjq.toast.ToastUtils;

import java.util.HashMap;

public class ShareDialog extends BaseDialogFragment {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.btn_cancel)
    public Button btnCancel;
    /**
     * Created in initData and read by bindListener to attach the item-click listener, so it is
     * null until initData has run.
     */
    public ShareListAdapter adapter;
    public String id;
    public String imgurl;
    /**
     * Filled once in initData and read by share when a target is tapped.
     */
    public String title, content, url;

    public static ShareDialog newInstance() {
        ShareDialog dialog = new ShareDialog();
        return dialog;
    }

    /**
     * Stores values under the keys "id", "title", "url" and "imgurl", which initData reads back;
     * no text body is passed, because initData always sets content itself.
     */
    public static ShareDialog newInstance(String id, String title, String url, String imgurl) {
        ShareDialog dialog = new ShareDialog();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putString("imgurl", imgurl);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_share;
    }

    @Override
    public void setParams() {
        // A transparent window background, full width and bottom gravity make the layout sit as a
        // sheet along the bottom edge of the screen.
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        mWindow.setAttributes(params);
    }

    @Override
    public int getAnimations() {
        return R.style.BottomAnimation;
    }

    @Override
    public int getStyle() {
        return STYLE_NORMAL;
    }


    @Override
    public void initData() {
        // With no arguments, as from newInstance(), fixed promotional title, text, link and logo
        // image are used and id stays null.
        if (getArguments() == null) {
            title = "扬州景区";
            content = "欢迎下载扬州景区";
            url = "http://cms.example";
            imgurl = "http://cms.example/logo.png";
        } else {
            id = getArguments().getString("id");
            title = getArguments().getString("title");
            content = "点击可查看更多";
            // The suffix is appended as is, without checking for an existing query, so a link
            // "…/a/7" becomes "…/a/7?share=1".
            url = getArguments().getString("url") + "?" + "share=1";
            imgurl = getArguments().getString("imgurl");
            // Covers both a null and an empty image string by falling back to the logo image.
            if (TextUtils.isEmpty(imgurl))
                imgurl = "http://cms.example/logo.png";
        }
        KLog.e(url);
        // Lays the targets out four per row, matching the four positions (0–3) that share handles.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        adapter = new ShareListAdapter(mContext);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bindListener() {
        super.bindListener();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The adapter passes the tapped position as the first argument, and it must be an Integer
        // for the cast to int to succeed.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... args) {
                int pos = (int) args[0];
                share(pos);
            }
        });
    }

    /**
     * Positions 0 and 1 send a webpage card to WeChat chat and Moments, 2 sends title, text, title
     * link and image to QQ, and 3 posts a single text plus image to Weibo. Any other position
     * leaves platform null, and nothing is sent or dismissed.
     */
    private void share(int position) {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        Platform platform = null;
        if (position == 0) {
            shareParams.setShareType(Platform.SHARE_WEBPAGE);
            shareParams.setTitle(title);
            shareParams.setText(content);
            shareParams.setUrl(url);
            shareParams.setImageUrl(imgurl);
            platform = ShareSDK.getPlatform(Wechat.NAME);
            // When the WeChat client is not usable, a toast is shown and the method returns before
            // a listener is set, a share is sent or the dialog is dismissed, so the sheet stays
            // open.
            if (!platform.isClientValid()) {
                ToastUtils.show(R.string.weixin_share_isnot_valid);
                return;
            }
        } else if (position == 1) {
            shareParams.setShareType(Platform.SHARE_WEBPAGE);
            shareParams.setTitle(title);
            shareParams.setText(content);
            shareParams.setUrl(url);
            shareParams.setImageUrl(imgurl);
            platform = ShareSDK.getPlatform(WechatMoments.NAME);
            if (!platform.isClientValid()) {
                ToastUtils.show(R.string.weixin_share_isnot_valid);
                return;
            }
        } else if (position == 2) {
            shareParams.setTitle(title);
            shareParams.setText(content);
            shareParams.setTitleUrl(url);
            shareParams.setImageUrl(imgurl);
            platform = ShareSDK.getPlatform(QQ.NAME);
        } else if (position == 3) {
            KLog.e(title + url);
            // Weibo gets the link inline with no separator: title "News" and url "u?share=1" give
            // the text "Newsu?share=1".
            shareParams.setText(title + url);
            shareParams.setImageUrl(imgurl);
            platform = ShareSDK.getPlatform(SinaWeibo.NAME);

        }
        // The listener is set before share so that outcome callbacks reach actionListener. dismiss
        // and doShareAction run right after the send is requested, not on completion, so the share
        // is recorded even if the user later cancels.
        if (platform != null) {
            // 设置分享事件回调
            platform.setPlatformActionListener(actionListener);
            platform.share(shareParams);
            dismiss();
            ActionUtils.doShareAction(mContext, id);
        }
    }

    /**
     * Each outcome only logs its name and dismisses; share has already dismissed right after
     * sending.
     */
    public PlatformActionListener actionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
            KLog.v("onComplete");
            dismiss();
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            KLog.v("onError");
            dismiss();
        }

        @Override
        public void onCancel(Platform platform, int action) {
            KLog.v("onCancel");
            dismiss();
        }
    };
}
