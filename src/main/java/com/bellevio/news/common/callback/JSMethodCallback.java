package com.bellevio.news.common.callback;

/**
 * Hands an audio item clicked in the page (JSMethod.JSWeb.audioLogoClick) back to the host screen.
 */
public interface JSMethodCallback {

    void onAudioClick(String playPic, String playUrl);
}
