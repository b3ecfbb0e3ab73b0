/*
 * Data holder that pairs a record id and a creation time string with a nested ListInfo item
 * carrying a type code, an id, a link and a title. getDatetime passes created_at to DatetimeUtils
 * for display, and ListInfo.isH5 sorts an item by whether it carries a link.
 */
package com.bellevio.news.struct;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.bellevio.news.utils.DatetimeUtils;

public class MyHistoryCollectInfo {
    public String created_at;
    public ListInfo did;
    public int id;

    public String getCreated_at() {
        return created_at;
    }

    /**
     * Formats created_at on every call and caches nothing, so the result follows any later
     * setCreated_at.
     */
    public String getDatetime(){
        return DatetimeUtils.getComDateTimeStr(getCreated_at());
    }

    public ListInfo getDid() {
        return did;
    }

    public int getId() {
        return id;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDid(ListInfo did) {
        this.did = did;
    }

    public void setId(int id) {
        this.id = id;
    }


    public static class ListInfo {
        public int doc_type;
        public String id;
        public String link;
        public String title;

        public int getDoc_type() {
            return doc_type;
        }

        public String getId() {
            return id;
        }

        public String getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }
        /**
         * Marked with serialize = false so fastjson does not write this derived flag out as a
         * field; TextUtils.isEmpty treats both null and "" as empty, so only a link with at least
         * one character returns true.
         */
        @JSONField(serialize = false)
        public boolean isH5() {
            return !TextUtils.isEmpty(getLink());
        }

        public void setDoc_type(int doc_type) {
            this.doc_type = doc_type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }
}
