/*
 * Models one feed item of several kinds. doc_type, together with type, selects a row code in
 * getItemViewType, and the image helpers choose a URL from small_crop, covers or the video poster
 * in file. Flags such as is_stored and comment_swt are ints that the boolean helpers compare with
 * 1. The derived getters carry @JSONField(serialize = false), so fastjson leaves them out when
 * this object is written back to JSON.
 */
package com.bellevio.news.struct;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.bellevio.news.utils.DatetimeUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeListInfo {
    public int doc_type;//1图文2直播3视频
    public long id;
    public int type; //内容类别 1:图文 2:图集 3:静态文章
    public int cate_id;//频道id
    public SubscriptionInfo category;//频道信息
    public String created_at;
    public String title;//标题
    public String content;
    public String link;
    public WXMiniInfo miniapp;
    public String summary;//摘要
    public String html;
    public String source;//来源
    public int comments_count; //评论数量
    /**
     * Starts as an empty list, but setCovers can store null, which is why the image helpers check
     * for null before reading it.
     */
    public ArrayList<ImgInfo> covers = new ArrayList<>();
    public int comment_swt;
    public SubjectListInfo col;
    public VideoFileInfo file;
    public List<HomeSubscInfo> child_list;
    /**
     * Defaults to 0, so an item reads as not collected until 1 is set.
     */
    public int is_stored = 0;
    public String name;
    public String small_crop;

    /**
     * True when either the item's own cate_id or its category's cate_id is 2, 3 or 5. For example,
     * cate_id 7 with a category whose cate_id is 3 gives true; with a null category only the
     * item's own cate_id is checked.
     */
    @JSONField(serialize = false)
    public boolean showDepartment() {
        return getCate_id() == 2
                || getCate_id() == 3
                || getCate_id() == 5
                || (getCategory() != null && (getCategory().getCate_id() == 2
                || getCategory().getCate_id() == 3
                || getCategory().getCate_id() == 5
        ));
    }

    public int getCate_id() {
        return cate_id;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }

    public int getDoc_type() {
        return doc_type;
    }

    public void setDoc_type(int doc_type) {
        this.doc_type = doc_type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public SubscriptionInfo getCategory() {
        return category;
    }

    public void setCategory(SubscriptionInfo category) {
        this.category = category;
    }

    public String getCreated_at() {
        return created_at;
    }

    /**
     * Excluded from serialization so that the formatted date is not written out as an extra field.
     */
    @JSONField(serialize = false)
    public String getDatetime() {
        return DatetimeUtils.getComDateTimeStr(getCreated_at());
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getComments_count() {
        return comments_count;
    }

    public void setComments_count(int comments_count) {
        this.comments_count = comments_count;
    }

    public ArrayList<ImgInfo> getCovers() {
        return covers;
    }

    public void setCovers(ArrayList<ImgInfo> covers) {
        this.covers = covers;
    }

    public int getComment_swt() {
        return comment_swt;
    }


    public void setComment_swt(int comment_swt) {
        this.comment_swt = comment_swt;
    }


    public SubjectListInfo getCol() {
        return col;
    }

    public void setCol(SubjectListInfo col) {
        this.col = col;
    }

    public VideoFileInfo getFile() {
        return file;
    }

    public void setFile(VideoFileInfo file) {
        this.file = file;
    }

    @JSONField(serialize = false)
    public String getImg() {
        // The order of choice is a non-empty small_crop, then the first cover, then, for doc_type
        // 3 only, the video poster, and otherwise "". Example: empty small_crop, doc_type 1 and no
        // covers give "".
        if (TextUtils.isEmpty(getSmall_crop())) {
            if (getDoc_type() == 3) {
                if (getCovers() != null && getCovers().size() > 0) {
                    return getCovers().get(0).getCover();
                } else {
                    // This branch needs file to be set when a doc_type 3 item has no covers.
                    return getFile().getPoster();
                }
            } else {
                if (getCovers() != null && getCovers().size() > 0) {
                    return getCovers().get(0).getCover();
                }
                return "";
            }
        } else {
            return getSmall_crop();
        }

    }

    //最大支持数量
    @JSONField(serialize = false)
    public ArrayList<String> getImgs(int maxSize) {
        // Returns the URLs of at most maxSize covers, in order. Five covers with maxSize 3 give
        // the first three; null covers or a maxSize of 0 or less give an empty list.
        ArrayList<String> imgs = new ArrayList<>();
        int size = Math.min(getCovers() == null ? 0 : getCovers().size(), maxSize);
        for (int i = 0; i < size; i++) {
            imgs.add(getCovers().get(i).getCover());
        }
        return imgs;
    }

    //所有图片
    @JSONField(serialize = false)
    public ArrayList<String> getImgs() {
        // Same as getImgs(maxSize) without the cap: one URL for each cover, or an empty list when
        // covers is null.
        ArrayList<String> imgs = new ArrayList<>();
        int size = getCovers() == null ? 0 : getCovers().size();
        for (int i = 0; i < size; i++) {
            imgs.add(getCovers().get(i).getCover());
        }
        return imgs;
    }

    @JSONField(serialize = false)
    public boolean isH5() {
        // Only the link decides this; an item of any doc_type or type with a non-empty link counts
        // as H5.
        return !TextUtils.isEmpty(getLink());
    }

    @JSONField(serialize = false)
    public boolean isCollected() {
        return getIs_stored() == 1;
    }

    @JSONField(serialize = false)
    public boolean enableComment() {
        return getComment_swt() == 1;
    }

    @JSONField(serialize = false)
    public String getBigImg() {
        // Follows the same choice as getImg but skips small_crop, so it always starts from the
        // first cover.
        if (getDoc_type() == 3) {
            if (getCovers() != null && getCovers().size() > 0) {
                return getCovers().get(0).getCover();
            } else {
                return getFile().getPoster();
            }
        } else {
            if (getCovers() != null && getCovers().size() > 0) {
                return getCovers().get(0).getCover();
            }
            return "";
        }
    }

    @JSONField(serialize = false)
    public int getItemViewType() {
        // Mapping: doc_type 1 gives 201 for type 2, 202 for type 3 and otherwise 200; doc_type 2
        // gives 300; doc_type 3 gives 401 for type 2 and otherwise 400; 4 gives 500, 9 gives 600
        // and 8 gives 700. Any other doc_type falls back to 200. Example: doc_type 3 with type 1
        // gives 400.
        if (getDoc_type() == 1) {
            if (getType() == 2)
                return 201;
            else if (getType() == 3) { //静态H5
                return 202;
            }
            return 200;
        } else if (getDoc_type() == 2) {
            return 300;
        } else if (getDoc_type() == 3) {
            if (getType() == 2)
                return 401;
            return 400;
        } else if (getDoc_type() == 4) {
            return 500;
        } else if (getDoc_type() == 9) {
            return 600;
        } else if (getDoc_type() == 8) {
            return 700;
        }
        return 200;
    }

    public void setIs_stored(int is_stored) {
        this.is_stored = is_stored;
    }

    public int getIs_stored() {
        return is_stored;
    }

    public String getHtml() {
        return html;
    }

    public List<HomeSubscInfo> getChild_list() {
        return child_list;
    }

    public void setChild_list(List<HomeSubscInfo> child_list) {
        this.child_list = child_list;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLink() {
        return link;
    }

    public WXMiniInfo getMiniapp() {
        return miniapp;
    }

    public void setMiniapp(WXMiniInfo miniapp) {
        this.miniapp = miniapp;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSmall_crop() {
        return small_crop;
    }

    public void setSmall_crop(String small_crop) {
        this.small_crop = small_crop;
    }
}
