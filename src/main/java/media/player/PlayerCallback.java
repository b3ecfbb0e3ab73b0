/*
 * The three events ExoMediaPlayer reports: reading started, playback error, playback ended.
 */
package media.player;

/**
 * @ClassName PlayerCallback
 */
public interface PlayerCallback {
    void onPrepared();

    void onError();

    void onCompleted();
}
