/*
 * Wraps an ExoPlayer SimpleExoPlayer that plays one progressive stream from a URL, and mirrors its
 * status in the int state field. The constructor builds the player with default renderers, track
 * selector and load control, and registers this object as its listener. playUrl prepares a
 * ProgressiveMediaSource over an HTTP-capable data source and sets play-when-ready. The source's
 * reading-started event sets state 2 and calls onPrepared, while the player's ended and error
 * events set 5 and -1 and notify the PlayerCallback. pause and play act only while the state is
 * active, and release frees the player's resources.
 */
package media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.Util;

/**
 * @ClassName ExoMediaPlayer
 */
public class ExoMediaPlayer implements Player.EventListener{

    // -1 错误, 0 空闲, 2 已准备, 3 播放, 4 暂停, 5 结束
    public int state = 0;
    /**
     * This must be set before playUrl, because the source and player listeners call it without a
     * null check.
     */
    public PlayerCallback callback;

    public Context context;
    //exoplayer
    public MediaSource mediaSource;
    public RenderersFactory renderersFactory;
    public TrackSelector trackSelector;
    public LoadControl loadControl;
    public SimpleExoPlayer player;

    public ExoMediaPlayer(Context context) {
        this.context = context;

        //Prepare
        if (renderersFactory == null) {
            //RenderersFactory
            renderersFactory = new DefaultRenderersFactory(context);
        }

        if (trackSelector == null) {
            //TrackSelector
            trackSelector = new DefaultTrackSelector(context);
        }

        if (loadControl == null) {
            //LoadControl
            loadControl = new DefaultLoadControl();
        }

        //Create the player
        DefaultBandwidthMeter bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(context);
        // Util.getLooper() returns the calling thread's Looper, or the main one if that thread has
        // none. Player events, including this class's listener methods, arrive on that looper. The
        // boolean is the builder's lazy-preparation flag.
        player = new SimpleExoPlayer.Builder(context, renderersFactory, trackSelector, loadControl, bandwidthMeter,
                Util.getLooper(), new AnalyticsCollector(Clock.DEFAULT), true, Clock.DEFAULT).build();
        // Registering this object routes onPlayerError and onPlayerStateChanged to the state
        // mapping below.
        player.addListener(this);
    }

    /**
     * 获取当前时长
     * @return
     */
    public int getCurrentPosition() {
        // ExoPlayer reports milliseconds as a long, and the cast keeps only the low 32 bits, which
        // is enough for about 24.8 days.
        return (int)player.getCurrentPosition();
    }

    /**
     * 创建数据源
     * @return
     */
    public final DataSource.Factory createDataSourceFactory() {
        // DefaultDataSourceFactory serves file, asset and content URIs itself and hands http and
        // https URIs to the HTTP factory below.
        return new DefaultDataSourceFactory(context, createHttpDataSourceFactory());
    }

    /**
     * 获取总时长
     * @return
     */
    public int getDuration() {
        // While the duration is unknown, ExoPlayer returns C.TIME_UNSET, which is Long.MIN_VALUE +
        // 1. Its low 32 bits make this cast return 1.
        return (int)player.getDuration();
    }

    /**
     * 创建Http数据源
     * @return
     */
    public final DataSource.Factory createHttpDataSourceFactory() {
        // The user agent combines the ApplicationInfo name with the ExoPlayer version. In the
        // factory, null means no transfer listener and the final true allows redirects between
        // http and https.
        String userAgent = Util.getUserAgent(context, context.getApplicationInfo().name);
        //HttpDataSourceFactory
        return new DefaultHttpDataSourceFactory(userAgent, null,
                DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS,
                DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS, true);
    }

    /**
     * 是否错误
     * @return
     */
    public boolean isError() {
        return state == -1;
    }

    /**
     * 是否空闲
     * @return
     */
    public boolean isIdle() {
        return state == 0;
    }

    /**
     * 是否播放完成
     * @return
     */
    public boolean isEnded() {
        return state == 5;
    }

    /**
     * 是否处于活动状态（非错误、空闲、结束）
     * @return
     */
    public boolean isActive(){
        // Active means state 2, 3 or 4: prepared, playing or paused.
        return  state != -1 &&
                state != 0  &&
                state != 5;
    }

    /**
     * 暂停播放
     */
    public void pause() {
        // Pausing before playUrl, after the end or after an error changes nothing.
        if (isActive()) {
            player.setPlayWhenReady(false);
            state = 4;
        }
    }

    /**
     * 准备播放
     * @param url
     */
    public final void prepareSource(String url) {
        //Uri
        Uri uri = Uri.parse(url);
        //DataSourceFactory
        DataSource.Factory factory = createDataSourceFactory();
        //mediaSource
        mediaSource = new ProgressiveMediaSource.Factory(factory).createMediaSource(uri);
        // new Handler() binds to the calling thread's Looper, so prepareSource must run on a
        // Looper thread. The reading-started event is handled after startPlayer has already set 3,
        // so state then reads 2 while playback continues.
        mediaSource.addEventListener(new Handler(), new MediaSourceEventListener() {
            @Override
            public void onReadingStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
                state = 2;
                callback.onPrepared();
            }
        });
        // Preparing with a new source replaces the previous one, so calling playUrl again switches
        // streams.
        player.prepare(mediaSource);
    }

    /**
     * 释放
     */
    public void release(){
        // In every state, idle too (never prepared, or after an error): the player holds its
        // threads until released. State returns to 0.
        player.release();
        state = 0;
    }

    /**
     * 播放
     */
    public void play() {
        // Unlike startPlayer, play resumes only from state 2, 3 or 4, so after completion or an
        // error playUrl is needed.
        if (isActive()) {
            player.setPlayWhenReady(true);
            state = 3;
        }
    }

    /**
     * 播放回调
     * @param callback
     */
    public void setCallback(PlayerCallback callback){
        this.callback = callback;
    }

    /**
     * 播放
     * @param url
     */
    public void playUrl(String url){
        prepareSource(url);
        startPlayer();
    }

    /**
     * 开始播放
     */
    public void startPlayer(){
        // This sets play-when-ready and state 3 without checking the state, because right after
        // prepareSource the state can still be 0.
        player.setPlayWhenReady(true);
        state = 3;
    }

    @Override
    public void onPlayerError(ExoPlaybackException e) {
        // State -1 makes isActive false, so play and pause are ignored until playUrl runs again.
        state = -1;
        callback.onError();
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Only ENDED and IDLE are mapped. BUFFERING and READY leave the state as it is, so a
        // playing or paused value survives buffering.
        if (playbackState == Player.STATE_ENDED){
            //播放结束
            state = 5;
            callback.onCompleted();
        }else if ( playbackState == Player.STATE_IDLE){
            //播放器空闲
            state = 0;
        }
    }

}
