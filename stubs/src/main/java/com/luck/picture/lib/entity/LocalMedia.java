/*
 * Stand-in for PictureSelector v2 (com.luck.picture.lib, JitPack only, not served by the Maven registry):
 * com.luck.picture.lib.entity.LocalMedia, one picked file. Nothing is cropped or compressed here, so isCut and
 * isCompressed stay false and their paths null.
 */
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;
    private final long duration;
    private final String mimeType;

    public LocalMedia(String path, long duration, String mimeType) {
        this.path = path;
        this.duration = duration;
        this.mimeType = mimeType;
    }

    public String getPath() {
        return path;
    }

    /** milliseconds, for a video or audio file */
    public long getDuration() {
        return duration;
    }

    public String getMimeType() {
        return mimeType;
    }

    public boolean isCut() {
        return false;
    }

    public String getCutPath() {
        return null;
    }

    public boolean isCompressed() {
        return false;
    }

    public String getCompressPath() {
        return null;
    }

    /** the path is already a readable file (content: Uris are copied), so no separate Android Q copy */
    public String getAndroidQToPath() {
        return null;
    }
}
