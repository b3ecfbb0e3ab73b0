package com.bellevio.news.struct;

/**
 * WeChat mini program of a feed item: its original id and the page path.
 */
public class WXMiniInfo {
    public String app_id;
    public String path;

    public String getApp_id() {
        return app_id;
    }

    public String getPath() {
        return path;
    }
}
