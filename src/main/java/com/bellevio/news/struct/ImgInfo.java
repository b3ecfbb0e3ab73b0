/*
 * Describes one image by URL, pixel width and height, with a separate watermarked URL.
 */
package com.bellevio.news.struct;

public class ImgInfo {
    public String cover;
    public int height;
    public int width;


    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }


    public String watermarked;

    public String getWatermarked() {
        return watermarked;
    }

    public void setWatermarked(String watermarked) {
        this.watermarked = watermarked;
    }

    //是否是横图
    public boolean isHorizontal() {
        // Uses >=, so a square image counts as horizontal; for example, 100×100 gives true, and so
        // does an unset 0×0.
        return getWidth() >= getHeight();
    }

}
