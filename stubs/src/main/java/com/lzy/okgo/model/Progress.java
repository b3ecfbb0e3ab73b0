/*
 * Stand-in for OkGo 3.0.4 (com.lzy.net:okgo, not served by the Maven registry): com.lzy.okgo.model.Progress,
 * the download state passed to Callback.downloadProgress.
 */
package com.lzy.okgo.model;

public class Progress {

    /** share of the file written so far, 0..1 */
    public float fraction;
}
