/*
 * Plays a video and shows its title, source, date and description, and lets the user collect or
 * share the item. The item's data comes from query parameters on the intent's data URI. dealData
 * reads these both at start and in onNewIntent. If the video URL or description is missing,
 * getVideoDetail fetches the item from the server and then calls processingData, which sets up the
 * player and fills the text views. For a logged-in user the request is also sent when the URI is
 * complete, so the star button can show the server's collected state. The player follows the
 * activity through pause, resume and destroy.
 */
package com.bellevio.news.ui.video;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.yz.videoplayer.VideoPlayer;
import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseActivity;
import com.bellevio.news.common.callback.HttpCallback;
import com.bellevio.news.common.entity.ActManager;
import com.bellevio.news.component.CommentView;
import com.bellevio.news.dialog.ShareDialog;
import com.bellevio.news.struct.CommonResp;
import com.bellevio.news.struct.HomeListInfo;
import com.bellevio.news.ui.MainActivity;
import com.bellevio.news.ui.usercenter.LoginActivity;
import com.bellevio.news.utils.ActionUtils;
import com.bellevio.news.utils.ActivityLifecycle;
import com.bellevio.news.utils.JsonUtils;
import com.bellevio.news.utils.JumpUtils;
import com.bellevio.news.utils.LoadImgUtils;
import com.bellevio.news.utils.StringUtils;
import com.bellevio.news.utils.UIUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class VideoDetailActivity extends BaseActivity {

    @BindView(R.id.videoPlayer)
    public VideoPlayer mVideoPlayer;
    @BindView(R.id.item_title)
    public TextView itemTitle;
    @BindView(R.id.item_source)
    public TextView itemSource;
    @BindView(R.id.item_datetime)
    public TextView itemDatetime;
    @BindView(R.id.item_description)
    public TextView itemDescription;
    @BindView(R.id.edit_comment)
    public TextView editComment;
    @BindView(R.id.btn_comment)
    public CommentView btnComment;
    @BindView(R.id.btn_star)
    public ImageButton btnStar;
    @BindView(R.id.btn_share)
    public ImageButton btnShare;
    @BindView(R.id.loadingBar)
    public ProgressBar loadingBar;

    /**
     * These fields hold the current item. dealData fills them from the URI, and the server
     * response overwrites them when the URI lacks videoUrl or description.
     */
    public String id, title, source, description, datetime;
    public String videoUrl, url, imgUrl;
    /**
     * Mirrors the star button's selected state and decides whether a tap collects or uncollects
     * the item.
     */
    public boolean isCollected = false;
    public ActManager mActManager;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.black);
        immersionBar.init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_videodetail_page;
    }

    @Override
    public void bindListener() {
        super.bindListener();
        btnStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not logged in is sent to LoginActivity and nothing is toggled.
                if (mActManager.isLogin()) {
                    if (isCollected) {
                        ActionUtils.unDoCollectAction(mContext, id, new HttpCallback() {
                            @Override
                            public void onError(String msg, int code) {
                                ToastUtils.show(msg);
                            }

                            @Override
                            public void onSuccess(CommonResp resp) {
                                // The flag flips only after the server reports success and only
                                // while isActive is set. A failed request leaves the star
                                // unchanged and shows the message.
                                if (isActive) {
                                    isCollected = !isCollected;
                                    btnStar.setSelected(isCollected);
                                }
                            }
                        });
                    } else {
                        ActionUtils.doCollectAction(mContext, id, new HttpCallback() {
                            @Override
                            public void onError(String msg, int code) {
                                ToastUtils.show(msg);
                            }

                            @Override
                            public void onSuccess(CommonResp resp) {
                                if (isActive) {
                                    isCollected = !isCollected;
                                    btnStar.setSelected(isCollected);
                                }
                            }
                        });
                    }
                } else {
                    JumpUtils.toSpecActivity(mContext, LoginActivity.class);
                }
            }
        });
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets whatever id, title, url and imgUrl hold at tap time. These can
                // be null if the URI lacked them and the detail response has not arrived yet.
                ShareDialog.newInstance(id, title, url, imgUrl).show(getSupportFragmentManager());
            }
        });
    }

    @Override
    public void initData() {
        // loadData and getVideoDetail both call isLogin on this object, so it must exist before
        // dealData runs below.
        mActManager = new ActManager(mContext);
        // The comment input and the comment button stay hidden on this screen; nothing in this
        // class makes them visible again.
        editComment.setVisibility(View.INVISIBLE);
        btnComment.setVisibility(View.INVISIBLE);

        // 16:9 player height based on screen width
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getScreenWidth() * 9 / 16);
        // The multiplication comes before the division so less is lost to integer rounding. A 1080
        // px width gives 1080*9/16 = 607, whereas 1080/16*9 would give 603.
        mVideoPlayer.setLayoutParams(layoutParams);
        dealData(getIntent());
    }

    private void dealData(Intent intent) {
        // With no data URI nothing is read or loaded, and in onNewIntent the previous item's
        // fields stay as they were.
        Uri uri = intent.getData();
        if (uri != null) {
            id = uri.getQueryParameter("id");
            title = uri.getQueryParameter("title");
            // Parameter names are matched case-sensitively: Source, Content and Datetime are
            // capitalized, while the others are lower case.
            source = uri.getQueryParameter("Source");
            description = uri.getQueryParameter("Content");
            datetime = uri.getQueryParameter("Datetime");
            videoUrl = uri.getQueryParameter("videourl");
            url = uri.getQueryParameter("url");
            imgUrl = uri.getQueryParameter("imgurl");
            // Without an id, neither the click action nor any loading happens, although the other
            // fields have already been overwritten.
            if (!TextUtils.isEmpty(id)) {
                ActionUtils.doClickAction(mContext, id);
                loadData();
            }
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // Local playback needs both videoUrl and description. If either is empty, the loading bar
        // is shown and the server's data fills the screen.
        if (StringUtils.isEmptyStr(videoUrl) || StringUtils.isEmptyStr(description)) {
            loadingBar.setVisibility(View.VISIBLE);
            getVideoDetail();
        } else {
            processingData();
            // Logged-in users still need the collected state from the server
            if (mActManager.isLogin()) getVideoDetail();
        }
    }

    private void getVideoDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("did", id);
        // The uid is sent only for a logged-in user, so the collected flag in the reply presumably
        // refers to that user.
        if (mActManager.isLogin()) map.put("uid", mActManager.getUid());
        mHttpUtils.get("http://api5.newsservice.example/api/5f111ffc076f7", map, new HttpCallback() {
            @Override
            public void onError(String msg, int code) {
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(CommonResp resp) {
                // The loading bar is hidden only in this branch. On error only a toast appears and
                // the bar keeps its current visibility.
                if (isActive) {
                    loadingBar.setVisibility(View.GONE);
                    HomeListInfo info = JsonUtils.parseObject(resp.getData(), HomeListInfo.class);
                    // The collected state is always taken from the response, even when the
                    // displayed data came from the URI.
                    isCollected = info.isCollected();
                    btnStar.setSelected(isCollected);
                    // This repeats loadData's test, so a logged-in user whose URI was complete
                    // keeps the URI values and processingData is not run a second time.
                    if (StringUtils.isEmptyStr(videoUrl) || StringUtils.isEmptyStr(description)) {
                        title = info.getTitle();
                        source = info.getSource();
                        datetime = info.getDatetime();
                        description = info.getContent();
                        url = info.getHtml();
                        imgUrl = info.getImg();
                        // The path is read from the file object in the response, and it becomes
                        // the video source passed to setUp.
                        videoUrl = info.getFile().getPath();
                        processingData();
                    }
                }
            }
        });
    }

    private void processingData() {
        mVideoPlayer.setVisibility(View.VISIBLE);
        mVideoPlayer.setUp(title, videoUrl);
        LoadImgUtils.loadImage(imgUrl, mContext, mVideoPlayer.getImgCover());
        // Playback starts 100 ms after setUp through the player's message queue rather than in the
        // same call.
        mVideoPlayer.postDelayed(new Runnable() {
            public void run() {
                mVideoPlayer.start();
            }
        }, 100);
        itemTitle.setText(title);
        itemSource.setText(source);
        itemDatetime.setText(datetime);
        itemDescription.setText(description);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reuses the same parsing, so the screen switches to the new item only when
        // the new URI is present and has a non-empty id.
        dealData(intent);
    }

    @Override
    public void onBackPressed() {
        // While the video is playing, back is consumed and nothing happens. Otherwise, if this
        // activity is the top one, MainActivity is opened first so finishing does not leave the
        // app without a screen.
        if (!mVideoPlayer.isPlaying()) {
            if (ActivityLifecycle.isTopActivity(getComponentName().getClassName()))
                JumpUtils.toSpecActivity(mContext, MainActivity.class);
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mVideoPlayer.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mVideoPlayer.resume();
    }

    @Override
    public void onDestroy() {
        // The player is released before the base class tears the activity down.
        mVideoPlayer.release();
        super.onDestroy();
    }
}
