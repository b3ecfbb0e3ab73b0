/*
 * A compact audio player view: a play/pause button, loading bar, current and total time labels, a
 * scrolling title, and close and expand/collapse buttons. setSource keeps the title and url,
 * passes the url to an ExoMediaPlayer and shows the loading state. The player callback then swaps
 * the loading bar for the play button, fills in the total time and starts the title scrolling. A
 * ProgressTimer copies the current position into the time label; play and setSource start it, and
 * pause, completion and error cancel it. The play button's selected flag records whether playback
 * is on, and clicks use it to choose between pause and play.
 */
package com.yz.audioplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sunfusheng.marqueeview.MarqueeView;
import com.yz.videoplayer.R;

import xyz.doikki.videoplayer.util.PlayerUtils;
import media.player.ExoMediaPlayer;
import media.player.PlayerCallback;
import media.player.ProgressTimer;
import media.floating.FloatingViewManager;

/**
 * 音频播放控件
 */
public class AudioPlayer extends LinearLayout implements View.OnClickListener {

    private Context context;
    private ExoMediaPlayer player;
    private ProgressTimer timer;

    private LinearLayout contentLayout;
    private ImageView playButton;
    private ProgressBar loadingBar;
    private TextView totalTimeText;
    private TextView currTimeText;
    private MarqueeView titleView;
    private ImageView closeButton;
    private ImageView expandButton;

    /**
     * Last title and url passed to setSource, kept so the play button can reload the same source.
     * Both are null until setSource is first called.
     */
    private String title;
    private String url;

    /**
     * Returns null before any setSource call; EnFloatingView compares against it to decide whether
     * to switch sources.
     */
    public String getUrl() {
        return url;
    }

    public AudioPlayer(Context context) {
        super(context);

        this.context = context;
        initViews();
    }

    public AudioPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        initViews();
    }


    private void initViews() {
        inflate(context, R.layout.audioplayer_layout, this);
        contentLayout = findViewById(R.id.playerLayout);

        totalTimeText = findViewById(R.id.total_time);
        currTimeText = findViewById(R.id.curr_time);
        titleView = findViewById(R.id.title);
        playButton = findViewById(R.id.iv_play);
        playButton.setOnClickListener(this);
        loadingBar = findViewById(R.id.loading);

        closeButton = findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);

        expandButton = findViewById(R.id.iv_expand_collapse);
        expandButton.setOnClickListener(this);

        player = new ExoMediaPlayer(context);
        // The callback bodies read the timer field when they run, not when they are registered, so
        // assigning timer just below is enough.
        player.setCallback(new PlayerCallback() {
            @Override
            public void onPrepared() {
                // Replaces the loading bar with the play button. setSource already set the button
                // selected, so it now shows the playing state.
                loadingBar.setVisibility(View.INVISIBLE);
                playButton.setVisibility(View.VISIBLE);
                totalTimeText.setText(PlayerUtils.stringForTime(player.getDuration()));
                titleView.startWithText(title);
            }

            @Override
            public void onCompleted() {
                playButton.setSelected(false);
                timer.cancelFuture();
                // Sets the current-time label to the full duration, so after playback ends it
                // matches the total time even if the timer last showed an earlier position.
                currTimeText.setText(PlayerUtils.stringForTime(player.getDuration()));
            }

            @Override
            public void onError() {
                // Gives the same visual reset as onPrepared, but deselects the button and stops
                // progress updates; the total time is left as it was.
                loadingBar.setVisibility(View.INVISIBLE);
                playButton.setVisibility(View.VISIBLE);
                playButton.setSelected(false);
                timer.cancelFuture();
            }
        });

        timer = new ProgressTimer();
        // Runs each time the timer fires and writes the player's position, formatted by
        // stringForTime, into the current-time label.
        timer.setProgressTask(new Runnable() {
            @Override
            public void run() {
                currTimeText.setText(
                        PlayerUtils.stringForTime(player.getCurrentPosition()));
            }
        });
    }


    public void pause() {
        player.pause();
        // Deselecting the button is what makes the next play click resume instead of pausing
        // again.
        playButton.setSelected(false);
        timer.cancelFuture();
    }

    public void release() {
        player.release();
        timer.release();
    }

    public void play() {
        player.play();
        playButton.setSelected(true);
        timer.start();
    }

    public void setSource(String title, String url) {
        this.title = title;
        this.url = url;
        player.playUrl(url);
        // The loading bar stays and the play button stays hidden until onPrepared or onError. The
        // button is marked selected and the timer is started at once, so a later click while
        // active pauses.
        loadingBar.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.INVISIBLE);
        playButton.setSelected(true);
        timer.start();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_play) {
            // When nothing is active, the stored source is loaded again. For example, after
            // onCompleted the player reports ended, so a play click calls setSource and starts the
            // same url over.
            if (player.isIdle() || player.isEnded() || player.isError()) {
                setSource(title, url);

            } else if (player.isActive()) {
                // The selected flag is the only record of play versus pause here: selected means
                // playing, so the click pauses.
                if (playButton.isSelected()) {
                    pause();

                } else {
                    play();
                }
            }

        } else if (id == R.id.iv_close) {
            FloatingViewManager.getInstance().remove();

        } else if (id == R.id.iv_expand_collapse) {
            // The tag holds "expand" while the content is shown. It must already be set before the
            // first click, because initViews never sets it. Collapsing uses GONE, so the content
            // also frees its space.
            if (expandButton.getTag().equals("expand")) {
                expandButton.setTag("collapse");
                contentLayout.setVisibility(GONE);
                expandButton.setImageResource(R.drawable.ic_audio_expand);

            } else {
                expandButton.setTag("expand");
                contentLayout.setVisibility(VISIBLE);
                expandButton.setImageResource(R.drawable.ic_audio_collapse);
            }
        }
    }
}
