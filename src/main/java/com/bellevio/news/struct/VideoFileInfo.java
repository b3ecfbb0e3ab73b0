package com.bellevio.news.struct;

/**
 * Video of a feed item.
 */
public class VideoFileInfo {
    public String path;//视频地址
    public String poster;//封面
    public int millisecond;//时长

    public String getPath() {
        return path;
    }

    public String getPoster() {
        return poster;
    }

    public int getMillisecond() {
        return millisecond;
    }
}
