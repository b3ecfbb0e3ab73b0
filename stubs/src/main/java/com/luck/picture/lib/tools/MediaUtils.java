/*
 * Stand-in for PictureSelector v2 (com.luck.picture.lib, JitPack only, not served by the Maven registry):
 * com.luck.picture.lib.tools.MediaUtils.
 */
package com.luck.picture.lib.tools;

public final class MediaUtils {

    /** a long image is more than three times as high as it is wide */
    public static boolean isLongImg(int width, int height) {
        return width > 0 && height > width * 3;
    }
}
