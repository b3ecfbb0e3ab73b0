/*
 * Holds a category id and its cover images. getImg returns the first cover's URL, or "" when
 * covers is null or empty.
 */
package com.bellevio.news.struct;

import java.util.ArrayList;

public class HomeSubscInfo {
    public int cate_id;
    public ArrayList<ImgInfo> covers = new ArrayList<>();

    public int getCate_id() {
        return cate_id;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }

    public ArrayList<ImgInfo> getCovers() {
        return covers;
    }

    public void setCovers(ArrayList<ImgInfo> covers) {
        this.covers = covers;
    }

    public String getImg() {
        if (getCovers() != null && getCovers().size() > 0) {
            return getCovers().get(0).getCover();
        } else {
            return "";
        }
    }
}
