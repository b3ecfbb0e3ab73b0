/*
 * Stand-in for PictureSelector v2 (com.luck.picture.lib, JitPack only, not served by the Maven registry):
 * com.luck.picture.lib.config.PictureMimeType.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private static final int TYPE_IMAGE = 1;

    /** the choose mode for images */
    public static int ofImage() {
        return TYPE_IMAGE;
    }

    /** whether a MIME type (video/mp4 ...) is a video */
    public static boolean isVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }
}
