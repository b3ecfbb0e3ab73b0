/*
 * A GestureVideoController that adds a lock button and a loading bar to its layout and shows or
 * hides them as play and player states change. Clicks on the lock button ask mControlWrapper to
 * toggle the lock, and onLockStateChanged mirrors the result into the button's selected state. In
 * full screen, the lock's visibility follows the controller being shown or hidden. On devices with
 * a cutout, its side margins are set according to the requested orientation. setupControls builds
 * the standard components with a title, and back presses are handled specially while locked or in
 * full screen.
 */
package com.yz.videoplayer;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import xyz.doikki.videoplayer.controller.GestureVideoController;
import com.yz.videoplayer.component.CompleteView;
import com.yz.videoplayer.component.ErrorView;
import com.yz.videoplayer.component.GestureView;
import com.yz.videoplayer.component.PrepareView;
import com.yz.videoplayer.component.TitleView;
import com.yz.videoplayer.component.VodControlView;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class VideoController extends GestureVideoController implements View.OnClickListener {
    /**
     * Null until setupControls runs; the getters below return these fields.
     */
    private PrepareView prepareView;
    private TitleView titleView;
    private ImageView lockButton;
    private ProgressBar loadingBar;

    public VideoController(Context context) {
        this(context, null);
    }

    public VideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.videocontroller_layout;
    }

    @Override
    public void initView() {
        // The lock and loading views are looked up after super.initView, and lock clicks are
        // routed to this controller's onClick.
        super.initView();
        lockButton = findViewById(R.id.lock);
        lockButton.setOnClickListener(this);

        loadingBar = findViewById(R.id.loading);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Base-class handling runs first, then the lock and loading views are adjusted.
        super.onPlayStateChanged(playState);
        switch (playState) {
            // Only preparing and buffering show the loading bar. Idle and playback completed also clear
            // the lock selection, and playback completed hides the lock button as well.
            case VideoView.STATE_IDLE:
                lockButton.setSelected(false);
                loadingBar.setVisibility(View.GONE);
                break;
            case VideoView.STATE_ERROR:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_PLAYING:
            case VideoView.STATE_PAUSED:
            case VideoView.STATE_BUFFERED:
                loadingBar.setVisibility(View.GONE);
                break;
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_BUFFERING:
                loadingBar.setVisibility(View.VISIBLE);
                break;
            case VideoView.STATE_PLAYBACK_COMPLETED:
                loadingBar.setVisibility(View.GONE);
                lockButton.setVisibility(View.GONE);
                lockButton.setSelected(false);
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        super.onPlayerStateChanged(playerState);
        switch (playerState) {
            case VideoView.PLAYER_FULL_SCREEN:
                // On entering full screen the lock appears only if the controls are showing at
                // that moment; after that, onVisibilityChanged keeps it in step.
                if (isShowing()) {
                    lockButton.setVisibility(View.VISIBLE);
                } else {
                    lockButton.setVisibility(View.GONE);
                }
                break;
            case VideoView.PLAYER_NORMAL:
                // The normal (not full screen) state stretches the controller to fill its FrameLayout
                // parent and hides the lock button.
                setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                lockButton.setVisibility(View.GONE);
                break;
        }
        // Runs on every player state change, not only the two cases above. In landscape the
        // margins add the cutout height so the button clears the cutout on either side. For
        // example, 24dp at density 3 is 72 px, and with an 80 px cutout each margin becomes 152.
        // Other requested orientations leave the margins unchanged.
        if (mActivity != null && hasCutout()) {
            int orientation = mActivity.getRequestedOrientation();
            int dp24 = PlayerUtils.dp2px(getContext(), 24);
            int cutoutHeight = getCutoutHeight();
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                ((FrameLayout.LayoutParams) lockButton.getLayoutParams()).setMargins(dp24, 0, dp24, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) lockButton.getLayoutParams();
                layoutParams.setMargins(dp24 + cutoutHeight, 0, dp24 + cutoutHeight, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                ((FrameLayout.LayoutParams) lockButton.getLayoutParams()).setMargins(dp24, 0, dp24, 0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lock) {
            // Only the request is made here; the new state comes back through onLockStateChanged.
            mControlWrapper.toggleLockState();
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        if (isLocked) {
            lockButton.setSelected(true);
        } else {
            lockButton.setSelected(false);
        }
    }

    @Override
    public void onVisibilityChanged(boolean isShow, Animation anim) {
        // Lock visibility changes only while isFullScreen() holds. On show, the animation starts only if
        // the button was GONE, so repeated shows do not restart it.
        if (mControlWrapper.isFullScreen()) {
            if (isShow) {
                if (lockButton.getVisibility() == View.GONE) {
                    lockButton.setVisibility(View.VISIBLE);
                    if (anim != null) {
                        lockButton.startAnimation(anim);
                    }
                }
            } else {
                lockButton.setVisibility(View.GONE);
                if (anim != null) {
                    lockButton.startAnimation(anim);
                }
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns true when this controller handled the call itself. Otherwise it defers to stopFullScreen() or
        // to the base class.
        if (isLocked()) {
            // While locked, back only reveals the controls and is consumed, so full screen cannot
            // be left until unlocked.
            show();
            return true;
        }

        if (mControlWrapper.isFullScreen()) {
            return stopFullScreen();
        }
        return super.onBackPressed();
    }

    public void setupControls(String title) {
        // Each call creates new components and adds them again. It must run before getPrepareView
        // or getTitleView return non-null. Complete, error, prepare and title views are added
        // together, then the VOD controls, then the gesture view.
        CompleteView completeView = new CompleteView(getContext());
        ErrorView errorView = new ErrorView(getContext());
        prepareView = new PrepareView(getContext());
        prepareView.setClickStart();


        titleView = new TitleView(getContext());
        titleView.setTitle(title);
        addControlComponent(completeView, errorView, prepareView, titleView);

        VodControlView vodControlView = new VodControlView(getContext());
        addControlComponent(vodControlView);

        GestureView gestureControlView = new GestureView(getContext());
        addControlComponent(gestureControlView);
    }

    public PrepareView getPrepareView() {
        return prepareView;
    }

    public TitleView getTitleView() {
        return titleView;
    }
}
